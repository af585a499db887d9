/*
 * Watches three system broadcasts for a given context: system dialogs closing, Bluetooth state
 * changes and location provider changes. Radio changes rebuild the app's status notification text
 * from the current Bluetooth and GPS state. Dialog closes are mapped by their reason to calls on
 * the registered listener. setOnHomePressedListener must run before startWatch, because it creates
 * the receiver that startWatch registers and stopWatch unregisters.
 */
package cub.tireinsight;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.util.Log;

import java.util.Locale;

public class HomeWatcher {
    static final String TAG = "hg";
    private Context mContext;
    private IntentFilter mFilter;
    private OnHomePressedListener mListener;
    private InnerRecevier mRecevier;
    /**
     * Language code handed to methods for the notification text.
     */
    private String lang;

    public HomeWatcher(Context context) {
        mContext = context;
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        getLanguage();
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        mRecevier = new InnerRecevier();
    }

    /**
     * Does nothing until setOnHomePressedListener has created the receiver.
     */
    public void startWatch() {
        if (mRecevier != null) {
            mContext.registerReceiver(mRecevier, mFilter);
        }
    }

    public void stopWatch() {
        if (mRecevier != null) {
            mContext.unregisterReceiver(mRecevier);
        }
    }
    /**
     * Same mapping as in BeaconReferenceApplication: a German locale reports "Deutsch" and gives
     * "De", and unlisted languages give "En".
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
    class InnerRecevier extends BroadcastReceiver {

        final String SYSTEM_DIALOG_REASON = "reason";
        /**
         * Not matched below, so a global-actions close is only logged.
         */
        final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        final String SYSTEM_DIALOG_REASON_LOCK_KEY = "lock";


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action){
                // Both radio broadcasts fall through to one branch that reads the current state of
                // both radios, so either change yields the same message choice as
                // updateForegroundMessage.
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    boolean gpsEnabled = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean bluetoothEnabled = BluetoothAdapter.getDefaultAdapter().isEnabled();

                    // The cast requires the app's Application class to be
                    // BeaconReferenceApplication; otherwise it throws ClassCastException.
                    BeaconReferenceApplication beaconReferenceApplication =(BeaconReferenceApplication) context.getApplicationContext();

                    if (!gpsEnabled & !bluetoothEnabled){
                        beaconReferenceApplication.updateForegroundNotification(methods.enableBluetoothAndGPS(lang));
                    }else if (!bluetoothEnabled){
                        beaconReferenceApplication.updateForegroundNotification(methods.enableBluetooth(lang));
                    }else if (!gpsEnabled){
                        beaconReferenceApplication.updateForegroundNotification(methods.enableGPS(lang));
                    }else{
                        beaconReferenceApplication.updateForegroundNotification(methods.detecting(lang));

                    }
                    break;
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON);
                    // Closes without a reason extra are skipped. With one, "homekey", "recentapps"
                    // and "lock" map to onHomePressed, onHomeLongPressed and onHomeLockPressed,
                    // and any other reason is only logged.
                    if (reason != null) {
                        Log.e(TAG, "action:" + action + ",reason:" + reason);
                        if (mListener != null) {
                            if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                                mListener.onHomePressed();
                            } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                                mListener.onHomeLongPressed();
                            } else if (reason.equals(SYSTEM_DIALOG_REASON_LOCK_KEY)) {
                                mListener.onHomeLockPressed();
                            }
                        }
                    }
                    break;

            }


        }
    }
}
