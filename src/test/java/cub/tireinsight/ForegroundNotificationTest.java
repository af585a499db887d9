/*
 * Robolectric tests check two things: that beacon region monitoring under the id
 * "backgroundRegion" is on only while MainActivity is alive, and that the foreground
 * notification's title tracks the Bluetooth and GPS state. Each case starts with a saved car in
 * use and both radios on. A test changes a radio through its shadow, broadcasts the matching
 * system action, lets the main looper run, and then reads the title of notification 456.
 */
package cub.tireinsight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.BeaconService;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * BeaconReferenceApplication: StartPage turns region monitoring off, MainActivity turns it on while
 * it lives, and the foreground notification tells whether Bluetooth and GPS are on; HomeWatcher
 * (registered by MainActivity) updates it when either changes.
 */
public class ForegroundNotificationTest extends AppTest {
    /**
     * The Robolectric application, set before every test so that gps() and notificationAfter() can
     * reach its system services.
     */
    BeaconReferenceApplication app;

    @Before
    public void carInUse() {
        app = (BeaconReferenceApplication) RuntimeEnvironment.getApplication();
        // A four-tyre car whose four trailing ids are empty is made the car in use, so
        // MainActivity opened with "addc4" finds a saved vehicle.
        saveCar("Mine", "addc4", "defaultCar.jpg", "1AAAA", "1BBBB", "1CCCC", "1DDDD", "", "", "", "");
        useCar("Mine", "1");
        bluetooth(true);
        gps(true);
    }

    @Test
    public void mainActivityTurnsRegionMonitoringOnUntilItEnds() {
        // Declares BLE support and routes bindService for BeaconService to a service built by
        // Robolectric, so the beacon library's bind gets a real binder.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BeaconService scanner = Robolectric.buildService(BeaconService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BeaconService.class),
                scanner.onBind(new Intent(app, BeaconService.class)));
        BeaconManager beacons = BeaconManager.getInstanceForApplication(app);
        // GPS is turned off before MainActivity starts, so its first notification should be the
        // GPS-only prompt checked below.
        gps(false);
        // StartPage runs first and must leave monitoring off.
        Robolectric.buildActivity(StartPage.class).setup();
        assertFalse(monitoring(beacons));

        ActivityController<MainActivity> main = launch(MainActivity.class, mainIntent());
        idle(100);
        assertTrue(monitoring(beacons));
        assertEquals(methods.enableGPS("En"), title(beacons.getForegroundServiceNotification()));

        // Monitoring is expected to end only after the full pause, stop and destroy sequence plus
        // a looper run.
        main.pause().stop().destroy();
        idle(100);
        assertFalse(monitoring(beacons));
    }

    @Test
    public void theNotificationFollowsBluetoothAndGps() {
        // Launching MainActivity registers the receiver that reacts to the broadcasts sent below.
        launch(MainActivity.class, mainIntent());

        // Expected titles: Bluetooth off with GPS on gives enableBluetooth; both off gives
        // enableBluetoothAndGPS; Bluetooth back on with GPS off gives enableGPS; both on gives
        // detecting.
        bluetooth(false);
        assertEquals(methods.enableBluetooth("En"), notificationAfter(BluetoothAdapter.ACTION_STATE_CHANGED));
        gps(false);
        assertEquals(methods.enableBluetoothAndGPS("En"), notificationAfter(LocationManager.PROVIDERS_CHANGED_ACTION));
        bluetooth(true);
        assertEquals(methods.enableGPS("En"), notificationAfter(BluetoothAdapter.ACTION_STATE_CHANGED));
        gps(true);
        assertEquals(methods.detecting("En"), notificationAfter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    Intent mainIntent() {
        // The "no" extra matches the saved car's type, so MainActivity treats it as that car.
        return new Intent(app, MainActivity.class).putExtra("no", "addc4");
    }

    static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    void gps(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** The system's broadcast of the change; the text of the app's notification 456 afterwards. */
    String notificationAfter(String action) {
        // Changing shadow state alone tells the app nothing; the broadcast is what makes it
        // rebuild the notification.
        app.sendBroadcast(new Intent(action));
        idle(100);
        return title(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(456));
    }

    static String title(Notification n) {
        // String.valueOf turns a missing title into "null" instead of throwing, so a missing title
        // shows up as an assertEquals mismatch.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    static boolean monitoring(BeaconManager beacons) {
        for (Region r : beacons.getMonitoredRegions()) {
            // Regions are matched only by unique id; other regions the manager monitors are
            // ignored.
            if (r.getUniqueId().equals("backgroundRegion")) return true;
        }
        return false;
    }
}
