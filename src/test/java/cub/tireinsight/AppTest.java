/*
 * Base class of the Robolectric tests. Each test starts from a deleted database file under
 * cubAssets with the needed permissions granted, and ends by clearing the beacon manager
 * singleton. Static helpers create the app's tables on every open, insert cars and the in-use and
 * lock rows, read single values and advance the main looper. follow builds the next screen from
 * the intent an activity started. The touch helpers send real motion events to the root view, so
 * taps and scrolls go through the same hit-testing and scroll handling a finger would.
 */
package cub.tireinsight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.altbeacon.beacon.BeaconManager;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Shared set-up of the app's tests: a fresh database in cubAssets, the permissions that StartPage
 * asks for granted, and helpers to put cars in the database and walk from one screen to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Robolectric's showDialog(id) calls onPrepareDialog before the dialog has made its views;
     * Android creates it first (Qr's dialog 5 looks its field up there), so the real one runs.
     * Given to every test in robolectric.properties.
     */
    @Implements(Activity.class)
    public static class ManagedDialogs extends ShadowActivity {
        @Implementation
        protected boolean showDialog(int id, android.os.Bundle args) {
            // Sends the call to the framework's own Activity.showDialog instead of the shadow's,
            // so the dialog is built before onPrepareDialog sees it.
            return org.robolectric.util.reflector.Reflector.reflector(Real.class, realActivity).showDialog(id, args);
        }

        @ForType(Activity.class)
        interface Real {
            @Direct
            boolean showDialog(int id, android.os.Bundle args);
        }
    }

    @Before
    public void freshDatabase() {
        // CubAssetsMgr keeps the external storage of the first test; the app's other calls ask anew
        ShadowEnvironment.setExternalStorageDirectory(CubAssetsMgr.FDR_SYSTEM.getParentFile().toPath());
        // The folder must exist before the database file can be created in it.
        CubAssetsMgr.FDR_SYSTEM.mkdirs();
        // Deleting the whole file, not just the rows, means no tables or rows carry over from a
        // previous test.
        SQLiteDatabase.deleteDatabase(CubAssetsMgr.FILE_SYSTEM);
        // Granted up front so that screens checking these permissions go straight on instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA");
    }

    /** AltBeacon's BeaconManager is one per JVM: a test's bound screens must not reach the next test. */
    @After
    public void dropBeaconManager() {
        ReflectionHelpers.setStaticField(BeaconManager.class, "sInstance", null);
    }

    static SQLiteDatabase db() {
        // Every open runs all the schema statements, so the tables exist whichever helper opens
        // the file first. The caller must close the returned handle.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(CubAssetsMgr.FILE_SYSTEM, null);
        for (String sql : new String[]{CubAssetsMgr.SetTireId, CubAssetsMgr.Lang, CubAssetsMgr.st,
                CubAssetsMgr.Id_Temp, CubAssetsMgr.History, CubAssetsMgr.Alarm, CubAssetsMgr.tireTimeOut,
                CubAssetsMgr.SetRangeF, CubAssetsMgr.SetRangeB, CubAssetsMgr.SetRangeA1, CubAssetsMgr.SetRangeA2,
                CubAssetsMgr.MonTire_FL, CubAssetsMgr.MonTire_FR, CubAssetsMgr.MonTire_BL, CubAssetsMgr.MonTire_BR,
                CubAssetsMgr.MonTire_AL1, CubAssetsMgr.MonTire_AR1, CubAssetsMgr.MonTire_AL2, CubAssetsMgr.MonTire_AR2}) {
            db.execSQL(sql);
        }
        return db;
    }

    /** A saved car, as the learning screens store it: ids FL, FR, BL, BR, AL1, AR1, AL2, AR2, "" for the rest. */
    static void saveCar(String carID, String carType, String carImage, String... ids) {
        SQLiteDatabase db = db();
        ContentValues cv = new ContentValues();
        String[] tires = {"FL", "FR", "BL", "BR", "AL1", "AR1", "AL2", "AR2"};
        for (int i = 0; i < tires.length; i++) {
            // Ids that aren't given become empty strings, not null: with four ids, AL1 to AR2 are
            // stored as "".
            cv.put(tires[i], i < ids.length ? ids[i] : "");
        }
        cv.put("CarID", carID);
        cv.put("CarImage", carImage);
        cv.put("CarType", carType);
        db.insert("setTireId", null, cv);
        db.close();
    }

    /** The lang row (the car in use) and the st row (st1 "1": the car is locked). */
    static void useCar(String carID, String st1) {
        SQLiteDatabase db = db();
        db.execSQL("delete from lang");
        // Replaces any earlier row, so exactly one lang row names the car in use, with language
        // En.
        db.execSQL("insert into lang values ('En', ?, 'cub')", new Object[]{carID});
        db.execSQL("delete from st");
        // The caller sets only the first st column; the other four are fixed at '0'.
        db.execSQL("insert into st values (?, '0', '0', '0', '0', 'cub')", new Object[]{st1});
        db.close();
    }

    /** The first column of the first row. */
    static String query(String sql, String... args) {
        SQLiteDatabase db = db();
        Cursor c = db.rawQuery(sql, args);
        // With no row, moveToFirst fails and getString throws, so callers may ask only for a row
        // that exists.
        c.moveToFirst();
        String s = c.getString(0);
        c.close();
        db.close();
        return s;
    }

    static void idle(long millis) {
        // idleFor runs every task that falls due within the time and moves the looper's clock
        // forward, so postDelayed work such as Auto's countdown fires as it would on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup drives create, start and resume using the very intent that was started, extras
        // included.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /**
     * Drags the screen's ScrollView up with a finger until the view stands whole on the screen:
     * what lies below the screen's edge and does not scroll can't be seen or reached.
     */
    static void scrollTo(View view) {
        idle(1000);   // a frame drawn: the pager's slide to a tab ends as on a screen
        View root = view.getRootView();
        // Drawing once settles layout and scroll state before visibility is measured.
        root.draw(new android.graphics.Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect shown = new Rect();
        int height = Math.max(view.getHeight(), view.getLayoutParams().height);   // not squeezed by the screen's edge
        // Loops until the visible rectangle covers the view's full height; getGlobalVisibleRect
        // returns false when none of the view shows.
        for (int swipes = 0; !view.getGlobalVisibleRect(shown) || shown.height() < height; swipes++) {
            android.view.ViewParent parent = view.getParent();
            while (parent instanceof View && !(parent instanceof ScrollView)) parent = parent.getParent();
            // Fails when there is no ScrollView ancestor or after three swipes, so a view that
            // can't be brought into sight fails the test instead of looping.
            org.junit.Assert.assertTrue("the screen does not scroll to the view", parent instanceof ScrollView && swipes < 3);
            View scroll = (View) parent;
            int[] at = new int[2];
            scroll.getLocationInWindow(at);
            int x = at[0] + scroll.getWidth() / 2;
            // Each swipe pulls from the scroll view's bottom edge to its top, moving the content
            // up by about the scroll view's height.
            touch(view, MotionEvent.ACTION_DOWN, x, at[1] + scroll.getHeight() - 1, 0);
            touch(view, MotionEvent.ACTION_MOVE, x, at[1], 50);
            touch(view, MotionEvent.ACTION_MOVE, x, at[1], 1000);   // held still: no fling
            touch(view, MotionEvent.ACTION_UP, x, at[1], 1000);
        }
    }

    /** A finger's tap on the screen where the view shows. */
    static void tap(View view) {
        Rect shown = new Rect();
        // Taps where the view actually shows, unlike performClick, so a view that is off the
        // screen fails here.
        org.junit.Assert.assertTrue("off the screen", view.getGlobalVisibleRect(shown));
        touch(view, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY(), 0);
        touch(view, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY(), 100);
        // The view posts its click instead of running it on the up event, so the looper must run
        // once.
        idle(0);
    }

    static void touch(View view, int action, int x, int y, long after) {
        // downTime 0 and eventTime `after` place a gesture's events on one timeline from its down
        // event; 0 to 1000 ms lets the scroller see a finger held still.
        MotionEvent event = MotionEvent.obtain(0, after, action, x, y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // At least 1x1, because createBitmap rejects a zero size from a window that hasn't been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the test's working directory; the folder is made if missing, and
        // an existing file is overwritten.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
