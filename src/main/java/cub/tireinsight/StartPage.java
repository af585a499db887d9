/*
 * A splash activity that picks a language code from the device locale and asks for storage,
 * location and camera permissions on Android M and later. Once nothing is left denied, or on older
 * versions, it creates the SQLite schema, clears the per-position tables and trims old history and
 * alarms. It then sets a background and schedules a runnable that opens either Intro1 or
 * MainActivity. The query helpers share state through fields (db, lang, carID, st1..st5 and the
 * hasData flags), so initialDB must open db before any of them runs.
 */
package cub.tireinsight;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StartPage extends ActionBarActivity {

    /**
     * Created only inside initialDB, so it stays null until permissions are settled; onDestroy
     * checks for that.
     */
    Handler handler;
    private static final String TAG = "StartPage";
    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to the request
     * made in requestPermission.
     */
    private static final int PERMISSION_REQUEST_MULTI_PERMISSIONS = 101;
    // request permission in here, dynamic permission
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
    };
    SQLiteDatabase db;
    RelativeLayout pageLayout;
    /**
     * Set to 1 by getSt when the st table holds at least one row; the runnable uses it to seed the
     * table on first run.
     */
    int hasData = 0;
    /**
     * Overwritten from the last st row by getSt; st1 equal to "1" together with a known car
     * selects the localized background and the longer delay.
     */
    String st1 = "0", st2 = "0", st3 = "0", st4 = "0", st5 = "0";
    /**
     * hasData_lang is set by getLang and hasData_car by getCarType; the shown code only ever sets
     * them to 1.
     */
    int hasData_lang = 0, hasData_car = 0;
    /**
     * lang first comes from the locale in initial(), then getLang replaces it with the stored
     * value; carID comes from the car column of the lang table, or becomes "noID" when the stored
     * car is not found.
     */
    String lang, carID;
    methods utils = new methods();
    Bitmap startImage;

    /**
     * Runs after the splash delay. An empty st table gets a row of zeros and is re-read, so st1
     * becomes "0" and the user goes to Intro1. Intro1 is also chosen when the stored car has no
     * setTireId row. Otherwise the car type goes to MainActivity as the "no" extra. finish() keeps
     * the splash off the back stack.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (hasData == 0) {
                addSt("0", "0", "0", "0", "0");
                getSt();
            }

            // hasData_car reflects the getCarType call in initialDB; the single | evaluates both
            // operands, which are plain reads here.
            if (st1.equals("0") | hasData_car == 0) {
                Intent intent = new Intent();
                intent.setClass(StartPage.this, Intro1.class);
                startActivity(intent);
                StartPage.this.finish();
            } else {

                Intent intent = new Intent();
                // Looks the car type up again by carID; an unmatched id yields "".
                String carType = getCarType(carID);
                intent.putExtra("no", carType);
                intent.setClass(StartPage.this, MainActivity.class);
                startActivity(intent);
                StartPage.this.finish();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);

        initial();
        // Must be assigned before requestPermission, because initialDB, reached from there, sets
        // this layout's background.
        pageLayout = (RelativeLayout) findViewById(R.id.viewStartPage);

        requestPermission();
    }

    /**
     * Gathers the permissions not yet granted. If any are missing it requests them and leaves
     * initialDB to onRequestPermissionsResult. Otherwise it calls initialDB directly. Below M,
     * permissions are granted at install, so it goes straight to initialDB.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNotGranted = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++)
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNotGranted.add(permissions[i]);
                }

            // request permissions which don't granted
            if (!permissionsNotGranted.isEmpty()) {
                requestPermissions(permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]), PERMISSION_REQUEST_MULTI_PERMISSIONS);

            } else {
                initialDB();
            }
        } else {
            initialDB();
        }
    }

    /**
     * Maps the display-language name to a short code. Java returns that name in the default
     * locale's own language, so a Japanese device yields "日本語" and the code "Jp". Any unlisted
     * language falls back to "En".
     */
    private void initial() {
        // get default language
        String display = Locale.getDefault().getDisplayLanguage();
        switch (display) {
            case "中文":
                lang = "Cht";
                break;
            case "English":
                lang = "En";
                break;
            case "日本語":
                lang = "Jp";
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

    /**
     * The folder is created before opening so the database file has a place to live. Every
     * statement uses IF NOT EXISTS, so later launches keep their existing rows.
     */
    private void initialDB() {
        // initialize sqlite database, in the cubAssets folder that also holds the car pictures
        CubAssetsMgr.FDR_SYSTEM.mkdirs();
        db = openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), Context.MODE_PRIVATE, null);

        // Front and back ranges each use carID as primary key, so each car has at most one row per
        // table.
        String sql_create_setRangeF = "CREATE TABLE IF NOT EXISTS `setRangeF` (\n" +
                "`pHi`REAL,\n" +
                "`pLow`REAL,\n" +
                "`tHi`REAL,\n" +
                "`pStyle`TEXT,\n" +
                "`tStyle`TEXT\n" +
                ",`carID`TEXT PRIMARY KEY\n" +
                ")";
        db.execSQL(sql_create_setRangeF);

        String sql_create_setRangeB = "CREATE TABLE IF NOT EXISTS `setRangeB` (\n" +
                "`pHi`REAL,\n" +
                "`pLow`REAL,\n" +
                "`tHi`REAL,\n" +
                "`pStyle`TEXT,\n" +
                "`tStyle`TEXT\n" +
                ",`carID`TEXT PRIMARY KEY\n" +
                ")";
        db.execSQL(sql_create_setRangeB);

        // Timestamps default to local time when a row is inserted without one.
        String sql_create_temp_T = "CREATE TABLE IF NOT EXISTS \"temp_T\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`Pos`TEXT,\n" +
                "`T`REAL\n" +
                ")";
        db.execSQL(sql_create_temp_T);

        String sql_create_id_temp = "CREATE TABLE IF NOT EXISTS \"id_Temp\" (\n" +
                "`id`TEXT\n" +
                ")";
        db.execSQL(sql_create_id_temp);

        // The column order matters: getCarType reads index 6, which is CarType (FL=0 … CarID=4,
        // CarImage=5).
        String sql_create_setTireID = "CREATE TABLE IF NOT EXISTS `setTireId` (\n" +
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
        db.execSQL(sql_create_setTireID);
        // getLang reads index 0 as the language and index 1 as the car id.
        String sql_create_lang = "CREATE TABLE IF NOT EXISTS \"lang\" (\n" +
                "`lang`TEXT,\n" +
                "`car`TEXT,\n" +
                "`co`TEXT\n" +
                ")";
        db.execSQL(sql_create_lang);
        // for history temperature
        String sql_create_monTire_FL = "CREATE TABLE IF NOT EXISTS \"monTire_FL\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql_create_monTire_FL);

        String sql_create_monTire_FR = "CREATE TABLE IF NOT EXISTS \"monTire_FR\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql_create_monTire_FR);

        String sql_create_monTire_BL = "CREATE TABLE IF NOT EXISTS \"monTire_BL\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql_create_monTire_BL);

        String sql_create_monTire_BR = "CREATE TABLE IF NOT EXISTS \"monTire_BR\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql_create_monTire_BR);

        String sql_create_monTire_AL1 = "CREATE TABLE IF NOT EXISTS \"monTire_AL1\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql_create_monTire_AL1);

        String sql_create_monTire_AR1 = "CREATE TABLE IF NOT EXISTS \"monTire_AR1\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql_create_monTire_AR1);

        String sql_create_monTire_AL2 = "CREATE TABLE IF NOT EXISTS \"monTire_AL2\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql_create_monTire_AL2);

        String sql_create_monTire_AR2 = "CREATE TABLE IF NOT EXISTS \"monTire_AR2\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")";
        db.execSQL(sql_create_monTire_AR2);

        // The index on timestamp, CarID and TireID covers the timestamp comparison used by
        // delHistoryData.
        String sql_create_history = "CREATE TABLE IF NOT EXISTS \"History\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`CarID`TEXT,\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL,\n" +
                "`Rssi`REAL,\n" +
                "`Tire`TEXT\n" +
                ")";
        db.execSQL(sql_create_history);

        String sql_create_history_index = "CREATE INDEX IF NOT EXISTS HistoryIndex\n" +
                "ON History (timestamp,CarID,TireID)";
        db.execSQL(sql_create_history_index);

        String sql_create_alarm = "CREATE TABLE IF NOT EXISTS \"Alarm\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`carid`TEXT,\n" +
                "`event`TEXT\n" +
                ")";
        db.execSQL(sql_create_alarm);

        // getSt reads columns 0 to 4 as st1..st5; co is written by addSt but not read here.
        String sql_create_st = "CREATE TABLE IF NOT EXISTS \"st\" (\n" +
                "`st1`TEXT,\n" +
                "`st2`TEXT,\n" +
                "`st3`TEXT,\n" +
                "`st4`TEXT,\n" +
                "`st5`TEXT,\n" +
                "`co`TEXT\n" +
                ")";
        db.execSQL(sql_create_st);

        // delete saving temperature data
        delTable("monTire_FL");
        delTable("monTire_FR");
        delTable("monTire_BL");
        delTable("monTire_BR");
        delTable("monTire_AL1");
        delTable("monTire_AR1");
        delTable("monTire_AL2");
        delTable("monTire_AR2");

        // Must run before getCarType, because it supplies the carID being checked.
        getLang();
        // check whether the stored car exists
        getCarType(carID);

        // no cars added automatically set language to default
        if ((hasData_lang == 1) && (hasData_car == 0)) {
            // A language row exists but its car has no setTireId entry. The table is then rebuilt
            // as a single row with the locale's language and car "noID". carID is set to "noID"
            // too, so the check below shows the first-run image.
            delTable("lang");
            String display = Locale.getDefault().getDisplayLanguage();
            switch (display) {
                case "中文":
                    addLang("Cht", "noID");
                    carID = "noID";
                    break;
                case "English":
                    addLang("En", "noID");
                    carID = "noID";
                    break;
                case "日本語":
                    addLang("Jp", "noID");
                    carID = "noID";
                    break;
                case "Deutsch":
                    addLang("De", "noID");
                    carID = "noID";
                    break;
                case "español":
                    addLang("Es", "noID");
                    carID = "noID";
                    break;
                default:
                    addLang("En", "noID");
                    carID = "noID";
                    break;
            }

        }

        // read st table
        getSt();
        // A returning user with a known car gets the localized background and a 3000 ms wait. All
        // other cases get the start-page image and 2000 ms. The runnable makes the actual routing
        // decision either way.
        if (st1.equals("1") && !carID.equals("noID")) {
            String display = Locale.getDefault().getDisplayLanguage();
            switch (display) {
                case "中文":
                    startImage = utils.getLocalBitmap(this, R.drawable.bgcht, 1);
                    break;
                case "English":
                    startImage = utils.getLocalBitmap(this, R.drawable.bgen, 1);
                    break;
                case "日本語":
                    startImage = utils.getLocalBitmap(this, R.drawable.bgjp, 1);
                    break;
                case "Deutsch":
                    startImage = utils.getLocalBitmap(this, R.drawable.bgde, 1);
                    break;
                case "español":
                    startImage = utils.getLocalBitmap(this, R.drawable.bges, 1);
                    break;
                default:
                    startImage = utils.getLocalBitmap(this, R.drawable.bgen, 1);
                    break;
            }
            handler = new Handler();
            handler.postDelayed(runnable, 3000);
        } else {
            // first enter app
            startImage = utils.getLocalBitmap(this, R.drawable.startpage, 1);
            handler = new Handler();
            handler.postDelayed(runnable, 2000);
        }
        // Background is applied here, so it appears only after initialDB runs, that is after
        // permissions are settled.
        Drawable drawable = new BitmapDrawable(startImage);
        pageLayout.setBackgroundDrawable(drawable);

        // Trimming runs on every launch, keeping roughly the last week of rows.
        delHistoryData();
        delAlarmData();
        // make sure monitoring is off
        ((BeaconReferenceApplication)this.getApplicationContext()).disableMonitoring();
    }


    /**
     * Collects the denied results. If none are denied it continues to initialDB. An empty result
     * array also counts as none denied. If any are denied it shows a dialog whose text comes from
     * the current lang. Dismissing it by OK or back calls requestPermission again, which repeats
     * until all are granted. For example, with three results and only the camera denied, the list
     * is [CAMERA] and the dialog appears.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String title = methods.permissionsRequest(lang);
        if (requestCode == PERMISSION_REQUEST_MULTI_PERMISSIONS) {
            List<String> permissionsNotGranted = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionsNotGranted.add(permissions[i]);
                }
            }
            if (permissionsNotGranted.isEmpty()) {
                initialDB();
            } else {
                // Warning message text
                if (permissionsNotGranted.size() > 0) {
                    //ask user to access this function
                    String text = methods.warningPermissionAccess(lang);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setTitle(title);
                    builder.setMessage(text);
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            requestPermission();
                        }
                    });
                    builder.show();
                }
            }
        }
    }

    /**
     * Inflates the action-bar menu; the settings item is consumed in onOptionsItemSelected without
     * further action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_start_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Returning true marks the settings click as handled, though nothing else happens.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes every row but keeps the table; the name is concatenated into the SQL, and the
     * callers here pass fixed table names.
     */
    public void delTable(String TAB) {
        String sql = "delete from " + TAB;
        db.execSQL(sql);
    }

    /**
     * Timestamps are stored as "YYYY-MM-DD HH:MM:SS" text, and date() yields "YYYY-MM-DD". The
     * comparison is textual, so rows from before the start of the day seven days back are removed.
     */
    public void delHistoryData() {
        // delete seven days ago history data
        String sql = "delete from History where timestamp < date('now', '-7 days')";
        db.execSQL(sql);
    }

    /**
     * Same seven-day text comparison as delHistoryData, applied to the Alarm table.
     */
    public void delAlarmData() {
        // delete seven days ago alarm data
        String sql = "delete from Alarm where timestamp < date('now', '-7 days')";
        db.execSQL(sql);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Removing the callback stops a pending runnable from launching the next screen after this
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        System.gc();
        // Both are made only once the permissions are granted.
        if (handler != null) handler.removeCallbacks(runnable);
        if (db != null) db.close();
        super.onDestroy();
    }

    /**
     * With several rows, the loop keeps the last row's values. An empty table leaves st1..st5 and
     * hasData unchanged, which the runnable relies on to seed the table.
     */
    public void getSt() {
        String sql = "select * from  st";
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            // st table
            st1 = c.getString(0);
            st2 = c.getString(1);
            st3 = c.getString(2);
            st4 = c.getString(3);
            st5 = c.getString(4);
        }
        if (c.getCount() > 0) {
            hasData = 1;
        }
        c.close();
    }

    /**
     * Always inserts a new row rather than updating, and the co column is fixed to "cub". The
     * capacity passed to ContentValues is only an initial size and grows as more values are added.
     */
    public void addSt(String st1, String st2, String st3, String st4, String st5) {
        ContentValues contentValues = new ContentValues(2);
        contentValues.put("st1", st1);
        contentValues.put("st2", st2);
        contentValues.put("st3", st3);
        contentValues.put("st4", st4);
        contentValues.put("st5", st5);
        contentValues.put("co", "cub");
        db.insert("st", null, contentValues);

    }

    /**
     * Returns CarType from the last matching row, or "" when no row matches. A match sets
     * hasData_car to 1; a miss leaves the flag as it was.
     */
    public String getCarType(String carID) {
        String sql = "select * from setTireId where carID=?";
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(carID)});
        String carType = "";
        while (c.moveToNext()) {
            carType = c.getString(6);
        }
        if (c.getCount() > 0) hasData_car = 1;
        c.close();
        return carType;
    }

    /**
     * Inserts a new row without clearing older ones; initialDB empties the table first when it
     * replaces the language.
     */
    public void addLang(String lang, String car) {
        ContentValues contentValues = new ContentValues(2);
        contentValues.put("lang", lang);
        contentValues.put("car", car);
        contentValues.put("co", "cub");
        db.insert("lang", null, contentValues);
    }

    /**
     * The last row wins for both lang and carID. On an empty table both fields keep their earlier
     * values and hasData_lang stays 0.
     */
    public void getLang() {
        String sql = "select * from  lang";
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            lang = c.getString(0);
            carID = c.getString(1);
        }
        if (c.getCount() > 0) {
            hasData_lang = 1;
        }
        c.close();
    }

}
