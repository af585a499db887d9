/*
 * Drives sensor readings end to end under Robolectric. startCar saves and selects a 4-tyre car,
 * launches MainActivity and starts the CBSingleton it asked for. sensor, beacon and range then
 * build AltBeacon Beacon objects and push them, as one scan cycle, to every registered
 * RangeNotifier. Tests idle the main looper past a Tab1 refresh pass and then read the Drive tab's
 * views, the History, Alarm and tireTimeOut tables, the alert dialog, sound pool, vibrator and
 * notification. The static car controller is shared state set only by startCar, so every test
 * calls startCar first.
 */
package cub.tireinsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.service.BeaconService;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sensor readings on their way from AltBeacon's ranging, through MainActivity's RangeNotifier and
 * CBSingleton, to the Drive tab (Tab1) and its alarms, and CBSingleton's lost-signal tick.
 */
public class SensorTest extends AppTest {

    /**
     * Readings built with this UUID are the ones the app accepts; the first test shows that a
     * reading with a different UUID changes nothing.
     */
    static final String UUID = "b54adc00-67f9-11d9-9669-0800200c9a66";

    /**
     * The saved 4-tyre car "Mine" (ids as the learning screens store them, "" for unused tyres)
     * in use, and MainActivity started for it, with what the system does served: AltBeacon's
     * BeaconService answers the bind, the CBSingleton that MainActivity starts is started.
     */
    static ActivityController<MainActivity> car;

    /**
     * Order matters: the Bluetooth LE feature, the enabled adapter, the GPS provider and the
     * BeaconService binder are all set up, and the car is saved and selected, before launch, so
     * MainActivity finds them as it starts.
     */
    static MainActivity startCar() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // bindService to this component returns the onBind binder of a Robolectric-built
        // BeaconService; without it the bind gets no binder to connect through.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BeaconService.class),
                Robolectric.buildService(BeaconService.class).create().get().onBind(new Intent(app, BeaconService.class)));
        saveCar("Mine", "addc4", "defaultCar.jpg", "1AAAA", "1BBBB", "1CCCC", "1DDDD", "", "", "", "");
        useCar("Mine", "1");
        car = launch(MainActivity.class, new Intent().putExtra("no", "addc4"));
        MainActivity main = car.get();
        // Robolectric only records startService calls, so the intent MainActivity sent is taken
        // from the queue here and the service is created and given one start command.
        Robolectric.buildService(CBSingleton.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        return main;
    }

    /** A sensor (id bit 1) ranged by AltBeacon, handed to the RangeNotifier that MainActivity registered. */
    static void sensor(String uuid, int major, int celsius, int kPa) {
        range(beacon(uuid, major, celsius, kPa));
    }

    /**
     * Packs a reading: bit 15 set, Celsius plus 40 in bits 8 to 14, kPa divided by 2.5 and rounded
     * in the low byte. For 30 °C and 250 kPa: 0x8000 | 70 << 8 | 100 = 50788. Pressures land on
     * 2.5 kPa steps, so 237 becomes 95, read back as 237.5, and the low byte holds only up to 637
     * kPa (255 × 2.5 = 637.5). The major goes as its decimal string, 0xAAAA as "43690".
     */
    static Beacon beacon(String uuid, int major, int celsius, int kPa) {
        int minor = 0x8000 | (celsius + 40) << 8 | Math.round(kPa / 2.5f);
        return new Beacon.Builder().setId1(uuid).setId2("" + major).setId3("" + minor)
                .setBluetoothAddress("00:11:22:33:44:55").setRssi(-60).build();
    }

    /** The beacons of one scan cycle, handed to every RangeNotifier registered, as AltBeacon does. */
    static void range(Beacon... beacons) {
        // The manager is the application-wide singleton MainActivity registered its notifier with;
        // the region handed over is the first one being ranged, so this throws if ranging has not
        // started.
        BeaconManager manager = BeaconManager.getInstanceForApplication(RuntimeEnvironment.getApplication());
        for (RangeNotifier notifier : manager.getRangingNotifiers()) {
            notifier.didRangeBeaconsInRegion(Arrays.asList(beacons), manager.getRangedRegions().iterator().next());
        }
    }

    /**
     * The assert first checks that page 0 is shown; instantiateItem then hands back the fragment
     * for that position, cast to Tab1, which fits the 4-tyre car startCar opens.
     */
    static Tab1 driveTab(MainActivity main) {
        assertEquals(0, MainActivity.pager.getCurrentItem());
        return (Tab1) main.adapter.instantiateItem(MainActivity.pager, 0);
    }

    /**
     * query returns the first column as text; a count or a 0/1 flag parses to an int, and anything
     * not an integer throws NumberFormatException.
     */
    static int count(String sql, String... args) {
        return Integer.parseInt(query(sql, args));
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void twoSensorsShowOnDriveTabInCarUnitsOthersChangeNothing() {
        SQLiteDatabase db = db();
        // Columns are pHi, pLow, tHi, pStyle, tStyle, carID. 250 kPa is 36.3 psi and 30 °C is 86
        // °F, both inside 20–50 psi and under 200 °F, so no alert dialog appears; BR's 220 kPa and
        // 28 °C also sit inside 180–300 kPa and under 80 °C.
        db.execSQL("insert into setRangeF values (?, ?, ?, ?, ?, ?)", new Object[]{50, 20, 200, "psi", "F", "Mine"});
        db.close();
        Tab1 tab = driveTab(startCar());

        range(beacon(UUID, 0xAAAA, 30, 250),    // FL, front units psi and F
                beacon(UUID, 0xDDDD, 28, 220)); // BR, back units the defaults kPa and C, in the same cycle
        // 2100 ms is just past one 2 s Tab1 pass, so one refresh has run before the views are
        // read.
        idle(2100);
        assertEquals("86 \u2109", text(tab.txtFLtemp));
        assertEquals("36.3 psi", text(tab.txtFLpress));
        assertEquals("28 \u2103", text(tab.txtBRtemp));
        assertEquals("220 kPa", text(tab.txtBRpress));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        sensor("b54adc00-67f9-11d9-9669-0800200c9a67", 0xBBBB, 30, 250);   // FR's id, another UUID
        sensor(UUID, 0xEEEE, 30, 250);                                      // unknown sensor
        idle(2100);
        assertEquals("", text(tab.txtFRtemp) + text(tab.txtFRpress));
        // Only the two accepted readings wrote History rows; the foreign UUID and the unknown
        // major added none.
        assertEquals(2, count("select count(*) from History"));

        car.pause().resume();   // the screen comes back, e.g. from the camera: one reading stays one row
        idle(0);
        sensor(UUID, 0xBBBB, 30, 250);
        // Had resume registered a second RangeNotifier, range would deliver this reading to both
        // and the count would be 4.
        assertEquals(3, count("select count(*) from History"));
    }

    /** Checks the alarm that the next Tab1 cycle raises, then answers its dialog. */
    static void alarm(Tab1 tab, String message, String notification, String event) {
        // Playbacks are counted before the pass, so the checks below see exactly one new beep,
        // started at index beeps, whatever earlier alarms played.
        int beeps = shadowOf(tab.soundPool).getResourcePlaybacks(R.raw.beep).size();
        idle(2100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertEquals(beeps + 1, shadowOf(tab.soundPool).getResourcePlaybacks(R.raw.beep).size());
        assertEquals(1000, shadowOf(tab.soundPool).getResourcePlaybacks(R.raw.beep).get(beeps).loop);
        assertTrue(shadowOf(tab.myVibrator).isVibrating());
        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(456);
        assertEquals(notification, shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // One Alarm row for this car and event shows that the pass logged the alarm once.
        assertEquals(1, count("select count(*) from Alarm where carid = ? and event = ?", "Mine", event));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(shadowOf(tab.myVibrator).isVibrating());
        // the beep is stopped by replaying it on the pool's one stream and stopping that
        assertTrue(shadowOf(tab.soundPool).getResourcePlaybacks(R.raw.beep).size() > beeps + 1);
    }

    @Test
    public void pressureTemperatureAndDropAlarmsUntilConfirmed() {
        Tab1 tab = driveTab(startCar());
        // 300 kPa encodes as 120 and reads back as 300, reaching the default high limit; alarm
        // answers each dialog before the next reading, so every check sees a new dialog.
        sensor(UUID, 0xAAAA, 30, 300);
        alarm(tab, methods.press("En"), methods.pressTooHigh("En"), "FL PRESS HIGH");
        // 150 kPa is below the default low limit of 180 kPa.
        sensor(UUID, 0xBBBB, 30, 150);
        alarm(tab, methods.press("En"), methods.pressTooLow("En"), "FR PRESS LOW");
        // 80 °C reaches the default high temperature.
        sensor(UUID, 0xCCCC, 80, 250);
        alarm(tab, methods.temp("En"), methods.tempTooHigh("En"), "BL TEMPERATURE HIGH");
        // A first BR reading of 250 kPa gets a full pass to become the baseline; 237 then encodes
        // as 95, i.e. 237.5 kPa, a drop of 12.5 kPa within one pass.
        sensor(UUID, 0xDDDD, 30, 250);
        idle(2100);
        sensor(UUID, 0xDDDD, 30, 237);
        alarm(tab, methods.rap("En"), methods.rap("En"), "BR RAPID DEFLATION");
    }

    @Test
    public void lowBatteryShowsLastGoodTemperatureFromHistory() {
        Tab1 tab = driveTab(startCar());
        sensor(UUID, 0xAAAA, 30, 250);
        sensor(UUID, 0xAAAA, 87, 250);   // Temp 87: battery low
        idle(2100);
        // 87 + 40 = 127 fills all seven temperature bits; the view keeps the last good 30 °C
        // instead of 87.
        assertEquals("30 \u2103", text(tab.txtFLtemp));
        assertEquals(View.VISIBLE, tab.img_AL_FL_bw.getVisibility());
        idle(2100);   // still low on the next cycle: one alarm row for the episode
        assertEquals(1, count("select count(*) from Alarm where event = ?", "FL BATTERY LOW"));
    }

    /** CBSingleton's clock is System.currentTimeMillis: instrumented, it follows the looper's clock. */
    @Test
    @Config(instrumentedPackages = "cub.tireinsight")
    public void tyreNotHeardForOver600sIsFlaggedWithLossSignalRow() {
        Tab1 tab = driveTab(startCar());
        sensor(UUID, 0xAAAA, 30, 250);   // FL heard now
        idle(300_000);
        sensor(UUID, 0xBBBB, 30, 250);   // FR heard 300 s later
        idle(310_000);
        // FL was last heard 610 s before this check and FR 310 s, so only FL is past the 600 s in
        // the test's name.
        assertEquals(1, count("select FL from tireTimeOut where CARID = ?", "Mine"));
        assertEquals(0, count("select FR from tireTimeOut where CARID = ?", "Mine"));
        assertEquals(1, count("select count(*) from Alarm where event = ?", "FL LOSS SIGNAL"));   // once, not each tick
        assertEquals(0, count("select count(*) from Alarm where event = ?", "FR LOSS SIGNAL"));
        // The lost-signal icon shows only on the flagged tyre.
        assertEquals(View.VISIBLE, tab.img_AL_FL_sw.getVisibility());
        assertEquals(View.GONE, tab.img_AL_FR_sw.getVisibility());
    }
}
