/*
 * Hosts the main screen of a tyre-monitoring app: it prepares a private SQLite database, loads the
 * stored language and car id, fills in default pressure and temperature limits, and builds a
 * five-tab pager whose opening page depends on the "no" extra in the launching intent. onCreate
 * must run first, because every other method uses the db handle, lang and carID that it sets.
 * While the screen is resumed it binds to AltBeacon and hands each ranged beacon to CBSingleton;
 * onPause unbinds, and onDestroy stops the CBSingleton service, stops monitoring and ranging, and
 * closes the database. Menu entries and the back key lead to other activities or to an exit
 * prompt.
 */
package cub.tireinsight;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cub.tireinsight.libs.TPMSUtils;

import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.RegionBootstrap;

/**
 * Receives beacon-service callbacks as the BeaconConsumer; bind and unbind in onResume and onPause
 * drive onBeaconServiceConnect.
 */
public class MainActivity extends ActionBarActivity implements BeaconConsumer {

    private static final String TAG = "MainActivity";
    /**
     * Item ids that the menu builders add and that onOptionsItemSelected switches on.
     */
    public final static int MENU_ABOUT1 = 1;
    protected final static int MENU_ABOUT2 = 2;
    protected final static int MENU_ABOUT3 = 3;
    protected final static int MENU_Quit = 4;
    // Define the Titles of Tabs and the Number Of Tabs for ViewPagerAdapter Constructor
    CharSequence Titles[] = {"One", "Two", "Three", "Four", "Five"};
    Context context;
    HomeWatcher mHomeWatcher;
    SQLiteDatabase db;
    /**
     * Flags set to 1 by the matching getAlert method when a range row exists for carID; a flag
     * left at 0 makes onCreate insert a default row.
     */
    int hasData_F = 0;
    int hasData_B = 0;
    int hasData_A1 = 0;
    int hasData_A2 = 0;
    int hasData_lang = 0;
    int Numboftabs = 5;
    /**
     * Shared static values: carStyle comes from setTireId or from the "add" prefix, and no is the
     * launching intent's extra.
     */
    static String carStyle, no;
    /**
     * Columns of the last row that getSt read from table st; they stay "0" when that table has no
     * rows.
     */
    String st1 = "0", st2 = "0", st3 = "0", st4 = "0", st5 = "0";
    /**
     * The CBSingleton service intent started in onCreate; stopService later needs this same
     * intent.
     */
    Intent intent;

    /**
     * Static so that other classes can read the current car; getLang sets it from the lang table,
     * and onCreate replaces it with "noID" when a new car is being added.
     */
    public static String carID;

    /**
     * Raw pixel size of the default display, filled in by onCreate; the float copies allow
     * division without casts.
     */
    public static int ScreenWidth = 0;
    public static int ScreenHeight = 0;
    public static float ScreenWidthF = 0.0f;
    public static float ScreenHeightF = 0.0f;
    public static String lang;
    /**
     * scaleW and scaleH are ratios against a 720x1280 reference screen, and density is the display
     * metrics density factor.
     */
    public static float scaleW, scaleH, density;
    /**
     * Screen size in density-independent units, plus one fifth of the width used to pick a tab
     * layout.
     */
    public static int dpW, dpH, tabSize;
    // Declare a ViewPagerAdapter Object and a ViewPager
    ViewPagerAdapter adapter;
    /**
     * Static so code outside this activity can switch the visible tab.
     */
    public static ViewPager pager;
    SlidingTabLayout tabs;
    TextView txtBleSys, dot;
    private BluetoothAdapter bluetoothAdapter;
    private BeaconManager beaconManager = BeaconManager.getInstanceForApplication(this);
    private RegionBootstrap regionBootstrap;
    private BeaconReferenceApplication application;
    /**
     * Beacons are matched on a fixed first identifier only; AltBeacon treats the null second and
     * third identifiers as wildcards.
     */
    private Region region = new Region("myRangingUniqueId", Identifier.parse("B54ADC00-67F9-11D9-9669-0800200C9A66"), null, null);
    private LocationManager locationManager;
    private LocationManager mLocationManager;

    TPMSUtils tpmsUtils = new TPMSUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Opens, or creates, the app-private database named by CubAssetsMgr.FILE_SYSTEM; every
        // helper in this class uses this handle.
        db = this.openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), MODE_PRIVATE, null);
        // The four setRange tables share one layout, with one row per carID because carID is the
        // primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeF` (\n" + "`pHi`REAL,\n" + "`pLow`REAL,\n" + "`tHi`REAL,\n" + "`pStyle`TEXT,\n" + "`tStyle`TEXT\n" + ",`carID`TEXT PRIMARY KEY\n" + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeB` (\n" + "`pHi`REAL,\n" + "`pLow`REAL,\n" + "`tHi`REAL,\n" + "`pStyle`TEXT,\n" + "`tStyle`TEXT\n" + ",`carID`TEXT PRIMARY KEY\n" + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeA1` (\n" + "`pHi`REAL,\n" + "`pLow`REAL,\n" + "`tHi`REAL,\n" + "`pStyle`TEXT,\n" + "`tStyle`TEXT\n" + ",`carID`TEXT PRIMARY KEY\n" + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeA2` (\n" + "`pHi`REAL,\n" + "`pLow`REAL,\n" + "`tHi`REAL,\n" + "`pStyle`TEXT,\n" + "`tStyle`TEXT\n" + ",`carID`TEXT PRIMARY KEY\n" + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS \"temp_T\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" + "`Pos`TEXT,\n" + "`T`REAL\n" + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS \"id_Temp\" (\n" + "`id`TEXT\n" + ")");
        // CarType is the seventh column, index 6, which getCarType reads.
        db.execSQL("CREATE TABLE IF NOT EXISTS `setTireId` (\n" + "`FL`TEXT,\n" + "`FR`TEXT,\n" + "`BL`TEXT,\n" + "`BR`TEXT,\n" + "`CarID`TEXT PRIMARY KEY,\n" + "`CarImage`TEXT,\n" + "`CarType`TEXT,\n" + "`AL1`TEXT,\n" + "`AR1`TEXT,\n" + "`AL2`TEXT,\n" + "`AR2`TEXT\n" + ")");
        // Holds the language code in column 0 and the current car in column 1; updLang and
        // updCarId only change rows whose co equals 'cub'.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"lang\" (\n" + "`lang`TEXT,\n" + "`car`TEXT,\n" + "`co`TEXT\n" + ")");
        // getDisplayLanguage names the language in the device's own language, for example "日本語" on
        // a Japanese device. Each case stores a short code and then calls getLang, which loads
        // lang and carID back from the table.
        switch (Locale.getDefault().getDisplayLanguage()) {
            case "中文":
                updLang("Cht");
                getLang();
                break;
            case "English":
                updLang("En");
                getLang();
                break;
            case "日本語":
                updLang("Jp");
                getLang();
                break;
            case "Deutsch":
                updLang("De");
                getLang();
                break;
            case "español":
                updLang("Es");
                getLang();
                break;
            // Any language not listed falls back to English.
            default:
                updLang("En");
                getLang();
        }


        // Must come after getLang, since these queries filter on the carID that getLang just
        // loaded.
        getAlertF();
        getAlertB();
        getAlertA1();
        getAlertA2();

        // Empties tireTimeOut and then writes a single all-zero row, so each start begins with no
        // timeout counts.
        delTable("tireTimeOut");
        addTire_TimeOut(0, 0, 0, 0, 0, 0, 0, 0);

        // This uses the carID stored in the lang table. For a new vehicle, carID is replaced with
        // "noID" and carStyle with the chosen type further down, before any tab is made.
        carStyle = getCarType(carID);

        // Read without a null check; the branch further down calls equals on it.
        no = getIntent().getStringExtra("no");

        // All three home-key callbacks are empty, so starting the watcher has no visible effect in
        // this class.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {

            @Override
            public void onHomePressed() {
            }

            @Override
            public void onHomeLongPressed() {
            }

            @Override
            public void onHomeLockPressed() {
            }
        });
        mHomeWatcher.startWatch();

        intent = new Intent(MainActivity.this, CBSingleton.class);
        startService(intent);

        txtBleSys = (TextView) findViewById(R.id.txtBleSys);
        dot = (TextView) findViewById(R.id.dot);

        // Labels the title with the monitoring-system text for the loaded language.
        txtBleSys.setText(methods.bleMonSys(lang));

        /** 沒有安全範圍時新增預設值 */
        if (hasData_F == 0) {
            // Inserts default kPa limits with tHi 80 and units "kPa" and "C" only when getAlertF
            // found no row for this car; setRangeB, setRangeA1 and setRangeA2 follow the same
            // rule.
            setRangeF(CubDefinitions.kPaHi, CubDefinitions.kPaLo, 80, "kPa", "C", carID);
        }
        if (hasData_B == 0) {
            setRangeB(CubDefinitions.kPaHi, CubDefinitions.kPaLo, 80, "kPa", "C", carID);
        }
        if (hasData_A1 == 0) {
            setRangeA1(CubDefinitions.kPaHi, CubDefinitions.kPaLo, 80, "kPa", "C", carID);
        }
        if (hasData_A2 == 0) {
            setRangeA2(CubDefinitions.kPaHi, CubDefinitions.kPaLo, 80, "kPa", "C", carID);
        }
        /** 放螢幕各項資訊在ScreenSize */
        db.execSQL("CREATE TABLE IF NOT EXISTS \"ScreenSize\" (\n" + "`width`INTEGER,\n" + "`height`INTEGER,\n" + "`density`REAL,\n" + "`MANUFACTURER`TEXT,\n" + "`MODEL`TEXT,\n" + "`RELEASE`TEXT\n" + ")");
        // Cleared before each insert, so ScreenSize always holds just the current device's row.
        delTable("ScreenSize");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ScreenWidth = dm.widthPixels;
        ScreenHeight = dm.heightPixels;
        ScreenWidthF = ScreenWidth;
        ScreenHeightF = ScreenHeight;
        density = dm.density;
        // Example: 1080x1920 pixels gives scaleW 1.5 and scaleH 1.5.
        scaleW = ScreenWidth / 720f;
        scaleH = ScreenHeight / 1280f;

        addScreenSize(ScreenWidth, ScreenHeight, density, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);

        Log.d("RAW", "Width=" + ScreenWidth);
        Log.d("RAW", "Height=" + ScreenHeight);
        Log.d("RAW", "density = " + density);
        // Integer truncation. Example: 1080 px at density 3.0 gives dpW 360.
        dpW = (int) (ScreenWidth / density);
        dpH = (int) (ScreenHeight / density);
        Log.d("RAW", "dpW = " + dpW);
        Log.d("RAW", "dpH = " + dpH);
        // Integer division by the five tabs. Example: dpW 360 gives 72, so custom_tab_72 is used;
        // dpW 320 gives 64. A width matching none of the listed sizes leaves the tab layout's
        // default view.
        tabSize = (dpW / 5);
        Log.d("RAW", "tabSize = " + tabSize);

        // Create an Adapter with the Fragment Manager, Titles and Number of Tabs
        adapter = new ViewPagerAdapter(this, getSupportFragmentManager(), Titles, Numboftabs);

        // Assigning ViewPager View and setting the adapter
        pager = (ViewPager) findViewById(R.id.pager);
        // ViewPagerAdapter builds the five pages from Titles and Numboftabs.
        pager.setAdapter(adapter);
        // With five pages, a limit of 4 keeps all the others alive, so no tab's fragment is
        // destroyed while swiping.
        pager.setOffscreenPageLimit(4);

        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);

        // pick the tab layout matching the tab size
        if (tabSize == 160) {
            tabs.setCustomTabView(R.layout.custom_tab_160, 0);
        }
        if (tabSize == 120) {
            tabs.setCustomTabView(R.layout.custom_tab_120, 0);
        }
        if (tabSize == 108) {
            tabs.setCustomTabView(R.layout.custom_tab_108, 0);
        }
        if (tabSize == 82) {
            tabs.setCustomTabView(R.layout.custom_tab_82, 0);
        }
        if (tabSize == 76) {
            tabs.setCustomTabView(R.layout.custom_tab_76, 0);
        }
        if (tabSize == 72) {
            tabs.setCustomTabView(R.layout.custom_tab_72, 0);
        }
        if (tabSize == 64) {
            tabs.setCustomTabView(R.layout.custom_tab_64, 0);
        }

        // Every tab uses the same indicator colour, whatever its position.
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tabsScrollColor);
            }

        });


        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);


        // Any vehicle-layout code, such as "c4a2", starts adding a new car. It opens the fourth
        // tab, sets carID to "noID" and carStyle to "add" plus the code (for example "addc4"), and
        // empties all eight monTire tables.
        if (no.equals("m2") | no.equals("a2") | no.equals("c4") | no.equals("a4") | no.equals("c6") | no.equals("c4a2") | no.equals("c4a4")) {
            pager.setCurrentItem(3);
            carID = "noID";
            carStyle = "add" + no;
            delTable("monTire_FL");
            delTable("monTire_FR");
            delTable("monTire_BL");
            delTable("monTire_BR");
            delTable("monTire_AL1");
            delTable("monTire_AR1");
            delTable("monTire_AL2");
            delTable("monTire_AR2");
        } else if (no.equals("newone")) {
            /** 選車型 */
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            // The dialog for a new install asks whether to choose a vehicle now. Yes opens tab 1;
            // no stays on tab 0.
            builder.setTitle(methods.vs(lang));
            builder.setMessage(methods.setCar(lang));
            builder.setPositiveButton(methods.yes(lang), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    pager.setCurrentItem(1);
                }
            });

            //默認

            builder.setNegativeButton(methods.no(lang), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    pager.setCurrentItem(0);
                }
            });

            builder.show();
        } else if (no.equals("defaultSetting")) {
            // Both "defaultSetting" and any unlisted value go straight to a tab without a dialog:
            // tab 1 and tab 0 respectively.
            pager.setCurrentItem(1);
        } else {
            pager.setCurrentItem(0);
        }

        // checking  gps  status
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Held so that onResume and onDestroy can switch monitoring on and off.
        application = ((BeaconReferenceApplication) this.getApplicationContext());

        // Only prompts; the activity carries on whatever the user chooses in either the Bluetooth
        // or the GPS dialog.
        if (!tpmsUtils.getBluetoothAdapter().isEnabled()) {
            tpmsUtils.showBluetoothAlertDialog(this);

        }

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }

        // The dot view opens the options menu by sending a full menu-key press, down and then up.
        dot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // AppCompat opens its options panel on the menu key; it declines the platform
                // panel that openOptionsMenu() asks for.
                getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
                getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
            }
        });
        // Only writes the time-zone name to the log.
        ts();


    }


    /**
     * Rebuilds the panel each time it opens, so changes to table st show without restarting.
     */
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        // Clearing first stops items from being added twice on each opening.
        menu.clear();
        getSt();
        // The garage and add-car items appear only while the first st column is "0"; the quit item
        // always appears.
        if (st1.equals("0")) {
            menu.add(Menu.NONE, MENU_ABOUT1, 0, methods.garage(lang));
            menu.add(Menu.NONE, MENU_ABOUT2, 0, methods.addcar(lang));
        }


        menu.add(Menu.NONE, MENU_Quit, 0, methods.end(lang));
        return super.onPrepareOptionsPanel(view, menu);
    }


    /**
     * 选项菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Builds the same items as onPrepareOptionsPanel, which rebuilds them again before each
        // display.
        super.onCreateOptionsMenu(menu);

        menu.clear();
        getSt();
        if (st1.equals("0")) {
            menu.add(Menu.NONE, MENU_ABOUT1, 0, methods.garage(lang));
            menu.add(Menu.NONE, MENU_ABOUT2, 0, methods.addcar(lang));
        }
        menu.add(Menu.NONE, MENU_Quit, 0, methods.end(lang));
        return true;
    }


   /**
     * 选项菜单相应事件
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case MENU_ABOUT1:
                // Runs on a background thread; it stops the beacon service, opens listCars with
                // CLEAR_TOP and finishes this activity.
                AsyncTask.execute(new Runnable() {
                    public void run() {

                        // Refers to the field intent, the CBSingleton service intent, because the
                        // local of the same name is declared only on the next line.
                        stopService(intent);
                        Intent intent = new Intent(MainActivity.this, listCars.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);


                        finish();
                    }

                });
                break;

            case MENU_ABOUT2:
                // The progress dialog appears on the UI thread and is dismissed from the worker
                // once selectMenu has been started.
                final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, methods.loading(lang), methods.pleaseWait(lang), true);
                AsyncTask.execute(new Runnable() {
                    @SuppressWarnings("static-access")
                    public void run() {
                        stopService(intent);
                        Intent intent;
                        intent = new Intent(MainActivity.this, selectMenu.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        dialog.dismiss();
                        finish();
                    }

                });
                break;

            // Opens SendMailActivity the same way but leaves the CBSingleton service running.
            case MENU_ABOUT3:
                final ProgressDialog mailDialog = ProgressDialog.show(MainActivity.this, methods.loading(lang), methods.pleaseWait(lang), true);
                AsyncTask.execute(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(MainActivity.this, SendMailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        mailDialog.dismiss();
                        finish();
                    }

                });
                break;

            // Quit only asks; ConfirmExit finishes the activity if the user agrees.
            case MENU_Quit:
                ConfirmExit();
                break;
        }

        return true;
    }


    /*========================ADD==========================================*/
    public void addScreenSize(int width, int height, float density, String MANUFACTURER, String MODEL, String RELEASE) {
        // Writes one ScreenSize row; onCreate clears the table before each call.
        ContentValues cv = new ContentValues(3);
        cv.put("width", width);
        cv.put("height", height);
        cv.put("density", density);
        cv.put("MANUFACTURER", MANUFACTURER);
        cv.put("MODEL", MODEL);
        cv.put("RELEASE", RELEASE);
        db.insert("ScreenSize", null, cv);
    }

    /*========================DEL==========================================*/
    public void delTable(String id) {
        // Deletes every row but keeps the table; the argument is put into the SQL as a table name.
        String SQLUPDATE = "delete from " + id;
        db.execSQL(SQLUPDATE);
    }

    /**
     * Static getters for values that onCreate computes; they return 0 before onCreate has run.
     */
    public static int getDpW() {
        return dpW;
    }

    public static int getDpH() {
        return dpH;
    }

    public static float getDensity() {
        return density;
    }

    /*========================setRangeF==========================================*/
    public void setRangeF(float pHi, float pLow, float tHi, String pStyle, String tStyle, String carID) {
        // Inserts the front limits for one car; because carID is the primary key, a second row for
        // the same car fails, and db.insert then returns -1 instead of throwing. setRangeB,
        // setRangeA1 and setRangeA2 behave the same for their own tables.
        ContentValues cv = new ContentValues(5);
        cv.put("pHi", pHi);
        cv.put("pLow", pLow);
        cv.put("tHi", tHi);
        cv.put("pStyle", pStyle);
        cv.put("tStyle", tStyle);
        cv.put("carID", carID);
        db.insert("setRangeF", null, cv);
    }

    /*========================setRangeB==========================================*/
    public void setRangeB(float pHi, float pLow, float tHi, String pStyle, String tStyle, String carID) {
        ContentValues cv = new ContentValues(5);
        cv.put("pHi", pHi);
        cv.put("pLow", pLow);
        cv.put("tHi", tHi);
        cv.put("pStyle", pStyle);
        cv.put("tStyle", tStyle);
        cv.put("carID", carID);
        db.insert("setRangeB", null, cv);
    }

    /*========================setRangeA1==========================================*/
    public void setRangeA1(float pHi, float pLow, float tHi, String pStyle, String tStyle, String carID) {
        ContentValues cv = new ContentValues(5);
        cv.put("pHi", pHi);
        cv.put("pLow", pLow);
        cv.put("tHi", tHi);
        cv.put("pStyle", pStyle);
        cv.put("tStyle", tStyle);
        cv.put("carID", carID);
        db.insert("setRangeA1", null, cv);
    }

    /*========================setRangeA2==========================================*/
    public void setRangeA2(float pHi, float pLow, float tHi, String pStyle, String tStyle, String carID) {
        ContentValues cv = new ContentValues(5);
        cv.put("pHi", pHi);
        cv.put("pLow", pLow);
        cv.put("tHi", tHi);
        cv.put("pStyle", pStyle);
        cv.put("tStyle", tStyle);
        cv.put("carID", carID);
        db.insert("setRangeA2", null, cv);
    }

    /*========================getAlertF==========================================*/
    public void getAlertF() {
        // The loop only walks the cursor; only the count of this car's rows matters.
        Cursor c = db.rawQuery("select * from  setRangeF where carID=?", new String[]{String.valueOf(carID)});
        // The other three getAlert methods repeat this pattern on their own tables and set their
        // own flag.
        while (c.moveToNext()) {

        }
        if (c.getCount() > 0) {
            hasData_F = 1;
        }
        c.close();
    }

    /*========================getAlertB==========================================*/
    public void getAlertB() {
        Cursor c = db.rawQuery("select * from  setRangeB where carID=?", new String[]{String.valueOf(carID)});
        while (c.moveToNext()) {

        }
        if (c.getCount() > 0) {
            hasData_B = 1;
        }
        c.close();
    }

    /*========================getAlertA1==========================================*/
    public void getAlertA1() {
        Cursor c = db.rawQuery("select * from  setRangeA1 where carID=?", new String[]{String.valueOf(carID)});
        while (c.moveToNext()) {

        }
        if (c.getCount() > 0) {
            hasData_A1 = 1;
        }
        c.close();
    }

    /*========================getAlertA2==========================================*/
    public void getAlertA2() {
        Cursor c = db.rawQuery("select * from  setRangeA2 where carID=?", new String[]{String.valueOf(carID)});
        while (c.moveToNext()) {

        }
        if (c.getCount() > 0) {
            hasData_A2 = 1;
        }
        c.close();
    }

    /*========================getLang==========================================*/
    public void getLang() {
        // Reads every row, so with several rows the last one decides lang and carID. An empty
        // table leaves both fields unchanged.
        Cursor c = db.rawQuery("select * from  lang", null);
        while (c.moveToNext()) {
            // Column 0 is lang and column 1 is car, as created in onCreate.
            lang = c.getString(0);
            carID = c.getString(1);
        }
        if (c.getCount() > 0) {
            hasData_lang = 1;
        }
        c.close();
    }

    /**
     * Stores the current carID with eight per-position counts.
     */
    public void addTire_TimeOut(int FL, int FR, int BL, int BR, int AL1, int AR1, int AL2, int AR2) {
        ContentValues cv = new ContentValues(4);
        cv.put("CARID", carID);
        cv.put("FL", FL);
        cv.put("FR", FR);
        cv.put("BL", BL);
        cv.put("BR", BR);
        cv.put("AL1", AL1);
        cv.put("AR1", AR1);
        cv.put("AL2", AL2);
        cv.put("AR2", AR2);
        db.insert("tireTimeOut", null, cv);
    }

    /*========================getCarType==========================================*/
    public String getCarType(String carID) {

        String carType = "";

        // A null carID becomes the text "null" through String.valueOf, so it matches no row.
        Cursor c = db.rawQuery("select * from setTireId where carID=?", new String[]{String.valueOf(carID)});
        while (c.moveToNext()) {
            // Takes the CarType column. Returns "" when the car has no row, and the last row's
            // value if several match.
            carType = c.getString(6);

        }
        c.close();
        return carType;
    }

    //=========================================================================
    // Life cycle
    //=========================================================================

    @Override
    public void onResume() {
        super.onResume();
        // Binding leads the beacon service to call onBeaconServiceConnect, which starts ranging.
        beaconManager.bind(this);
        application = ((BeaconReferenceApplication) this.getApplicationContext());
        application.enableMonitoring();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unbinding stops beacon callbacks while the screen is not in the foreground.
        beaconManager.unbind(this);
    }

    @Override
    protected void onDestroy() {
        // Shuts down in order: home watcher, beacon service, app-level monitoring, region
        // monitoring and ranging, and finally the database, which nothing may use afterwards.
        mHomeWatcher.stopWatch();
        stopService(intent);
        BeaconReferenceApplication app = (BeaconReferenceApplication) this.getApplicationContext();
        app.disableMonitoring();

        try {
            beaconManager.stopMonitoringBeaconsInRegion(region);
            beaconManager.stopRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            Log.e("MainActivity", "Remote Exception while stoping Ranging", e);
        }
        db.close();

        super.onDestroy();
    }

    @Override
    public void onBeaconServiceConnect() {
        // Every beacon ranged in the callback is forwarded.
        final RangeNotifier rangeNotifier = new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                // The notifier is rebuilt on each service connection; it passes address, RSSI and
                // the three identifiers of each beacon to CBSingleton.beaconProcess.
                Log.d(TAG, "didRangeBeaconsInRegion called with beacon count:  " + beacons.size());
                for (Beacon firstBeacon : beacons) {
                    String btMac = firstBeacon.getBluetoothAddress();
                    String id1 = firstBeacon.getId1().toString();
                    String id2 = firstBeacon.getId2().toString();
                    String id3 = firstBeacon.getId3().toString();

                    CBSingleton.beaconProcess(btMac, firstBeacon.getRssi(), id1, id2, id3);

                    Log.d(TAG, "The first beacon " + firstBeacon.toString() + " is about " + firstBeacon.getDistance() + " meters away.");
                }
            }

        };

        try {
            // Ranging is requested for the fixed region before the notifier is attached; a
            // RemoteException from any of these three calls is caught and ignored.
            beaconManager.startRangingBeaconsInRegion(region);
            // A resume connects again; the notifier added before is replaced, not doubled.
            beaconManager.removeAllRangeNotifiers();
            beaconManager.addRangeNotifier(rangeNotifier);
        } catch (RemoteException e) {

        }
    }


    /**
     * Changes only the language column of rows whose co is 'cub'; if there is no such row, nothing
     * is written and getLang keeps returning what was stored before.
     */
    public void updLang(String lang) {
        ContentValues cv = new ContentValues(1);
        cv.put("lang", lang);
        db.update("lang", cv, "co=" + "'cub'", null);
    }

    /**
     * Resets the stored car to "noID" in the same 'cub' row that updLang changes.
     */
    public void updCarId() {
        ContentValues cv = new ContentValues(1);
        cv.put("car", "noID");
        db.update("lang", cv, "co=" + "'cub'", null);
    }

//返回鍵
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the exit prompt; returning true stops the default back handling from
        // closing the activity at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConfirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void ConfirmExit() {//退出程式

        // Yes stops the CBSingleton service and finishes the activity; no only closes the dialog.
        AlertDialog.Builder ad = new AlertDialog.Builder(MainActivity.this);
        ad.setTitle(methods.Exit(lang));
        ad.setMessage(methods.ConfirmExit(lang));
        ad.setPositiveButton(methods.yes(lang), new DialogInterface.OnClickListener() {
            @SuppressWarnings("static-access")
            public void onClick(DialogInterface dialog, int i) {


                stopService(intent);
                MainActivity.this.finish();

            }
        });
        ad.setNegativeButton(methods.no(lang), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
            }
        });
        ad.show();
    }

    /*========================getSt==========================================*/
    public void getSt() {
        // The last row wins; if st has no rows, st1 to st5 keep their earlier values, which start
        // as "0".
        Cursor c = db.rawQuery("select * from  st", null);
        while (c.moveToNext()) {
            st1 = c.getString(0);
            st2 = c.getString(1);
            st3 = c.getString(2);
            st4 = c.getString(3);
            st5 = c.getString(4);

        }
        c.close();
    }

    /**
     * Logs the display name of the device's current time zone; nothing else uses the value.
     */
    public void ts() {
        final Calendar c = Calendar.getInstance();
        String zone = c.getTimeZone().getDisplayName();
        Log.d("Time zone", "=" + zone);


    }

    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog can't be dismissed by back or by touching outside. Yes opens the system
        // location settings, and no just closes the prompt.
        builder.setMessage(methods.isEnableGPS(lang))
                .setCancelable(false)
                .setPositiveButton(methods.yes(lang), new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(methods.no(lang), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.cancel();

                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();

    }

}
