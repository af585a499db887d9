/*
 * Runs as a background Android service that scans Bluetooth LE advertisements from tire sensors
 * and stores the readings in a local SQLite database. Each record must match a fixed byte
 * signature; an id, a temperature and a pressure are then decoded from it. Both scan callbacks
 * feed scannerProcess: the older LeScanCallback below API 21, and ScanCallback from API 21.
 * scannerProcess finds the slot ids configured for the current car in setTireId, replaces the
 * matching slot's monTire_ row, appends a History row and stamps that slot's time_ field. A
 * Handler loop started by onStartCommand runs every 5 seconds: it starts or stops scanning as the
 * adapter turns on or off, compares each time_ field with the timeout to maintain per-slot flags,
 * tireTimeOut columns and Alarm rows, and resets the timers when the selected car changes.
 * onCreate must run first, since it opens the database, creates its tables and starts every timer;
 * onDestroy stops scanning and the loop before closing the database.
 */
package cub.tireinsight;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Started rather than bound: onBind returns null, so the work is driven by onStartCommand and the
 * Handler loop.
 */
public class CBService extends Service {

    /**
     * Taken from the default adapter in onCreate; the loop checks isEnabled on it each tick to
     * decide whether to start or stop scanning.
     */
    private BluetoothAdapter                bluetoothAdapter;
    /**
     * Used only on API 21 and above; the loop fetches it again before each startScan, and that
     * same instance is the one later stopped.
     */
    private BluetoothLeScanner              bluetoothLeScanner;
    PowerManager.WakeLock                   wakeLock;
    /**
     * Opened in onCreate and closed in onDestroy; every helper below runs its SQL through this one
     * handle.
     */
    SQLiteDatabase db;
    Handler handler;
    /**
     * Seconds since each slot's last matched reading, recomputed every tick by integer division of
     * the millisecond gap by 1000.
     */
    long df_FL, df_FR, df_BL, df_BR, df_AL1, df_AR1, df_AL2, df_AR2;
    /**
     * Car id the timers were last reset for; starts as noID, and when getLang reports a different
     * car the loop calls initTime and stores the new car here.
     */
    String carChange = "noID";
    /**
     * Wall-clock milliseconds of each slot's last matched reading; onCreate and initTime set all
     * eight to now, and the loop skips a slot whose value is 0.
     */
    long time_FL=0, time_FR=0, time_BL=0, time_BR=0, time_AL1=0, time_AR1=0, time_AL2=0, time_AR2=0;
    /**
     * Set to 1 by the getAlert methods when their range table has a row for the car; nothing in
     * this class sets them back to 0.
     */
    int hasData_F=0, hasData_B=0, hasData_A1=0, hasData_A2=0;
    /**
     * 1 while the slot has been silent longer than timeout, 0 otherwise; the loop adds an Alarm
     * row only on the change from 0 to 1, and checks all eight together before clearing the live
     * tables.
     */
    int flag_timeout_fl=0, flag_timeout_fr=0, flag_timeout_bl=0, flag_timeout_br=0,
            flag_timeout_al1=0, flag_timeout_ar1=0, flag_timeout_al2=0, flag_timeout_ar2=0;

    /**
     * Last decoded temperature per slot, taken from temp_f.
     */
    int bl_temp_f, br_temp_f, fl_temp_f, fr_temp_f, al1_temp_f, al2_temp_f, ar1_temp_f, ar2_temp_f;
    int bl_press, br_press, fl_press, fr_press, al1_press, al2_press, ar1_press, ar2_press;
    /**
     * Sensor ids configured for each slot and the CarID of the row, copied from setTireId in
     * scannerProcess; updTireTimeOut uses CARID to pick its tireTimeOut row.
     */
    String FL, FR, BL, BR, AL1, AR1, AL2, AR2, CARID;
    /**
     * Ids built from the current record: id is four hex digits; id_f puts one bit in front of it
     * to make five characters; id_6 and id_7 put 77 in front of id and id_f.
     */
    String id, id_6, id_f, id_7;
    /**
     * temp and temp_f hold the last record's raw and offset temperature and press its pressure;
     * IdTemp mirrors whether id_Temp has any row; LEscan is 1 while the loop has a scan started;
     * timeout is in seconds, compared with the df_ values.
     */
    int once = 0, temp, press, IdTemp=0, LEscan=0, timeout=600, temp_f;
    /**
     * Callback for devices below API 21, passed to startLeScan and stopLeScan by the loop and by
     * onDestroy.
     */
    private BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            scannerProcess(device, rssi, scanRecord);
        }
    };
    /**
     * Values from the last row of the lang table, filled by getLang; car chooses which setTireId
     * row scannerProcess reads and is compared with carChange each tick.
     */
    String lang, car;

    /**
     * Periodic loop on the Handler made in onCreate; onStartCommand posts it and onDestroy removes
     * it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // 每5秒延迟执行一次扫描任务
            handler.postDelayed(runnable, 5000);

            // 开启LeScan
            if(bluetoothAdapter.isEnabled() & LEscan==0) {
                // The API level picks the scanning interface; the stop branch below takes the same
                // test, so it stops the same kind of scan that was started.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // An empty filter list lets every advertisement through; scannerProcess does
                    // all the filtering by content.
                    List<ScanFilter> filters = new ArrayList<>();

                    // Low-latency mode asks for the highest scan duty cycle.
                    ScanSettings settings = new ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                    // Asked anew each time: the adapter gives no scanner while Bluetooth is off.
                    bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                    bluetoothLeScanner.startScan(filters, settings, leScannerCallback);
                } else {
                    bluetoothAdapter.startLeScan(callback);
                }
                // Marks the scan as running, so later ticks do not start it again while Bluetooth
                // stays on.
                LEscan = 1;
            }

            // 关闭LeScan
            if(!bluetoothAdapter.isEnabled() & LEscan==1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        bluetoothLeScanner.stopScan(leScannerCallback);
                    } catch (IllegalStateException e) {
                        // The adapter is already off, and its scan has ended with it.
                    }
                } else {
                    bluetoothAdapter.stopLeScan(callback);
                }
                // Cleared so the scan restarts on the first tick after Bluetooth comes back on.
                LEscan = 0;
            }

            // 目前timeout 10分鐘
            Date nowDate = new Date(System.currentTimeMillis());
            if(time_FL!=0){
                // Example: a last reading 601,500 ms ago gives 601 seconds, which exceeds 600, so
                // the slot counts as lost; 600,999 ms gives 600 and does not.
                df_FL = Math.round(((nowDate.getTime() - time_FL) / 1000));

                // 如果超過 timeout時間沒收到資料，飛安紀錄
                if(df_FL>timeout){
                    // While a slot stays silent, every 5 s tick writes the flag again, until a
                    // reading refreshes time_FL or initTime runs. The Alarm row is added once, as
                    // the slot goes silent.
                    if(flag_timeout_fl==0) addAlarm(MainActivity.carID, "FL LOSS SIGNAL");
                    flag_timeout_fl=1;
                    // Writes the flag to this slot's column of the tireTimeOut row for CARID.
                    updTireTimeOut("FL", 1);
                }else{
                    // A reading within the window clears the flag, so a later silence adds a fresh
                    // Alarm row.
                    flag_timeout_fl=0;
                    updTireTimeOut("FL", 0);
                }
            }
            // The seven slots below repeat the FL steps, each with its own timer, flag, Alarm text
            // and tireTimeOut column.
            if(time_FR!=0){
                df_FR = Math.round(((nowDate.getTime() - time_FR) / 1000));
                if(df_FR>timeout) {
                    if(flag_timeout_fr==0) addAlarm(MainActivity.carID, "FR LOSS SIGNAL");
                    flag_timeout_fr=1;
                    updTireTimeOut("FR", 1);
                }else{
                    flag_timeout_fr=0;
                    updTireTimeOut("FR", 0);
                }
            }
            if(time_BL!=0){
                df_BL = Math.round(((nowDate.getTime() - time_BL) / 1000));
                if(df_BL>timeout) {
                    if(flag_timeout_bl==0) addAlarm(MainActivity.carID, "BL LOSS SIGNAL");
                    flag_timeout_bl=1;
                    updTireTimeOut("BL", 1);
                }else{
                    flag_timeout_bl=0;
                    updTireTimeOut("BL", 0);
                }
            }
            if(time_BR!=0){
                df_BR = Math.round(((nowDate.getTime() - time_BR) / 1000));
                if(df_BR>timeout){
                    if(flag_timeout_br==0) addAlarm(MainActivity.carID, "BR LOSS SIGNAL");
                    flag_timeout_br=1;
                    updTireTimeOut("BR", 1);
                }else{
                    flag_timeout_br=0;
                    updTireTimeOut("BR", 0);
                }
            }
            if(time_AL1!=0){
                df_AL1 = Math.round(((nowDate.getTime() - time_AL1) / 1000));
                if(df_AL1>timeout){
                    if(flag_timeout_al1==0) addAlarm(MainActivity.carID, "AL1 LOSS SIGNAL");
                    flag_timeout_al1=1;
                    updTireTimeOut("AL1", 1);
                }else{
                    flag_timeout_al1=0;
                    updTireTimeOut("AL1", 0);
                }
            }
            if(time_AR1!=0){
                df_AR1 = Math.round(((nowDate.getTime() - time_AR1) / 1000));
                if(df_AR1>timeout){
                    if(flag_timeout_ar1==0) addAlarm(MainActivity.carID, "AR1 LOSS SIGNAL");
                    flag_timeout_ar1=1;
                    updTireTimeOut("AR1", 1);
                }else{
                    flag_timeout_ar1=0;
                    updTireTimeOut("AR1", 0);
                }
            }
            if(time_AL2!=0){
                df_AL2 = Math.round(((nowDate.getTime() - time_AL2) / 1000));
                if(df_AL2>timeout){
                    if(flag_timeout_al2==0) addAlarm(MainActivity.carID, "AL2 LOSS SIGNAL");
                    flag_timeout_al2=1;
                    updTireTimeOut("AL2", 1);
                }else{
                    flag_timeout_al2=0;
                    updTireTimeOut("AL2", 0);
                }
            }
            if(time_AR2!=0){
                df_AR2 = Math.round(((nowDate.getTime() - time_AR2) / 1000));
                if(df_AR2>timeout){
                    if(flag_timeout_ar2==0) addAlarm(MainActivity.carID, "AR2 LOSS SIGNAL");
                    flag_timeout_ar2=1;
                    updTireTimeOut("AR2", 1);
                }else{
                    flag_timeout_ar2=0;
                    updTireTimeOut("AR2", 0);
                }
            }

            // Only when all eight slots are lost at once: the live tables are emptied, and
            // initTime moves every timer to now, so on the next tick each gap is near zero and all
            // flags return to 0.
            if(flag_timeout_fl==1&flag_timeout_fr==1&flag_timeout_bl==1&flag_timeout_br==1&
                    flag_timeout_al1==1&flag_timeout_ar1==1&flag_timeout_al2==1&flag_timeout_ar2==1){
                delTable("monTire_FL");
                delTable("monTire_FR");
                delTable("monTire_BL");
                delTable("monTire_BR");
                delTable("monTire_AL1");
                delTable("monTire_AR1");
                delTable("monTire_AL2");
                delTable("monTire_AR2");
                initTime();
                once=0;
            }

            // Rereads lang so that car holds the latest selection before it is compared with
            // carChange.
            getLang();
            if(car.equals(carChange)==false){
                // Changing car restarts all eight timers, so gaps measured for the previous car's
                // sensors do not trip the new car's timeout at once.
                initTime();
                carChange = car;
            }

        }

    };

    @Override
    public void onCreate() {
        super.onCreate();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        }
        // The no-argument Handler binds to the looper of the thread running onCreate, so each tick
        // runs on that thread.
        handler = new Handler();
        PowerManager pm = (PowerManager)getSystemService(this.POWER_SERVICE);
        wakeLock = pm.newWakeLock (PowerManager.PARTIAL_WAKE_LOCK, "DoNotSleep");
        // The database name comes from CubAssetsMgr.FILE_SYSTEM; MODE_PRIVATE keeps the file
        // private to this app.
        db=openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), Context.MODE_PRIVATE, null);
        // One monTire_ table per slot, all with the same columns; IF NOT EXISTS keeps existing
        // data across restarts, and the timestamp default of local time means inserts supply only
        // TireID, Temp and Press.
        String sql = "CREATE TABLE IF NOT EXISTS \"monTire_FL\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql);
        String sql2 = "CREATE TABLE IF NOT EXISTS \"monTire_FR\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql2);
        String sql3 = "CREATE TABLE IF NOT EXISTS \"monTire_BL\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql3);
        String sql4 = "CREATE TABLE IF NOT EXISTS \"monTire_BR\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql4);
        String sql5 = "CREATE TABLE IF NOT EXISTS \"monTire_AL1\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql5);
        String sql6 = "CREATE TABLE IF NOT EXISTS \"monTire_AR1\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql6);
        String sql7 = "CREATE TABLE IF NOT EXISTS \"monTire_AL2\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql7);
        String sql8 = "CREATE TABLE IF NOT EXISTS \"monTire_AR2\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql8);

        // Alert range tables with one row per carID; getAlertF and getAlertB read these columns by
        // position 0 to 4 in this order.
        String sql10 = "CREATE TABLE IF NOT EXISTS `setRangeF` (\n" +
                "`pHi`REAL,\n" +
                "`pLow`REAL,\n" +
                "`tHi`REAL,\n" +
                "`pStyle`TEXT,\n" +
                "`tStyle`TEXT\n" +
                ",`carID`TEXT PRIMARY KEY\n" +
                ")";
        db.execSQL(sql10);
        String sql11 = "CREATE TABLE IF NOT EXISTS `setRangeB` (\n" +
                "`pHi`REAL,\n" +
                "`pLow`REAL,\n" +
                "`tHi`REAL,\n" +
                "`pStyle`TEXT,\n" +
                "`tStyle`TEXT\n" +
                ",`carID`TEXT PRIMARY KEY\n" +
                ")";
        db.execSQL(sql11);
        // scannerProcess and getCarType read this table by column position: 0 to 3 are FL, FR, BL
        // and BR, 4 is CarID, 6 is CarType, and 7 to 10 are AL1, AR1, AL2 and AR2.
        String sql12 = "CREATE TABLE IF NOT EXISTS `setTireId` (\n" +
                "`FL`TEXT,\n" +
                "`FR`TEXT,\n" +
                "`BL`TEXT,\n" +
                "`BR`TEXT,\n" +
                "`CarID`TEXT PRIMARY KEY,\n" +
                "`CarImage`TEXT,\n" +
                "`CarType`TEXT,\n" +
                "`AL1`TEXT,\n" +
                "`AR1`TEXT,\n" +
                "`AL2`TEXT,\n" +
                "`AR2`TEXT\n" +
                ")";
        db.execSQL(sql12);
        // Holds the first sensor id seen while the table is empty; see scannerProcess.
        String sql13 = "CREATE TABLE IF NOT EXISTS \"id_Temp\" (\n" +
                "`id`TEXT\n" +
                ")";
        db.execSQL(sql13);
        // Append-only log of every matched reading with its car, slot name and signal strength.
        String sql14 = "CREATE TABLE IF NOT EXISTS \"History\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`CarID`TEXT,\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL,\n" +
                "`Rssi`REAL,\n" +
                "`Tire`TEXT\n" +
                ")";
        db.execSQL(sql14);

        // 開始計時
        Date nowDate = new Date(System.currentTimeMillis());
        // All timers start at service start, so a slot that never reports is flagged once the
        // timeout passes rather than skipped by the nonzero check in the loop.
        time_FL = nowDate.getTime();
        time_FR = nowDate.getTime();
        time_BL = nowDate.getTime();
        time_BR = nowDate.getTime();
        time_AL1 = nowDate.getTime();
        time_AR1 = nowDate.getTime();
        time_AL2 = nowDate.getTime();
        time_AR2 = nowDate.getTime();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scan through the same interface the loop used, then removes pending ticks
        // before closing the database, so no tick runs against a closed handle.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            bluetoothLeScanner.stopScan(leScannerCallback);
        } else {
            bluetoothAdapter.stopLeScan(callback);
        }
        handler.removeCallbacks(runnable);
        db.close();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 开启执行延迟任务
        handler.postDelayed(runnable, 0);
        // START_STICKY asks the system to recreate the service after it is killed and call this
        // method again, possibly with a null intent; the intent is not read here.
        return START_STICKY;

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void scannerProcess(BluetoothDevice device, int rssi, byte[] scanRecord) {

        // 29 bytes is the least that reaches bytes 27 and 28 read below; null and shorter records
        // are dropped.
        if (scanRecord == null || scanRecord.length < 29) {
            return;
        }
        // Each byte becomes two uppercase hex characters, so record byte n sits at characters 2n
        // and 2n+1.
        String recData = bytesToHex(scanRecord);
        // Characters 18 to 49 are record bytes 9 to 24; only records whose sixteen bytes there
        // equal this fixed sequence are handled as sensor data.
        if (recData.substring(18, 50).equals("B54ADC0067F911D996690800200C9A66"))
        {
            String[] address = device.getAddress().split(":");
            // Characters 50 to 53 are bytes 25 and 26, giving a four-digit hex id.
            id = recData.substring(50, 54);
            // Character 54 is the high hex digit of byte 27, and its top bit, bit 7 of that byte,
            // becomes the first character of id_f. Example: id 12AB and byte 27 = 0xC5 give digit
            // C, binary 1100, so id_f is 112AB and id_7 is 77112AB.
            id_f = HexToBinary(recData.substring(54, 55)).substring(0, 1) + id;
            id_6 = "77" + id;
            id_7 = "77" + id_f;
            Log.d("onLeScan", "================="+"uuid is equal"+"================= id_f="+id_f+" id_6="+id_6+" id_7="+id_7);

            // A row is added only when getId_Temp finds id_Temp empty, so the table keeps the
            // first id seen while it was empty.
            getId_Temp();
            // Because | binds tighter than &&, this reads IdTemp==0 && (no is m2 | car type is
            // addm2), with both equals calls evaluated. Those cars store the seven-character form,
            // the others the five-character form.
            if(IdTemp==0 && MainActivity.no.equals("m2") | getCarType(MainActivity.carID).equals("addm2")){
                addId_Temp(id_7);
            }else if(IdTemp==0){
                addId_Temp(id_f);
            }

            // The low seven bits of byte 27 are the raw temperature, and temp_f is that minus 40:
            // with 0xC5 that is 69, then 29.
            temp = scanRecord[27] & 0x7F;
            temp_f = temp - 40;
            // Byte 28 is read unsigned and multiplied by 2.5, then truncated by the cast: 0x51 is
            // 81, giving 202.5, stored as 202.
            press = (int) (byteToUnsignedInt(scanRecord[28]) * 2.5);

            // With no car selected, noID is looked up; otherwise the car comes from the lang table
            // through getLang, not from MainActivity.carID.
            if(MainActivity.carID.equals("noID")) car="noID";
            else getLang();

            // CarID is the primary key, so the loop body runs at most once.
            String sql = "select * from setTireId where CarID=?";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(car)});
            while (cursor.moveToNext()) {
                FL = cursor.getString(0);
                FR = cursor.getString(1);
                BL = cursor.getString(2);
                BR = cursor.getString(3);
                AL1=cursor.getString(7);
                AR1=cursor.getString(8);
                AL2=cursor.getString(9);
                AR2=cursor.getString(10);
                CARID = cursor.getString(4);
                // Alert ranges are reloaded on every matched record, before the slot checks.
                getAlertF(CARID);
                getAlertB(CARID);
                getAlertA1(CARID);
                getAlertA2(CARID);

                // Each slot is tested twice: a five-character configured id is compared with id_f,
                // a seven-character one with id_7. On a match the slot's single monTire_ row is
                // replaced, History gains a row and the timer restarts, which clears the timeout
                // on the next tick. An id set on two slots updates both.
                if(FL.length()==5&FL.equals(id_f)) {
                    fl_press = press;
                    fl_temp_f = temp_f;
                    del("monTire_FL");
                    addData("monTire_FL", id_f, fl_temp_f, fl_press);
                    addDataHistory("History", id_f, temp_f, press, CARID, rssi, "FL");
                    Log.d("CATCHRAW", "FL length=5 " + "id=" + id_f + "   temp=" + temp_f + " press=" + press);
                    time_FL = new Date(System.currentTimeMillis()).getTime();
                }
                if(FL.length()==7&FL.equals(id_7)) {
                    fl_press = press;
                    fl_temp_f = temp_f;
                    del("monTire_FL");
                    addData("monTire_FL", id_7, fl_temp_f, fl_press);
                    addDataHistory("History", id_7, temp_f, press, CARID, rssi, "FL");
                    Log.d("CATCHRAW", "FL length=7 " + "id=" + id_7 + "   temp=" + temp_f + " press=" + press);
                    time_FL = new Date(System.currentTimeMillis()).getTime();
                }
                if(FR.length()==5&FR.equals(id_f)) {
                    fr_press = press;
                    fr_temp_f = temp_f;
                    del("monTire_FR");
                    addData("monTire_FR", id_f, fr_temp_f, fr_press);
                    addDataHistory("History", id_f, temp_f, press, CARID, rssi, "FR");
                    Log.d("CATCHRAW", "FR length=5 " + "id=" + id_f + "   temp=" + temp_f + " press=" + press);
                    time_FR = new Date(System.currentTimeMillis()).getTime();
                }
                if(FR.length()==7&FR.equals(id_7)) {
                    fr_press = press;
                    fr_temp_f = temp_f;
                    del("monTire_FR");
                    addData("monTire_FR", id_7, fr_temp_f, fr_press);
                    addDataHistory("History", id_7, temp_f, press, CARID, rssi, "FR");
                    Log.d("CATCHRAW", "FR length=7 " + "id=" + id_7 + "   temp=" + temp_f + " press=" + press);
                    time_FR = new Date(System.currentTimeMillis()).getTime();
                }
                if(BL.length()==5&BL.equals(id_f)) {
                    bl_press = press;
                    bl_temp_f = temp_f;
                    del("monTire_BL");
                    addData("monTire_BL", id_f, bl_temp_f, bl_press);
                    addDataHistory("History", id_f, temp_f, press, CARID, rssi, "BL");
                    Log.d("CATCHRAW", "BL length=5 " + "id=" + id_f + "   temp=" + temp_f + " press=" + press);
                    time_BL = new Date(System.currentTimeMillis()).getTime();
                }
                if(BL.length()==7&BL.equals(id_7)) {
                    bl_press = press;
                    bl_temp_f = temp_f;
                    del("monTire_BL");
                    addData("monTire_BL", id_7, bl_temp_f, bl_press);
                    addDataHistory("History", id_7, temp_f, press, CARID, rssi, "BL");
                    Log.d("CATCHRAW", "BL length=7 " + "id=" + id_7 + "   temp=" + temp_f + " press=" + press);
                    time_BL = new Date(System.currentTimeMillis()).getTime();
                }
                if(BR.length()==5&BR.equals(id_f)) {
                    br_press = press;
                    br_temp_f = temp_f;
                    del("monTire_BR");
                    addData("monTire_BR", id_f, br_temp_f, br_press);
                    addDataHistory("History", id_f, temp_f, press, CARID, rssi, "BR");
                    Log.d("CATCHRAW", "BR length=5 " + "id=" + id_f + "   temp=" + temp_f + " press=" + press);
                    time_BR = new Date(System.currentTimeMillis()).getTime();
                }
                if(BR.length()==7&BR.equals(id_7)) {
                    br_press = press;
                    br_temp_f = temp_f;
                    del("monTire_BR");
                    addData("monTire_BR", id_7, br_temp_f, br_press);
                    addDataHistory("History", id_7, temp_f, press, CARID, rssi, "BR");
                    Log.d("CATCHRAW", "BR length=7 " + "id=" + id_7 + "   temp=" + temp_f + " press=" + press);
                    time_BR = new Date(System.currentTimeMillis()).getTime();
                }
                if(AL1.length()==5&AL1.equals(id_f)) {
                    al1_press = press;
                    al1_temp_f = temp_f;
                    del("monTire_AL1");
                    addData("monTire_AL1", id_f, al1_temp_f, al1_press);
                    addDataHistory("History", id_f, temp_f, press, CARID, rssi, "AL1");
                    Log.d("CATCHRAW", "AL1 length=5 " + "id=" + id_f + "   temp=" + temp_f + " press=" + press);
                    time_AL1 = new Date(System.currentTimeMillis()).getTime();
                }
                if(AL1.length()==7&AL1.equals(id_7)) {
                    al1_press = press;
                    al1_temp_f = temp_f;
                    del("monTire_AL1");
                    addData("monTire_AL1", id_7, al1_temp_f, al1_press);
                    addDataHistory("History", id_7, temp_f, press, CARID, rssi, "AL1");
                    Log.d("CATCHRAW", "AL1 length=7 " + "id=" + id_7 + "   temp=" + temp_f + " press=" + press);
                    time_AL1 = new Date(System.currentTimeMillis()).getTime();
                }
                if(AR1.length()==5&AR1.equals(id_f)) {
                    ar1_press = press;
                    ar1_temp_f = temp_f;
                    del("monTire_AR1");
                    addData("monTire_AR1", id_f, ar1_temp_f, ar1_press);
                    addDataHistory("History", id_f, temp_f, press, CARID, rssi, "AR1");
                    Log.d("CATCHRAW", "AR1 length=5 " + "id=" + id_f + "   temp=" + temp_f + " press=" + press);
                    time_AR1 = new Date(System.currentTimeMillis()).getTime();
                }
                if(AR1.length()==7&AR1.equals(id_7)) {
                    ar1_press = press;
                    ar1_temp_f = temp_f;
                    del("monTire_AR1");
                    addData("monTire_AR1", id_7, ar1_temp_f, ar1_press);
                    addDataHistory("History", id_7, temp_f, press, CARID, rssi, "AR1");
                    Log.d("CATCHRAW", "AR1 length=7 " + "id=" + id_7 + "   temp=" + temp_f + " press=" + press);
                    time_AR1 = new Date(System.currentTimeMillis()).getTime();
                }
                if(AL2.length()==5&AL2.equals(id_f)) {
                    al2_press = press;
                    al2_temp_f = temp_f;
                    del("monTire_AL2");
                    addData("monTire_AL2", id_f, al2_temp_f, al2_press);
                    addDataHistory("History", id_f, temp_f, press, CARID, rssi, "AL2");
                    Log.d("CATCHRAW", "AL2 length=5 " + "id=" + id_f + "   temp=" + temp_f + " press=" + press);
                    time_AL2 = new Date(System.currentTimeMillis()).getTime();
                }
                if(AL2.length()==7&AL2.equals(id_7)) {
                    al2_press = press;
                    al2_temp_f = temp_f;
                    del("monTire_AL2");
                    addData("monTire_AL2", id_7, al2_temp_f, al2_press);
                    addDataHistory("History", id_7, temp_f, press, CARID, rssi, "AL2");
                    Log.d("CATCHRAW", "AL2 length=7 " + "id=" + id_7 + "   temp=" + temp_f + " press=" + press);
                    time_AL2 = new Date(System.currentTimeMillis()).getTime();
                }
                if(AR2.length()==5&AR2.equals(id_f)) {
                    ar2_press = press;
                    ar2_temp_f = temp_f;
                    del("monTire_AR2");
                    addData("monTire_AR2", id_f, ar2_temp_f, ar2_press);
                    addDataHistory("History", id_f, temp_f, press, CARID, rssi, "AR2");
                    Log.d("CATCHRAW", "AR2 length=5 " + "id=" + id_f + "   temp=" + temp_f + " press=" + press);
                    time_AR2 = new Date(System.currentTimeMillis()).getTime();
                }
                if(AR2.length()==7&AR2.equals(id_7)) {
                    ar2_press = press;
                    ar2_temp_f = temp_f;
                    del("monTire_AR2");
                    addData("monTire_AR2", id_7, ar2_temp_f, ar2_press);
                    addDataHistory("History", id_7, temp_f, press, CARID, rssi, "AR2");
                    Log.d("CATCHRAW", "AR2 length=7 " + "id=" + id_7 + "   temp=" + temp_f + " press=" + press);
                    time_AR2 = new Date(System.currentTimeMillis()).getTime();
                }
            }
            cursor.close();

        }
    }

    /**
     * Removes every row of the named table; the name goes into the SQL text as given.
     */
    public void delTable(String tableName){
        String sql = "delete from " + tableName;
        db.execSQL(sql);
    }

    /**
     * Uppercase digits; the signature match and the stored ids compare against this case.
     */
    protected static final char[] hexArray="0123456789ABCDEF".toCharArray();
    /**
     * Example: bytes 0x0A and 0xF3 give 0AF3. The 0xFF mask turns negative bytes into 0 to 255, so
     * both nibbles index 0 to 15.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars=new char[bytes.length*2];
        for(int j=0;j<bytes.length;j++){
            int v=bytes[j]&0xFF;
            hexChars[j*2]=hexArray[v>>>4];
            hexChars[j*2+1]=hexArray[v&0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Parses a hex string and left-pads its binary form to four digits: 5 gives 101, then 0101.
     * Values above F give more than four digits and are returned as they are; scannerProcess
     * passes a single digit.
     */
    public String HexToBinary(String hex){
        String bin=Integer.toBinaryString(Integer.parseInt(hex,16));
        if(bin.length()==4) bin=bin;
        if(bin.length()==3) bin="0"+bin;
        if(bin.length()==2) bin="00"+bin;
        if(bin.length()==1) bin="000"+bin;
        return bin;
    }
    /**
     * Inserts one reading into the table named by DB; timestamp is filled by the column default.
     */
    public void addData(String DB, String tid, int temp, int press) {
        ContentValues values = new ContentValues(4);
        values.put("TireID", tid);
        values.put("Temp", temp);
        values.put("Press", press);
        db.insert(DB, null, values);
    }

    /**
     * Adds one History row, where tire is the slot name; the ContentValues size is only an initial
     * capacity, so all six values fit.
     */
    public void addDataHistory(String DB, String tid, int temp, int press, String carID, int rssi, String tire) {
        ContentValues values = new ContentValues(4);
        values.put("TireID", tid);
        values.put("Temp", temp);
        values.put("Press", press);
        values.put("CarID", carID);
        values.put("Rssi", rssi);
        values.put("Tire", tire);
        db.insert(DB, null, values);
    }

    /**
     * Same statement as delTable; scannerProcess calls it before each insert to keep one row per
     * monTire_ table.
     */
    public void del(String DB) {
        String sql = "delete from " + DB;
        db.execSQL(sql);
    }

    /**
     * The empty loop only walks the cursor; IdTemp is set from getCount, 1 when id_Temp has any
     * row and 0 otherwise.
     */
    public void getId_Temp() {
        String sql = "select * from id_Temp";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {}
        if(cursor.getCount()>0){
            IdTemp=1;
        }else{
            IdTemp=0;
        }
        cursor.close();
    }
    public void addId_Temp(String id_Temp) {
        ContentValues values = new ContentValues(1);
        values.put("id", id_Temp);
        db.insert("id_Temp", null, values);
    }

    /**
     * Loads the front range row for carID, parsing each value from its string form and rounding
     * tHi_F to a whole number; with several rows the last wins, and with none the fields keep
     * their earlier values.
     */
    public void getAlertF(String carID) {
        String sql = "select * from  setRangeF where carID=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(carID)});
        while (cursor.moveToNext()) {
            pHi_F = Float.parseFloat(cursor.getString(0));
            pLow_F = Float.parseFloat(cursor.getString(1));
            tHi_F = Math.round(Float.parseFloat(cursor.getString(2)));
            pStyle_F = cursor.getString(3);
            tStyle_F = cursor.getString(4);
        }
        if(cursor.getCount()>0){
            hasData_F=1;
        }
        cursor.close();
    }

    /**
     * Same steps as getAlertF, reading setRangeB into the _B fields and hasData_B.
     */
    public void getAlertB(String carID) {
        String sql = "select * from  setRangeB where carID=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(carID)});
        while (cursor.moveToNext()) {
            pHi_B = Float.parseFloat(cursor.getString(0));
            pLow_B = Float.parseFloat(cursor.getString(1));
            tHi_B = Math.round(Float.parseFloat(cursor.getString(2)));
            pStyle_B = cursor.getString(3);
            tStyle_B = cursor.getString(4);
        }
        if(cursor.getCount()>0){
            hasData_B=1;
        }
        cursor.close();
    }

    /**
     * Same steps, reading setRangeA1 into the _A1 fields and hasData_A1.
     */
    public void getAlertA1(String carID) {
        String sql = "select * from  setRangeA1 where carID=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(carID)});
        while (cursor.moveToNext()) {
            pHi_A1 = Float.parseFloat(cursor.getString(0));
            pLow_A1 = Float.parseFloat(cursor.getString(1));
            tHi_A1 = Math.round(Float.parseFloat(cursor.getString(2)));
            pStyle_A1 = cursor.getString(3);
            tStyle_A1 = cursor.getString(4);
        }
        if(cursor.getCount()>0){
            hasData_A1=1;
        }
        cursor.close();
    }

    /**
     * Same steps, reading setRangeA2 into the _A2 fields and hasData_A2.
     */
    public void getAlertA2(String carID) {
        String sql = "select * from  setRangeA2 where carID=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(carID)});
        while (cursor.moveToNext()) {
            pHi_A2 = Float.parseFloat(cursor.getString(0));
            pLow_A2 = Float.parseFloat(cursor.getString(1));
            tHi_A2 = Math.round(Float.parseFloat(cursor.getString(2)));
            pStyle_A2 = cursor.getString(3);
            tStyle_A2 = cursor.getString(4);
        }
        if(cursor.getCount()>0){
            hasData_A2=1;
        }
        cursor.close();
    }


    // Alarm
    float pHi_F, pLow_F, pHi_B, pLow_B, pHi_A1, pLow_A1, pHi_A2, pLow_A2;
    /**
     * Filled by the getAlert methods; tHi_ values hold whole numbers from Math.round even though
     * they are floats.
     */
    float tHi_F, tHi_B, tHi_A1, tHi_A2;
    /**
     * Style strings from columns 3 and 4 of the range tables, stored as read.
     */
    String pStyle_F, pStyle_B, pStyle_A1, pStyle_A2;
    String tStyle_F, tStyle_B, tStyle_A1, tStyle_A2;

    /**
     * Adds a lang row with the current lang field, the given car and the fixed co value cub;
     * getLang later reads columns 0 and 1 by position.
     */
    public void addLang(String car) {
        ContentValues values = new ContentValues(2);
        values.put("lang", lang);
        values.put("car", car);
        values.put("co", "cub");
        db.insert("lang", null, values);
    }

    /**
     * Appends one event row; the loop adds one for each slot as it becomes silent.
     */
    public void addAlarm(String carId, String evt) {
        ContentValues values = new ContentValues(2);
        values.put("carid", carId);
        values.put("event", evt);
        db.insert("Alarm", null, values);
    }

    /**
     * Leaves lang and car from the last row returned; with no rows both keep their earlier values.
     */
    public void getLang(){
        String sql = "select * from  lang";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            lang=cursor.getString(0);
            car=cursor.getString(1);
        }
        int count=cursor.getCount();
        cursor.close();
    }

    /**
     * Empties lang; getLang then leaves lang and car as they were.
     */
    public void delLang() {
        String sql = "delete from lang";
        db.execSQL(sql);
    }


    // Time out alarm
    public void updTireTimeOut(String tire, int flag_timeout){
        // Maps the slot name to its column in two steps; a name outside the eight leaves values
        // empty. The row updated is the one whose CarID equals CARID, the car last read in
        // scannerProcess.
        int tireId=-1;
        switch (tire){
            case "FL": tireId=0; break;
            case "FR": tireId=1; break;
            case "BL": tireId=2; break;
            case "BR": tireId=3; break;
            case "AL1": tireId=4; break;
            case "AR1": tireId=5; break;
            case "AL2": tireId=6; break;
            case "AR2": tireId=7; break;
        }
        ContentValues values = new ContentValues(2);
        switch (tireId) {
            case 0:
                values.put("FL", flag_timeout); break;
            case 1:
                values.put("FR", flag_timeout); break;
            case 2:
                values.put("BL", flag_timeout); break;
            case 3:
                values.put("BR", flag_timeout); break;
            case 4:
                values.put("AL1", flag_timeout); break;
            case 5:
                values.put("AR1", flag_timeout); break;
            case 6:
                values.put("AL2", flag_timeout); break;
            case 7:
                values.put("AR2", flag_timeout); break;
        }
        db.update("tireTimeOut", values, "CarID=?", new String[]{String.valueOf(CARID)});
    }

    /**
     * updTireTimeOut only updates rows that exist, so a car needs this row before its flags can be
     * stored.
     */
    public void addTire_TimeOut(String carId, int fl, int fr, int bl, int br,
                                int al1, int ar1, int al2, int ar2){
        ContentValues values = new ContentValues(4);
        values.put("CARID", carId);
        values.put("FL", fl);
        values.put("FR", fr);
        values.put("BL", bl);
        values.put("BR", br);
        values.put("AL1", al1);
        values.put("AR1", ar1);
        values.put("AL2", al2);
        values.put("AR2", ar2);
        db.insert("tireTimeOut", null, values);
    }

    /**
     * Returns column 6, CarType, of the setTireId row for carId, or an empty string when there is
     * no such row.
     */
    public String getCarType(String carId){
        String sql = "select * from setTireId where carID=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(carId)});
        String CarType="";
        while (cursor.moveToNext()) {
            CarType=cursor.getString(6);
        }
        cursor.close();
        return CarType;
    }

    /**
     * Restarts all eight timers at one instant; the loop calls it when every slot has timed out
     * and when the car changes.
     */
    public void initTime(){
        Date nowDate = new Date(System.currentTimeMillis());
        time_FL = nowDate.getTime();
        time_FR = nowDate.getTime();
        time_BL = nowDate.getTime();
        time_BR = nowDate.getTime();
        time_AL1 = nowDate.getTime();
        time_AR1 = nowDate.getTime();
        time_AL2 = nowDate.getTime();
        time_AR2 = nowDate.getTime();
    }

    /**
     * Converts one hex digit: A to F in either case give 10 to 15, and other input goes to
     * Integer.parseInt as decimal, so 7 gives 7 and G throws NumberFormatException.
     */
    public int hextodec(String Num){
        Num=Num.toUpperCase();
        int dec=-1;
        switch (Num){
            case "A": dec=10;
                break;
            case "B": dec=11;
                break;
            case "C": dec=12;
                break;
            case "D": dec=13;
                break;
            case "E": dec=14;
                break;
            case "F": dec=15;
                break;
        }
        if(dec!=-1) return dec;
        else return Integer.parseInt(Num);
    }
    /**
     * Shifts bind tighter than & and & tighter than |, so this is 0 | (data & 0xff): 0xC8, held as
     * -56 in a byte, gives 200.
     */
    public static int byteToUnsignedInt(byte data) {
        return 0x00 << 24 | data & 0xff;
    }

    /**
     * Celsius to Fahrenheit: 25 gives 77, and -40 gives -40.
     */
    public float C2F(float c){
        return 9*c/5+32;
    }

    // Android api版本 >= 21，搜尋方式修改
    private ScanCallback leScannerCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Results from the API 21 scan, which uses no filters and no report delay, so each
            // advertisement arrives here on its own and is passed on with its raw record bytes.
            final byte[] scanRecord = result.getScanRecord().getBytes();
            final BluetoothDevice device = result.getDevice();
            int rssi = result.getRssi();
            Log.d("leScannerCallback", "leScannerCallback called");
            scannerProcess(device, rssi, scanRecord);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // Failures are only logged; LEscan stays 1, so the loop starts no new scan until
            // Bluetooth is switched off and on again.
            Log.e("onScanFailed", "Error Code="+errorCode);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Only logs; the settings built in the loop deliver results one at a time to
            // onScanResult, so no readings are stored from here.
            for (ScanResult sr : results) {
                Log.i("BatchResults : ", sr.toString());
            }
        }
    };

}
