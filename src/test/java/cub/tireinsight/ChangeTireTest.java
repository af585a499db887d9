/*
 * Runs the tire-rotation flow end to end. A locked car is saved, StartPage leads into
 * MainActivity, and tab 2 shows Tab3 or Tab32 with the ids. The lock opens ChangeTire, where boxes
 * are dragged with touch events before saving. stored() reads setTireId back along with the total
 * monTire row count, so each test checks both the new id order and whether the live readings were
 * emptied. Leaving through BtnExit returns to MainActivity with the extra fromPage3, and the tab
 * is read again to confirm it shows the saved order.
 */
package cub.tireinsight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Tab3 / Tab32 and their lock into ChangeTire, from the app's start, for a locked saved car. */
public class ChangeTireTest extends AppTest {

    static final String[] TIRES = {"FL", "FR", "BL", "BR", "AL1", "AR1", "AL2", "AR2"};

    static MainActivity startApp(String carType, String... ids) {
        saveCar("Mine", carType, "defaultCar.jpg", ids);
        useCar("Mine", "1");
        SQLiteDatabase db = db();
        // One reading row per tire table, so a save that clears them shows as the count dropping
        // from 8 to 0.
        for (String tire : TIRES) db.execSQL("insert into monTire_" + tire + " (TireID) values (?)", new Object[]{"10001"});
        db.close();
        StartPage start = Robolectric.buildActivity(StartPage.class).setup().get();
        // Three seconds of looper time let StartPage's posted work run and start MainActivity
        // before follow reads the intent.
        idle(3000);
        return follow(start, MainActivity.class);
    }

    /** Taps tab 2 (Change) and returns the fragment it shows. */
    static <T extends Fragment> T changeTab(MainActivity main, Class<T> type) {
        // The tabs view's first child is the tab strip, and its third child is tab 2.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(2).performClick();
        idle(100);
        // The class check confirms that the fragment at index 2 is the one the tab shows.
        Fragment shown = main.getSupportFragmentManager().getFragments().get(2);
        assertEquals(type, shown.getClass());
        return type.cast(shown);
    }

    /** Drags each box onto the other's frame, one after the other. */
    static void swap(Activity activity, View a, View b) {
        // Both positions are taken before any drag, so the second drag moves b onto a's original
        // frame, not to wherever a was left.
        int[] atA = new int[2];
        int[] atB = new int[2];
        a.getLocationOnScreen(atA);
        b.getLocationOnScreen(atB);
        drag(activity, a, atA, atB);
        drag(activity, b, atB, atA);
    }

    /**
     * Drags a box by its middle until it sits on the frame at screen point `to`. ChangeTire
     * draws the box 50 px above the finger, so the finger ends 50 px lower.
     */
    static void drag(Activity activity, View box, int[] from, int[] to) {
        // Grips the box at its middle: half its width and height are added to every point.
        float dx = box.getWidth() / 2f, dy = box.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0] + dx, from[1] + dy, 0));
        // A midway move, then the end point 50 px lower. A box 40 px tall moved onto a frame at y
        // 100 ends with the finger at 100+20+50 = 170.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from[0] + to[0]) / 2f + dx, (from[1] + to[1]) / 2f + dy, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, to[0] + dx, to[1] + dy + 50, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, to[0] + dx, to[1] + dy + 50, 0));
    }

    /** The car's ids in setTireId, and how many rows the monTire_* tables hold together. */
    static String stored() {
        SQLiteDatabase db = db();
        Cursor c = db.rawQuery("select FL, FR, BL, BR, AL1, AR1, AL2, AR2 from setTireId where CarID=?", new String[]{"Mine"});
        c.moveToFirst();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 8; i++) s.append(c.getString(i)).append(' ');
        c.close();
        long rows = 0;
        // queryNumEntries counts each table, and the counts are summed over all eight.
        for (String tire : TIRES) rows += DatabaseUtils.queryNumEntries(db, "monTire_" + tire);
        db.close();
        return s.toString().trim() + " / monTire rows " + rows;
    }

    static String texts(TextView... views) {
        StringBuilder s = new StringBuilder();
        for (TextView v : views) s.append(v.getText()).append(' ');
        return s.toString().trim();
    }

    static MainActivity exit(ChangeTire change) {
        change.BtnExit.performClick();
        // peek leaves the intent queued, so follow can still take it.
        Intent next = shadowOf(change).peekNextStartedActivity();
        assertEquals("fromPage3", next.getStringExtra("no"));
        return follow(change, MainActivity.class);
    }

    @Test
    public void fourTyreCarSwapsFrontIdsAndTab3ShowsThem() {
        MainActivity main = startApp("addc4", "1AAAA", "1BBBB", "1CCCC", "1DDDD");
        Tab3 tab = changeTab(main, Tab3.class);
        assertEquals("1AAAA 1BBBB 1CCCC 1DDDD", texts(tab.fl, tab.fr, tab.bl, tab.br));

        tab.imgLock.performClick();
        ChangeTire change = follow(main, ChangeTire.class);
        swap(change, change.txtFL, change.txtFR);
        change.BtnSave.performClick();
        assertEquals("Tire rotation success。", ShadowToast.getTextOfLatestToast());
        // Only FL and FR trade ids, the back tires keep theirs, and the save empties every monTire
        // table.
        assertEquals("1BBBB 1AAAA 1CCCC 1DDDD / monTire rows 0", stored());

        tab = changeTab(exit(change), Tab3.class);
        assertEquals("1BBBB 1AAAA 1CCCC 1DDDD", texts(tab.fl, tab.fr, tab.bl, tab.br));
    }

    @Test
    public void eightTyreCarSwapsAcrossAxlesAndTab32ShowsThem() {
        MainActivity main = startApp("addc4a4", "10001", "10002", "10003", "10004", "10005", "10006", "10007", "10008");
        Tab32 tab = changeTab(main, Tab32.class);
        scrollTo(tab.txtAR2);   // the fourth row lies below the screen's edge
        assertEquals("10001 10002 10003 10004 10005 10006 10007 10008", texts(tab.txtFL, tab.txtFR,
                tab.txtBL, tab.txtBR, tab.txtAL1, tab.txtAR1, tab.txtAL2, tab.txtAR2));

        tab.lockToggle.performClick();
        ChangeTire change = follow(main, ChangeTire.class);
        // FL swaps with AR2, then BR with AL1. FL gets 10008, AR2 10001, BR 10005 and AL1 10004,
        // which is the stored order checked below.
        swap(change, change.txtFL, change.txtAR2);
        swap(change, change.txtBR, change.txtAL1);
        change.BtnSave.performClick();
        assertEquals("Tire rotation success。", ShadowToast.getTextOfLatestToast());
        assertEquals("10008 10002 10003 10005 10004 10006 10007 10001 / monTire rows 0", stored());

        tab = changeTab(exit(change), Tab32.class);
        assertEquals("10008 10002 10003 10005 10004 10006 10007 10001", texts(tab.txtFL, tab.txtFR,
                tab.txtBL, tab.txtBR, tab.txtAL1, tab.txtAR1, tab.txtAL2, tab.txtAR2));
    }

    @Test
    public void doubledOrEmptyPositionIsRefusedAndBoxesGoBack() {
        MainActivity main = startApp("addc4", "1AAAA", "1BBBB", "1CCCC", "1DDDD");
        changeTab(main, Tab3.class).imgLock.performClick();
        ChangeTire change = follow(main, ChangeTire.class);
        int[] fl = new int[2];
        int[] fr = new int[2];
        change.txtFL.getLocationOnScreen(fl);
        change.txtFR.getLocationOnScreen(fr);

        drag(change, change.txtFL, fl, fr);                        // FR doubled, FL empty
        change.BtnSave.performClick();
        assertEquals("Operation failed please try again。", ShadowToast.getTextOfLatestToast());
        // After the refused save the FL box is back at its starting left and top.
        assertEquals(fl[0] + "," + fl[1], change.txtFL.getLeft() + "," + change.txtFL.getTop());

        int[] bl = new int[2];
        change.txtBL.getLocationOnScreen(bl);
        // Dropped halfway between BL and FR at BL's height, which is not any tire's frame.
        drag(change, change.txtBL, bl, new int[]{(bl[0] + fr[0]) / 2, bl[1]}); // onto the car
        change.BtnSave.performClick();
        // Two toasts in all, so the second refused save showed its own message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Operation failed please try again。", ShadowToast.getTextOfLatestToast());
        // Neither the boxes' texts nor setTireId changed after the two refusals.
        assertEquals("1AAAA 1BBBB 1CCCC 1DDDD", texts(change.txtFL, change.txtFR, change.txtBL, change.txtBR));
        assertEquals("1AAAA 1BBBB 1CCCC 1DDDD", stored().split(" /")[0]);
    }
}
