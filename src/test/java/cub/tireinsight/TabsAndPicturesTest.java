/*
 * Robolectric tests that seed one car into the database, launch MainActivity for it, and check the
 * tab strip, how a turned photo is shown, Fahrenheit readings and the Bluetooth prompt. openCar is
 * the setup every test goes through, and tab picks a fragment out of those the activity's fragment
 * manager holds. Tests needing extra rows or device state set them up before openCar launches the
 * activity.
 */
package cub.tireinsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * MainActivity's tab strip, car pictures from the camera or the gallery, Fahrenheit readings and
 * the prompt to turn Bluetooth on.
 */
public class TabsAndPicturesTest extends AppTest {

    /**
     * Saves the car with four tire IDs, marks it in use, launches MainActivity with the car type
     * under the "no" extra, and calls idle(100) before returning the running activity.
     */
    static MainActivity openCar(String carID, String carType, String carImage) {
        saveCar(carID, carType, carImage, "1AAAA", "1BBBB", "1CCCC", "1DDDD");
        useCar(carID, "0");
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("no", carType)).get();
        idle(100);
        return main;
    }

    /**
     * The unchecked cast holds because isInstance has already matched the fragment to type; the
     * first match wins, and an AssertionError fails the test when no fragment of that class is
     * attached.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    @Test
    public void fiveTabsShowIconAndWordAndATapOpensTheTab() {
        MainActivity main = openCar("Mine", "addc4", "defaultCar.jpg");
        // The first child of main.tabs is the strip; each of its five children is one tab's
        // TextView.
        android.view.ViewGroup strip = (android.view.ViewGroup) main.tabs.getChildAt(0);
        String[] words = {"Drive", "Set", "Change", "Learn", "About"};
        assertEquals(5, strip.getChildCount());
        for (int i = 0; i < 5; i++) {
            CharSequence title = ((TextView) strip.getChildAt(i)).getText();
            // endsWith rather than equals because the icon's ImageSpan sits ahead of the word in
            // the same title.
            assertTrue(title.toString().endsWith(words[i]));
            assertEquals(1, ((Spanned) title).getSpans(0, title.length(), ImageSpan.class).length);
        }
        // Tabs are clicked out of order, 3 then 1, so the check cannot pass merely by paging
        // forward.
        strip.getChildAt(3).performClick();
        assertEquals(3, MainActivity.pager.getCurrentItem());
        strip.getChildAt(1).performClick();
        assertEquals(1, MainActivity.pager.getCurrentItem());
    }

    /** A 40x20 photo whose EXIF says it was taken turned by 90 degrees, as a camera leaves it. */
    static void writeTurnedPhoto(String name) throws Exception {
        File file = new File(CubAssetsMgr.FDR_SYSTEM, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The orientation tag is set only after the stream is closed; the pixels stay 40 wide and
        // 20 high.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
    }

    /**
     * Rotating 40x20 by 90 degrees gives 20 wide and 40 high, so these sizes prove the EXIF turn
     * was applied; the cast fails if the view holds a drawable other than a bitmap.
     */
    static void assertUpright(ImageView view) {
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void aTurnedCarPictureShowsUprightOnTheTabsAndInTheGarage() throws Exception {
        writeTurnedPhoto("p1.jpg");
        MainActivity main = openCar("Mine", "addc4", "p1.jpg");
        assertUpright(tab(main, Tab1.class).imgCar);
        assertUpright(tab(main, Tab2.class).imgCar);
        assertUpright(tab(main, Tab3.class).imgCar);

        ListView list = launch(listCars.class, new Intent()).get().findViewById(R.id.listView);
        // A null convertView makes the adapter build a fresh row for position 0, the only car
        // saved.
        ImageView picture = list.getAdapter().getView(0, null, list).findViewById(R.id.imageView1);
        assertUpright(picture);
    }

    @Test
    public void temperaturesShowInFahrenheitWhenTheCarIsSetSo() {
        SQLiteDatabase db = db();
        db.execSQL("insert into setRangeF values (300, 180, 200, 'kPa', 'F', 'Mine')");
        db.execSQL("insert into monTire_FL (TireID, Temp, Press) values ('1AAAA', 25, 250)");
        db.close();
        MainActivity main = openCar("Mine", "addc4", "defaultCar.jpg");
        idle(2100);
        assertEquals("77 \u2109", tab(main, Tab1.class).txtFLtemp.getText().toString());
    }

    @Test
    public void bluetoothOffAtStartAsksToTurnItOn() {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched on so Bluetooth is the only service off at start.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MainActivity main = openCar("Mine", "addc4", "defaultCar.jpg");

        AlertDialog prompt = null;
        // Every shown dialog is checked and the one whose message equals
        // methods.enableBluetooth("En") is kept, so other dialogs shown at start cannot satisfy
        // the assertion.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && methods.enableBluetooth("En")
                    .equals(shadowOf((AlertDialog) d).getMessage().toString())) {
                prompt = (AlertDialog) d;
            }
        }
        assertNotNull(prompt);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs work queued by the click before the started activity's intent is read.
        idle(0);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivity().getAction());
    }
}
