/*
 * Runs as a started Android service that keeps a SQLite store of tire-sensor readings and watches
 * for sensors that go quiet. The static beaconProcess decodes one beacon advertisement into a
 * sensor id, a temperature and a pressure. It looks up the current car's wheel slots in setTireId,
 * and for each slot whose id matches it replaces that slot's monTire row, appends a History row
 * and refreshes the slot's last-seen clock. A handler-driven runnable checks those eight clocks
 * every 5 seconds, writes silent slots to tireTimeOut, adds an Alarm row when a slot first goes
 * silent, and clears all latest readings once every slot is silent. The two paths share static
 * state, so onCreate must have opened db before beaconProcess or the runnable touches it.
 */
package cub.tireinsight;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.Date;

/**
 * Readings, clocks and settings are static so that beaconProcess, which has no instance, and the
 * running instance's runnable see the same values; of the static state, onCreate resets only db
 * and the eight clocks.
 */
public class CBSingleton extends Service {
    /**
     * Upper-case hex digits indexed by a nibble value from 0 to 15, used by bytesToHex.
     */
    protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Shared handle opened in onCreate; every static helper here goes through it, so none of them
     * may run before the first onCreate.
     */
    static SQLiteDatabase db;
    Handler handler;
    /**
     * Silence limit in seconds: a slot whose last matched reading is more than 600 s old counts as
     * timed out.
     */
    int timeout=600;
    /**
     * Car for which the clocks were last reset; it starts as "noID" and is compared with car on
     * every tick of the runnable.
     */
    static String carChange="noID";
    /**
     * Last-seen times in epoch milliseconds, one per wheel slot; beaconProcess writes one when it
     * matches that slot's sensor, and onCreate and initTime reset all of them together.
     */
    static long time_FL=0l;
    static long time_FR=0l;
    static long time_BL=0l;
    static long time_BR=0l;
    static long time_AL1=0l;
    static long time_AR1=0l;
    static long time_AL2=0l;
    static long time_AR2=0l;
    /**
     * Seconds since each slot's last-seen time, recomputed on each tick.
     */
    static long df_FL,df_FR,df_BL,df_BR,df_AL1,df_AR1,df_AL2,df_AR2;
    /**
     * Set to 1 by getAlertF, getAlertB, getAlertA1 and getAlertA2 when a range row exists for the
     * car; nothing in this class sets them back to 0.
     */
    static int hasData_F=0;
    static int hasData_B=0;
    static int hasData_A1=0;
    static int hasData_A2=0;
    /**
     * 1 while a slot has been silent past timeout and 0 otherwise; the runnable sets and clears
     * them and also tests all eight together.
     */
    static int flag_timeout_fl=0;
    static int flag_timeout_fr=0;
    static int flag_timeout_bl=0;
    static int flag_timeout_br=0;
    static int flag_timeout_al1=0;
    static int flag_timeout_ar1=0;
    static int flag_timeout_al2=0;
    static int flag_timeout_ar2=0;
    static int once=0;
    static String lang;
    /**
     * 1 when id_Temp holds at least one row, as found by getId_Temp.
     */
    static int IdTemp=0;
    /**
     * car is read from the lang table, or set to "noID"; CARID comes from the setTireId row that
     * matched car and is the key updTireTimeOut writes to.
     */
    static String car,CARID;
    /**
     * Last decoded values: the 7-bit raw temperature, the scaled pressure, and the temperature
     * after subtracting 40.
     */
    static int temp,press,temp_f;
    /**
     * Sensor ids configured for each slot of the current car; beaconProcess compares a 5-character
     * value with the short id form and a 7-character value with the long form.
     */
    static String FL;
    static String FR;
    static String BL;
    static String BR;
    /**
     * Latest pressure and offset temperature per slot, copied from press and temp_f on each match.
     */
    static int fl_press=0;
    static int fr_press=0;
    static int bl_press=0;
    static int br_press=0;
    static int fl_temp_f=0;
    static int fr_temp_f=0;
    static int bl_temp_f=0;
    static int br_temp_f=0;
    /**
     * Alert limits and style strings per axle group, reloaded from the setRange tables each time a
     * matching car row is read.
     */
    static String pStyle_F,tStyle_F,pStyle_B,tStyle_B;
    static float pHi_F,pLow_F,tHi_F;
    static float pHi_B,pLow_B,tHi_B;
    static String AL1;
    static String AR1;
    static String AL2;
    static String AR2;
    static int al1_press=0;
    static int ar1_press=0;
    static int al2_press=0;
    static int ar2_press=0;
    static int al1_temp_f=0;
    static int ar1_temp_f=0;
    static int al2_temp_f=0;
    static int ar2_temp_f=0;
    static String pStyle_A1,tStyle_A1;
    static float pHi_A1,pLow_A1,tHi_A1;
    static String pStyle_A2,tStyle_A2;
    static float pHi_A2,pLow_A2,tHi_A2;

    @Override
    public void onCreate() {
        // Handler() binds to the looper of the thread running onCreate, which for a Service is the
        // main thread, so the runnable runs there.
        handler = new Handler();
        // Every CREATE uses IF NOT EXISTS, so a restart keeps existing data. This service also
        // uses lang, setRangeA1, setRangeA2, Alarm and tireTimeOut, and this method does not
        // create those tables. A handle left by an earlier instance is closed first; the last one
        // stays open because MainActivity's ranging may still call beaconProcess after a stop.
        if (db != null) db.close();
        db = openOrCreateDatabase(
                String.valueOf(CubAssetsMgr.FILE_SYSTEM), MODE_PRIVATE, null);

        // Each monTire row gets its timestamp from SQLite local time at insert; beaconProcess
        // empties the table before each insert, so after its writes the table holds just the
        // newest reading.
        String sql1 = "CREATE TABLE IF NOT EXISTS \"monTire_FL\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql1);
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
        // carID is the primary key, so there is one limit row per car; getAlertF and getAlertB
        // read the columns by position in this order.
        String sql9 = "CREATE TABLE IF NOT EXISTS `setRangeF` (\n" +
                "`pHi`REAL,\n" +
                "`pLow`REAL,\n" +
                "`tHi`REAL,\n" +
                "`pStyle`TEXT,\n" +
                "`tStyle`TEXT\n" +
                ",`carID`TEXT PRIMARY KEY\n" +
                ")";
        db.execSQL(sql9);
        String sql10 = "CREATE TABLE IF NOT EXISTS `setRangeB` (\n" +
                "`pHi`REAL,\n" +
                "`pLow`REAL,\n" +
                "`tHi`REAL,\n" +
                "`pStyle`TEXT,\n" +
                "`tStyle`TEXT\n" +
                ",`carID`TEXT PRIMARY KEY\n" +
                ")";
        db.execSQL(sql10);
        // CarID is the primary key, so a lookup by car returns at most one row; beaconProcess and
        // getCarType read columns by position, with CarID at 4, CarType at 6 and the axle slots at
        // 7 to 10.
        String sql11 = "CREATE TABLE IF NOT EXISTS `setTireId` (\n" +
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
        db.execSQL(sql11);
        // Holds a decoded sensor id; beaconProcess adds a row only while getId_Temp finds the
        // table empty.
        String sql12 = "CREATE TABLE IF NOT EXISTS \"id_Temp\" (\n" +
                "`id`TEXT\n" +
                ")";
        db.execSQL(sql12);
        // History keeps every matched reading with its car, signal strength and slot name, unlike
        // the monTire tables, which keep only the newest.
        String sql13 = "CREATE TABLE IF NOT EXISTS \"History\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`CarID`TEXT,\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL,\n" +
                "`Rssi`REAL,\n" +
                "`Tire`TEXT\n" +
                ")";
        db.execSQL(sql13);
        // Without this the clocks would stay 0 and the runnable would skip every slot; with it,
        // silence is counted from the moment the service is created.
        Date date=new Date(System.currentTimeMillis());
        time_FL=date.getTime();
        time_FR=date.getTime();
        time_BL=date.getTime();
        time_BR=date.getTime();
        time_AL1=date.getTime();
        time_AR1=date.getTime();
        time_AL2=date.getTime();
        time_AR2=date.getTime();
    }

    @Override
    public void onDestroy() {
        // Only stops the 5-second cycle; the static readings and clocks keep their values, and a
        // new instance resets the clocks in onCreate.
        handler.removeCallbacks(runnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start restarts the one cycle instead of adding a second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable ,0);
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, and that is harmless because this method never reads it.
        return START_STICKY;
    }
    /**
     * One tick of the silence monitor; all eight slots follow the same steps, so a change to one
     * block usually belongs in all eight.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            // The next tick is queued before any work, so the cycle repeats every 5 seconds as
            // long as the body returns normally.
            handler.postDelayed(this ,5000);
            Date date=new Date(System.currentTimeMillis());
            if(time_FL!=0l) {
                // The milliseconds are divided as long values, so the fraction is dropped before
                // rounding: 601999 ms gives 601 s, which exceeds 600, while 600999 ms gives 600
                // and is not yet a timeout.
                df_FL = Math.round((date.getTime() - time_FL) / 1000l);
                if (df_FL > timeout) {
                    // The Alarm row is added once, as the slot goes silent.
                    if (flag_timeout_fl == 0) addAlarm(MainActivity.carID,"FL LOSS SIGNAL");
                    flag_timeout_fl = 1;
                    // The flag is rewritten on every tick in both branches, to the tireTimeOut row
                    // for CARID; update changes only existing rows, so a car without such a row
                    // gets nothing written.
                    updTireTimeOut("FL",1);
                }else{
                    // A fresh reading within the limit clears the flag, so a later silence raises
                    // a new Alarm row.
                    flag_timeout_fl=0;
                    updTireTimeOut("FL",0);
                }
            }
            if(time_FR!=0l) {
                df_FR = Math.round((date.getTime() - time_FR) / 1000l);
                if (df_FR > timeout) {
                    if (flag_timeout_fr == 0) addAlarm(MainActivity.carID,"FR LOSS SIGNAL");
                    flag_timeout_fr = 1;
                    updTireTimeOut("FR",1);
                }else{
                    flag_timeout_fr=0;
                    updTireTimeOut("FR",0);
                }
            }
            if(time_BL!=0l) {
                df_BL = Math.round((date.getTime() - time_BL) / 1000l);
                if (df_BL > timeout) {
                    if (flag_timeout_bl == 0) addAlarm(MainActivity.carID,"BL LOSS SIGNAL");
                    flag_timeout_bl = 1;
                    updTireTimeOut("BL",1);
                }else{
                    flag_timeout_bl=0;
                    updTireTimeOut("BL",0);
                }
            }
            if(time_BR!=0l) {
                df_BR = Math.round((date.getTime() - time_BR) / 1000l);
                if (df_BR > timeout) {
                    if (flag_timeout_br == 0) addAlarm(MainActivity.carID,"BR LOSS SIGNAL");
                    flag_timeout_br = 1;
                    updTireTimeOut("BR",1);
                }else{
                    flag_timeout_br=0;
                    updTireTimeOut("BR",0);
                }
            }
            if(time_AL1!=0l) {
                df_AL1 = Math.round((date.getTime() - time_AL1) / 1000l);
                if (df_AL1 > timeout) {
                    if (flag_timeout_al1 == 0) addAlarm(MainActivity.carID,"AL1 LOSS SIGNAL");
                    flag_timeout_al1 = 1;
                    updTireTimeOut("AL1",1);
                }else{
                    flag_timeout_al1=0;
                    updTireTimeOut("AL1",0);
                }
            }
            if(time_AR1!=0l) {
                df_AR1 = Math.round((date.getTime() - time_AR1) / 1000l);
                if (df_AR1 > timeout) {
                    if (flag_timeout_ar1 == 0) addAlarm(MainActivity.carID,"AR1 LOSS SIGNAL");
                    flag_timeout_ar1 = 1;
                    updTireTimeOut("AR1",1);
                }else{
                    flag_timeout_ar1=0;
                    updTireTimeOut("AR1",0);
                }
            }
            if(time_AL2!=0l) {
                df_AL2 = Math.round((date.getTime() - time_AL2) / 1000l);
                if (df_AL2 > timeout) {
                    if (flag_timeout_al2 == 0) addAlarm(MainActivity.carID,"AL2 LOSS SIGNAL");
                    flag_timeout_al2 = 1;
                    updTireTimeOut("AL2",1);
                }else{
                    flag_timeout_al2=0;
                    updTireTimeOut("AL2",0);
                }
            }
            if(time_AR2!=0l) {
                df_AR2 = Math.round((date.getTime() - time_AR2) / 1000l);
                if (df_AR2 > timeout) {
                    if (flag_timeout_ar2 == 0) addAlarm(MainActivity.carID,"AR2 LOSS SIGNAL");
                    flag_timeout_ar2 = 1;
                    updTireTimeOut("AR2",1);
                }else{
                    flag_timeout_ar2=0;
                    updTireTimeOut("AR2",0);
                }
            }
            // The non-short-circuit & checks all eight flags, so this block runs only when every
            // slot is silent at once. A slot that no sensor ever matches goes silent timeout
            // seconds after its last reset, so on a car with fewer sensors the matched slots
            // decide when this fires.
            if((flag_timeout_fl==1)&(flag_timeout_fr==1)&(flag_timeout_bl==1)&(flag_timeout_br==1)&(flag_timeout_al1==1)&(flag_timeout_ar1==1)&(flag_timeout_al2==1)&(flag_timeout_ar2==1)) {
                    delTable("monTire_FL");
                    delTable("monTire_FR");
                    delTable("monTire_BL");
                    delTable("monTire_BR");
                    delTable("monTire_AL1");
                    delTable("monTire_AR1");
                    delTable("monTire_AL2");
                    delTable("monTire_AR2");
                    // Resetting the clocks makes the next tick see about 5 s of silence for every
                    // slot, which clears all eight flags; new alarms then need another full
                    // timeout of silence.
                    initTime();
                    once=0;
            }
            // getLang refreshes car from the lang table on each tick, so a car picked elsewhere is
            // noticed within about 5 seconds.
            getLang();
            // On a change of car every slot gets a fresh timeout period, so the new car's slots
            // are not reported silent because of the old car's clocks.
            if(!car.equals(carChange)){
                initTime();
                carChange=car;
            }
        }};

    /**
     * Empties the whole table; the name is joined into the SQL, so callers pass only fixed table
     * names, as del's callers do too.
     */
    private static void delTable(String tb){
        String sql = "delete from "+tb;
        db.execSQL(sql);
    }

    /**
     * Turns each byte into two upper-case hex digits, high nibble first; for example, bytes 0x0F
     * and 0xA0 give "0FA0". Masking with 0xFF keeps negative bytes from indexing below 0.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
    /**
     * Expects one hex digit and returns its binary text padded to four places: "3" is 3, binary
     * "11", padded "0011", and "a" gives "1010". Any value above 15 gives more than four bits, no
     * case matches, and the result is the empty string.
     */
    private static String HexToBinary(String hex){
        int value = Integer.parseInt(hex, 16);
        String bin = Integer.toBinaryString(value);
        String padded="";
        // Each line keeps padded unless its length case matches, so at most one of the four sets
        // it.
        padded=(bin.length()==4?padded=bin:padded);
        padded=(bin.length()==3?padded="0"+bin:padded);
        padded=(bin.length()==2?padded="00"+bin:padded);
        padded=(bin.length()==1?padded="000"+bin:padded);
        return padded;
    }
    private static byte[] hexToBytes(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        // Two hex digits make one byte; an odd trailing digit is ignored, because the loop stops
        // before it and the array has len / 2 slots.
        for (int i = 0; i < len - 1; i += 2) {
            int decodedByte = (Character.digit(s.charAt(i), 16) << 4)
                    | Character.digit(s.charAt(i+1), 16);
            // Values from 128 to 255 are moved into the signed byte range: "9A" is 154 and is
            // stored as -102.
            if(decodedByte>127){
                decodedByte = decodedByte-256;
            }
            data[i / 2] = (byte) decodedByte;
        }
        return data;
    }
    /**
     * Adds one latest-reading row; the timestamp column is filled by its SQL default.
     */
    private static void addData(String Tb,String ID,int Temp,int Press){
        ContentValues cv = new ContentValues(4);
        cv.put("TireID", ID);
        cv.put("Temp", Temp);
        cv.put("Press", Press);
        db.insert(Tb, null, cv);
    }
    /**
     * Adds one History row per matched reading, tagged with the car id, the signal strength passed
     * to beaconProcess and a slot name such as "FL".
     */
    private static void addDataHistory(String Tb,String ID,int Temp,int Press,String carID,int rssi,String tire){
        ContentValues cv = new ContentValues(4);
        cv.put("TireID", ID);
        cv.put("Temp", Temp);
        cv.put("Press", Press);
        cv.put("CarID", carID);
        cv.put("Rssi", rssi);
        cv.put("Tire", tire);
        db.insert(Tb, null, cv);
    }
    private static void del(String Tb){
        String sql = "delete from "+Tb;
        db.execSQL(sql);
    }
    /**
     * Operator precedence makes this (0 << 24) | (data & 0xff), which is the byte read as
     * unsigned, from 0 to 255; for example, (byte) -1 returns 255.
     */
    private static int byteToUnsignedInt(byte data) {
        return 0x00 << 24 | data & 0xff ;
    }
    /**
     * Only the row count matters; the empty loop walks the cursor without reading any column.
     */
    private static void getId_Temp(){
        Cursor c = db.rawQuery("select * from id_Temp", null);
        while (c.moveToNext()){
        }
        if(c.getCount()>0){IdTemp=1;}
        else{IdTemp=0;}
        c.close();
    }
    /**
     * Stores one id without checking for duplicates, so the caller tests IdTemp first.
     */
    private static void addId_Temp(String id){
        ContentValues cv = new ContentValues(1);
        cv.put("id",id);
        db.insert("id_Temp",null,cv);
    }
    /**
     * Reads the front limits for car; with no row, the fields and hasData_F keep their earlier
     * values. getAlertB, getAlertA1 and getAlertA2 follow the same pattern with their own tables
     * and fields.
     */
    private static void getAlertF(String car){
        Cursor cursor = db.rawQuery("select * from  setRangeF where carID=?", new String[]{String.valueOf(car)});
        while (cursor.moveToNext()){
            pHi_F=Float.parseFloat(cursor.getString(0));
            pLow_F=Float.parseFloat(cursor.getString(1));
            // tHi is rounded to the nearest whole number but kept as a float: "31.6" becomes 32.0.
            tHi_F=Math.round(Float.parseFloat(cursor.getString(2)));
            pStyle_F=cursor.getString(3);
            tStyle_F=cursor.getString(4);
        }
        if(cursor.getCount()>0){hasData_F=1;}
        cursor.close();
    }
    private static void getAlertB(String car){
        Cursor cursor = db.rawQuery("select * from  setRangeB where carID=?", new String[]{String.valueOf(car)});
        while (cursor.moveToNext()){
            pHi_B=Float.parseFloat(cursor.getString(0));
            pLow_B=Float.parseFloat(cursor.getString(1));
            tHi_B=Math.round(Float.parseFloat(cursor.getString(2)));
            pStyle_B=cursor.getString(3);
            tStyle_B=cursor.getString(4);
        }
        if(cursor.getCount()>0){hasData_B=1;}
        cursor.close();
    }
    private static void getAlertA1(String car){
        Cursor cursor = db.rawQuery("select * from  setRangeA1 where carID=?", new String[]{String.valueOf(car)});
        while (cursor.moveToNext()){
            pHi_A1=Float.parseFloat(cursor.getString(0));
            pLow_A1=Float.parseFloat(cursor.getString(1));
            tHi_A1=Math.round(Float.parseFloat(cursor.getString(2)));
            pStyle_A1=cursor.getString(3);
            tStyle_A1=cursor.getString(4);
        }
        if(cursor.getCount()>0){hasData_A1=1;}
        cursor.close();
    }
    private static void getAlertA2(String car){
        Cursor cursor = db.rawQuery("select * from  setRangeA2 where carID=?", new String[]{String.valueOf(car)});
        while (cursor.moveToNext()){
            pHi_A2=Float.parseFloat(cursor.getString(0));
            pLow_A2=Float.parseFloat(cursor.getString(1));
            tHi_A2=Math.round(Float.parseFloat(cursor.getString(2)));
            pStyle_A2=cursor.getString(3);
            tStyle_A2=cursor.getString(4);
        }
        if(cursor.getCount()>0){hasData_A2=1;}
        cursor.close();
    }

    /**
     * Records one event text for a car in the Alarm table; the runnable passes messages such as
     * "FL LOSS SIGNAL".
     */
    private static void addAlarm(String carid,String event){
        ContentValues cv = new ContentValues(2);
        cv.put("carid",carid);
        cv.put("event",event);
        db.insert("Alarm",null,cv);
    }

    // The sensor id is built from the MAC, the first bit of minor and major; minor also carries temperature and pressure.
    public static void beaconProcess(String mac,int rssi,String uuid,String major,String minor){
        // Advertisements with any other UUID are ignored entirely, so they neither refresh clocks
        // nor write rows.
        if(uuid.equals("b54adc00-67f9-11d9-9669-0800200c9a66")){
            // The sixth colon-separated part of the MAC, its last octet, becomes the prefix of the
            // long id form.
            String sId[]=mac.split(":");
            String cMinor=Integer.toHexString(Integer.parseInt(minor));
            // Left-pads the hex text to four digits: minor 419 is "1a3", the format becomes
            // "%01d%s", and the result is "01a3". Major is padded the same way below.
            cMinor = (cMinor.length()!=4?String.format("%0" + (4-cMinor.length()) + "d%s", 0, cMinor):cMinor);
            String cMajor=Integer.toHexString(Integer.parseInt(major));
            cMajor = (cMajor.length()!=4?String.format("%0" + (4-cMajor.length()) + "d%s", 0, cMajor):cMajor);
            // The first hex digit of minor becomes four bits, and only the top bit is kept, so
            // id_f is "1" when that digit is 8 to f and "0" otherwise; for example, minor "4a64"
            // gives "0100" and id_f "0".
            String id_f=HexToBinary(cMinor.substring(0,1)).substring(0,1);
            String id_6=sId[5]+cMajor;
            // With last MAC octet "3C" and major "1234", id_7 is "3C01234" and id_f2 below is
            // "01234": these are the 7-character and 5-character forms compared with the slot ids.
            String id_7=sId[5]+id_f+cMajor;
            String id_f2=(id_f+cMajor).toUpperCase();
            String id_62=(""+id_6);
            String id_72=(""+id_7).toUpperCase();
            Log.d("onLeScan", "=================uuid is equal================= "+"id_f="+id_f2+" id_6="+id_62+" id_7="+id_72);
            getId_Temp();
            // Because | binds tighter than &&, this reads as IdTemp==0 && (no is "m2" | car type
            // is "addm2"), with both sides of | always evaluated. Either branch therefore runs
            // only while id_Temp is empty, storing the long id in the first case and the short id
            // otherwise.
            if(IdTemp==0 && MainActivity.no.equals("m2")|getCarType(MainActivity.carID).equals("addm2")){
                addId_Temp(id_72);
            }else if(IdTemp==0){
                addId_Temp(id_f2);
            }
            // Takes the first minor byte, sign-extended into an int; masking with 0x7f then drops
            // the top bit, which carries id_f, and leaves a value from 0 to 127.
            temp=hexToBytes(cMinor.substring(0,2))[0];
            temp=temp&0x7f;
            // Example with minor "4a64": 0x4a is 74, so temp_f is 34; the second byte, 0x64, is
            // 100, so press is 250 after scaling by 2.5 and truncating to int.
            temp_f=temp-40;
            press=(int)(Integer.parseInt(cMinor.substring(2,4),16)*2.5);
            // When a car is selected, car comes from the lang table through getLang rather than
            // from MainActivity.carID itself.
            if(MainActivity.carID.equals("noID")){
                car="noID";
            }else{
                getLang();
            }
            // CarID is the primary key of setTireId, so the loop body runs at most once; with no
            // row for car, nothing below is written and no clock is refreshed.
            String sql = "select * from setTireId"+" where CarID=?";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(car)});
            while (cursor.moveToNext()){
                FL=cursor.getString(0);
                FR=cursor.getString(1);
                BL=cursor.getString(2);
                BR=cursor.getString(3);
                AL1=cursor.getString(7);
                AR1=cursor.getString(8);
                AL2=cursor.getString(9);
                AR2=cursor.getString(10);
                CARID=cursor.getString(4);
                // Limits for all four axle groups are reloaded for the matched car row before any
                // slot is compared.
                getAlertF(CARID);
                getAlertB(CARID);
                getAlertA1(CARID);
                getAlertA2(CARID);

                // A slot matches only when its stored id has the length of one decoded form and
                // the same text. Both checks run for every slot, so one reading updates several
                // slots if they hold the same id.
                if(FL.length()==5&FL.equals(id_f2)){
                    fl_press=press;
                    fl_temp_f=temp_f;
                    // Deleting before inserting leaves one row, the newest, in the slot's monTire
                    // table.
                    del("monTire_FL");
                    addData("monTire_FL",id_f2,fl_temp_f,fl_press);
                    addDataHistory("History",id_f2,temp_f,press,CARID,rssi,"FL");
                    Log.d("CATCHRAW","FL length=5 id="+id_f2+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    // The runnable reads this clock, so a slot counts as alive only while matches
                    // like this keep arriving within timeout seconds.
                    time_FL=date.getTime();
                }
                // The long-id branch repeats the short-id steps; each remaining slot below follows
                // the same pair of branches with its own table, fields and clock.
                if(FL.length()==7&FL.equals(id_72)){
                    fl_press=press;
                    fl_temp_f=temp_f;
                    del("monTire_FL");
                    addData("monTire_FL",id_72,fl_temp_f,fl_press);
                    addDataHistory("History",id_72,temp_f,press,CARID,rssi,"FL");
                    Log.d("CATCHRAW","FL length=7 id="+id_72+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_FL=date.getTime();
                }
                if(FR.length()==5&FR.equals(id_f2)){
                    fr_press=press;
                    fr_temp_f=temp_f;
                    del("monTire_FR");
                    addData("monTire_FR",id_f2,fr_temp_f,fr_press);
                    addDataHistory("History",id_f2,temp_f,press,CARID,rssi,"FR");
                    Log.d("CATCHRAW","FR length=5 id="+id_f2+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_FR=date.getTime();
                }
                if(FR.length()==7&FR.equals(id_72)){
                    fr_press=press;
                    fr_temp_f=temp_f;
                    del("monTire_FR");
                    addData("monTire_FR",id_72,fr_temp_f,fr_press);
                    addDataHistory("History",id_72,temp_f,press,CARID,rssi,"FR");
                    Log.d("CATCHRAW","FR length=7 id="+id_72+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_FR=date.getTime();
                }
                if(BL.length()==5&BL.equals(id_f2)){
                    bl_press=press;
                    bl_temp_f=temp_f;
                    del("monTire_BL");
                    addData("monTire_BL",id_f2,bl_temp_f,bl_press);
                    addDataHistory("History",id_f2,temp_f,press,CARID,rssi,"BL");
                    Log.d("CATCHRAW","BL length=5 id="+id_f2+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_BL=date.getTime();
                }
                if(BL.length()==7&BL.equals(id_72)){
                    bl_press=press;
                    bl_temp_f=temp_f;
                    del("monTire_BL");
                    addData("monTire_BL",id_72,bl_temp_f,bl_press);
                    addDataHistory("History",id_72,temp_f,press,CARID,rssi,"BL");
                    Log.d("CATCHRAW","BL length=7 id="+id_72+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_BL=date.getTime();
                }
                if(BR.length()==5&BR.equals(id_f2)){
                    br_press=press;
                    br_temp_f=temp_f;
                    del("monTire_BR");
                    addData("monTire_BR",id_f2,br_temp_f,br_press);
                    addDataHistory("History",id_f2,temp_f,press,CARID,rssi,"BR");
                    Log.d("CATCHRAW","BR length=5 id="+id_f2+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_BR=date.getTime();
                }
                if(BR.length()==7&BR.equals(id_72)){
                    br_press=press;
                    br_temp_f=temp_f;
                    del("monTire_BR");
                    addData("monTire_BR",id_72,br_temp_f,br_press);
                    addDataHistory("History",id_72,temp_f,press,CARID,rssi,"BR");
                    Log.d("CATCHRAW","BR length=7 id="+id_72+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_BR=date.getTime();
                }
                if(AL1.length()==5&AL1.equals(id_f2)){
                    al1_press=press;
                    al1_temp_f=temp_f;
                    del("monTire_AL1");
                    addData("monTire_AL1",id_f2,al1_temp_f,al1_press);
                    addDataHistory("History",id_f2,temp_f,press,CARID,rssi,"AL1");
                    Log.d("CATCHRAW","AL1 length=5 id="+id_f2+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_AL1=date.getTime();
                }
                if(AL1.length()==7&AL1.equals(id_72)){
                    al1_press=press;
                    al1_temp_f=temp_f;
                    del("monTire_AL1");
                    addData("monTire_AL1",id_72,al1_temp_f,al1_press);
                    addDataHistory("History",id_72,temp_f,press,CARID,rssi,"AL1");
                    Log.d("CATCHRAW","AL1 length=7 id="+id_72+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_AL1=date.getTime();
                }
                if(AR1.length()==5&AR1.equals(id_f2)){
                    ar1_press=press;
                    ar1_temp_f=temp_f;
                    del("monTire_AR1");
                    addData("monTire_AR1",id_f2,ar1_temp_f,ar1_press);
                    addDataHistory("History",id_f2,temp_f,press,CARID,rssi,"AR1");
                    Log.d("CATCHRAW","AR1 length=5 id="+id_f2+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_AR1=date.getTime();
                }
                if(AR1.length()==7&AR1.equals(id_72)){
                    ar1_press=press;
                    ar1_temp_f=temp_f;
                    del("monTire_AR1");
                    addData("monTire_AR1",id_72,ar1_temp_f,ar1_press);
                    addDataHistory("History",id_72,temp_f,press,CARID,rssi,"AR1");
                    Log.d("CATCHRAW","AR1 length=7 id="+id_72+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_AR1=date.getTime();
                }
                if(AL2.length()==5&AL2.equals(id_f2)){
                    al2_press=press;
                    al2_temp_f=temp_f;
                    del("monTire_AL2");
                    addData("monTire_AL2",id_f2,al2_temp_f,al2_press);
                    addDataHistory("History",id_f2,temp_f,press,CARID,rssi,"AL2");
                    Log.d("CATCHRAW","AL2 length=5 id="+id_f2+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_AL2=date.getTime();
                }
                if(AL2.length()==7&AL2.equals(id_72)){
                    al2_press=press;
                    al2_temp_f=temp_f;
                    del("monTire_AL2");
                    addData("monTire_AL2",id_72,al2_temp_f,al2_press);
                    addDataHistory("History",id_72,temp_f,press,CARID,rssi,"AL2");
                    Log.d("CATCHRAW","AL2 length=7 id="+id_72+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_AL2=date.getTime();
                }
                if(AR2.length()==5&AR2.equals(id_f2)){
                    ar2_press=press;
                    ar2_temp_f=temp_f;
                    del("monTire_AR2");
                    addData("monTire_AR2",id_f2,ar2_temp_f,ar2_press);
                    addDataHistory("History",id_f2,temp_f,press,CARID,rssi,"AR2");
                    Log.d("CATCHRAW","AR2 length=5 id="+id_f2+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_AR2=date.getTime();
                }
                if(AR2.length()==7&AR2.equals(id_72)){
                    ar2_press=press;
                    ar2_temp_f=temp_f;
                    del("monTire_AR2");
                    addData("monTire_AR2",id_72,ar2_temp_f,ar2_press);
                    addDataHistory("History",id_72,temp_f,press,CARID,rssi,"AR2");
                    Log.d("CATCHRAW","AR2 length=7 id="+id_72+"   temp="+temp_f+" press="+press);
                    Date date=new Date(System.currentTimeMillis());
                    time_AR2=date.getTime();
                }
            }
            cursor.close();
        }
    }
    /**
     * Keeps the values of the last row, column 0 in lang and column 1 in car; with an empty table,
     * both keep their previous values.
     */
    private static void getLang(){
        Cursor cursor = db.rawQuery("select * from  lang", null);
        while (cursor.moveToNext()){
            lang=cursor.getString(0);
            car=cursor.getString(1);
        }
        int cs=cursor.getCount();
        cursor.close();
    }
    /**
     * Builds a one-column update for the named slot and writes val, 0 or 1, into the tireTimeOut
     * row whose CarID equals CARID; only the eight slot names set a column.
     */
    private static void updTireTimeOut(String Tire,int val){
        ContentValues values = new ContentValues(2);
        switch(Tire)
        {
            case "FL" :
                values.put("FL",val);
                break;
            case "FR" :
                values.put("FR",val);
                break;
            case "BL" :
                values.put("BL",val);
                break;
            case "BR" :
                values.put("BR",val);
                break;
            case "AL1" :
                values.put("AL1",val);
                break;
            case "AL2" :
                values.put("AL2",val);
                break;
            case "AR1" :
                values.put("AR1",val);
                break;
            case "AR2" :
                values.put("AR2",val);
                break;
        }
        // While CARID is still null, String.valueOf gives the text "null", so the update looks for
        // a row with that CarID.
        db.update("tireTimeOut", values, "CarID=?", new String[]{String.valueOf(CARID)});
    }
    /**
     * Inserts one tireTimeOut row for a car with a flag per slot; updTireTimeOut changes only
     * existing rows, so such a row must exist for the runnable's flags to be stored.
     */
    private void addTire_TimeOut(String carid,int fl,int fr,int bl,int br,int al1,int ar1,int al2,int ar2){
        ContentValues cv = new ContentValues(4);
        cv.put("CARID",carid);
        cv.put("FL",fl);
        cv.put("FR",fr);
        cv.put("BL",bl);
        cv.put("BR",br);
        cv.put("AL1",al1);
        cv.put("AR1",ar1);
        cv.put("AL2",al2);
        cv.put("AR2",ar2);
        db.insert("tireTimeOut", null, cv);
    }
    /**
     * Returns the CarType column of setTireId for the car, or an empty string when no row matches;
     * beaconProcess compares it with "addm2".
     */
    private static String getCarType(String carid){
        String carTyp="";
        Cursor c = db.rawQuery("select * from setTireId"+" where carID=?", new String[]{String.valueOf(carid)});
        while (c.moveToNext()){
            carTyp=c.getString(6);
        }
        c.close();
        return carTyp;
    }
    /**
     * Gives every slot the same fresh start, so each one needs a full timeout of silence before it
     * is flagged again.
     */
    private void initTime(){
        Date date=new Date(System.currentTimeMillis());
        time_FL=date.getTime();
        time_FR=date.getTime();
        time_BL=date.getTime();
        time_BR=date.getTime();
        time_AL1=date.getTime();
        time_AR1=date.getTime();
        time_AL2=date.getTime();
        time_AR2=date.getTime();
    }
}
