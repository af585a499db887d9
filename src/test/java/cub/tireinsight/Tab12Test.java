/*
 * Checks the 8-tyre Drive tab. open saves and selects a truck, launches MainActivity, starts
 * CBSingleton by hand and keeps the Tab12 fragment. sensor then feeds advertisements straight into
 * CBSingleton.beaconProcess, bypassing AltBeacon ranging. Tests idle the looper past 2 s passes
 * and read the tab's views, the Alarm rows in insertion order, the vibrator and the streams
 * ShadowBeep recorded. main and tab hold the state open sets for each test.
 */
package cub.tireinsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.SoundPool;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The Drive tab of a saved 8-tyre car (Tab12, pager tab 0 of MainActivity), fed with sensor
 * advertisements through CBSingleton.beaconProcess. Each refresh pass of the tab runs every 2 s.
 */
@Config(shadows = Tab12Test.ShadowBeep.class)
public class Tab12Test extends AppTest {

    /** SoundPool.stop is native: this records the streams the app stops. */
    @Implements(SoundPool.class)
    public static class ShadowBeep extends ShadowSoundPool {
        /**
         * The list is static and so outlives one test; open clears it before each test.
         */
        static final List<Integer> stopped = new ArrayList<>();

        @Implementation
        protected void stop(int streamID) {
            // The stream id is recorded in place of the native stop.
            stopped.add(streamID);
        }
    }

    MainActivity main;
    Tab12 tab;

    /** Opens the saved addc4a4 car "Truck" (ids FL..AR2 below) and starts the service it asks for. */
    void open() {
        saveCar("Truck", "addc4a4", "defaultCar.jpg",
                "1AAAA", "1BBBB", "1CCCC", "1DDDD", "1EEEE", "1FFFF", "11111", "12222");
        useCar("Truck", "1");
        ShadowBeep.stopped.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The intent names MainActivity explicitly, and its "no" extra carries the 8-tyre type
        // addc4a4.
        main = launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("no", "addc4a4")).get();
        // Robolectric only records startService calls, so the queued intent is run here to get the
        // service going.
        Robolectric.buildService(CBSingleton.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // If no Tab12 was added, tab stays null and the tests fail on first use.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab12) tab = (Tab12) f;
        }
    }

    /** One advertisement of a 5-character sensor id (first character 0 or 1): °C and kPa. */
    static void sensor(String id, int celsius, int kPa) {
        // The first id character goes to bit 15, °C + 40 to bits 8–14 and kPa / 2.5, truncated, to
        // the low byte; the other four characters are read as hex and passed as a decimal major.
        // For "1AAAA" at 30 °C and 250 kPa: major "43690", minor 32768 + 17920 + 100 = 50788.
        int minor = Integer.parseInt(id.substring(0, 1)) << 15 | (celsius + 40) << 8 | (int) (kPa / 2.5);
        CBSingleton.beaconProcess("AA:BB:CC:DD:EE:FF", -60, "b54adc00-67f9-11d9-9669-0800200c9a66",
                String.valueOf(Integer.parseInt(id.substring(1), 16)), String.valueOf(minor));
    }

    static List<String> alarms() {
        SQLiteDatabase db = db();
        // Ordering by rowid lists the events in the order they were written.
        Cursor c = db.rawQuery("select event from Alarm order by rowid", null);
        List<String> events = new ArrayList<>();
        while (c.moveToNext()) events.add(c.getString(0));
        c.close();
        db.close();
        return events;
    }

    static Vibrator vibrator() {
        return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Test
    public void showsReadingsInTheCarsUnitsAndConfirmSilencesAPressureAlarm() {
        SQLiteDatabase db = db();
        // Front in psi and °F (44/26, 176), back in Bar and °C (3/1.8, 80); the A2 axle has no row
        // and keeps 300/180 kPa and 80 °C.
        db.execSQL("insert into setRangeF values (44, 26, 176, 'psi', 'F', 'Truck')");
        db.execSQL("insert into setRangeB values (3, 1.8, 80, 'Bar', 'C', 'Truck')");
        db.close();
        open();
        sensor("1AAAA", 30, 250);   // FL
        sensor("1DDDD", 20, 240);   // BR
        sensor("12222", 25, 350);   // AR2, over the default 300 kPa of the A2 axle
        idle(2000);

        // 250 kPa ≈ 36.26 psi shows as 36.3, 30 °C as 86 °F and 240 kPa as 2.4 Bar; all sit inside
        // their limits, so only AR2 alarms.
        assertEquals("86 ℉", tab.txtFLtemp.getText().toString());
        assertEquals("36.3 psi", tab.txtFLpress.getText().toString());
        assertEquals("20 ℃", tab.txtBRtemp.getText().toString());
        assertEquals("2.4 Bar", tab.txtBRpress.getText().toString());
        scrollTo(tab.txtAR2press);   // the last row lies below the screen's edge
        assertEquals("25 ℃", tab.txtAR2temp.getText().toString());
        assertEquals("350 kPa", tab.txtAR2press.getText().toString());
        // The pressure text takes the alarm colour, and the pressure icon shows only on the
        // alarmed tyre.
        assertEquals(0xFFCC0000, tab.txtAR2press.getCurrentTextColor());
        assertEquals(View.VISIBLE, tab.img_AL_AR2_pw.getVisibility());
        assertEquals(View.GONE, tab.img_AL_FL_pw.getVisibility());
        assertEquals(List.of("AR2 PRESS HIGH"), alarms());
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(methods.pressTooHigh("En"),
                shadowOf(nm).getNotification(456).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(methods.press("En"), shadowOf(dialog).getMessage().toString());
        assertEquals(1000, shadowOf(tab.soundPool).getResourcePlaybacks(R.raw.beep).get(0).loop);
        assertTrue(shadowOf(vibrator()).isVibrating());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming closes the dialog, stops the vibrator and stops exactly one stream, id 1.
        idle(1);
        assertFalse(dialog.isShowing());
        assertFalse(shadowOf(vibrator()).isVibrating());
        assertEquals(List.of(1), ShadowBeep.stopped);
    }

    @Test
    public void pressureAndTemperatureLimitsAlarmOncePerExcursion() {
        open();                      // default limits: 300 / 180 kPa, 80 ℃
        // Readings exactly at a limit count as past it.
        sensor("1CCCC", 20, 180);    // BL at the low limit
        sensor("1EEEE", 80, 250);    // AL1 at the high temperature
        idle(2000);
        // A second pass with the same readings adds no rows, giving one alarm per excursion.
        idle(2000);
        assertEquals(List.of("BL PRESS LOW", "AL1 TEMPERATURE HIGH"), alarms());
        assertEquals(View.VISIBLE, tab.img_AL_BL_pw.getVisibility());
        assertEquals(View.VISIBLE, tab.img_AL_AL1_tw.getVisibility());
        assertEquals(0xFFCC0000, tab.txtAL1temp.getCurrentTextColor());

        // Both readings are back inside the limits, 79 °C just under 80, so the icons clear and
        // two streams are stopped.
        sensor("1CCCC", 20, 250);
        sensor("1EEEE", 79, 250);
        idle(2000);
        assertEquals(View.GONE, tab.img_AL_BL_pw.getVisibility());
        assertEquals(View.GONE, tab.img_AL_AL1_tw.getVisibility());
        assertEquals("79 ℃", tab.txtAL1temp.getText().toString());
        assertFalse(shadowOf(vibrator()).isVibrating());
        assertEquals(2, ShadowBeep.stopped.size());
        assertEquals(2, alarms().size());
    }

    @Test
    public void quickDropAndLowBatteryAlarm() {
        open();
        sensor("1AAAA", 30, 250);    // FL
        sensor("1BBBB", 30, 250);    // FR, then its sensor reports a low battery (Temp 87)
        // 87 °C encodes as 127, the largest value the seven temperature bits hold; the tab keeps
        // showing 30.
        sensor("1BBBB", 87, 250);
        idle(2000);
        assertEquals(View.VISIBLE, tab.img_AL_FR_bw.getVisibility());
        assertEquals("30 ℃", tab.txtFRtemp.getText().toString());   // the last real reading
        assertEquals("FR BATTERY LOW", alarms().get(0));

        sensor("1AAAA", 30, 240);    // a drop of 10 kPa between two passes
        idle(2000);
        // 240 / 2.5 = 96 exactly, so the pass sees 250 kPa followed by 240 kPa.
        assertTrue(alarms().contains("FL RAPID DEFLATION"));
        assertEquals(methods.rap("En"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, tab.img_AL_FL_fl.getVisibility());
        // Five more passes with no new FL reading clear the deflation icon, while the Alarm table
        // still holds one row for each event.
        idle(10000);
        assertEquals(View.GONE, tab.img_AL_FL_fl.getVisibility());
        assertEquals(1, alarms().stream().filter("FL RAPID DEFLATION"::equals).count());
        assertEquals(1, alarms().stream().filter("FR BATTERY LOW"::equals).count());   // still low: one row for the episode
    }

    @Test
    public void lostSignalMarksTheTyreAndAllEightLostClearTheTab() {
        open();
        for (String id : new String[]{"1AAAA", "1BBBB", "1CCCC", "1DDDD", "1EEEE", "1FFFF", "11111", "12222"}) {
            sensor(id, 30, 250);
        }
        // Setting CBSingleton's last-heard time 601 s back, just past 600 s, avoids a real wait;
        // idling 7 s lets the service's tick and a tab pass run.
        long lastHeard = System.currentTimeMillis() - 601_000;
        CBSingleton.time_FL = lastHeard;
        idle(7000);
        assertTrue(alarms().contains("FL LOSS SIGNAL"));
        assertEquals(View.VISIBLE, tab.img_AL_FL_sw.getVisibility());
        assertEquals(View.GONE, tab.img_AL_FR_sw.getVisibility());
        // A lost tyre keeps its last reading on screen.
        assertEquals("250 kPa", tab.txtFLpress.getText().toString());

        // Once all eight tyres are lost, the tab empties its reading fields.
        CBSingleton.time_FR = CBSingleton.time_BL = CBSingleton.time_BR = CBSingleton.time_AL1 = lastHeard;
        CBSingleton.time_AR1 = CBSingleton.time_AL2 = CBSingleton.time_AR2 = CBSingleton.time_FL = lastHeard;
        idle(6000);
        assertEquals("", tab.txtFLpress.getText().toString());
        assertEquals("", tab.txtAR2temp.getText().toString());
    }
}
