/*
 * Shows a landscape dashboard with a car picture, four tire frames, and live temperature and
 * pressure readings with alarm icons for the BL and BR tires, all read from a local SQLite
 * database. onCreate places every view at an absolute position computed from the screen size, then
 * a Handler runs getBasic every 2 s. Each poll reloads the alarm limits, lets getBL and getBR read
 * the newest monTire rows, raises dialogs and writes Alarm rows, and formats the text in the
 * chosen units. The int flag fields carry state between polls, so a dialog is not repeated on
 * every poll while its condition lasts. Tapping the car returns to MainActivity and empties the
 * monitor tables.
 */
package cub.tireinsight;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cub.tireinsight.libs.TPMSUtils;

import java.io.File;

/**
 * Reads the shared static fields carID, no, lang, ScreenWidth and ScreenHeight of MainActivity,
 * but keeps its own database handle.
 */
public class car_lan extends ActionBarActivity {
    SQLiteDatabase db;
    AlertDialog.Builder bdr;
    /**
     * The ten img_AL_ views are per-tire alarm icons: fl for rapid deflation, pw for pressure, sw
     * for signal timeout, tw for temperature and bw for low battery.
     */
    ImageView imgCar,imgFL,imgFR,imgBL,imgBR,img_AL_BL_fl,img_AL_BL_pw,img_AL_BL_sw,img_AL_BL_tw,img_AL_BL_bw,img_AL_BR_fl,img_AL_BR_pw,img_AL_BR_sw,img_AL_BR_tw,img_AL_BR_bw;
    TextView txtBLtemp,txtBLpress,txtBRtemp,txtBRpress;
    Handler handler;
    Intent intent;
    /**
     * scaleW and scaleH map a 720 by 1280 design grid onto the real screen; land_w is the offset
     * that centres the car across ScreenHeight, and land_h is half of ScreenWidth.
     */
    float carW,carH,scaleW,scaleH,land_w,land_h;
    /**
     * vw and vh receive the car view's size on each window focus change.
     */
    int top,bottom,iw,ih,vw,vh;
    String BL_time,BL_id,BR_time,BR_id;
    /**
     * Sentinels for no reading yet: an empty temperature is skipped when drawing, and "-999"
     * pressure is skipped when drawing and parsed as the previous pressure on the first poll.
     */
    String BL_temp="",BL_press="-999",BR_temp="",BR_press="-999";
    /**
     * 1 when the tireTimeOut table marks the tire as timed out, which shows its sw icon.
     */
    int bl_timeout=0,br_timeout=0;
    /**
     * Set to 1 once the matching table returned a row; nothing in this class sets them back to 0.
     */
    int hasData_F=0,hasData_B=0,hasTimeOut=0;
    /**
     * BL_P and BR_P hold the previous poll's pressure in kPa, and df is the drop in kPa between
     * two polls that counts as rapid deflation; hasBL and hasBR become 1 after the first monTire
     * row.
     */
    int BL_P=0,BR_P=0,df=10,hasBL=0,hasBR=0;
    /**
     * Limits from setRangeF and setRangeB: pressure high and low in the unit named by the matching
     * pStyle field, and temperature high rounded to a whole number.
     */
    float pHi_F,pLow_F,tHi_F,pHi_B,pLow_B,tHi_B;
    /**
     * Converted temperature (Fahrenheit) and pressure (psi or Bar) from the latest drawing.
     */
    float tBL,tBR,pBL,pBR;
    /**
     * Unit names from the range tables: "C" or "F" for temperature, "kPa", "psi" or "Bar" for
     * pressure; any other value matches no case in the switches.
     */
    String tStyle_F,pStyle_F,tStyle_B,pStyle_B;
    /**
     * One-shot flags: 1 means the dialog for the current condition has already been shown (for
     * bl_bw and br_bw, the low-battery alarm row written).
     */
    int bl_t=0,br_t=0,bl_p=0,br_p=0,bl_df=0,br_df=0,bl_bw=0,br_bw=0;
    private BluetoothAdapter bluetoothAdapter;
    RelativeLayout ll;
    imgElement mElmtBL,mElmtBR,mElmtCar,mElmtFL,mElmtFR;
    Uri imgUri;
    TPMSUtils tpmsUtils = new TPMSUtils();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_lan);
        // The layout below measures the second position value against ScreenHeight and the first
        // against ScreenWidth, matching the forced landscape orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        bdr = new AlertDialog.Builder(this);
        handler = new Handler();
        // The handle stays open until onDestroy and serves every query method in this class.
        db = openOrCreateDatabase (String.valueOf(CubAssetsMgr.FILE_SYSTEM),MODE_PRIVATE, null);
        // On a 720 by 1280 screen both scales are 1, so carW is 200, carH is 360, land_w is 640 -
        // 100 = 540 and land_h is 360.
        scaleW = (float)MainActivity.ScreenWidth/720;
        scaleH = (float)MainActivity.ScreenHeight/1280;
        carW=200*scaleW;
        carH=360*scaleH;
        land_w=MainActivity.ScreenHeight/2 - carW/2;
        land_h=MainActivity.ScreenWidth/2;

        ll = (RelativeLayout) findViewById(R.id.viewCraLan);
        imgCar=new ImageView(this);
        // With the example numbers, the car gets 360 - 180 = 180 and 540 as its first two values,
        // which centres it on both axes.
        mElmtCar = new imgElement(land_h-carH/2,land_w, (int)carW, (int)carH);
        ll.addView(imgCar,mElmtCar.LayoutParams);

        float tpms_w=scaleW*240;
        float tpms_h=scaleH*310;

        imgFL=new ImageView(this);
        imgFL.setImageResource(R.drawable.frame1);
        // land_w/2 - carW/2 is 270 - 100 = 170 in the example, so the FL frame sits between the
        // left edge and the car.
        mElmtFL=new imgElement(0,(land_w/2 - carW/2),(int)tpms_w,  (int)tpms_h);
        ll.addView(imgFL,mElmtFL.LayoutParams);

        imgFR=new ImageView(this);
        imgFR.setImageResource(R.drawable.frame1);
        // Mirrors FL across ScreenHeight: 1280 - 170 - 240 = 870 in the example.
        mElmtFR=new imgElement(0,MainActivity.ScreenHeight - (land_w/2 - carW/2)-tpms_w, (int)tpms_w,  (int)tpms_h);
        ll.addView(imgFR,mElmtFR.LayoutParams);

        imgBL=new ImageView(this);
        imgBL.setImageResource(R.drawable.frame1);
        // ScreenWidth - tpms_h puts the BL frame against the far edge: 720 - 310 = 410 in the
        // example.
        mElmtBL=new imgElement(MainActivity.ScreenWidth- tpms_h,(land_w/2 - carW/2), (int)tpms_w,  (int)tpms_h);
        ll.addView(imgBL,mElmtBL.LayoutParams);

        img_AL_BL_fl=new ImageView(this);
        img_AL_BL_pw=new ImageView(this);
        img_AL_BL_sw=new ImageView(this);
        img_AL_BL_tw=new ImageView(this);
        img_AL_BL_bw=new ImageView(this);
        img_AL_BL_fl.setImageResource(R.drawable.fl_120x120);
        img_AL_BL_pw.setImageResource(R.drawable.pw_120x120);
        img_AL_BL_sw.setImageResource(R.drawable.sw_120x120);
        img_AL_BL_tw.setImageResource(R.drawable.tw_120x120);
        img_AL_BL_bw.setImageResource(R.drawable.bw_120x120);

        // All five BL icons share the first value scaleW*50+carH (410 in the example) and step 42
        // unscaled pixels apart from land_w-carW/2, giving 440, 482, 524, 566 and 608.
        imgElement mE1 = new imgElement((scaleW*50+carH),(land_w-carW/2),(int)(65*scaleW),(int)(65*scaleH));
        imgElement mE2 = new imgElement((scaleW*50+carH),(land_w-carW/2)+42,(int)(65*scaleW),(int)(65*scaleH));
        imgElement mE3 = new imgElement((scaleW*50+carH),(land_w-carW/2)+84,(int)(65*scaleW),(int)(65*scaleH));
        imgElement mE4 = new imgElement((scaleW*50+carH),(land_w-carW/2)+126,(int)(65*scaleW),(int)(65*scaleH));
        imgElement mE5 = new imgElement((scaleW*50+carH),(land_w-carW/2)+168,(int)(65*scaleW),(int)(65*scaleH));
        ll.addView(img_AL_BL_fl,mE1.LayoutParams);
        ll.addView(img_AL_BL_pw,mE2.LayoutParams);
        ll.addView(img_AL_BL_sw,mE3.LayoutParams);
        ll.addView(img_AL_BL_tw,mE4.LayoutParams);
        ll.addView(img_AL_BL_bw,mE5.LayoutParams);
        imgBR=new ImageView(this);
        imgBR.setImageResource(R.drawable.frame1);

        // Unlike BL, the BR frame takes its first value from the icon rows; both come to 410 on a
        // 720 by 1280 screen.
        mElmtBR=new imgElement((scaleW*50+carH),MainActivity.ScreenHeight - (land_w/2 - carW/2)-tpms_w, (int)tpms_w,  (int)tpms_h);
        ll.addView(imgBR,mElmtBR.LayoutParams);

        img_AL_BR_fl=new ImageView(this);
        img_AL_BR_pw=new ImageView(this);
        img_AL_BR_sw=new ImageView(this);
        img_AL_BR_tw=new ImageView(this);
        img_AL_BR_bw=new ImageView(this);
        img_AL_BR_fl.setImageResource(R.drawable.fl_120x120);
        img_AL_BR_pw.setImageResource(R.drawable.pw_120x120);
        img_AL_BR_sw.setImageResource(R.drawable.sw_120x120);
        img_AL_BR_tw.setImageResource(R.drawable.tw_120x120);
        img_AL_BR_bw.setImageResource(R.drawable.bw_120x120);

        // BR icons start at the car's far side, land_w+carW, which is 740 in the example, with the
        // same 42-pixel steps.
        imgElement mE6 = new imgElement((scaleW*50+carH),(land_w+carW),(int)(65*scaleW),(int)(65*scaleH));
        imgElement mE7 = new imgElement((scaleW*50+carH),(land_w+carW)+42,(int)(65*scaleW),(int)(65*scaleH));
        imgElement mE8 = new imgElement((scaleW*50+carH),(land_w+carW)+84,(int)(65*scaleW),(int)(65*scaleH));
        imgElement mE9 = new imgElement((scaleW*50+carH),(land_w+carW)+126,(int)(65*scaleW),(int)(65*scaleH));
        imgElement mE10 =new imgElement((scaleW*50+carH),(land_w+carW)+168,(int)(65*scaleW),(int)(65*scaleH));

        ll.addView(img_AL_BR_fl,mE6.LayoutParams);
        ll.addView(img_AL_BR_pw,mE7.LayoutParams);
        ll.addView(img_AL_BR_sw,mE8.LayoutParams);
        ll.addView(img_AL_BR_tw,mE9.LayoutParams);
        ll.addView(img_AL_BR_bw,mE10.LayoutParams);

        // All alarm icons start hidden; the polling code shows and hides them as conditions
        // change.
        img_AL_BL_fl.setVisibility(View.GONE);
        img_AL_BL_pw.setVisibility(View.GONE);
        img_AL_BL_sw.setVisibility(View.GONE);
        img_AL_BL_tw.setVisibility(View.GONE);
        img_AL_BL_bw.setVisibility(View.GONE);
        img_AL_BR_fl.setVisibility(View.GONE);
        img_AL_BR_pw.setVisibility(View.GONE);
        img_AL_BR_sw.setVisibility(View.GONE);
        img_AL_BR_tw.setVisibility(View.GONE);
        img_AL_BR_bw.setVisibility(View.GONE);

        txtBLtemp = new TextView(this);
        txtBLpress = new TextView(this);
        txtBRtemp = new TextView(this);
        txtBRpress = new TextView(this);

        txtBLtemp.setTypeface(null, Typeface.BOLD_ITALIC);
        txtBLpress.setTypeface(null, Typeface.BOLD_ITALIC);
        txtBRtemp.setTypeface(null, Typeface.BOLD_ITALIC);
        txtBRpress.setTypeface(null, Typeface.BOLD_ITALIC);
        txtBLtemp.setTextSize(26);
        txtBLpress.setTextSize(26);
        txtBRtemp.setTextSize(26);
        txtBRpress.setTextSize(26);

        // Temperature text sits 80 scaled units below the icon row (490 in the example) and
        // pressure text 100 units lower still (590), each 20 pixels in from its tire's first icon.
        txtElement mE11 = new txtElement((scaleW*130+carH),(land_w-carW/2)+20,(int)(250*scaleW),(int)(80*scaleH));
        txtElement mE12 = new txtElement((scaleW*230+carH),(land_w-carW/2)+20,(int)(250*scaleW),(int)(80*scaleH));
        txtElement mE13 = new txtElement((scaleW*130+carH),(land_w+carW)+20,(int)(250*scaleW),(int)(80*scaleH));
        txtElement mE14 = new txtElement((scaleW*230+carH),(land_w+carW)+20,(int)(250*scaleW),(int)(80*scaleH));
        ll.addView(txtBLtemp, mE11.LayoutParams);
        ll.addView(txtBLpress, mE12.LayoutParams);
        ll.addView(txtBRtemp,mE13.LayoutParams);
        ll.addView(txtBRpress,mE14.LayoutParams);
        //verify bluetooth ----------------------------------------------
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // When the adapter returned by TPMSUtils is disabled, TPMSUtils shows its alert; setup
        // continues either way.
        if( ! tpmsUtils.getBluetoothAdapter().isEnabled()){
            tpmsUtils.showBluetoothAlertDialog(this);
        }
        //verify bluetooth ----------------------------------------------
        handler.postDelayed(runnable,2000);
        getBasic();
        imgCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(car_lan.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("no","addm2");
                startActivity(intent);
                // Every monitor table is emptied after the intent starts so the last readings do
                // not remain, and this car's BL and BR timeout flags go back to 0.
                delTable("monTire_FL");
                delTable("monTire_FR");
                delTable("monTire_BL");
                delTable("monTire_BR");
                delTable("monTire_AL1");
                delTable("monTire_AR1");
                delTable("monTire_AL2");
                delTable("monTire_AR2");
                updTireTimeOut("BL",0);
                updTireTimeOut("BR",0);
            }
        });
    }
    /**
     * Returns the temperature text of the newest history row for the tire that is not the
     * low-battery marker 87, or "" when no such row exists.
     */
    public String get_temp(String tpms){
        Cursor c = db.rawQuery("select  * from history where Tire=? and Temp!=87 order by timestamp desc limit 1", new String[]{String.valueOf(tpms)});
        String temp="";
        while (c.moveToNext()) {
            temp = c.getString(3);
            // 86 is shown as 85, the same rule getBL and getBR apply to live rows.
            if(temp.equals("86")) temp="85";
        }
        c.close();
        return temp;
    }
    /**
     * Each call inserts one row; repeats are limited by the flag checks in the callers.
     */
    public void addAlarm(String car,String event){
        ContentValues values = new ContentValues(2);
        values.put("carid", car);
        values.put("event", event);
        db.insert("Alarm",null,values);
    }
    /**
     * Columns 0 to 4 are read as pressure high, pressure low, temperature high, pressure unit and
     * temperature unit. With several rows the last one wins, and with none the fields keep their
     * earlier values.
     */
    public void  getAlertF(String car){
        Cursor c = db.rawQuery("select * from  setRangeF where carID=?", new String[]{String.valueOf(car)});
        while (c.moveToNext()) {
            pHi_F=Float.parseFloat(c.getString(0));
            pLow_F=Float.parseFloat(c.getString(1));
            // The temperature limit is rounded, so 80.6 becomes 81.
            tHi_F=Math.round(Float.parseFloat(c.getString(2)));
            pStyle_F=c.getString(3);
            tStyle_F=c.getString(4);
        }
        if(c.getCount()>0) hasData_F=1;
        c.close();
    }
    public void  getAlertB(String car){
        Cursor c = db.rawQuery("select * from  setRangeB where carID=?", new String[]{String.valueOf(car)});
        while (c.moveToNext()) {
            pHi_B=Float.parseFloat(c.getString(0));
            pLow_B=Float.parseFloat(c.getString(1));
            tHi_B=Math.round(Float.parseFloat(c.getString(2)));
            pStyle_B=c.getString(3);
            tStyle_B=c.getString(4);
        }
        if(c.getCount()>0) hasData_B=1;
        c.close();
    }
    /**
     * Reads every row of tireTimeOut without a car filter; columns 3 and 4 become the BL and BR
     * flags, and the last row wins.
     */
    public void  getTireTimeOut(){
        Cursor c = db.rawQuery("select * from  tireTimeOut", null);
        while (c.moveToNext()) {
            bl_timeout=Integer.parseInt(c.getString(3));
            br_timeout=Integer.parseInt(c.getString(4));
        }
        if(c.getCount()>0) hasTimeOut=1;
        c.close();
    }

    /**
     * Returns column 5 of the car's setTireId row, or "" when the car has no row.
     */
    public  String getCarImage(String car_no)
    {
        Cursor c = db.rawQuery("select * from setTireId where carID=?", new String[]{String.valueOf(car_no)});
        String imgName="";
        while (c.moveToNext()) {
            imgName=c.getString(5);
        }
        c.close();return imgName;
    }
    /**
     * Returns column 6 of the car's setTireId row, the type code such as "addm2", or "" when the
     * car has no row.
     */
    public  String getCarType(String car_no)
    {
        Cursor c = db.rawQuery("select * from setTireId where carID=?", new String[]{String.valueOf(car_no)});
        String carType="";
        while (c.moveToNext()) {
            carType=c.getString(6);
        }
        c.close();return carType;
    }
    @Override
    public void onWindowFocusChanged (boolean hasFocus){
        vw=imgCar.getWidth();
        vh=imgCar.getHeight();
        handler.postDelayed(runnable1,0);
    }
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            // The picture is loaded only when MainActivity.no is none of these four codes; the
            // single | still evaluates all four comparisons.
            if (!(MainActivity.no.equals("m2")|MainActivity.no.equals("a2")|MainActivity.no.equals("c4")|MainActivity.no.equals("a4")) ){
                // "defaultCar.jpg" selects a bundled drawable by car type; a type matching none of
                // the seven leaves the view empty.
                if (getCarImage(MainActivity.carID).equals("defaultCar.jpg")){
                    // Each check runs its own setTireId query, and at most one of the seven can
                    // match.
                    if(getCarType(MainActivity.carID).equals("addm2")) imgCar.setImageResource(R.drawable.m2);
                    if(getCarType(MainActivity.carID).equals("adda2")) imgCar.setImageResource(R.drawable.a2);
                    if(getCarType(MainActivity.carID).equals("addc4")) imgCar.setImageResource(R.drawable.c4);
                    if(getCarType(MainActivity.carID).equals("adda4")) imgCar.setImageResource(R.drawable.a4);
                    if(getCarType(MainActivity.carID).equals("addc6")) imgCar.setImageResource(R.drawable.c6);
                    if(getCarType(MainActivity.carID).equals("addc4a2")) imgCar.setImageResource(R.drawable.c4a2);
                    if(getCarType(MainActivity.carID).equals("addc4a4")) imgCar.setImageResource(R.drawable.c4a4);
                }
                else{
                    // A custom picture is shown only when a name is stored and the file exists
                    // under CubAssetsMgr.FDR_SYSTEM.
                    if(!getCarImage(MainActivity.carID).equals("") && fileIsExists(CubAssetsMgr.FDR_SYSTEM+ File.separator+getCarImage(MainActivity.carID)))
                    {
                        showImg(MainActivity.carID);
                    }
                }
            }
        }
    };
    /**
     * Loads the stored picture as a file URI under the external storage folder cubAssets, then
     * turns it by the degree that TPMSUtils reads from the file before showing it.
     */
    void showImg(String car_no) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        String strImgPath = Environment.getExternalStorageDirectory()+File.separator+ "cubAssets";
        imgUri = Uri.parse("file://" + strImgPath + "/"+ getCarImage(car_no));
        Bitmap imgSource = TPMSUtils.getBitmapFromUri(getApplicationContext(), imgUri);
        int degree = tpmsUtils.readPictureDegree(imgUri.getPath());
        Bitmap imgNew = tpmsUtils.rotateToDegrees(imgSource, degree);
        imgCar.setImageBitmap(imgNew);
    }
    /**
     * Returns the screen to its no-reading state: sentinel values, empty texts, hidden icons and
     * cleared one-shot flags.
     */
    public void cls()
    {
        txtBLpress.setText("");txtBRpress.setText("");BL_press="-999";BR_press="-999";
        txtBLtemp.setText("");txtBRtemp.setText("");BL_temp="";BR_temp="";
        img_AL_BL_fl.setVisibility(View.GONE);
        img_AL_BL_pw.setVisibility(View.GONE);
        img_AL_BL_sw.setVisibility(View.GONE);
        img_AL_BL_tw.setVisibility(View.GONE);
        img_AL_BL_bw.setVisibility(View.GONE);
        img_AL_BR_fl.setVisibility(View.GONE);
        img_AL_BR_pw.setVisibility(View.GONE);
        img_AL_BR_sw.setVisibility(View.GONE);
        img_AL_BR_tw.setVisibility(View.GONE);
        img_AL_BR_bw.setVisibility(View.GONE);

        // With these back at 0, the next alarm condition shows its dialog again.
        bl_t=0;br_t=0;bl_p=0;br_p=0;bl_df=0;br_df=0;bl_bw=0;br_bw=0;
    }
    /**
     * Hides the rapid-deflation icon; getBasic posts these 10 s after raising the alert.
     */
    Runnable R_DF_BL =new Runnable() { @Override public void run() {img_AL_BL_fl.setVisibility(View.GONE);     }};
    Runnable R_DF_BR =new Runnable() { @Override public void run() {img_AL_BR_fl.setVisibility(View.GONE); }};

    /**
     * Reads monTire_BL and updates the BL temperature, battery icon, pressure icon and colour, and
     * the one-shot pressure dialog.
     */
    public void getBL()
    {
        Cursor c = db.rawQuery("select * from monTire_BL", null);
        // Limits default to the front ones, and pressure starts at 0; if the unit matches no case,
        // that 0 or the previous row's value is compared.
        float pressure =0,pHi=pHi_F,pLow=pLow_F;
        while (c.moveToNext()) {
            // Every row overwrites these fields, so the last row read decides what is shown.
            BL_time = c.getString(0);
            BL_id = c.getString(1);
            // A temperature of "87" marks low battery. The shown temperature then comes from the
            // newest history row that is not 87. One "BL BATTERY LOW" alarm row is inserted per run
            // of polls with the marker (bl_bw).
            if(c.getString(2).equals("87") ){//low power
                BL_temp =get_temp("BL");
                img_AL_BL_bw.setVisibility(View.VISIBLE);
                if(bl_bw==0) {addAlarm(MainActivity.carID,"BL BATTERY LOW"); bl_bw=1;}
            }
            else { bl_bw=0;
                // Not the marker, so the battery icon is hidden and bl_bw reset, letting the next
                // low-battery run write a new alarm.
                if(c.getString(2).equals("86") ) { BL_temp="85"; img_AL_BL_bw.setVisibility(View.GONE);}
                else {BL_temp=c.getString(2); img_AL_BL_bw.setVisibility(View.GONE); }
            }
            BL_press=c.getString(3);// kpa
            // The raw reading is in kPa and is converted into the unit the limits are stored in.
            // For example, 230 kPa is about 33.36 psi or 2.3 Bar. An "addm2" car uses the front
            // unit and limits; other types use the back ones.
            if(getCarType(MainActivity.carID).equals("addm2")){
                 switch (pStyle_F){
                     case "kPa" :pressure = Float.parseFloat(BL_press) ;	break;
                     case "psi" :  pressure = Float.parseFloat(BL_press)*0.14503774f;	break;
                     case "Bar": pressure = Float.parseFloat(BL_press)*0.01f;break;
                 }
            }
            else {
                pHi=pHi_B;pLow=pLow_B;
                switch (pStyle_B){
                         case "kPa" :pressure = Float.parseFloat(BL_press) ;	break;
                         case "psi" :  pressure = Float.parseFloat(BL_press)*0.14503774f;	break;
                         case "Bar": pressure = Float.parseFloat(BL_press)*0.01f;break;
                }
            }
            // Both limits are inclusive. With limits of 35 and 25 psi, 230 kPa gives 33.36 and
            // passes, while 170 kPa gives 24.66 and is out of range.
            if ( pressure >=pHi | pressure <=pLow  ){
                img_AL_BL_pw.setVisibility(View.VISIBLE);txtBLpress.setTextColor(Color.parseColor("#CC0000"));
                // One dialog and one alarm row per excursion; bl_p returns to 0 only when the
                // pressure is back in range. The shared builder gets a new title and message each
                // time before show.
                if(bl_p==0) {
                    bdr.setTitle(methods.Alert(MainActivity.lang)); bdr.setMessage(methods.press(MainActivity.lang));
                    bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {}});bdr.show(); bl_p=1;
                    if(pressure>=pHi) addAlarm(MainActivity.carID,"BL PRESS HIGH");
                    if(pressure<=pLow) addAlarm(MainActivity.carID,"BL PRESS LOW");
                }
            }// setRange
            else {img_AL_BL_pw.setVisibility(View.GONE);txtBLpress.setTextColor(Color.parseColor("#666666"));bl_p=0;}
        }
        // hasBL gates the temperature drawing in getBasic; it stays 0 while the table is empty.
        if(c.getCount()>0) hasBL=1; c.close();
    }
    /**
     * Same steps as getBL for the BR tire, but always with the back limits and pressure unit.
     */
    public void getBR()
    {
        Cursor c = db.rawQuery("select * from monTire_BR", null);
        float pressure = 0;
        while (c.moveToNext()) {
            BR_time = c.getString(0);
            BR_id = c.getString(1);
            if(c.getString(2).equals("87") ){
                BR_temp =get_temp("BR");
                img_AL_BR_bw.setVisibility(View.VISIBLE);
                if(br_bw==0) {addAlarm(MainActivity.carID,"BR BATTERY LOW"); br_bw=1;}
            }
            else{ br_bw=0;
                if(c.getString(2).equals("86") ) {BR_temp="85"; img_AL_BR_bw.setVisibility(View.GONE);}
                else { BR_temp=c.getString(2); img_AL_BR_bw.setVisibility(View.GONE);}
            }
            BR_press=c.getString(3);
            // The raw value is in kPa, so 250 becomes 36.26 psi or 2.5 Bar before it is compared.
            switch (pStyle_B){
                case "kPa" :   pressure = Float.parseFloat(BR_press) ;	break;
                case "psi" :  pressure = Float.parseFloat(BR_press)*0.14503774f;	break;
                case "Bar": pressure = Float.parseFloat(BR_press)*0.01f; break;
            }
            // Inclusive limits, as in getBL.
            if ( pressure >= pHi_B |  pressure<= pLow_B  ){
                img_AL_BR_pw.setVisibility(View.VISIBLE);txtBRpress.setTextColor(Color.parseColor("#CC0000"));
                if(br_p==0) {
                    bdr.setTitle(methods.Alert(MainActivity.lang)); bdr.setMessage(methods.press(MainActivity.lang));
                    bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {}});bdr.show(); br_p=1;
                    if(pressure>=pHi_B) addAlarm(MainActivity.carID,"BR PRESS HIGH");
                    if(pressure<=pLow_B) addAlarm(MainActivity.carID,"BR PRESS LOW");
                }
            }// setrange
            else {img_AL_BR_pw.setVisibility(View.GONE);txtBRpress.setTextColor(Color.parseColor("#666666"));br_p=0;}
        }
        // hasBR gates the BR temperature drawing in getBasic.
        if(c.getCount()>0) hasBR=1; c.close();
    }
    /**
     * Celsius to Fahrenheit: 30 gives 86.0, and 85 gives 185.0.
     */
    public float C2F(float n){return 9.0f*n/5+32;}
    /**
     * Runs one full poll: limits, readings, rapid deflation, timeout icons, temperature text, then
     * pressure text.
     */
    public  void getBasic(){
        getAlertF(MainActivity.carID);getAlertB(MainActivity.carID);
        // The pressures from the previous poll are saved before getBL and getBR overwrite them.
        // The pressure text must be whole-number kPa here, since Integer.parseInt is used.
        BL_P=Integer.parseInt(BL_press);BR_P=Integer.parseInt(BR_press);
        getBL(); getBR();
        // A drop of at least df kPa since the last poll counts as rapid deflation: 240 then 228 is
        // 12, which triggers it. The first reading gives -999 - 240, which never triggers, and
        // bl_df is cleared only in cls.
        if(BL_P - Integer.parseInt(BL_press) >=df & bl_df==0){
            img_AL_BL_fl.setVisibility(View.VISIBLE);
            bdr.setTitle(methods.Alert(MainActivity.lang)); bdr.setMessage(methods.rap(MainActivity.lang));
            bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {}});bdr.show(); bl_df=1;
            addAlarm(MainActivity.carID,"BL RAPID DEFLATION");
            handler.postDelayed(R_DF_BL,10000);
        }
        if(BR_P - Integer.parseInt(BR_press) >=df & br_df==0){img_AL_BR_fl.setVisibility(View.VISIBLE);
            bdr.setTitle(methods.Alert(MainActivity.lang)); bdr.setMessage(methods.rap(MainActivity.lang));
            bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {}});bdr.show(); br_df=1;
            addAlarm(MainActivity.carID,"BR RAPID DEFLATION");
            handler.postDelayed(R_DF_BR,10000);
        }
        // The icons change only when tireTimeOut returned a row; otherwise they keep their last
        // state.
        getTireTimeOut();
        if(hasTimeOut==1) {
            if(bl_timeout==1) {img_AL_BL_sw.setVisibility(View.VISIBLE);} else img_AL_BL_sw.setVisibility(View.GONE);
            if(br_timeout==1) {img_AL_BR_sw.setVisibility(View.VISIBLE);} else img_AL_BR_sw.setVisibility(View.GONE);
        }
        // temp -----------------------------------------------------
        switch (tStyle_F){
            case "C" :
                // The marker 87 and "" are skipped; a value that is not a whole number would make
                // Integer.parseInt throw.
                if(hasBL==1 & !BL_temp.equals("") & !BL_temp.equals("87")){
                    txtBLtemp.setText(BL_temp + " ℃");
                    if(Integer.parseInt(BL_temp)>=tHi_F ){
                        txtBLtemp.setTextColor(Color.parseColor("#CC0000"));img_AL_BL_tw.setVisibility(View.VISIBLE);
                        if(bl_t==0){   bdr.setTitle(methods.Alert(MainActivity.lang)); bdr.setMessage(methods.temp(MainActivity.lang));
                            bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {}});bdr.show(); bl_t=1;
                        }
                    }
                    else {txtBLtemp.setTextColor(Color.parseColor("#666666"));img_AL_BL_tw.setVisibility(View.GONE);bl_t=0;}
                }
                //---------------------------------------------------------------------------------
                if(hasBR==1 & !BR_temp.equals("") & !BR_temp.equals("87")){
                    txtBRtemp.setText(BR_temp + " ℃");
                    // As with BL, inclusive at the limit, with one dialog until the value falls
                    // below it.
                    if(Integer.parseInt(BR_temp)>=tHi_B ){
                        txtBRtemp.setTextColor(Color.parseColor("#CC0000"));img_AL_BR_tw.setVisibility(View.VISIBLE);
                        if(br_t==0){   bdr.setTitle(methods.Alert(MainActivity.lang)); bdr.setMessage(methods.temp(MainActivity.lang));
                            bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {}});bdr.show(); br_t=1;
                        }
                    }
                    else {txtBRtemp.setTextColor(Color.parseColor("#666666"));img_AL_BR_tw.setVisibility(View.GONE);br_t=0;}
                }
                break;
            case "F" :
                // The Fahrenheit value is cut for display but rounded for the check: 37 °C gives
                // 98.6, shown as 98 and compared as 99 against tHi_F.
                if(hasBL==1 & !BL_temp.equals("") & !BL_temp.equals("87")){	tBL=C2F(Float.parseFloat(BL_temp));	txtBLtemp.setText(Integer.toString((int)tBL) + " ℉");
                    if(Math.round(tBL) >= tHi_F ){
                        img_AL_BL_tw.setVisibility(View.VISIBLE);txtBLtemp.setTextColor(Color.parseColor("#CC0000"));
                        if(bl_t==0){ bdr.setTitle(methods.Alert(MainActivity.lang)); bdr.setMessage(methods.temp(MainActivity.lang));
                            bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {}});bdr.show(); bl_t=1;
                        }
                    }
                    else {img_AL_BL_tw.setVisibility(View.GONE);txtBLtemp.setTextColor(Color.parseColor("#666666"));bl_t=0;}
                }
                if(hasBR==1 & !BR_temp.equals("") & !BR_temp.equals("87")){	tBR=C2F(Float.parseFloat(BR_temp));	txtBRtemp.setText(Integer.toString((int)tBR) + " ℉");
                    // The BR value is compared against tHi_B, rounded the same way as BL.
                    if(Math.round(tBR) >= tHi_B ){
                        img_AL_BR_tw.setVisibility(View.VISIBLE);txtBRtemp.setTextColor(Color.parseColor("#CC0000"));
                        if(br_t==0){   bdr.setTitle(methods.Alert(MainActivity.lang)); bdr.setMessage(methods.temp(MainActivity.lang));
                            bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {}});bdr.show(); br_t=1;
                        }
                    }
                    else {img_AL_BR_tw.setVisibility(View.GONE);txtBRtemp.setTextColor(Color.parseColor("#666666"));br_t=0;}
                }
                break;
        }
        // press (front) -----------------------------------------------------
        switch (pStyle_F){
            case "kPa" : if(!BL_press.equals("-999")) txtBLpress.setText(BL_press + " " + pStyle_F);	break;
            // psi is rounded to one decimal: 230 kPa gives 33.359, then 333.59 tenths, rounded to
            // 334, so 33.4 is shown. For "De" the decimal point becomes a comma, "33,4 psi".
            case "psi" : if(!BL_press.equals("-999")) {	pBL=Float.parseFloat(BL_press)*0.14503774f;		pBL=(float)(Math.round(pBL/0.1)*0.1);	if(MainActivity.lang.equals("De")) txtBLpress.setText(Float.toString(pBL).replace(".", ",") + " " + pStyle_F); else  txtBLpress.setText(Float.toString(pBL) + " " + pStyle_F);}	break;
            // Bar is kPa divided by 100, so 230 shows as 2.3 Bar, or 2,3 for "De".
            case "Bar":	if(!BL_press.equals("-999")) {	pBL=Float.parseFloat(BL_press)/100;					 	if(MainActivity.lang.equals("De")) txtBLpress.setText(Float.toString(pBL).replace(".", ",") + " " + pStyle_F); else  txtBLpress.setText(Float.toString(pBL) + " " + pStyle_F);}  break;
        }
        // press (back) -----------------------------------------------------
        switch (pStyle_B){
            case "kPa" : if(!BL_press.equals("-999"))	txtBLpress.setText(BL_press + " " + pStyle_B);
                if(!BR_press.equals("-999"))	txtBRpress.setText(BR_press + " " + pStyle_B); break;
            case "psi" : if(!BL_press.equals("-999")) {	pBL=Float.parseFloat(BL_press)*0.14503774f;		pBL=(float)(Math.round(pBL/0.1)*0.1);	if(MainActivity.lang.equals("De"))txtBLpress.setText(Float.toString(pBL).replace(".", ",") + " " + pStyle_B); else  txtBLpress.setText(Float.toString(pBL) + " " + pStyle_B);}
                if(!BR_press.equals("-999")) {	pBR=Float.parseFloat(BR_press)*0.14503774f;		pBR=(float)(Math.round(pBR/0.1)*0.1);	if(MainActivity.lang.equals("De"))txtBRpress.setText(Float.toString(pBR).replace(".", ",") + " " + pStyle_B); else  txtBRpress.setText(Float.toString(pBR) + " " + pStyle_B);}
                break;
            case "Bar"	: if(!BL_press.equals("-999")) {	pBL=Float.parseFloat(BL_press)/100;				 if(MainActivity.lang.equals("De"))	txtBLpress.setText(Float.toString(pBL).replace(".", ",") + " " + pStyle_B); else  txtBLpress.setText(Float.toString(pBL) + " " + pStyle_B);}
                if(!BR_press.equals("-999")) {	pBR=Float.parseFloat(BR_press)/100;				 if(MainActivity.lang.equals("De")) txtBRpress.setText(Float.toString(pBR).replace(".", ",") + " " + pStyle_B); else  txtBRpress.setText(Float.toString(pBR) + " " + pStyle_B);}
                break;
        }
        // Debug trace of the raw values after each poll.
        Log.d("RAW", "Read Loop..." + "BL_time=" + BL_time + ",BL_id=" + BL_id+ ",BL_temp=" + BL_temp+ ",BL_press=" + BL_press);
        Log.d("RAW", "Read Loop..." + "BR_time=" + BR_time + ",BR_id=" + BR_id+ ",BR_temp=" + BR_temp+ ",BR_press=" + BR_press);
    }

    /**
     * Posting the next run before the work keeps the 2 s period from start to start; onDestroy
     * removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this,2000);
            getBasic();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        db.close();
    }

    /**
     * Deletes every row but keeps the table; the name is joined straight into the SQL, so callers
     * pass fixed table names.
     */
    public void delTable(String tableName ){
        String sql = "delete from "+tableName; db.execSQL(sql);
    }
    /**
     * Maps the tire name to a column through kind 0 to 7 and writes the flag into it. An unknown
     * name leaves kind at -1 and values empty.
     */
    public void updTireTimeOut(String TireId , int flag_timeout ){
        ContentValues values = new ContentValues(2);
        int  kind=-1;
        switch (TireId){
            case "FL":kind= 0; break;
            case "FR":kind= 1; break;
            case "BL":kind= 2; break;
            case "BR":kind= 3; break;
            case "AL1":kind= 4; break;
            case "AR1":kind= 5; break;
            case "AL2":kind= 6; break;
            case "AR2":kind= 7; break;
        }
        switch (kind){
            case  0: values.put("FL", flag_timeout); 	break;
            case  1: values.put("FR", flag_timeout); 	break;
            case  2: values.put("BL", flag_timeout); 	break;
            case  3: values.put("BR", flag_timeout); 	break;
            case  4: values.put("AL1", flag_timeout); 	break;
            case  5: values.put("AR1", flag_timeout); 	break;
            case  6: values.put("AL2", flag_timeout); 	break;
            case  7: values.put("AR2", flag_timeout); 	break;
        }
        // Only the row whose CarID matches the current car changes.
        db.update("tireTimeOut",values,"CarID=?",new String[]{String.valueOf(MainActivity.carID)});
    }
    /**
     * True when the path exists as either a file or a directory.
     */
    public boolean fileIsExists(String strFile) {
        File fileExist = new File(strFile);
        if (!fileExist.exists()) {
            return false;
        }
        return true;
    }
}
