/*
 * Supplies the app's user-facing text in five languages through static methods that map a language
 * code to a fixed string. It also has instance helpers: one copies a file into a cubAssets folder
 * on external storage, two read the screen width and height, and two decode a raw resource into a
 * bitmap using a sample size. The static methods share no state and need no instance. The instance
 * helpers share only mContext, which the two screen methods read, so a caller must assign it
 * before calling them; savefile and getLocalBitmap do not use it.
 */
package cub.tireinsight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Has one mutable field and no declared constructor, so a new instance starts with mContext null
 * until a caller assigns it; every text method is static and is called on the class, not on an
 * instance.
 */
public class methods {

    /**
     * Read only by getScreenWidth and getScreenHeight; getLocalBitmap takes its own Context
     * argument instead. If it is still null when either screen method runs, the getSystemService
     * call throws NullPointerException.
     */
    public Context mContext;

    /**
     * Copies the file named by the URI's path into the cubAssets folder under a new unique .jpg
     * name. Returns false when the source can't be read, the destination can't be written, or a
     * stream fails to close.
     */
    boolean savefile(Uri sourceUri) {
        // The millisecond clock keeps names distinct only between calls made in different
        // milliseconds. Two copies started in the same millisecond get the same name, and because
        // the output is opened with append false, the second replaces the first. Example: a clock
        // value of 12345 gives p12345.jpg.
        String fileName = "p"+System.currentTimeMillis()+".jpg";
        // getPath returns only the path part of the URI, so the copy works when that path is a
        // real filesystem location, as with file URIs. For other schemes the path generally names
        // no readable file, FileInputStream throws FileNotFoundException, and the method returns
        // false. If getPath returns null, the FileInputStream constructor throws
        // NullPointerException, which the IOException catch below does not handle.
        String sourceFilename= sourceUri.getPath();
        // The path is the external storage root, then "cubAssets", then the generated name.
        // FileOutputStream does not create missing directories, so cubAssets must already exist.
        // If it does not, opening the output throws FileNotFoundException, an IOException caught
        // below, and the method returns false with nothing written.
        String destinationFilename = Environment.getExternalStorageDirectory() + File.separator + "cubAssets"
                + File.separator + fileName;

        // Both streams are declared outside the try and start as null so that the finally block
        // can close whichever ones were actually opened; the null checks there skip a stream that
        // was never created.
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        boolean copied = false;
        try {
            // The source is opened before the destination, so a missing or unreadable source fails
            // before any destination file is created.
            bis = new BufferedInputStream(new FileInputStream(sourceFilename));
            // Constructing this stream creates the destination file, or truncates an existing one,
            // immediately. If a read or write fails after this point, the bytes already flushed
            // stay in that file, because nothing here deletes it.
            bos = new BufferedOutputStream(new FileOutputStream(destinationFilename, false));
            // Copies in chunks of up to 1024 bytes. Example: a 2500-byte source is read as 1024,
            // 1024 and 452 bytes, then read returns -1 and the loop ends. An empty source returns
            // -1 at once, which leaves an empty .jpg and still sets copied to true.
            byte[] buf = new byte[1024];
            int len;
            while ((len = bis.read(buf)) != -1) {
                // Writes only len bytes, not the whole buffer, because the last read usually fills
                // only part of it and the rest of the buffer still holds bytes from the previous
                // chunk.
                bos.write(buf, 0, len);
            }
            // Reached only when every read and write returned normally. The buffered output can
            // still hold unwritten bytes at this point; they reach the file only when bos is
            // closed in the finally block.
            copied = true;
        } catch (IOException e) {
            // a copy error leaves copied false
        } finally {
            try {
                // The input is closed before the output. If bis.close throws, control goes
                // straight to the catch, and the bos.close on the next line does not run.
                if (bis != null) bis.close();
                // Closing the buffered output flushes its remaining bytes to the file, so this
                // step is what finishes the copy. That is why a failure here resets copied even
                // after the loop completed.
                if (bos != null) bos.close();
            } catch (IOException e) {
                // a failed close may have lost the last buffered bytes
                copied = false;
            }
        }
        // True only when the loop finished and both closes succeeded; every IOException path
        // leaves or sets it false.
        return copied;
    }

    /**
     * Fills a fresh DisplayMetrics from the default display reached through mContext. widthPixels
     * follows the current rotation, so its value swaps with getScreenHeight's when the device
     * turns. getMetrics reports the area available to the app, which can be smaller than the
     * physical panel.
     */
    public int getScreenWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Same lookup as getScreenWidth but returns the vertical size. Each call fills its own
     * DisplayMetrics, so a width and a height read in separate calls can come from different
     * rotations if the display turns between them.
     */
    public int getScreenHeight(){
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Decodes a raw resource into a Bitmap, downsampled by dev through getBitmapOptions. Returns
     * null when decodeStream cannot decode the data, or when closing the stream throws
     * IOException. An unknown idRes makes openRawResource throw Resources.NotFoundException, which
     * is not an IOException, so it reaches the caller.
     */
    public Bitmap getLocalBitmap(Context context, int idRes, int dev) {
        // try-with-resources closes the stream after decoding, whether decodeStream returns or
        // throws, so the caller never holds the stream.
        try (InputStream is = context.getResources().openRawResource(idRes)) {
            return BitmapFactory.decodeStream(is, null, getBitmapOptions(dev));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Builds a new Options object on every call, so a caller that changes the returned object does
     * not affect any other decode.
     */
    public BitmapFactory.Options getBitmapOptions(int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        // inSampleSize shrinks both dimensions by that factor. Example: 4 turns a 1000x800 image
        // into 250x200, one sixteenth of the pixels. Values of 1 or less decode at full size, and
        // the decoder rounds other values down to a power of two, so 3 acts as 2.
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Every text method in this class follows the same rule. An exact, case-sensitive match on
     * Cht, En, Jp, De or Es picks the text, and any other code falls to default, which equals the
     * En text in each method. Example: Confirm("en") misses because of case and returns the En
     * value. A null language throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    public static String Confirm(String language){
        // A switch expression: each arrow arm yields the return value directly, so there is no
        // fall-through between cases, and the default arm makes it cover every non-null input.
        return switch (language){
            case "Cht" -> "確認";
            case "En" -> "Confirm";
            case "Jp" -> "確認してください";
            case "De" -> "Bestätigen";
            case "Es" -> "Confirmar";
            default -> "Confirm";
        };
    }
    /**
     * Example of the shared rule: Cancel("De") returns the German entry, while Cancel("DE") and
     * Cancel("") both return the English one, because no label matches them.
     */
    public static String Cancel(String language){
        return switch (language){
            case "Cht" -> "取消";
            case "En" -> "Cancel";
            case "Jp" -> "キャンセル";
            case "De" -> "Abbrechen";
            case "Es" -> "Cancelar";
            default -> "Cancel";
        };
    }
    /**
     * Like every text method here, returns a non-empty literal for any non-null code, so a caller
     * can show the result without a null or empty check.
     */
    public static String Auto(String language){
        return switch (language){
            case "Cht" -> "學習中";
            case "En" -> "Proceeding";
            case "Jp" -> "学習中";
            case "De" -> "Prozess fortschreitend";
            case "Es" -> "Programando";
            default -> "Proceeding";
        };
    }
    /**
     * Each arm returns a string literal, and Java interns literals, so repeated calls with the
     * same code return the same String instance. Callers should still compare text with equals
     * rather than rely on that identity.
     */
    public static String rap(String language){
        return switch (language){
            case "Cht" -> "快速洩壓異常告警";
            case "En" -> "Warning of rapid deflation of tire pressure";
            case "Jp" -> "快速空気圧漏れの異常警告";
            case "De" -> "Warnung, rapider Reifendruckverlust";
            case "Es" -> "Alarma de anormalidad por desinflado rápido";
            default -> "Warning of rapid deflation of tire pressure";
        };
    }
    /**
     * Only the Jp value ends with a full-width exclamation mark; the other values end with an
     * ASCII '!'. Code that matches or strips a trailing '!' therefore sees a different character
     * for Jp.
     */
    public static String Alert(String language){
        return switch (language){
            case "Cht" -> "警告訊息!";
            case "En" -> "Warning Message!";
            case "Jp" -> "警告情報！";
            case "De" -> "ACHTUNG!";
            case "Es" -> "Advertencia!";
            default -> "Warning Message!";
        };
    }
    /**
     * touchHand, touchAuto and touchQr are three separate prompts, one per learning mode. Which
     * one is shown is chosen by the caller; nothing in this class keeps track of a current mode.
     */
    public static String touchHand(String language){
        return switch (language){
            case "Cht" -> "請觸按輪胎以進行輪胎ID手動學習";
            case "En" -> "Select Tire for Tire ID Manual Learning";
            case "Jp" -> "タイヤを選んでタイヤIDの手動学習をしてください";
            case "De" -> "Radauswahl für manuelle ID Eingabe";
            case "Es" -> "Seleccione el neumático para aprendizaje manual";
            default -> "Select Tire for Tire ID Manual Learning";
        };
    }
    public static String touchAuto(String language){
        return switch (language){
            case "Cht" -> "請觸按輪胎以進行輪胎ID自動學習";
            case "En" -> "Select Tire for Tire ID Auto Learning";
            case "Jp" -> "タイヤを選んでタイヤIDの自動学習をしてください";
            case "De" -> "Radauswahl für aktives Anlernen";
            case "Es" -> "Seleccione el neumático para aprendizaje por desinflado";
            default -> "Select Tire for Tire ID Auto Learning";
        };
    }
    public static String touchQr(String language){
        return switch (language){
            case "Cht" -> "請觸按輪胎以進行輪胎ID QR學習";
            case "En" -> "Select Tire for Tire ID QR Learning";
            case "Jp" -> "タイヤを選んでタイヤIDのQR学習をしてください";
            case "De" -> "Radauswahl für manuelle QR Eingabe";
            case "Es" -> "Seleccione el neumático para aprendizaje manual";
            default -> "Select Tire for Tire ID QR Learning";
        };
    }

    /**
     * TireTile1 through TireTile8 differ only in the tire number, which is written into each
     * literal rather than formatted in. A caller holding a tire index must choose the method
     * itself, for example index 3 maps to TireTile3. Eight such methods exist, covering tires 1 to
     * 8.
     */
    public static String TireTile1(String language){
        return switch(language){
            case "Cht" -> "輪胎 1 輸入";
            case "En" -> "Tire 1 ID Input";
            case "Jp" -> "タイヤ1入力";
            case "De" -> "Rad 1 ID Eingabe";
            case "Es" -> "Introduzca la ID del Neumático 1";
            default -> "Tire 1 ID Input";
        };
    }

    public static String TireTile2(String language){
        return switch(language){
            case "Cht" -> "輪胎 2 輸入";
            case "En" -> "Tire 2 ID Input";
            case "Jp" -> "タイヤ2入力";
            case "De" -> "Rad 2 ID Eingabe";
            case "Es" -> "Introduzca la ID del Neumático 2";
            default -> "Tire 2 ID Input";
        };
    }

    public static String TireTile3(String language){
        return switch(language){
            case "Cht" -> "輪胎 3 輸入";
            case "En" -> "Tire 3 ID Input";
            case "Jp" -> "タイヤ3入力";
            case "De" -> "Rad 3 ID Eingabe";
            case "Es" -> "Introduzca la ID del Neumático 3";
            default -> "Tire 3 ID Input";
        };
    }

    public static String TireTile4(String language){
        return switch(language){
            case "Cht" -> "輪胎 4 輸入";
            case "En" -> "Tire 4 ID Input";
            case "Jp" -> "タイヤ4入力";
            case "De" -> "Rad 4 ID Eingabe";
            case "Es" -> "Introduzca la ID del Neumático 4";
            default -> "Tire 4 ID Input";
        };
    }

    public static String TireTile5(String language){
        return switch(language){
            case "Cht" -> "輪胎 5 輸入";
            case "En" -> "Tire 5 ID Input";
            case "Jp" -> "タイヤ5入力";
            case "De" -> "Rad 5 ID Eingabe";
            case "Es" -> "Introduzca la ID del Neumático 5";
            default -> "Tire 5 ID Input";
        };
    }

    public static String TireTile6(String language){
        return switch(language){
            case "Cht" -> "輪胎 6 輸入";
            case "En" -> "Tire 6 ID Input";
            case "Jp" -> "タイヤ6入力";
            case "De" -> "Rad 6 ID Eingabe";
            case "Es" -> "Introduzca la ID del Neumático 6";
            default -> "Tire 6 ID Input";
        };
    }

    public static String TireTile7(String language){
        return switch(language){
            case "Cht" -> "輪胎 7 輸入";
            case "En" -> "Tire 7 ID Input";
            case "Jp" -> "タイヤ7入力";
            case "De" -> "Rad 7 ID Eingabe";
            case "Es" -> "Introduzca la ID del Neumático 7";
            default -> "Tire 7 ID Input";
        };
    }

    public static String TireTile8(String language){
        return switch(language){
            case "Cht" -> "輪胎 8 輸入";
            case "En" -> "Tire 8 ID Input";
            case "Jp" -> "タイヤ8入力";
            case "De" -> "Rad 8 ID Eingabe";
            case "Es" -> "Introduzca la ID del Neumático 8";
            default -> "Tire 8 ID Input";
        };
    }

    /**
     * Five-character prompt for tire 1. Its text states the entry rule: for a seven-character ID
     * such as 1234567, enter only the last five, 34567. No check in this class applies that rule
     * to what the user types.
     */
    public static String TireMessage1(String language){
        return switch(language){
            case "Cht" -> "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(1)ID:";
            case "En" -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5. Tire (1) ID:";
            case "Jp" -> "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (1) ID:";
            case "De" -> "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(1) ID:";
            case "Es" -> "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (1):";
            default -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5. Tire (1) ID:";
        };
    }

    /**
     * Seven-character prompt for tire 1, whose text limits input to 0-9, A-F and a-f. Only tires 1
     * and 2 have a seven-character prompt here, this one and TireMessage27. Only the En and
     * default values end with a space after the colon.
     */
    public static String TireMessage17(String language){
        return switch(language){
            case "Cht" -> "請輸入0-9, A-F, a-f 七個英文加數字輪胎 (1) ID:";
            case "En" -> "Please enter seven 0-9, A-F, a-f  characters Tire (1) ID: ";
            case "Jp" -> "0-9、A-F、a-fの七つの英数字を入力してください タイヤ (1) ID:";
            case "De" -> "Bitte geben Sie die sieben Zahlen/Buchstaben ein (0-9, A-F, a-f) Rad(1) ID:";
            case "Es" -> "Por favor introduzca siete caracteres (0-9,A-F,a-f) para la ID del Neumático (1)";
            default -> "Please enter seven 0-9, A-F, a-f  characters Tire (1) ID: ";
        };
    }

    /**
     * Tire 2's five-character prompt. Its seven-character counterpart is TireMessage27, which
     * names tire 2 in every language.
     */
    public static String TireMessage2(String language){
        return switch(language){
            case "Cht" -> "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(2)ID:";
            case "En" -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (2) ID:";
            case "Jp" -> "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (2) ID:";
            case "De" -> "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(2) ID:";
            case "Es" -> "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (2):";
            default -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (2) ID:";
        };
    }

    /**
     * Same text as TireMessage17 except that tire 2 is named, including the trailing space that
     * appears only in the En and default values.
     */
    public static String TireMessage27(String language){
        return switch(language){
            case "Cht" -> "請輸入0-9, A-F, a-f 七個英文加數字輪胎 (2) ID:";
            case "En" -> "Please enter seven 0-9, A-F, a-f  characters Tire (2) ID: ";
            case "Jp" -> "0-9、A-F、a-fの七つの英数字を入力してください タイヤ (2) ID:";
            case "De" -> "Bitte geben Sie die sieben Zahlen/Buchstaben ein (0-9, A-F, a-f) Rad(2) ID:";
            case "Es" -> "Por favor introduzca siete caracteres (0-9,A-F,a-f) para la ID del Neumático (2)";
            default -> "Please enter seven 0-9, A-F, a-f  characters Tire (2) ID: ";
        };
    }

    /**
     * Tires 3 to 8 each have only this five-character form, TireMessage3 through TireMessage8,
     * with the tire number written literally in every language.
     */
    public static String TireMessage3(String language){
        return switch(language){
            case "Cht" -> "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(3)ID:";
            case "En" -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (3) ID:";
            case "Jp" -> "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (3) ID:";
            case "De" -> "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(3) ID:";
            case "Es" -> "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (3):";
            default -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (3) ID:";
        };
    }

    public static String TireMessage4(String language){
        return switch(language){
            case "Cht" -> "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(4)ID:";
            case "En" -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (4) ID:";
            case "Jp" -> "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (4) ID:";
            case "De" -> "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(4) ID:";
            case "Es" -> "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (4):";
            default -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (4) ID:";
        };
    }

    public static String TireMessage5(String language){
        return switch(language){
            case "Cht" -> "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(5)ID:";
            case "En" -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (5) ID:";
            case "Jp" -> "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (5) ID:";
            case "De" -> "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(5) ID:";
            case "Es" -> "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (5):";
            default -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (5) ID:";
        };
    }

    public static String TireMessage6(String language){
        return switch(language){
            case "Cht" -> "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(6)ID:";
            case "En" -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (6) ID:";
            case "Jp" -> "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (6) ID:";
            case "De" -> "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(6) ID:";
            case "Es" -> "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (6):";
            default -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (6) ID:";
        };
    }

    public static String TireMessage7(String language){
        return switch(language){
            case "Cht" -> "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(7)ID:";
            case "En" -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (7) ID:";
            case "Jp" -> "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (7) ID:";
            case "De" -> "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(7) ID:";
            case "Es" -> "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (7):";
            default -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (7) ID:";
        };
    }

    /**
     * Last of the five-character prompts. A tire index above 8 has no matching prompt method and
     * must be handled by the caller.
     */
    public static String TireMessage8(String language){
        return switch(language){
            case "Cht" -> "請輸入感知器5位數ID，若是ID為7位數，請輸入最後5位數。輪胎(8)ID:";
            case "En" -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (8) ID:";
            case "Jp" -> "センサーの5桁のIDを入力してください. 7桁の場合は、最後の5桁を入力してください。タイヤ (8) ID:";
            case "De" -> "Bitte geben Sie die 5-stellige ID ein. Für 7-stellige IDs, geben Sie bitte nur die letzten fünf Zeichen ein. Rad(8) ID:";
            case "Es" -> "Favor introduzca los cinco caracteres de la ID. Si la ID tiene 7 caracteres, introduzca sólo los últimos cinco. ID de Neumático (8):";
            default -> "Enter the 5 characters of the sensor ID. If ID is 7-character long, enter only the last 5。 Tire (8) ID:";
        };
    }

    /**
     * idErr, idRep and idRen carry no trailing separator. A caller that joins them, for example
     * idRep followed by idRen, must add its own space or line break.
     */
    public static String idErr(String language){
        return switch(language){
            case "Cht" -> "ID輸入錯誤";
            case "En" -> "ID Input Error";
            case "Jp" -> "ID入力エラー";
            case "De" -> "ID Eingabefehler";
            case "Es" -> "Error de entrada";
            default -> "ID Input Error";
        };
    }

    /**
     * Returns the duplicate-ID text. Detecting a repeated ID is left to the caller; this method
     * only supplies the words.
     */
    public static String idRep(String language){
        return switch(language){
            case "Cht" -> "ID重複";
            case "En" -> "ID repeat";
            case "Jp" -> "IDリピート";
            case "De" -> "ID-Wiederholung";
            case "Es" -> "Identificación de repetición";
            default -> "ID repeat";
        };
    }

    public static String idRen(String language){
        return switch(language){
            case "Cht" -> "請重新輸入";
            case "En" -> "please enter again";
            case "Jp" -> "再入力してください";
            case "De" -> "Bitte erneut eingeben";
            case "Es" -> "Por favor, vuelva a introducir";
            default -> "please enter again";
        };
    }

    /**
     * Descriptive title text. The Jp, De and Es values keep the word Bluetooth in Latin letters,
     * just as En does.
     */
    public static String bleMonSys(String language){
        return switch(language){
            case "Cht" -> "藍芽胎壓監測系統";
            case "En" -> "Bluetooth tire pressure monitoring system";
            case "Jp" -> "Bluetoothのタイヤ空気圧監視システム";
            case "De" -> "Bluetooth Reifendruckkontrollsystem";
            case "Es" -> "Sistema de monitoreo de presión de neumáticos Bluetooth";
            default -> "Bluetooth tire pressure monitoring system";
        };
    }

    /**
     * Every value ends with the full-width period '。', including En, De and Es. The same ending
     * appears in failChg, idupdSucc, namecarErr, inPutOFR, lowGthi and reCarm, so callers get that
     * punctuation as stored.
     */
    public static String succChg(String language){
        return switch(language){
            case "Cht" -> "調胎成功。";
            case "En" -> "Tire rotation success。";
            case "Jp" -> "調整成功。";
            case "De" -> "Radwechsel erfolgreich。";
            case "Es" -> "Neumáticos intercambiados exitosamente。";
            default -> "Tire rotation success。";
        };
    }

    /**
     * Generic failure text, shared by any operation that shows it; the wording does not say which
     * operation failed.
     */
    public static String failChg(String language){
        return switch(language){
            case "Cht" -> "操作失敗，請重新操作。";
            case "En" -> "Operation failed please try again。";
            case "Jp" -> "操作失敗、再操作してください。";
            case "De" -> "Vorgang fehlgeschlagen bitte versuchen Sie es erneut。";
            case "Es" -> "Error en la operación por favor intente de nuevo。";
            default -> "Operation failed please try again。";
        };
    }

    /**
     * The Cht and Jp values are the same string. The Es value starts in lowercase, unlike the
     * other languages, so a caller placing it first in a label shows it as stored.
     */
    public static String Front(String language){
        return switch(language){
            case "Cht" -> "前輪";
            case "En" -> "Front";
            case "Jp" -> "前輪";
            case "De" -> "Vorne";
            case "Es" -> "delantero";
            default -> "Front";
        };
    }

    /**
     * Counterpart of Front, with the same pattern: identical Cht and Jp text, and a lowercase Es
     * value.
     */
    public static String Rear(String language){
        return switch(language){
            case "Cht" -> "後輪";
            case "En" -> "Rear";
            case "Jp" -> "後輪";
            case "De" -> "Hinten";
            case "Es" -> "trasero";
            default -> "Rear";
        };
    }

    /**
     * Each value ends with a colon, so a caller places the chosen unit after the returned text.
     */
    public static String TempUnit(String language){
        return switch(language){
            case "Cht" -> "溫度單位設定:";
            case "En" -> "Temperature Unit Setting:";
            case "Jp" -> "温度単位設定:";
            case "De" -> "Temperatureinheit einstellen:";
            case "Es" -> "Ajuste de unidades de temperatura:";
            default -> "Temperature Unit Setting:";
        };
    }

    /**
     * Pressure counterpart of TempUnit; its values also end with a colon in every language.
     */
    public static String PressUnit(String language){
        return switch(language){
            case "Cht" -> "壓力單位設定:";
            case "En" -> "Pressure Unit Setting:";
            case "Jp" -> "圧力単位設定:";
            case "De" -> "Druckeinheit einstellen:";
            case "Es" -> "Ajuste de unidades de presión neumática:";
            default -> "Pressure Unit Setting:";
        };
    }

    /**
     * Returns the label for restoring default settings. defaultCar, further down, has different
     * text in each language and is not interchangeable with this one.
     */
    public static String Default(String language){
        return switch(language){
            case "Cht" -> "原廠設定值";
            case "En" -> "Default Settings";
            case "Jp" -> "初期値";
            case "De" -> "Grundeinstellungen";
            case "Es" -> "Restablecer";
            default -> "Default Settings";
        };
    }

    public static String Save(String language){
        return switch(language){
            case "Cht" -> "儲存";
            case "En" -> "Save";
            case "Jp" -> "セーブ";
            case "De" -> "speichern";
            case "Es" -> "Guardar";
            default -> "Save";
        };
    }

    /**
     * Label for the upper temperature limit. It has no lower-limit counterpart; the temperature
     * settings text in tmpMEntr is a separate label.
     */
    public static String uTemp(String language){
        return switch(language){
            case "Cht" -> "輪胎溫度上限設定:";
            case "En" -> "Upper Temperature Value Setting:";
            case "Jp" -> "タイヤ温度上限設定:";
            case "De" -> "oberen Temperaturwert einstellen:";
            case "Es" -> "Ajuste del valor de la temperatura máxima:";
            default -> "Upper Temperature Value Setting:";
        };
    }

    /**
     * ranPress and pressMEntr return the same Cht and Es text but different En, Jp and De text, so
     * swapping one for the other changes what users see in only some languages.
     */
    public static String ranPress(String language){
        return switch(language){
            case "Cht" -> "胎壓監測範圍設定:";
            case "En" -> "Monitored Pressure Range Setting:";
            case "Jp" -> "空気圧監視範囲設定:";
            case "De" -> "Angezeigte Druckgrenzen einstellen:";
            case "Es" -> "Ajuste de rango de presión monitoreada:";
            default -> "Monitored Pressure Range Setting:";
        };
    }

    /**
     * press and temp are general alarm titles localized in all five languages. pressTooHigh,
     * pressTooLow and tempTooHigh, near the end, give direction-specific text localized only for
     * Cht.
     */
    public static String press(String language){
        return switch(language){
            case "Cht" -> "胎壓異常";
            case "En" -> "Pressure Alarm";
            case "Jp" -> "空気圧異常";
            case "De" -> "Druckwarnung";
            case "Es" -> "Alarma de presión anormal";
            default -> "Pressure Alarm";
        };
    }

    public static String temp(String language){
        return switch(language){
            case "Cht" -> "胎溫異常";
            case "En" -> "Temperature Alarm";
            case "Jp" -> "タイヤ温度異常";
            case "De" -> "Temperaturalarm";
            case "Es" -> "Alarma de temperatura anormal";
            default -> "Temperature Alarm";
        };
    }

    public static String garage(String language){
        return switch(language){
            case "Cht" -> "車庫";
            case "En" -> "Garage";
            case "Jp" -> "ガレージ";
            case "De" -> "Werkstatt";
            case "Es" -> "Garaje";
            default -> "Garage";
        };
    }

    /**
     * The En value names a new vehicle, while the Es value uses a verb phrase. Each language's
     * text is independent, so the lengths can differ widely across codes.
     */
    public static String addcar(String language){
        return switch(language){
            case "Cht" -> "新增車輛";
            case "En" -> "New vehicle";
            case "Jp" -> "新車";
            case "De" -> "Neues Fahrzeug";
            case "Es" -> "Añadir nuevo vehículo";
            default -> "New vehicle";
        };
    }

    /**
     * Returns only the unit word, with no number and no leading space; any count shown with it is
     * formatted by the caller.
     */
    public static String second(String language){
        return switch(language){
            case "Cht" -> "秒";
            case "En" -> "seconds";
            case "Jp" -> "秒";
            case "De" -> "Sekunden";
            case "Es" -> "Segundo(s)";
            default -> "seconds";
        };
    }

    /**
     * end and Exit are separate labels with different text in every language. ConfirmExit supplies
     * the matching question for an exit prompt.
     */
    public static String end(String language){
        return switch(language){
            case "Cht" -> "結束";
            case "En" -> "Close";
            case "Jp" -> "末尾";
            case "De" -> "Schließen";
            case "Es" -> "Cerrar";
            default -> "Close";
        };
    }

    public static String Exit(String language){
        return switch(language){
            case "Cht" -> "離開";
            case "En" -> "Exit";
            case "Jp" -> "退出";
            case "De" -> "Zurück";
            case "Es" -> "Salir";
            default -> "Exit";
        };
    }

    /**
     * The question is returned as one string, including its final question mark in each language.
     */
    public static String ConfirmExit(String language){
        return switch(language){
            case "Cht" -> "確定要離開?";
            case "En" -> "Do you want to leave?";
            case "Jp" -> "残すことを決定？";
            case "De" -> "Möchten Sie die App verlassen?";
            case "Es" -> "¿Está seguro que desea salir?";
            default -> "Do you want to leave?";
        };
    }

    public static String nameCar(String language){
        return switch(language){
            case "Cht" -> "請命名你(妳)的車子";
            case "En" -> "Have a name for vehicle";
            case "Jp" -> "あなたの車に名前を付けてください";
            case "De" -> "Bitte benennen Sie Ihr Fahrzeug";
            case "Es" -> "Por favor nombre su vehículo";
            default -> "Have a name for vehicle";
        };
    }

    /**
     * reCar is the question and reCarm the explanatory line. reCarm's text names three picture
     * sources that correspond to the Camera, Gallery and defaultCar labels below.
     */
    public static String reCar(String language){
        return switch(language){
            case "Cht" -> "你(妳)要更換車輛的圖片嗎？";
            case "En" -> "Change vehicle picture?";
            case "Jp" -> "あなたは車の絵を交換しますか？";
            case "De" -> "Wollen Sie das Fahrzeugbild ersetzen?";
            case "Es" -> "¿Cambiar la magen del vehículo?";
            default -> "Change vehicle picture?";
        };
    }

    /**
     * The En and default values contain two spaces before the word image; the text is returned
     * exactly as stored.
     */
    public static String reCarm(String language){
        return switch(language){
            case "Cht" -> "你(妳)可以從相機,圖庫或使用預設圖片。";
            case "En" -> "Import picture from camera, gallery or set default  image。";
            case "Jp" -> "あなたはカメラ、ギャラリーや使用のデフォルトから写真を撮ることができます。";
            case "De" -> "Bild aus Kamera oder Bildgalerie importieren oder vorgegebenes Bild auswählen。";
            case "Es" -> "Importe imagen desde la cámara, galería o elija imagen predeterminada。";
            default -> "Import picture from camera, gallery or set default  image。";
        };
    }

    public static String Camera(String language){
        return switch(language){
            case "Cht" -> "相機";
            case "En" -> "Camera";
            case "Jp" -> "カメラ";
            case "De" -> "Kamera";
            case "Es" -> "Cámara";
            default -> "Camera";
        };
    }
    public static String Gallery(String language){
        return switch(language){
            case "Cht" -> "圖庫";
            case "En" -> "Gallery";
            case "Jp" -> "ギャラリー";
            case "De" -> "Bildgalerie";
            case "Es" -> "Galería";
            default -> "Gallery";
        };
    }
    public static String defaultCar(String language){
        return switch(language){
            case "Cht" -> "預設";
            case "En" -> "Default";
            case "Jp" -> "デフォルト";
            case "De" -> "vorgegebenes Bild";
            case "Es" -> "Predeterminado";
            default -> "Default";
        };
    }
    /**
     * Section title whose length varies greatly by language, from short in De to long in En, which
     * matters to any layout with a fixed width.
     */
    public static String vs(String language){
        return switch(language){
            case "Cht" -> "單位及監測值設定";
            case "En" -> "Unit and Monitored Value Setting";
            case "Jp" -> "値の設定";
            case "De" -> "Einstellungen/Set";
            case "Es" -> "Ajuste de Unidad y Rango";
            default -> "Unit and Monitored Value Setting";
        };
    }

    /**
     * Yes/no question text; the yes and no methods further down supply the matching answer labels.
     */
    public static String setCar(String language){
        return switch(language){
            case "Cht" -> "你(妳)要設定新車的胎壓胎溫監測值嗎?";
            case "En" -> "Set the monitored tire pressure/temperature value?";
            case "Jp" -> "新しい車のための圧力と温度の値を設定しますか？";
            case "De" -> "Wollen Sie die Druck und Temperaturgrenzen festlegen?";
            case "Es" -> "¿Establecer el valor de la presión / temperatura monitoreada?";
            default -> "Set the monitored tire pressure/temperature value?";
        };
    }

    public static String namecarErr(String language){
        return switch(language){
            case "Cht" -> "車名不可為空白或包含'字元。";
            case "En" -> "Vehicle name cannot be blank。";
            case "Jp" -> "車名はnullにすることはできません。";
            case "De" -> "Fahrzeugname muss eingegeben werden。";
            case "Es" -> "Nombre del vehículo no puede estar en blanco。";
            default -> "Vehicle name cannot be blank。";
        };
    }

    /**
     * The Cht value keeps "Sensor ID" in Latin letters ahead of the Chinese text, so the result
     * mixes scripts.
     */
    public static String idupdSucc(String language){
        return switch(language){
            case "Cht" -> "Sensor ID 更新成功。";
            case "En" -> "Sensor ID updated successfully。";
            case "Jp" -> "センサーIDは正常に更新。";
            case "De" -> "Sensor ID erfolgreich aktualisiert。";
            case "Es" -> "ID de Sensor está actualizada correctamente。";
            default -> "Sensor ID updated successfully。";
        };
    }

    public static String tmpMEntr(String language){
        return switch(language){
            case "Cht" -> "胎溫監測值設定:";
            case "En" -> "Monitored Tire Temperature Value Setting:";
            case "Jp" -> "温度監視入力:";
            case "De" -> "Temperaturgrenze:";
            case "Es" -> "Ajuste del valor de la temperatura monitoreada:";
            default -> "Monitored Tire Temperature Value Setting:";
        };
    }

    public static String pressMEntr(String language){
        return switch(language){
            case "Cht" -> "胎壓監測範圍設定:";
            case "En" -> "Monitored Tire Pressure Value Range Setting:";
            case "Jp" -> "圧力監視入力:";
            case "De" -> "Druckgrenze";
            case "Es" -> "Ajuste de rango de presión monitoreada:";
            default -> "Monitored Tire Pressure Value Range Setting:";
        };
    }

    /**
     * inPutErr and idErr share the same Es text, so in Spanish the two errors read identically.
     */
    public static String inPutErr(String language){
        return switch(language){
            case "Cht" -> "輸入錯誤";
            case "En" -> "input error";
            case "Jp" -> "入力エラー";
            case "De" -> "Eingabefehler";
            case "Es" -> "Error de entrada";
            default -> "input error";
        };
    }

    /**
     * Range error text; the limits themselves are not part of the message and are not known to
     * this class.
     */
    public static String inPutOFR(String language){
        return switch(language){
            case "Cht" -> "輸入超出範圍。";
            case "En" -> "Input out of range。";
            case "Jp" -> "範囲外の入力。";
            case "De" -> "Eingang außerhalb des Bereichs。";
            case "Es" -> "Valor de entrada fuera de rango。";
            default -> "Input out of range。";
        };
    }

    /**
     * Returns the upper pressure limit label. tmpMEntrLR returns the lower one, and lowGthi is the
     * message for a lower value entered above the upper.
     */
    public static String tmpMEntrHR(String language){
        return switch(language){
            case "Cht" -> "高胎壓值:";
            case "En" -> "Upper Tire Pressure:";
            case "Jp" -> "高い圧力限界:";
            case "De" -> "Obere Druckgrenze:";
            case "Es" -> "Valor de alta presión de neumático:";
            default -> "Upper Tire Pressure:";
        };
    }

    public static String tmpMEntrLR(String language){
        return switch(language){
            case "Cht" -> "低胎壓值:";
            case "En" -> "Lower Tire Pressure:";
            case "Jp" -> "低い圧力限界:";
            case "De" -> "Untere Druckgrenze:";
            case "Es" -> "Valor de baja presión de neumático:";
            default -> "Lower Tire Pressure:";
        };
    }

    /**
     * Message for the case where the lower limit exceeds the upper. The text does not mention
     * equal values, so whether equal limits are accepted depends on the caller's comparison.
     */
    public static String lowGthi(String language){
        return switch(language){
            case "Cht" -> "輸入錯誤，低胎壓值大於高胎壓值，請重新輸入。";
            case "En" -> "Typing error, lower tire pressure value is higher than upper tire pressure value, type value again。";
            case "Jp" -> "低い圧力値は、高い圧力の値よりも大きいです。";
            case "De" -> "Wert „Obere Druckgrenze“ niedriger als Wert „Untere Druckgrenze“。";
            case "Es" -> "Error de entrada, el valor de baja presión no puede ser más grande que el valor de alta presión, por favor digite el nuevo valor。";
            default -> "Typing error, lower tire pressure value is higher than upper tire pressure value, type value again。";
        };
    }

    /**
     * The En value is lowercase while De and Es are capitalized; a caller that needs a uniform
     * case must convert the result itself.
     */
    public static String yes(String language){
        return switch(language){
            case "Cht" -> "是";
            case "En" -> "yes";
            case "Jp" -> "はい";
            case "De" -> "Ja";
            case "Es" -> "Sí";
            default -> "yes";
        };
    }

    public static String no(String language){
        return switch(language){
            case "Cht" -> "否";
            case "En" -> "no";
            case "Jp" -> "いいえ";
            case "De" -> "Nein";
            case "Es" -> "No";
            default -> "no";
        };
    }

    /**
     * Duplicate-name text. Checking whether a name already exists is done by the caller.
     */
    public static String carName(String language){
        return switch(language){
            case "Cht" -> "車名已存在";
            case "En" -> "Car name already exists";
            case "Jp" -> "車名はすでに存在しています";
            case "De" -> "Auto-Namen ist bereits vorhanden";
            case "Es" -> "Nombre de coche ya existe";
            default -> "Car name already exists";
        };
    }

    public static String delCar(String language){
        return switch(language){
            case "Cht" -> "刪除車輛";
            case "En" -> "Remove vehicle";
            case "Jp" -> "車両を削除します";
            case "De" -> "Fahrzeug entfernen";
            case "Es" -> "Quitar vehículo";
            default -> "Remove vehicle";
        };
    }

    public static String carLock(String language){
        return switch(language){
            case "Cht" -> "車輛鎖定";
            case "En" -> "Default Display";
            case "Jp" -> "車両のロック";
            case "De" -> "Standardanzeige";
            case "Es" -> "Cerradura de vehículo";
            default -> "Default Display";
        };
    }

    public static String carFlate(String language){
        return switch(language){
            case "Cht" -> "請記得將輪胎充氣回到標準胎壓!";
            case "En" -> "Remember to inflate the tires back to the standard pressure  value!";
            case "Jp" -> "標準タイヤ空気圧に戻すことを忘れないでください!";
            case "De" -> "Nach dem Anlernen die Reifen zum korrekten Druck auffüllen!";
            case "Es" -> "Recuerde inflar de nuevo los neumáticos al valor estándar de presión!";
            default -> "Remember to inflate the tires back to the standard pressure  value!";
        };
    }

    /**
     * From here to the end, each method matches En, Jp, De and Es in a single case label that
     * returns English, and default returns the same text. For these methods, any code other than
     * Cht therefore yields English.
     */
    public static String isEnableGPS(String language){
        return switch(language){
            case "Cht" -> "啟用 GPS 功能? 啟用才能正常使用此 APP";
            case "En", "Jp", "De", "Es" -> "Enable GPS?";
            default -> "Enable GPS?";
        };
    }

    /**
     * Follows the grouped pattern: only Cht has its own title, and every other non-null code
     * yields the English one.
     */
    public static String permissionsRequest(String language){
        return switch(language){
            case "Cht" -> "權限要求";
            case "En", "Jp", "De", "Es" -> "Permissions request";
            default -> "Permissions request";
        };
    }

    public static String warningPermissionAccess(String language){
        return switch(language){
            case "Cht" -> "請授予權限，APP 才能正常使用";
            case "En", "Jp", "De", "Es" -> "Please grant permissions for the App to work properly.";
            default -> "Please grant permissions for the App to work properly.";
        };
    }

    public static String enableGPS(String language){
        return switch(language){
            case "Cht" -> "請啟用 GPS 功能";
            case "En", "Jp", "De", "Es" -> "Please enable GPS!!";
            default -> "Please enable GPS!!";
        };
    }

    public static String detecting(String language){
        return switch(language){
            case "Cht" -> "檢測中...";
            case "En", "Jp", "De", "Es" -> "Detecting...";
            default -> "Detecting...";
        };
    }

    /**
     * enableBluetooth, enableGPS and enableBluetoothAndGPS are separate texts; a caller needing
     * both services picks enableBluetoothAndGPS rather than joining the other two.
     */
    public static String enableBluetooth(String language){
        return switch(language){
            case "Cht" -> "請啟用 Bluetooth 功能";
            case "En", "Jp", "De", "Es" -> "Please enable Bluetooth!!";
            default -> "Please enable Bluetooth!!";
        };
    }

    public static String enableBluetoothAndGPS(String language){
        return switch(language){
            case "Cht" -> "請啟用 Bluetooth 和 GPS 功能!!";
            case "En", "Jp", "De", "Es" -> "Please enable Bluetooth and GPS!!";
            default -> "Please enable Bluetooth and GPS!!";
        };
    }

    /**
     * Short alarm labels; pressTooHigh, pressTooLow and tempTooHigh are localized only for Cht and
     * return English for every other code.
     */
    public static String pressTooHigh(String language){
        return switch(language){
            case "Cht" -> "胎壓過高";
            case "En", "Jp", "De" , "Es" -> "Pressure High";
            default -> "Pressure High";
        };
    }

    public static String pressTooLow(String language){
        return switch(language){
            case "Cht" -> "胎壓過低";
            case "En", "Jp", "De" , "Es" -> "Pressure Low";
            default -> "Pressure Low";
        };
    }

    public static String tempTooHigh(String language){
        return switch(language){
            case "Cht" -> "胎溫過高";
            case "En", "Jp", "De" , "Es" -> "Temperature High";
            default -> "Temperature High";
        };
    }

    /**
     * Only the Cht value begins with a space. A caller that places this after other text gets that
     * extra space in Chinese only.
     */
    public static String loading(String language){
        return switch(language){
            case "Cht" -> " 載入中";
            case "En", "Jp", "De" , "Es" -> "Loading";
            default -> "Loading";
        };
    }

    /**
     * The English value ends with two periods, while the Cht value has a leading space and three,
     * so code that measures or trims the text sees different lengths per language.
     */
    public static String pleaseWait(String language){
        return switch(language){
            case "Cht" -> " 請稍候...";
            case "En", "Jp", "De" , "Es" -> "Please wait..";
            default -> "Please wait..";
        };
    }

}
