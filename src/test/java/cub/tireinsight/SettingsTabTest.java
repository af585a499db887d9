/*
 * Exercises the Settings tab of a saved car for both tab classes under a parameterized runner.
 * open saves and selects the car, launches MainActivity, taps the second tab and keeps the
 * fragment it finds there. Tests reach the tab's private views by field name through reflection.
 * They drive those views with clicks, seek bars and number dialogs, then check the result on
 * screen and in the setRange, setTireId and st tables. Native graphics mode lets the picture test
 * encode and decode real JPEGs. Every test must call open first, because tab and main are set only
 * there.
 */
package cub.tireinsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Settings tab (pager tab 1) of a saved car, reached as a user reaches it: MainActivity opened
 * with the car in the lang row, then a tap on the second tab. Tab2 serves 2/4-tyre cars (addc4),
 * Tab22 6/8-tyre cars (addc4a4); every test runs on both.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTabTest extends AppTest {

    /**
     * Each row becomes one constructor call, so every test runs once per car type, and the name
     * template puts the type in the test name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> cars() {
        return Arrays.asList(new Object[][]{{"addc4"}, {"addc4a4"}});
    }

    /**
     * Passed as MainActivity's "no" extra; it decides between Tab2 and Tab22 and how many axle
     * tables apply.
     */
    private final String type;
    private ActivityController<MainActivity> main;
    private Fragment tab;

    public SettingsTabTest(String type) {
        this.type = type;
    }

    private void open() {
        // All eight ids are saved even for addc4, so both types share one setup.
        saveCar("Mine", type, "defaultCar.jpg", "1AAAA", "1BBBB", "1CCCC", "1DDDD", "1EEEE", "1FFFF", "10AAA", "10BBB");
        useCar("Mine", "0");
        main = launch(MainActivity.class, new Intent().putExtra("no", type));
        // The view with id tabs holds its tab views in its first child; clicking child 1 is the
        // tap on the Settings tab, and the 100 ms idle lets the pager settle on page 1.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.get().findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(1).performClick();
        idle(100);
        assertEquals(1, MainActivity.pager.getCurrentItem());
        // The fragment manager holds other fragments too; the loop keeps the last Settings-tab
        // fragment, and the assert then checks that its class matches the car type.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab2 || f instanceof Tab22) {
                tab = f;
            }
        }
        assertEquals(type.equals("addc4") ? Tab2.class : Tab22.class, tab.getClass());
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V v(String field) {
        // getDeclaredField sees only fields declared by the tab's own class, and setAccessible
        // opens private ones. A missing name becomes an AssertionError, so the test fails instead
        // of throwing a checked exception; a wrong V shows up as a ClassCastException at the
        // caller.
        try {
            java.lang.reflect.Field f = tab.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return (V) f.get(tab);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String text(String field) {
        return ((TextView) v(field)).getText().toString();
    }

    /**
     * The idle runs the tasks the click posted to the main looper before the test reads the
     * result.
     */
    private void click(String field) {
        v(field).performClick();
        idle(0);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void answer(int button) {
        dialog().getButton(button).performClick();
        idle(0);
    }

    /** Taps the button that opens a number dialog, types the entry and confirms. */
    private void enter(String button, String entry) {
        // The tapped button must open an AlertDialog whose custom view is the EditText itself; the
        // text is typed there and the positive button submits it for checking.
        click(button);
        ((EditText) shadowOf(dialog()).getView()).setText(entry);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Values go in column order pHi, pLow, tHi, pStyle, tStyle, carID; the table name is
     * concatenated because SQL parameters can bind only values.
     */
    private static void range(String table, double hi, double low, double t, String p, String ts) {
        SQLiteDatabase db = db();
        db.execSQL("insert into " + table + " values (?, ?, ?, ?, ?, 'Mine')", new Object[]{hi, low, t, p, ts});
        db.close();
    }

    /** pHi/pLow/tHi/pStyle/tStyle of the car's row in a setRange table. */
    private static String row(String table) {
        // printf's %g drops trailing zeros, so 320.0 reads "320", 3.0 reads "3" and 1.8 stays
        // "1.8", giving for example "3/1.8/176/Bar/F".
        return query("select printf('%g/%g/%g/%s/%s', pHi, pLow, tHi, pStyle, tStyle) from " + table + " where carID=?", "Mine");
    }

    private static String carImage() {
        return query("select CarImage from setTireId where CarID=?", "Mine");
    }

    /**
     * A 4-tyre car has front and back tables only, and the 8-tyre car adds two more axles; the
     * front table always comes first, which the save test relies on when it skips it.
     */
    private List<String> axleTables() {
        return type.equals("addc4") ? Arrays.asList("setRangeF", "setRangeB")
                : Arrays.asList("setRangeF", "setRangeB", "setRangeA1", "setRangeA2");
    }

    @Test
    public void lockUnlocksTheControlsAndLockingAgainSaves() {
        open();
        // Controls start locked; the first tog click unlocks them and the second locks and saves.
        assertFalse(v("BtnSave").isEnabled());
        click("tog");
        for (String control : new String[]{"RB1", "cRB", "kRB", "tBtn", "tSB", "pBtn1", "plSB", "phSB", "BtnDefault", "BtnSave", "cb1", "imgCar"}) {
            assertTrue(control, v(control).isEnabled());
        }
        ((SeekBar) v("tSB")).setProgress(10);
        ((SeekBar) v("plSB")).setProgress(150);
        ((SeekBar) v("phSB")).setProgress(270);
        // The seek bars count up from the range's low end: 60 + 10 = 70 °C, 50 + 150 = 200 kPa and
        // 50 + 270 = 320 kPa, matching the lows of 60 and 50 shown in the units test.
        assertEquals("70 200 320", text("tBtn") + " " + text("pBtn1") + " " + text("pBtn2"));

        click("tog");
        assertFalse(v("tSB").isEnabled());
        assertFalse(v("BtnSave").isEnabled());
        // The front row holds the edited limits; the back row, never edited, holds 300/180/80 in
        // kPa and °C.
        assertEquals("320/200/70/kPa/C", row("setRangeF"));
        assertEquals("300/180/80/kPa/C", row("setRangeB"));
    }

    @Test
    public void axleChoiceLoadsThatAxlesRow() {
        // The back axle is stored in Bar and °F and the extra axles in psi and kPa; no front row
        // is written, so the first values shown are 80 180 300.
        range("setRangeB", 3.2, 2.0, 158, "Bar", "F");
        range("setRangeA1", 44, 29, 75, "psi", "C");
        range("setRangeA2", 400, 250, 65, "kPa", "C");
        open();
        assertEquals("80 180 300", text("tBtn") + " " + text("pBtn1") + " " + text("pBtn2"));
        click("tog");
        // Choosing the back axle also loads its units, so °F and Bar become checked and the values
        // show as stored, with 2.0 keeping its decimal.
        click("RB2");
        assertTrue(((CompoundButton) v("fRB")).isChecked());
        assertTrue(((CompoundButton) v("bRB")).isChecked());
        assertEquals("158 2.0 3.2", text("tBtn") + " " + text("pBtn1") + " " + text("pBtn2"));
        // Only the 8-tyre tab has RB3 and RB4; on Tab2 those fields are absent and v would fail.
        if (type.equals("addc4a4")) {
            click("RB3");
            assertTrue(((CompoundButton) v("pRB")).isChecked());
            assertEquals("75 29 44", text("tBtn") + " " + text("pBtn1") + " " + text("pBtn2"));
            click("RB4");
            assertEquals("65 250 400", text("tBtn") + " " + text("pBtn1") + " " + text("pBtn2"));
        }
        click("RB1");
        assertEquals("80 180 300", text("tBtn") + " " + text("pBtn1") + " " + text("pBtn2"));
    }

    @Test
    public void unitsChangeTheLimitsShown() {
        open();
        click("tog");
        click("fRB");
        // 80 °C is 176 °F, the top of the 140–176 °F range.
        assertEquals("140-176 176", text("txtTempL") + "-" + text("txtTempR") + " " + text("tBtn"));
        click("bRB");
        // In Bar the range is 0.5–6.37, and 180 and 300 kPa show as 1.8 and 3.0.
        assertEquals("0.5-6.37 1.8 3.0", text("txtpSBLo1") + "-" + text("txtpSBHi2") + " " + text("pBtn1") + " " + text("pBtn2"));
        click("pRB");
        // psi shows whole numbers: 180 kPa ≈ 26.1 psi and 300 kPa ≈ 43.5 psi give 26 and 44.
        assertEquals("7-92 26 44", text("txtpSBLo1") + "-" + text("txtpSBHi2") + " " + text("pBtn1") + " " + text("pBtn2"));
        click("kRB");
        // Back in kPa the values are 180 and 300 again, not the 179 and 303 that 26 and 44 psi
        // would convert to.
        assertEquals("50-637 180 300", text("txtpSBLo1") + "-" + text("txtpSBHi2") + " " + text("pBtn1") + " " + text("pBtn2"));
        click("cRB");
        assertEquals("60-80 80", text("txtTempL") + "-" + text("txtTempR") + " " + text("tBtn"));
    }

    @Test
    public void numberDialogsSetTheLimitsAndSaveConvertsTheOtherAxles() {
        open();
        click("tog");
        click("fRB");
        click("bRB");
        // Entries are typed in the units just chosen, °F and Bar.
        enter("tBtn", "167");
        enter("pBtn1", "1.9");
        enter("pBtn2", "3.2");
        // Progress is the offset from the range's low end: 167 − 140 = 27, and in Bar steps of
        // 0.01, (1.9 − 0.5) × 100 = 140 and (3.2 − 0.5) × 100 = 270.
        assertEquals(27, ((SeekBar) v("tSB")).getProgress());
        assertEquals(140, ((SeekBar) v("plSB")).getProgress());
        assertEquals(270, ((SeekBar) v("phSB")).getProgress());
        click("BtnSave");
        assertEquals("3.2/1.9/167/Bar/F", row("setRangeF"));
        // Every other axle table is written with the chosen units and its 300/180 kPa and 80 °C
        // converted, giving 3, 1.8 and 176.
        for (String other : axleTables().subList(1, axleTables().size())) {
            assertEquals(other, "3/1.8/176/Bar/F", row(other));
        }
    }

    @Test
    public void wrongEntriesAndALowAboveTheHighAreRefused() {
        open();
        click("tog");
        // 90 °C lies above the 60–80 °C range and 700 kPa above the top of 637, so both are
        // refused as out of range.
        enter("tBtn", "90");
        assertEquals(methods.inPutOFR("En"), ShadowToast.getTextOfLatestToast());
        enter("pBtn2", "700");
        assertEquals(methods.inPutOFR("En"), ShadowToast.getTextOfLatestToast());
        enter("pBtn1", "250.5");   // kPa and psi take whole numbers only
        assertEquals(methods.inPutErr("En"), ShadowToast.getTextOfLatestToast());
        // The latest toast already reads inPutErr; clearing it makes sure the next check sees a
        // toast raised by "abc".
        ShadowToast.reset();
        enter("pBtn2", "abc");
        assertEquals(methods.inPutErr("En"), ShadowToast.getTextOfLatestToast());
        // None of the refused entries changed a value.
        assertEquals("80 180 300", text("tBtn") + " " + text("pBtn1") + " " + text("pBtn2"));

        // 400 is within range but above the 300 high, so only Save catches it; confirming the
        // dialog puts the low back to 180 and leaves the stored row unchanged.
        enter("pBtn1", "400");
        click("BtnSave");
        assertEquals(methods.lowGthi("En"), shadowOf(dialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("180", text("pBtn1"));
        assertEquals("300/180/80/kPa/C", row("setRangeF"));
    }

    @Test
    public void defaultPutsBack180To300kPaAnd80C() {
        // Every axle table holds non-default values first, so the reset can be seen in each of
        // them.
        for (String table : new String[]{"setRangeF", "setRangeB", "setRangeA1", "setRangeA2"}) {
            range(table, 3.2, 2.0, 158, "Bar", "F");
        }
        open();
        click("tog");
        click("BtnDefault");
        assertEquals(methods.Default("En"), shadowOf(dialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("80 180 300", text("tBtn") + " " + text("pBtn1") + " " + text("pBtn2"));
        // Only the tables the car type uses are checked.
        for (String table : axleTables()) {
            assertEquals(table, "300/180/80/kPa/C", row(table));
        }
    }

    @Test
    public void carLockStoresSt1AndHidesGarageAndAddCar() {
        open();
        click("tog");
        scrollTo(v("cb1"));   // below the screen's edge
        tap(v("cb1"));
        // The lock is kept in the single st row, found by its co value.
        assertEquals("1", query("select st1 from st where co='cub'"));
        MainActivity shown = main.get();
        // On the 8-tyre car the lock brings up MainActivity again, shown on the Settings tab; on
        // the 4-tyre car the same activity stays.
        if (type.equals("addc4a4")) {
            shown = follow(shown, MainActivity.class);
            assertEquals(1, MainActivity.pager.getCurrentItem());
        }
        // A fresh RoboMenu filled by onCreateOptionsMenu shows what the locked car keeps: both
        // MENU_ABOUT items are absent and one item remains.
        Menu menu = new RoboMenu(shown);
        shown.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(MainActivity.MENU_ABOUT1));
        assertNull(menu.findItem(MainActivity.MENU_ABOUT2));
        assertEquals(1, menu.size());

        // After the 3 s splash, StartPage opens MainActivity for the locked car without any other
        // screen in between.
        StartPage start = org.robolectric.Robolectric.buildActivity(StartPage.class).setup().get();
        idle(3000);
        follow(start, MainActivity.class);   // the locked car opens straight away
    }

    @Test
    public void carPictureFromCameraGalleryOrDefault() throws Exception {
        open();
        click("tog");
        Activity activity = main.get();
        // Pictures are written under external storage; the chosen one is kept in
        // CubAssetsMgr.FDR_SYSTEM under the name stored in setTireId.
        File sd = Environment.getExternalStorageDirectory();
        File assets = CubAssetsMgr.FDR_SYSTEM;

        // Camera: it writes the photo where the FileProvider URI it was handed points.
        click("imgCar");
        // In the picture dialog the positive button is the camera, the negative one the gallery
        // and the neutral one the default picture.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("cub.tireinsight.fileprovider", out.getAuthority());
        // Stopping the activity, then delivering the result, then restarting it follows the order
        // seen when another activity returns.
        main.pause().stop();
        // The photo is written at the URI's path under external storage, where this test expects
        // the provider path to resolve.
        try (OutputStream o = new FileOutputStream(new File(sd, out.getPath()))) {
            picture(40, 30).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        main.restart().resume();
        idle(0);
        String photo = carImage();
        // The stored name is the photo file's name; a width of 40 shows that the tab displays the
        // new photo.
        assertEquals(out.getLastPathSegment(), photo);
        assertTrue(photo, new File(assets, photo).isFile());
        assertEquals(40, ((BitmapDrawable) ((ImageView) v("imgCar")).getDrawable()).getBitmap().getWidth());

        // Gallery: a picture that can't be read leaves the photo and its name as they were.
        click("imgCar");
        answer(DialogInterface.BUTTON_NEGATIVE);
        Intent unreadable = shadowOf(activity).getNextStartedActivityForResult().intent;
        main.pause().stop();
        // The URI names a file that was never written.
        shadowOf(activity).receiveResult(unreadable, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(sd, "DCIM/gone.jpg"))));
        main.restart().resume();
        idle(0);
        assertEquals(photo, carImage());
        assertTrue(photo, new File(assets, photo).isFile());

        // Gallery: a picture elsewhere on the device, copied into cubAssets.
        File picked = new File(sd, "DCIM/picked.jpg");
        picked.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(picked)) {
            picture(24, 50).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        click("imgCar");
        answer(DialogInterface.BUTTON_NEGATIVE);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        main.pause().stop();
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        main.restart().resume();
        idle(0);
        String copy = carImage();
        assertTrue(copy, new File(assets, copy).isFile());
        // Replacing the picture deletes the previous copy from cubAssets.
        assertFalse(new File(assets, photo).exists());
        assertEquals(24, ((BitmapDrawable) ((ImageView) v("imgCar")).getDrawable()).getBitmap().getWidth());

        // Default picture.
        click("imgCar");
        answer(DialogInterface.BUTTON_NEUTRAL);
        // Choosing the default stores defaultCar.jpg, deletes the copied picture and starts
        // MainActivity again.
        assertEquals("defaultCar.jpg", carImage());
        assertFalse(new File(assets, copy).exists());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static Bitmap picture(int w, int h) {
        // A one-colour bitmap of the given size; after decoding only its width is checked.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        return b;
    }
}
