/*
 * Runs beacon monitoring for the whole process and keeps a status notification in step with the
 * device's Bluetooth and GPS state. onCreate picks a language code and sets the beacon library to
 * parse iBeacon frames and scan back to back in the background. It then starts monitoring a region
 * that matches any beacon. updateForegroundMessage and updateForegroundNotification turn the
 * current radio state into localized text and show it under notification id 456. The first does so
 * by starting foreground-service scanning and the second by reposting the notification.
 * disableMonitoring and enableMonitoring stop and restart monitoring, with a null regionBootstrap
 * marking it as off.
 */
package cub.tireinsight;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import java.util.Locale;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

public class BeaconReferenceApplication extends Application implements BootstrapNotifier
{
    /**
     * Used as the notification channel id on Android O and later; NOTIFICATION_NAME is that
     * channel's user-visible name.
     */
    public static final String  NOTIFICATION_ID   = "16919";
    public static final String NOTIFICATION_NAME = "TIRE_STATUS";
    private static final String TAG = "BeaconReferenceApp";
    /**
     * Null while monitoring is off; enableMonitoring and disableMonitoring test it, so repeated
     * calls to either do nothing extra.
     */
    private RegionBootstrap regionBootstrap;
    private BackgroundPowerSaver backgroundPowerSaver;
    private BeaconManager beaconManager;
    /**
     * Language code handed to methods to pick message text; it is set once in onCreate, so a later
     * change of device locale is not picked up.
     */
    String lang;
    @Override
    public void onCreate() {
        super.onCreate();
        getLanguage();
        beaconManager = BeaconManager.getInstanceForApplication(this);
        // Clearing first leaves the iBeacon layout below as the only parser: it matches bytes 2-3
        // against 0215, reads identifiers from bytes 4-19, 20-21 and 22-23, and reads the power
        // byte at 24.
        beaconManager.getBeaconParsers().clear();
        // iBeacon frame layout
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        // Scanning stays in the library's own service instead of running as scheduled jobs.
        beaconManager.setEnableScheduledScanJobs(false);
        // With no pause between background cycles and each cycle lasting 1100 ms, background
        // scanning runs without gaps.
        beaconManager.setBackgroundBetweenScanPeriod(0);
        beaconManager.setBackgroundScanPeriod(1100);
        Log.d(TAG, "setting up background monitoring for beacons and power saving");
        // wake up the app when a beacon is seen
        Region region = new Region("backgroundRegion",null, null, null);
        // Null identifiers in the region match every beacon; the bootstrap reports region events
        // to this object's didEnterRegion, didExitRegion and didDetermineStateForRegion.
        regionBootstrap = new RegionBootstrap(this, region);

        // simply constructing this class and holding a reference to it in your custom Application
        // class will automatically cause the BeaconLibrary to save battery whenever the application
        // is not visible.
        backgroundPowerSaver = new BackgroundPowerSaver(this);
    }
    /**
     * The message depends on radio state, checked in order: both off gives enableBluetoothAndGPS,
     * only Bluetooth off gives enableBluetooth, only GPS off gives enableGPS, and both on gives
     * detecting. With paused true the text becomes the foreground-service notification used for
     * scanning; otherwise notification 456 is reposted with it.
     */
    public void updateForegroundMessage(boolean paused)
    {
        boolean gpsEnabled = ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean bluetoothEnabled = BluetoothAdapter.getDefaultAdapter().isEnabled();
        String s = "";
        if (!gpsEnabled & !bluetoothEnabled){
            s = methods.enableBluetoothAndGPS(lang);
        }else if (!bluetoothEnabled){
            s = methods.enableBluetooth(lang);
        }else if (!gpsEnabled){
            s = methods.enableGPS(lang);
        }else{
            s = methods.detecting(lang);
        }
        if (paused) {
            beaconManager.enableForegroundServiceScanning(getForegroundNotification(s),456);
        } else {
            updateForegroundNotification(s);

        }
    }
    /**
     * Maps the default locale's display language, which is written in that same locale, to a code.
     * For example, a Japanese locale yields "日本語" and so "Jp", while any unlisted language, such
     * as French, falls back to "En".
     */
    private void getLanguage(){
        Locale defaultLocale = Locale.getDefault();
        switch (defaultLocale.getDisplayLanguage()){
            case "日本語":
                lang = "Jp";
                break;
            case "中文":
                lang = "Cht";
                break;
            case "English":
                lang = "En";
                break;
            case "Deutsch":
                lang = "De";
                break;

            case "español":
                lang = "Es";
                break;
            default:
                lang = "En";
                break;
        }
    }
    // Builds the Android Notification Object, creating its channel on Android O and later
    private Notification getForegroundNotification(String message) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.t1);
        builder.setContentTitle(message);
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity forward, rather than
        // stacking a new one, when the notification is tapped.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every rebuild reuses one PendingIntent and
        // refreshes its intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        // Notifications on O and later need a channel, and it is created on every build; creating
        // a channel whose id already exists keeps the existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = NOTIFICATION_ID;
            CharSequence channelName = NOTIFICATION_NAME;
            String description = "";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
            // Channel ID
            builder.setChannelId(mChannel.getId());

        }
        return builder.build();
    }
    /**
     * Posting under id 456, the same id given to enableForegroundServiceScanning, replaces the
     * shown notification in place instead of adding a second one.
     */
    public void updateForegroundNotification(String s) {
        Notification notification = getForegroundNotification(s);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(456, notification);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Each call makes a new wake lock whose flags switch the screen on; the timed acquire
        // below releases it by itself after 15000 ms, so no release call is needed.
        final PowerManager.WakeLock wakeLock = powerManager.
                newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");

        // acquire the wakelock for 15 seconds
        wakeLock.acquire(15 * 1000);
    }


    public void disableMonitoring() {
        if (regionBootstrap != null) {
            regionBootstrap.disable();
            regionBootstrap = null;
        }
    }

    public void enableMonitoring() {
        if (regionBootstrap == null) {
            Region region = new Region("backgroundRegion",
                    null, null, null);
            regionBootstrap = new RegionBootstrap(this, region);
            // Restarting monitoring also moves scanning back into a foreground service with a
            // fresh status message, which onCreate alone does not do.
            updateForegroundMessage(true);
        }
    }
    @Override
    public void didEnterRegion(Region region){
        Log.d(TAG, "did enter region.");
    }
    @Override
    public void didExitRegion(Region region) {
        Log.d(TAG, "I no longer see a beacon.");
    }

    @Override
    public void didDetermineStateForRegion(int state, Region region) {

        // Any state other than INSIDE is logged as outside with its number, for example "OUTSIDE
        // (0)".
        Log.d(TAG, "Current region state is: " + (state == MonitorNotifier.INSIDE ? "INSIDE" : "OUTSIDE ("+state+")"));

    }
}
