/*
 * Robolectric tests drive the vehicle-choice and garage screens and check where each tap leads.
 * They also check what the taps write to the lang, setTireId and setRange tables and which files
 * they delete. Helpers press the latest dialog's button, wait for screens that are started from
 * AsyncTask work, and compare images by their centre pixel. Each test seeds cars with
 * saveCar/useCar, opens a screen with launch, and uses follow to reach the activity it starts.
 * MainActivity cases cover the new-car dialog, the dot menu, quitting with service stop, and the
 * About tab.
 */
package cub.tireinsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Vehicle choice (Intro1, selectMenu), the garage (listCars, delCar), MainActivity's dialogs and menu, About. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GarageMenuTest extends AppTest {

    /** Presses the latest AlertDialog's button (DialogInterface.BUTTON_POSITIVE / _NEGATIVE). */
    static void answer(int button) {
        // Takes the most recent AlertDialog, so the dialog being answered must be the last one
        // shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog shown", dialog);
        dialog.getButton(button).performClick();
        // Lets the click's posted work, such as a started activity or a finish, run before the
        // caller checks.
        idle(100);
    }

    /** Waits for a job that the app hands to AsyncTask to start the next screen and finish. */
    static void awaitStart(Activity from) throws InterruptedException {
        // Polls for at most 100 × 50 ms = 5 s of real time, because the job runs off the main
        // looper; it stops early once the source activity is finishing.
        for (int i = 0; i < 100 && !from.isFinishing(); i++) {
            Thread.sleep(50);
        }
        // The background job posts its result to the main looper, so that looper has to run after
        // the wait.
        idle(100);
    }

    /** Bluetooth and GPS on, so MainActivity shows no prompt of its own for them. */
    static void radiosOn() {
        // With both radios on, any dialog a test answers afterwards is one the test itself
        // triggered.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static void back(Activity activity) {
        // Only the key-down event is sent; it is enough to make the activity show its back prompt.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static MainActivity main(String no) {
        // Radios are switched on before launch because MainActivity checks them when it starts.
        radiosOn();
        return launch(MainActivity.class, new Intent().putExtra("no", no)).get();
    }

    /** Taps the dot and returns the options menu it opened. */
    static Menu dotMenu(MainActivity main) {
        main.dot.performClick();
        idle(100);
        // The dot is expected to open the activity's options menu; a null here means the tap did
        // nothing.
        Menu menu = shadowOf(main).getOptionsMenu();
        assertNotNull("the dot opened no menu", menu);
        return menu;
    }

    static int color(Bitmap bitmap) {
        // One pixel at the centre stands for the whole image, which works for the single-colour
        // pictures that picture() writes.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void picture(String name, int color) throws Exception {
        // A 40×20 image filled with one colour, so its centre pixel is that colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Written into CubAssetsMgr.FDR_SYSTEM under the name a car row refers to, which is where
        // the garage and delete screens find car pictures.
        try (FileOutputStream out = new FileOutputStream(new File(CubAssetsMgr.FDR_SYSTEM, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Returns the number of rows the query yields and closes both the cursor and the database, so
     * each call opens a fresh connection.
     */
    static int count(String sql) {
        SQLiteDatabase db = db();
        Cursor c = db.rawQuery(sql, null);
        int n = c.getCount();
        c.close();
        db.close();
        return n;
    }

    @Test
    public void firstLaunchIntroStoresLanguageAndOffersNewVehicleOrGarage() {
        StartPage start = Robolectric.buildActivity(StartPage.class).setup().get();
        // StartPage moves on to the intro only after a delay, hence the 2 s of looper time.
        idle(2000);
        Intro1 intro = follow(start, Intro1.class);
        // The first intro writes exactly one lang row: language En, car "noID", co "cub".
        assertEquals(1, count("select * from lang where lang='En' and car='noID' and co='cub'"));

        intro.btnok.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        follow(intro, selectMenu.class);

        // A second intro must not add another lang row.
        intro = launch(Intro1.class, new Intent()).get();
        assertEquals(1, count("select * from lang"));
        intro.btnok.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Positive leads to a new vehicle (selectMenu); negative leads to the garage (listCars).
        follow(intro, listCars.class);
    }

    @Test
    public void selectMenuPicturesOpenLearnTabWithTheirTypeAndBackAsks() {
        useCar("noID", "0");
        radiosOn();
        // The order of the picture children in R.id.selectObj; tapping child i must pass types[i]
        // as "no".
        String[] types = {"m2", "a2", "c4", "a4", "c6", "c4a2", "c4a4"};
        for (int i = 0; i < types.length; i++) {
            selectMenu menu = launch(selectMenu.class, new Intent()).get();
            LinearLayout pictures = (LinearLayout) menu.findViewById(R.id.selectObj);
            assertEquals(types.length, pictures.getChildCount());
            pictures.getChildAt(i).performClick();
            MainActivity main = follow(menu, MainActivity.class);
            assertEquals(types[i], main.getIntent().getStringExtra("no"));
            // A picture opens MainActivity on its fourth page, index 3.
            assertEquals(3, MainActivity.pager.getCurrentItem());
        }

        saveCar("Mine", "addc4", "defaultCar.jpg", "1AAAA", "1BBBB", "1CCCC", "1DDDD");
        useCar("Mine", "0");   // with a 4-tyre car in use, an 8-tyre type gets the 8-tyre tabs
        selectMenu menu = launch(selectMenu.class, new Intent()).get();
        ((LinearLayout) menu.findViewById(R.id.selectObj)).getChildAt(6).performClick();
        MainActivity main = follow(menu, MainActivity.class);
        // The first three pages must be the eight-tyre tab classes.
        assertEquals(Arrays.asList(Tab12.class, Tab22.class, Tab32.class), Arrays.asList(main.adapter.getItem(0).getClass(),
                main.adapter.getItem(1).getClass(), main.adapter.getItem(2).getClass()));

        menu = launch(selectMenu.class, new Intent()).get();
        menu.garage.performClick();
        follow(menu, listCars.class);

        menu = launch(selectMenu.class, new Intent()).get();
        // Back opens a confirmation; the negative answer keeps the screen and the positive answer
        // finishes it.
        back(menu);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());
        back(menu);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void listCarsShowsSavedCarsAndOpensTheChosenOne() throws Exception {
        // Beta uses its own red picture, so its row must show red, while Alpha falls back to
        // defaultCar.jpg.
        picture("own.png", Color.RED);
        saveCar("Alpha", "addc4", "defaultCar.jpg", "1AAAA", "1BBBB", "1CCCC", "1DDDD");
        saveCar("Beta", "addc6", "own.png", "2AAAA", "2BBBB", "2CCCC", "2DDDD", "2EEEE", "2FFFF");
        useCar("noID", "0");
        radiosOn();
        listCars list = launch(listCars.class, new Intent()).get();
        ListView lv = list.findViewById(R.id.listView);
        assertEquals(2, lv.getChildCount());
        assertEquals("Alpha", ((TextView) lv.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
        assertNotNull(shown(lv.getChildAt(0).findViewById(R.id.imageView1)));
        assertEquals("Beta", ((TextView) lv.getChildAt(1).findViewById(R.id.textView1)).getText().toString());
        assertEquals(Color.RED, color(shown(lv.getChildAt(1).findViewById(R.id.imageView1))));

        // Row 1 is Beta; the tap hands the switch to background work, so awaitStart is needed
        // before checking.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        awaitStart(list);
        // Choosing a car writes it into the lang row.
        assertEquals(1, count("select * from lang where car='Beta'"));
        MainActivity main = follow(list, MainActivity.class);
        assertEquals("addc6", main.getIntent().getStringExtra("no"));
        // A car opened from the garage lands on page 0, unlike a new type, which lands on page 3.
        assertEquals(0, MainActivity.pager.getCurrentItem());

        list = launch(listCars.class, new Intent()).get();
        // The delete and add buttons also start their screens from background work.
        list.btnDel.performClick();
        awaitStart(list);
        follow(list, delCar.class);
        list = launch(listCars.class, new Intent()).get();
        list.btnAdd.performClick();
        awaitStart(list);
        follow(list, selectMenu.class);
    }

    @Test
    public void delCarRemovesTheConfirmedCarAndItsPicture() throws Exception {
        picture("gone.png", Color.GREEN);
        saveCar("Keep", "addc4", "defaultCar.jpg", "1AAAA", "1BBBB", "1CCCC", "1DDDD");
        saveCar("Gone", "adda4", "gone.png", "2AAAA", "2BBBB", "2CCCC", "2DDDD");
        useCar("Keep", "0");
        SQLiteDatabase db = db();
        // Every range table gets a row for each car, in the column order pHi, pLow, tHi, pStyle,
        // tStyle, carID, so the test can tell what was deleted from what was kept.
        for (String table : new String[]{"setRangeF", "setRangeB", "setRangeA1", "setRangeA2"}) {
            for (String car : new String[]{"Keep", "Gone"}) {
                db.execSQL("insert into " + table + " values (300, 180, 80, 'kPa', 'C', ?)", new Object[]{car});
            }
        }
        db.close();

        delCar del = launch(delCar.class, new Intent()).get();
        ListView lv = del.findViewById(R.id.listView);
        // Row 1 is "Gone"; confirming deletes it.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        answer(DialogInterface.BUTTON_POSITIVE);

        // Deleting a car also removes its picture file.
        assertFalse(new File(CubAssetsMgr.FDR_SYSTEM, "gone.png").exists());
        for (String table : new String[]{"setTireId", "setRangeF", "setRangeB", "setRangeA1", "setRangeA2"}) {
            assertEquals(table, 0, count("select * from " + table + " where carID='Gone'"));
            // Only the chosen car's rows go; "Keep" keeps exactly one row in each table.
            assertEquals(table, 1, count("select * from " + table + " where carID='Keep'"));
        }
        // After a delete, delCar starts a fresh delCar, and the new list shows only the remaining
        // car.
        del = follow(del, delCar.class);
        lv = del.findViewById(R.id.listView);
        assertEquals(1, lv.getChildCount());
        assertEquals("Keep", ((TextView) lv.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void newCarDialogOpensSettingsOrDrive() {
        saveCar("Mine", "addc4", "defaultCar.jpg", "1AAAA", "1BBBB", "1CCCC", "1DDDD");
        useCar("Mine", "0");
        // "newone" makes MainActivity ask about the new car: positive opens page 1, negative opens
        // page 0.
        main("newone");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, MainActivity.pager.getCurrentItem());

        main("newone");
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, MainActivity.pager.getCurrentItem());
    }

    @Test
    public void dotMenuOffersGarageAndAddCarWhileUnlockedQuitAndBackAskThenStopService() throws Exception {
        saveCar("Mine", "addc4", "defaultCar.jpg", "1AAAA", "1BBBB", "1CCCC", "1DDDD");
        useCar("Mine", "0");
        MainActivity main = main("addc4");
        Menu menu = dotMenu(main);
        // With the car in use under flag "0", the dot menu has three items, including Garage and
        // New vehicle.
        assertEquals(3, menu.size());
        assertEquals("Garage", menu.findItem(MainActivity.MENU_ABOUT1).getTitle().toString());
        assertEquals("New vehicle", menu.findItem(MainActivity.MENU_ABOUT2).getTitle().toString());
        menu.performIdentifierAction(MainActivity.MENU_ABOUT1, 0);
        awaitStart(main);
        follow(main, listCars.class);

        main = main("addc4");
        dotMenu(main).performIdentifierAction(MainActivity.MENU_ABOUT2, 0);
        awaitStart(main);
        follow(main, selectMenu.class);

        // With the flag set to "1", MainActivity starts CBSingleton and the menu keeps only Close.
        useCar("Mine", "1");
        main = main("addc4");
        assertEquals(CBSingleton.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        menu = dotMenu(main);
        assertEquals(1, menu.size());
        assertEquals("Close", menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(MainActivity.MENU_Quit, 0);
        // Close asks first; the negative answer keeps the activity running.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        back(main);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        // Quitting through back and the positive answer also stops CBSingleton.
        assertEquals(CBSingleton.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "de")
    public void aboutTabShowsLanguageBackgroundAndOpensTheLink() {
        saveCar("Mine", "addc4", "defaultCar.jpg", "1AAAA", "1BBBB", "1CCCC", "1DDDD");
        useCar("Mine", "1");
        MainActivity main = main("addc4");
        ((ViewGroup) main.tabs.getChildAt(0)).getChildAt(4).performClick();
        idle(100);
        assertEquals(4, MainActivity.pager.getCurrentItem());
        Tab5 about = (Tab5) main.getSupportFragmentManager().getFragments().get(4);
        Bitmap bg = ((BitmapDrawable) about.layout.getBackground()).getBitmap();
        // The background is compared with bgde by its centre pixel, as loaded through
        // methods.getLocalBitmap.
        assertEquals(color(new methods().getLocalBitmap(main, R.drawable.bgde, 1)), color(bg));

        about.txtUrl.performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Tapping the link starts an ACTION_VIEW intent whose data is the link text itself.
        assertEquals(about.txtUrl.getText().toString(), browser.getDataString());
    }
}
