/*
 * Creates the app's local SQLite tables, stores the device language as a short code in the lang
 * table, and shows an intro screen with one OK button. onCreate maps the device display language
 * to a code, inserts or updates it in lang, reads it back through getLang, and uses the stored
 * code to pick the background bitmap. The same language switch sets the dialog labels used by the
 * OK button, which leads to selectMenu or listCars and finishes this screen. The activity owns the
 * database handle and the background bitmap and releases both in onDestroy.
 */
package cub.tireinsight;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Locale;

public class Intro1 extends ActionBarActivity {

    /**
     * Opened at the start of onCreate and closed in onDestroy; getLang, addLang, updLang and getSt
     * all need it open.
     */
    SQLiteDatabase db;

    /**
     * lang is filled from the lang table by getLang; opt, addcar and garage hold the dialog
     * title/message and button labels chosen for the device language.
     */
    String lang,opt,addcar,garage;

    /**
     * Set to 1 by getLang once the lang table has any row and never reset, so after the first
     * insert every later start takes the update path.
     */
    int hasData_lang=0;

    /**
     * Overwritten by getLang with the car column of the last lang row; addLang always stores
     * "noID" there.
     */
    String carID="noID";
    /**
     * Keeps "0" unless getSt finds at least one row in st.
     */
    String state1 = "0";

    /**
     * Screen size divided by a 720x1280 reference layout, used to scale the OK button's position
     * and size.
     */
    float scaleW;
    float scaleH;

    AlertDialog.Builder dialogBuilder;

    RelativeLayout rootLayout;

    /**
     * At most one of these is loaded per onCreate; all are checked and recycled in
     * releaseBmpResource.
     */
    Bitmap bg_cht;
    Bitmap bg_cn;
    Bitmap bg_en;
    Bitmap bg_jp;
    Bitmap bg_de;
    Bitmap bg_es;

    ImageView btnok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro1);

        // Every statement below uses IF NOT EXISTS, so running this on each start leaves existing
        // tables and rows untouched.
        db = openOrCreateDatabase(
                String.valueOf(CubAssetsMgr.FILE_SYSTEM), Context.MODE_PRIVATE, null);


        // One row per car with an integer for each wheel position: front, back and two extra axle
        // pairs.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"tireTimeOut\" (\n" +
                "`CARID`TEXT,\n" +
                "`FL`INTEGER,\n" +
                "`FR`INTEGER,\n" +
                "`BL`INTEGER,\n" +
                "`BR`INTEGER,\n" +
                "`AL1`INTEGER,\n" +
                "`AR1`INTEGER,\n" +
                "`AL2`INTEGER,\n" +
                "`AR2`INTEGER\n" +
                ")");


        // co is always written as "cub" by addLang, and updLang selects rows by that value.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"lang\" (\n" +
                "`lang`TEXT,\n" +
                "`car`TEXT,\n" +
                "`co`TEXT\n" +
                ")");


        // Each wheel position gets its own history table; the timestamp column is filled with
        // local time by SQLite when a row is inserted without it.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"monTire_FL\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")");


        db.execSQL("CREATE TABLE IF NOT EXISTS \"monTire_FR\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")");


        db.execSQL("CREATE TABLE IF NOT EXISTS \"monTire_BL\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")");


        db.execSQL("CREATE TABLE IF NOT EXISTS \"monTire_BR\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")");


        db.execSQL("CREATE TABLE IF NOT EXISTS \"monTire_AL1\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")");


        db.execSQL("CREATE TABLE IF NOT EXISTS \"monTire_AR1\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")");


        db.execSQL("CREATE TABLE IF NOT EXISTS \"monTire_AL2\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")");


        db.execSQL("CREATE TABLE IF NOT EXISTS \"monTire_AR2\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                "`TireID`TEXT,\n" +
                "`Temp`REAL,\n" +
                "`Press`REAL\n" +
                ")");


        // Pressure and temperature limits per car for one axle group; carID as primary key allows
        // at most one row per car in each setRange table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeF` (\n" +
                "`pHi`REAL,\n" +
                "`pLow`REAL,\n" +
                "`tHi`REAL,\n" +
                "`pStyle`TEXT,\n" +
                "`tStyle`TEXT\n" +
                ",`carID`TEXT PRIMARY KEY\n" +
                ")");


        db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeB` (\n" +
                "`pHi`REAL,\n" +
                "`pLow`REAL,\n" +
                "`tHi`REAL,\n" +
                "`pStyle`TEXT,\n" +
                "`tStyle`TEXT\n" +
                ",`carID`TEXT PRIMARY KEY\n" +
                ")");


        db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeA1` (\n" +
                "`pHi`REAL,\n" +
                "`pLow`REAL,\n" +
                "`tHi`REAL,\n" +
                "`pStyle`TEXT,\n" +
                "`tStyle`TEXT\n" +
                ",`carID`TEXT PRIMARY KEY\n" +
                ")");


        db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeA2` (\n" +
                "`pHi`REAL,\n" +
                "`pLow`REAL,\n" +
                "`tHi`REAL,\n" +
                "`pStyle`TEXT,\n" +
                "`tStyle`TEXT\n" +
                ",`carID`TEXT PRIMARY KEY\n" +
                ")");


        // Maps each wheel position to a tire ID for one car, together with the car's image and
        // type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `setTireId` (\n" +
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
                ")");


        db.execSQL("CREATE TABLE IF NOT EXISTS \"id_Temp\" (\n" +
                "`id`TEXT\n" +
                ")");





        // Shadows the lang field; this is the language name as shown in the default locale, for
        // example "English" or "日本語", not a stored code.
        String lang = Locale.getDefault().getDisplayLanguage();

        Log.d("language","language"+Locale.getDefault().getDisplayLanguage());
        // Each case writes a code to the lang table (insert on first run, update afterwards) and
        // sets the dialog texts; getLang runs first so hasData_lang reflects the current table.
        switch (lang){

            case"中文":

                getLang();
                if (hasData_lang!=1) {
                    addLang("Cht", "noID");
                } else {
                    updLang("Cht");
                }

                opt="選項";
                addcar="新增車輛";
                garage="車庫";

                break;

            case"English":


                getLang();
                if (hasData_lang!=1) {
                    addLang("En", "noID");
                } else {
                    updLang("En");
                }

                opt="Options";
                addcar="New vehicle";
                garage="Garage";

                break;

            case"日本語":

                getLang();
                if (hasData_lang!=1) {
                    addLang("Jp", "noID");
                } else {
                    updLang("Jp");
                }


                opt="オプション";
                addcar="新車";
                garage="ガレージ";

                break;

            case"Deutsch":

                getLang();
                if (hasData_lang!=1) {
                    addLang("De", "noID");
                } else {
                    updLang("De");
                }

                opt="Optionen";
                addcar="Neues Fahrzeug";
                garage="Werkstatt";

                break;

            case"español":

                getLang();
                if (hasData_lang!=1) {
                    addLang("Es", "noID");
                } else {
                    updLang("Es");
                }

                opt="Opciones";
                addcar="Añadir nuevo vehículo";
                garage="Garaje";

                break;

            // Any language not matched above, for example French, is stored as "En" and gets
            // English labels.
            default:

                getLang();
                if (hasData_lang!=1) {
                    addLang("En", "noID");
                } else {
                    updLang("En");
                }

                opt="Options";
                addcar="New vehicle";
                garage="Garage";

                break;

        }

        dialogBuilder = new AlertDialog.Builder(this);

        //decide view size
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // On a 1080x1920 screen both factors are 1.5; on 720x1280 both are 1.
        scaleW  = (float)metrics.widthPixels/720;
        scaleH = (float)metrics.heightPixels/1280;



        rootLayout = (RelativeLayout) findViewById(R.id.viewIntro);

        // Only logs the per-app heap limits in megabytes; the values are not used elsewhere.
        ActivityManager am = ((ActivityManager)getSystemService(Context. ACTIVITY_SERVICE ));
        int mMemoryClass =am.getMemoryClass();
        long mLargeMemoryClass =am.getLargeMemoryClass();
        Log.d("mMemoryClass","mMemoryClass="+mMemoryClass);
        Log.d("mLargeMemoryClass","mLargeMemoryClass="+mLargeMemoryClass);


        methods mtd = new methods();


        // Called again so this.lang holds the code just written by addLang or updLang rather than
        // the device language name.
        getLang();

        // background image follows the stored language
        switch (this.lang) {

            // The code comes from the table, so the background follows the stored value; "Cn" is
            // matched here though the switch above never writes it.
            case "Cht":
                bg_cht = mtd.getLocalBitmap(this,R.drawable.bgcht,1);
                rootLayout.setBackgroundDrawable(new BitmapDrawable(bg_cht));
                break;

            case "Cn":
                bg_cn = mtd.getLocalBitmap(this,R.drawable.bgcn,1);
                rootLayout.setBackgroundDrawable(new BitmapDrawable(bg_cn));
                break;

            case "En":
                bg_en = mtd.getLocalBitmap(this,R.drawable.bgen,1);
                rootLayout.setBackgroundDrawable(new BitmapDrawable(bg_en));
                break;

            case "Jp":
                bg_jp = mtd.getLocalBitmap(this,R.drawable.bgjp,1);
                rootLayout.setBackgroundDrawable(new BitmapDrawable(bg_jp));
                break;

            case "De":
                bg_de = mtd.getLocalBitmap(this,R.drawable.bgde,1);
                rootLayout.setBackgroundDrawable(new BitmapDrawable(bg_de));
                break;

            case "Es":
                bg_es = mtd.getLocalBitmap(this,R.drawable.bges,1);
                rootLayout.setBackgroundDrawable(new BitmapDrawable(bg_es));
                break;

            // An unknown or null stored code falls back to the English background.
            default:
                bg_en = mtd.getLocalBitmap(this,R.drawable.bgen,1);
                rootLayout.setBackgroundDrawable(new BitmapDrawable(bg_en));
                break;

        }


        btnok = new ImageView(this);
        btnok.setImageResource(R.drawable.btnok);
        // Reference-layout numbers are scaled per axis; on 1080x1920 the last two arguments become
        // 570 and 180.
        imgElement elementOK = new imgElement(1100 * scaleH, 160 * scaleW,(int) (380 * scaleW), (int) (120 * scaleH));
        rootLayout.addView(btnok, elementOK.LayoutParams);



        // Loads state1 from the st table, which is not among the tables created above, so it must
        // already exist in the database.
        getSt();





        // The dialog texts are read at click time, but they were fixed by the language switch in
        // onCreate.
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(Intro1.this);
                builder.setTitle(opt);
                builder.setMessage(opt);
                // The positive button ("new vehicle" label) opens selectMenu.
                builder.setPositiveButton(addcar, new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intro1.this, selectMenu.class);
                                // CLEAR_TOP removes activities above an existing selectMenu
                                // instance, and the EXIT extra is passed for the receiving screen
                                // to read.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("EXIT", true);
                                startActivity(intent);
                                // Finishing means back navigation will not return to this intro
                                // screen.
                                finish();
                            }
                        });
                // The negative button ("garage" label) opens listCars the same way.
                builder.setNegativeButton(garage, new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intro1.this, listCars.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("EXIT", true);
                                startActivity(intent);
                                finish();
                            }
                        });

                builder.show();


            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_intro1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads every row of lang; if several rows exist, the last one read sets lang and carID.
     */
    public void getLang(){
        Cursor cursor = db.rawQuery("select * from  lang", null);
        while (cursor.moveToNext()) {
            lang = cursor.getString(0);
            carID = cursor.getString(1);
        }
        // An empty table leaves hasData_lang unchanged, so onCreate inserts a first row.
        if (cursor.getCount()>0){
            hasData_lang = 1;
        }
        cursor.close();
    }

    /**
     * Appends a new row each call; onCreate only calls it when getLang found no rows, which keeps
     * a single row in practice.
     */
    public void addLang(String lang1,String id){
        ContentValues values = new ContentValues(2);
        values.put("lang", lang1);
        values.put("car", id);
        // updLang finds rows by this fixed value, so changing it would stop later language updates
        // from matching.
        values.put("co", "cub");
        db.insert("lang", null, values);
    }

    /**
     * Recycles each loaded background bitmap that is not already recycled and clears the field, so
     * a second call does nothing.
     */
    private void releaseBmpResource(){

        if(bg_cht!=null&&!bg_cht.isRecycled()){
            bg_cht.recycle();
            bg_cht = null;
        }
        if(bg_cn!=null&&!bg_cn.isRecycled()){
            bg_cn.recycle();
            bg_cn = null;
        }
        if(bg_en!=null&&!bg_en.isRecycled()){
            bg_en.recycle();
            bg_en = null;
        }
        if(bg_jp!=null&&!bg_jp.isRecycled()){
            bg_jp.recycle();
            bg_jp = null;
        }
        if(bg_de!=null&&!bg_de.isRecycled()){
            bg_de.recycle();
            bg_de = null;
        }
        if(bg_es!=null&&!bg_es.isRecycled()){
            bg_es.recycle();
            bg_es = null;
        }


        // Only requests a collection; the VM may ignore it.
        System.gc();
    }

    @Override
    protected void onDestroy() {
        // Detaches the background before recycling so the view never draws a recycled bitmap.
        rootLayout.setBackgroundResource(0);
        releaseBmpResource();
        // Closed after the bitmaps are released and before super.onDestroy; no query may run on db
        // after this.
        db.close();

        super.onDestroy();
    }

    /**
     * Changes lang on every row whose co is "cub", leaving car untouched.
     */
    public void updLang(String lang1){
        ContentValues cv = new ContentValues(1);
        cv.put("lang",lang1);
        db.update("lang",cv,"co='cub'",null);


    }

    /**
     * Copies the first column of the last st row into state1; with no rows state1 keeps its
     * previous value.
     */
    public void getSt(){
        Cursor cursor = db.rawQuery("select * from  st", null);
        while (cursor.moveToNext()) {
            state1 = cursor.getString(0);
        }
        cursor.close();

    }



}
