/*
 * Helpers used around the app: decoding a picture from a URI, reading its EXIF turn and applying
 * it, converting Celsius to Fahrenheit, and getting the Bluetooth adapter or asking for it to be
 * turned on. Only getBitmapFromUri is static. The other helpers need an instance but keep no
 * state, so any instance will do. Dialog texts come from methods keyed by MainActivity.lang, so
 * the prompt follows whatever language is current when it is shown.
 */
package cub.tireinsight.libs;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import cub.tireinsight.MainActivity;
import cub.tireinsight.methods;

/**
 * Picture, unit and Bluetooth helpers shared by the tabs and the landscape monitors.
 */
public class TPMSUtils {

    /**
     * Decodes the picture that the URI points at (a file:// URI into cubAssets or a content URI).
     * Returns null when it can't be opened or decoded.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        // try-with-resources closes the stream on every path, including a decode that returns
        // null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            // Runtime failures, such as a missing permission, give the same null result as I/O
            // errors, so callers check only for null.
            return null;
        }
    }

    /**
     * The rotation that the picture's EXIF orientation asks for: 0, 90, 180 or 270 degrees, 0 when
     * the file has no orientation or can't be read.
     */
    public int readPictureDegree(String path) {
        try {
            // Flipped or transposed orientations fall to the default and return 0, so only pure
            // turns are undone.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The bitmap turned clockwise by the given degrees; the same bitmap when there is nothing to
     * turn.
     */
    public Bitmap rotateToDegrees(Bitmap bitmap, int degrees) {
        // degrees % 360 == 0 covers 0, 360 and -360; the caller's own bitmap comes back and no
        // copy is made.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the turned pixels. For 90 or 270 the width and height swap, so 400x300
        // becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public float C2F(float c) {
        // For example, 30 C gives 9*30/5+32 = 86 F, and -40 maps to -40.
        return 9 * c / 5 + 32;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        // getDefaultAdapter returns null on a device without Bluetooth, so callers must check.
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Asks, in the app's language, to turn Bluetooth on; yes hands the request to the system.
     */
    public void showBluetoothAlertDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(methods.enableBluetooth(MainActivity.lang))
                .setPositiveButton(methods.yes(MainActivity.lang), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This only starts the system's request. startActivity returns no result,
                        // so whether Bluetooth actually came on is not reported here.
                        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    }
                })
                .setNegativeButton(methods.no(MainActivity.lang), null)
                .show();
    }
}
