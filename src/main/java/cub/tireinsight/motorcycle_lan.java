/*
 * Shows live pressure and temperature for two tires, BL and BR, of the vehicle in
 * MainActivity.carID, in landscape, from the local SQLite database. onCreate lays out the views by
 * hand from a 720x1280 reference size, then calls getBasic once and again every 2 s through
 * runnable. Each pass loads the front and rear limits, reads monTire_BL and monTire_BR, converts
 * units, toggles the warning icons, shows dialogs and appends Alarm rows. Latch fields stop a
 * condition from alerting again on every poll. runnable1 sets the vehicle picture when the window
 * focus changes, and tapping the picture clears the live tables and returns to MainActivity.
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

public class motorcycle_lan extends ActionBarActivity {
    imgElement mElmtBL,mElmtBR,mElmtCar;
    ImageView imgBL,imgBR,imgCar;
    ImageView img_AL_BL_fl,img_AL_BL_pw,img_AL_BL_sw,img_AL_BL_tw,img_AL_BL_bw;
    ImageView img_AL_BR_fl,img_AL_BR_pw,img_AL_BR_sw,img_AL_BR_tw,img_AL_BR_bw;
    TextView txtBLpress,txtBLtemp,txtBRpress,txtBRtemp;
    RelativeLayout ll;
    /**
     * Layout sizes in pixels. scaleW and scaleH map the 720x1280 reference onto MainActivity's
     * screen size, and land_w is the coordinate that centres the car.
     */
    float carW,carH,land_w,land_h,scaleW,scaleH;

    Handler handler;
    SQLiteDatabase db;
    Intent intent;
    AlertDialog.Builder bdr;

    /**
     * "-999" is the no-reading sentinel for pressure. getBasic skips the pressure label while it
     * holds, and its first pass parses it as BL_P = -999, so no deflation alert can fire then.
     */
    String BL_temp="",BL_press="-999";
    String BR_temp="",BR_press="-999";
    String BL_time,BL_id;
    String BR_time,BR_id;
    int bl_timeout=0,br_timeout=0;
    /**
     * Set to 1 once the matching query returns any row, and never reset to 0 in this class.
     */
    int hasData_F=0,hasData_B=0,hasTimeOut=0;
    float tHi_F,pHi_F,pHi_B,tHi_B;
    float pLow_F,pLow_B;
    String pStyle_F,tStyle_F,pStyle_B,tStyle_B;
    /**
     * BL_P and BR_P hold the previous poll's pressure in raw units. df is the drop in those units
     * that counts as rapid deflation.
     */
    int BL_P=0,BR_P=0,df=10;
    int hasBL=0,hasBR=0;
    /**
     * Latches for temperature (t) and pressure (p). A latch is set when its dialog is shown and
     * cleared when the reading is back in range, so each episode gives one dialog.
     */
    int bl_t=0,br_t=0,bl_p=0,br_p=0;
    /**
     * Rapid-deflation latches. getBasic only sets them, and only cls clears them.
     */
    int bl_df=0,br_df=0;
    /**
     * Battery-low latches. They stop addAlarm from writing a row on every poll while the sensor
     * keeps reporting the low-battery code.
     */
    int bl_bw=0,br_bw=0;
    /**
     * Converted values kept only for display. tBL and tBR are Fahrenheit, and pBL and pBR are in
     * Bar or psi.
     */
    float tBL,tBR,pBL,pBR;
    private BluetoothAdapter bluetoothAdapter;
    TPMSUtils tpmsUtils=new TPMSUtils();
    int vw,vh;
    int top,bottom,iw,ih;
    Uri imgUri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motorcycle_lan);
        // Locks landscape. The layout below uses ScreenHeight as the horizontal extent, so it only
        // fits in this orientation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            bdr=new AlertDialog.Builder(this);
            handler=new Handler();
            //db setting
            db=openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM),MODE_PRIVATE, null);

            // Example on a 720x1280 screen: both scales are 1, carW = 417 and carH = 227. land_w =
            // 640 - 208.5 = 431.5 and land_h = 360.
            scaleW=MainActivity.ScreenWidth/720f;
            scaleH=MainActivity.ScreenHeight/1280f;
            carW=417*scaleW;
            carH=227*scaleH;
            land_w=(MainActivity.ScreenHeight/2)-(carW/2);
            land_h=(MainActivity.ScreenWidth/2);

            ll=(RelativeLayout)findViewById(R.id.viewMotorLan);
            imgCar=new ImageView(this);
            // The car image sits at 50*scaleW on the first coordinate and land_w on the second,
            // with the scaled car size.
            mElmtCar=new imgElement(50*scaleW,land_w,(int)carW,(int)carH);
            ll.addView(imgCar,mElmtCar.LayoutParams);

            int frameW=(int)(240*scaleW);
            int frameH=(int)(310*scaleH);
            imgBL =new ImageView(this);
            imgBL.setImageResource(R.drawable.frame1);
            // The BL frame starts carH past the car on the first coordinate and half a car width
            // before land_w on the second. That is 223 at scale 1, so it sits to one side of the
            // car.
            mElmtBL =new imgElement(50*scaleW+carH,land_w-(carW/2),frameW,frameH);
            ll.addView(imgBL,mElmtBL.LayoutParams);

            img_AL_BL_fl=new ImageView(this);//0
            img_AL_BL_pw=new ImageView(this);//1
            img_AL_BL_sw=new ImageView(this);//2
            img_AL_BL_tw=new ImageView(this);//3
            img_AL_BL_bw=new ImageView(this);//4

        img_AL_BL_fl.setImageResource(R.drawable.fl_120x120);
        img_AL_BL_pw.setImageResource(R.drawable.pw_120x120);
        img_AL_BL_sw.setImageResource(R.drawable.sw_120x120);
        img_AL_BL_tw.setImageResource(R.drawable.tw_120x120);
        img_AL_BL_bw.setImageResource(R.drawable.bw_120x120);

        imgElement mElmtBLfl,mElmtBLpw,mElmtBLsw,mElmtBLtw,mElmtBLbw;
        // The five BL icons share the frame's first coordinate and step 42 unscaled pixels along
        // the second, starting at the frame edge. At scale 1 that gives 223, 265, 307, 349 and
        // 391. The step is not multiplied by scaleW, so on other screens the icons overlap or
        // spread out.
        mElmtBLfl=new imgElement(50*scaleW+carH,(land_w-(carW/2)),(int)(65*scaleW),(int)(65*scaleH));
        mElmtBLpw=new imgElement(50*scaleW+carH,(land_w-(carW/2))+42,(int)(65*scaleW),(int)(65*scaleH));
        mElmtBLsw=new imgElement(50*scaleW+carH,(land_w-(carW/2))+84,(int)(65*scaleW),(int)(65*scaleH));
        mElmtBLtw=new imgElement(50*scaleW+carH,(land_w-(carW/2))+(42*3),(int)(65*scaleW),(int)(65*scaleH));
        mElmtBLbw=new imgElement(50*scaleW+carH,(land_w-(carW/2))+(42*4),(int)(65*scaleW),(int)(65*scaleH));

        ll.addView(img_AL_BL_fl, mElmtBLfl.LayoutParams);
        ll.addView(img_AL_BL_pw, mElmtBLpw.LayoutParams);
        ll.addView(img_AL_BL_sw, mElmtBLsw.LayoutParams);
        ll.addView(img_AL_BL_tw, mElmtBLtw.LayoutParams);
        ll.addView(img_AL_BL_bw, mElmtBLbw.LayoutParams);

            imgBR=new ImageView(this);
            imgBR.setImageResource(R.drawable.frame1);
            // The BR frame mirrors BL at land_w + carW on the second coordinate, which is 848.5 at
            // scale 1. Its icons below use the same 42-pixel step.
            mElmtBR=new imgElement(50*scaleW+carH,land_w+carW,frameW,frameH);
            ll.addView(imgBR,mElmtBR.LayoutParams);

            img_AL_BR_fl=new ImageView(this);//0
            img_AL_BR_pw=new ImageView(this);//1
            img_AL_BR_sw=new ImageView(this);//2
            img_AL_BR_tw=new ImageView(this);//3
            img_AL_BR_bw=new ImageView(this);//4

            img_AL_BR_fl.setImageResource(R.drawable.fl_120x120);
            img_AL_BR_pw.setImageResource(R.drawable.pw_120x120);
            img_AL_BR_sw.setImageResource(R.drawable.sw_120x120);
            img_AL_BR_tw.setImageResource(R.drawable.tw_120x120);
            img_AL_BR_bw.setImageResource(R.drawable.bw_120x120);

        imgElement mElmtBRfl,mElmtBRpw,mElmtBRsw,mElmtBRtw,mElmtBRbw;
        mElmtBRfl=new imgElement(50*scaleW+carH,(land_w+carW),(int)(65*scaleW),(int)(65*scaleH));
        mElmtBRpw=new imgElement(50*scaleW+carH,(land_w+carW)+42,(int)(65*scaleW),(int)(65*scaleH));
        mElmtBRsw=new imgElement(50*scaleW+carH,(land_w+carW)+84,(int)(65*scaleW),(int)(65*scaleH));
        mElmtBRtw=new imgElement(50*scaleW+carH,(land_w+carW)+(42*3),(int)(65*scaleW),(int)(65*scaleH));
        mElmtBRbw=new imgElement(50*scaleW+carH,(land_w+carW)+(42*4),(int)(65*scaleW),(int)(65*scaleH));

        ll.addView(img_AL_BR_fl, mElmtBRfl.LayoutParams);
        ll.addView(img_AL_BR_pw, mElmtBRpw.LayoutParams);
        ll.addView(img_AL_BR_sw, mElmtBRsw.LayoutParams);
        ll.addView(img_AL_BR_tw, mElmtBRtw.LayoutParams);
        ll.addView(img_AL_BR_bw, mElmtBRbw.LayoutParams);

        // Every warning icon starts hidden. getBL, getBR and getBasic show an icon only while its
        // condition holds.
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

        txtBLtemp=new TextView(this);
        txtBLpress=new TextView(this);
        txtBRtemp=new TextView(this);
        txtBRpress=new TextView(this);
        txtBLtemp.setTypeface(null, Typeface.BOLD_ITALIC);
        txtBLpress.setTypeface(null, Typeface.BOLD_ITALIC);
        txtBRtemp.setTypeface(null, Typeface.BOLD_ITALIC);
        txtBRpress.setTypeface(null, Typeface.BOLD_ITALIC);
        txtBLtemp.setTextSize(26);
        txtBLpress.setTextSize(26);

        txtBRtemp.setTextSize(26);
        txtBRpress.setTextSize(26);

        txtElement mElmtBLtemp,mElmtBLpress,mElmtBRtemp,mElmtBRpress;
        // Temperature rows sit 130*scaleW past the car and pressure rows 230*scaleW past it, with
        // each text 20 pixels in from its frame edge.
        mElmtBLtemp=new txtElement(130*scaleW+carH,(land_w-(carW/2))+20,(int)(250*scaleW),(int)(80*scaleH));
        mElmtBLpress=new txtElement(230*scaleW+carH,(land_w-(carW/2))+20,(int)(250*scaleW),(int)(80*scaleH));
        mElmtBRtemp=new txtElement(130*scaleW+carH,(land_w+carW)+20,(int)(250*scaleW),(int)(80*scaleH));
        mElmtBRpress=new txtElement(230*scaleW+carH,(land_w+carW)+20,(int)(250*scaleW),(int)(80*scaleH));

        ll.addView(txtBLtemp, mElmtBLtemp.LayoutParams);
        ll.addView(txtBLpress, mElmtBLpress.LayoutParams);
        ll.addView(txtBRtemp, mElmtBRtemp.LayoutParams);
        ll.addView(txtBRpress, mElmtBRpress.LayoutParams);


            //bt setting
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Only prompts the user. The poll below starts whether or not Bluetooth is on, and it
            // reads the database rather than the adapter.
            if (!tpmsUtils.getBluetoothAdapter().isEnabled()) {
                tpmsUtils.showBluetoothAlertDialog(this);
            }
            // The first scheduled poll runs 2 s from now. The direct getBasic call fills the
            // screen at once.
            handler.postDelayed(runnable, 2000);
            getBasic();
            imgCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends MainActivity back with "no" = "addm2". CLEAR_TOP removes activities
                    // stacked above it.
                    Intent i=new Intent(motorcycle_lan.this,MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("no", "addm2");
                    startActivity(i);
                    // Empties all eight live-reading tables, not just BL and BR, so the next
                    // screen starts with no stale readings.
                    delTable("monTire_FL");
                    delTable("monTire_FR");
                    delTable("monTire_BL");
                    delTable("monTire_BR");
                    delTable("monTire_AL1");
                    delTable("monTire_AR1");
                    delTable("monTire_AL2");
                    delTable("monTire_AR2");
                    // Clears this car's BL and BR timeout flags so the signal-lost icons do not
                    // carry over.
                    updTireTimeOut("BL",0);
                    updTireTimeOut("BR",0);
                    finish();
                }
            });
    }

    /**
     * Returns the newest history temperature for the given tire, skipping rows with Temp 87, or ""
     * if there are none. getBL and getBR use it when the live row carries the low-battery code.
     */
    public String get_temp(String tirepos){
        String sql,Temp="";
        // With desc order and limit 1 the loop below runs at most once. Column 3 is the
        // temperature, and a stored 86 is reported as "85", as in getBL.
        sql="select  * from history where Tire=? and Temp!=87 order by timestamp desc limit 1";
        Cursor c = db.rawQuery(sql,new String[]{String.valueOf(tirepos)});
        while (c.moveToNext()) {
            if(c.getString(3).equals("86")){
                Temp="85";
            }else{
                Temp=c.getString(3);
            }
        }
        c.close();
        return Temp;
    }
    /**
     * Each call appends one Alarm row with no deduplication. The pressure, deflation and
     * battery-low (bl_bw, br_bw) callers are latched.
     */
    public void addAlarm(String carid,String event){
        ContentValues value=new ContentValues(2);
        value.put("carid",carid);
        value.put("event",event);
        db.insert("Alarm",null,value);
    }
    /**
     * Loads the front limits for carID: column 0 is the high pressure, 1 the low pressure, 2 the
     * high temperature, 3 the pressure unit and 4 the temperature unit. With several rows the last
     * one wins, and with none the fields keep their earlier values.
     */
    public void getAlertF(String carID){
        String sql="";
        sql="select * from  setRangeF where carID=?";

        Cursor c = db.rawQuery(sql,new String[]{String.valueOf(carID)});
        while (c.moveToNext()) {
            pHi_F=Float.parseFloat(c.getString(0));
            pLow_F=Float.parseFloat(c.getString(1));
            // The temperature limit is rounded to a whole number, for example "75.6" becomes 76.
            // Callers compare it with an integer Celsius value or a rounded Fahrenheit value.
            tHi_F=Math.round(Float.parseFloat(c.getString(2)));
            pStyle_F=c.getString(3);
            tStyle_F=c.getString(4);


        }
        if(c.getCount()>0) hasData_F=1;
        c.close();
    }
    /**
     * Same as getAlertF, but reads setRangeB into the rear fields that getBR uses, and that getBL
     * uses for any car type other than addm2.
     */
    public void getAlertB(String carID){
        String sql="";
        sql="select * from  setRangeB where carID=?";

        Cursor c = db.rawQuery(sql,new String[]{String.valueOf(carID)});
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
     * Reads every row of tireTimeOut without a CarID filter, so with several rows the last one
     * decides. Columns 3 and 4 become bl_timeout and br_timeout, and getBasic shows the signal
     * icon when a value is 1.
     */
    public void getTireTimeOut(){
        String sql="";
        sql="select * from  tireTimeOut";
        Cursor c = db.rawQuery(sql,null);
        while (c.moveToNext()) {
            bl_timeout=Integer.parseInt(c.getString(3));
            br_timeout=Integer.parseInt(c.getString(4));
        }
        if(c.getCount()>0) hasTimeOut=1;
        c.close();
    }
    //getCarImage
    public String getCarImage(String bus_id) {
        String sql="",imgName="";
        sql="select * from setTireId where carID=?";
        Cursor c = db.rawQuery(sql,new String[]{String.valueOf(bus_id)});
        while (c.moveToNext()) {
            imgName=c.getString(5);
        }
        c.close();
        return imgName;
    }
    //getCarType
    public String getCarType(String bus_id) {
        String sql="",s="";
        sql="select * from setTireId where carID=?";
        Cursor c = db.rawQuery(sql,new String[]{String.valueOf(bus_id)});
        while (c.moveToNext()) {
            s=c.getString(6);
        }
        c.close();
        return s;
    }
    Runnable runnable1 = new Runnable() {

        @Override
        public void run() {

            // Uses the non-short-circuit |, so all four equals calls run. When MainActivity.no is
            // one of these codes, the picture is left as it is.
            if(!(MainActivity.no.equals("m2")|MainActivity.no.equals("a2")|MainActivity.no.equals("c4")|MainActivity.no.equals("a4"))){
                // "defaultCar.jpg" selects a built-in drawable by car type. Each test calls
                // getCarType again, and a type not listed leaves the image unchanged.
                if(getCarImage(MainActivity.carID).equals("defaultCar.jpg")){
                    if (getCarType(MainActivity.carID).equals("addm2")) {
                        imgCar.setImageResource(R.drawable.m2);
                    }
                    if (getCarType(MainActivity.carID).equals("adda2")) {
                        imgCar.setImageResource(R.drawable.a2);
                    }
                    if (getCarType(MainActivity.carID).equals("addc4")) {
                        imgCar.setImageResource(R.drawable.c4);
                    }
                    if (getCarType(MainActivity.carID).equals("adda4")) {
                        imgCar.setImageResource(R.drawable.a4);
                    }
                    if (getCarType(MainActivity.carID).equals("addc6")) {
                        imgCar.setImageResource(R.drawable.c6);
                    }
                    if (getCarType(MainActivity.carID).equals("addc4a2")) {
                        imgCar.setImageResource(R.drawable.c4a2);
                    }
                    if (getCarType(MainActivity.carID).equals("addc4a4")) {
                        imgCar.setImageResource(R.drawable.c4a4);
                    }
                }else {
                    // A custom picture is loaded only when a name is stored and the file exists
                    // under CubAssetsMgr.FDR_SYSTEM.
                    if(!getCarImage(MainActivity.carID).equals("")){
                        String filename = CubAssetsMgr.FDR_SYSTEM+ File.separator +getCarImage(MainActivity.carID);
                        if (fileIsExists(filename)) {
                            showImg(MainActivity.carID);
                        }
                    }
                }
            }


        }
    };
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // hasFocus is not checked, so this runs both when focus is gained and when it is lost. The
        // picture is reloaded each time. imgCar has been laid out by now, so its size is known.
        vw=imgCar.getWidth();
        vh=imgCar.getHeight();
        handler.postDelayed(runnable1, 0);
    }

    /**
     * Decodes the car picture from the cubAssets folder on external storage. It rotates the bitmap
     * by the angle readPictureDegree returns for that path, then sets it on imgCar.
     */
    void showImg(String bus_id){
            BitmapFactory.Options options=new BitmapFactory.Options();
            options.inJustDecodeBounds=true;
            Bitmap bitmap=null;
            String sdcard_path = Environment.getExternalStorageDirectory() + File.separator + "cubAssets";
            imgUri=Uri.parse("file://"+sdcard_path+"/"+getCarImage(bus_id));
            bitmap=TPMSUtils.getBitmapFromUri(getApplicationContext(), imgUri);
            int degree=tpmsUtils.readPictureDegree(imgUri.getPath());
            bitmap=tpmsUtils.rotateToDegrees(bitmap, degree);
            imgCar.setImageBitmap(bitmap);

    }
    /**
     * Restores the state after onCreate: empty labels, sentinel pressures, hidden icons and every
     * latch at 0. The next getBasic then treats each condition as new.
     */
    public void cls(){
        txtBLpress.setText("");txtBRpress.setText("");
        BL_press="-999";BR_press="-999";
        txtBLtemp.setText("");txtBRtemp.setText("");
        BL_temp="";BR_temp="";
        img_AL_BL_fl.setVisibility(View.GONE);img_AL_BL_pw.setVisibility(View.GONE);img_AL_BL_sw.setVisibility(View.GONE);img_AL_BL_tw.setVisibility(View.GONE);img_AL_BL_bw.setVisibility(View.GONE);
        img_AL_BR_fl.setVisibility(View.GONE);img_AL_BR_pw.setVisibility(View.GONE);img_AL_BR_sw.setVisibility(View.GONE);img_AL_BR_tw.setVisibility(View.GONE);img_AL_BR_bw.setVisibility(View.GONE);
        bl_t=0;br_t=0;bl_p=0;br_p=0;bl_df=0;br_df=0;bl_bw=0;br_bw=0;
    }
    //get BL
    public void getBL(){
        String sql="";
        float pre=0,pHi=pHi_F,pLow=pLow_F;
        sql="select * from monTire_BL";
        Cursor c = db.rawQuery(sql,null);
        while (c.moveToNext()) {
            BL_time=c.getString(0);
            BL_id=c.getString(1);
            //87 flags a low battery; the last real temperature comes from history
            if(c.getString(2).equals("87")){
                BL_temp=get_temp("BL");
                img_AL_BL_bw.setVisibility(View.VISIBLE);
                if(bl_bw==0) addAlarm(MainActivity.carID, "BL BATTERY LOW");
                bl_bw=1;

            }else if(c.getString(2).equals("86")){
                BL_temp="85";
                img_AL_BL_bw.setVisibility(View.GONE);
                bl_bw=0;
            }
            else{
                BL_temp=c.getString(2);
                img_AL_BL_bw.setVisibility(View.GONE);
                bl_bw=0;
            }
            BL_press=c.getString(3);
            // An addm2 car takes BL's unit and limits from the front range table and any other type
            // from the rear table; pre holds the reading in that converted unit.
            if(getCarType(MainActivity.carID).equals("addm2")){
                switch(pStyle_F){
                    case "kPa":
                        pre=Float.parseFloat(BL_press);
                        break;
                    case "psi":
                        // Example: a raw value of 250 is 250 kPa, 36.26 psi or 2.5 Bar. If the
                        // unit matches no case, pre keeps its previous value, which is 0 on the
                        // first row.
                        pre=Float.parseFloat(BL_press)* 0.14503774f;
                        break;
                    case "Bar":
                        pre=Float.parseFloat(BL_press)*0.01f;
                        break;
                }
            }
            else{
                pHi=pHi_B;
                pLow=pLow_B;
                switch(pStyle_B){
                    case "kPa":
                        pre=Float.parseFloat(BL_press);
                        break;
                    case "psi":
                        pre=Float.parseFloat(BL_press)*0.14503774f ;
                        break;
                    case "Bar":
                        pre=Float.parseFloat(BL_press)*0.01f;
                        break;
                }
            }
            // Example: with pHi 300 and pLow 180 in kPa, a reading of 175 turns the label red and
            // shows the icon. The dialog and Alarm rows appear only on the first out-of-range
            // poll, and an in-range reading re-arms bl_p.
            if(pre>=pHi|pre<=pLow){
                img_AL_BL_pw.setVisibility(View.VISIBLE);
                txtBLpress.setTextColor(Color.parseColor("#CC0000"));
                if(bl_p==0){
                    // bdr is one builder shared by every alert in the class. Each show() builds a
                    // new dialog from whatever title, message and button were set last.
                    bdr.setTitle(methods.Alert(MainActivity.lang));
                    bdr.setMessage(methods.press(MainActivity.lang));
                    bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    bdr.show();
                    bl_p=1;
                    //get alm
                    if(pre>=pHi) addAlarm(MainActivity.carID, "BL PRESS HIGH");
                    if(pre<=pLow)addAlarm(MainActivity.carID, "BL PRESS LOW");
                }
            }
            else{
                img_AL_BL_pw.setVisibility(View.GONE);
                txtBLpress.setTextColor(Color.parseColor("#666666"));
                bl_p=0;
            }
        }
        // Stays 1 once any row has been seen. getBasic needs it before it shows the BL
        // temperature.
        if(c.getCount()>0) hasBL=1;
        c.close();
    }
    //get BR
    public void getBR(){
        String sql="";
        float pre=0;
        sql="select * from monTire_BR";
        Cursor c = db.rawQuery(sql,null);
        while (c.moveToNext()) {
            BR_time=c.getString(0);
            BR_id=c.getString(1);
            if(c.getString(2).equals("87")){
                BR_temp=get_temp("BR");
                img_AL_BR_bw.setVisibility(View.VISIBLE);
                if(br_bw==0) addAlarm(MainActivity.carID, "BR BATTERY LOW");
                br_bw=1;
            }else if(c.getString(2).equals("86")){
                BR_temp="85";
                img_AL_BR_bw.setVisibility(View.GONE);
                br_bw=0;
            }
            else{
                BR_temp=c.getString(2);
                img_AL_BR_bw.setVisibility(View.GONE);
                br_bw=0;
            }
            BR_press=c.getString(3);
            switch(pStyle_B){
                case "kPa":
                    pre=Float.parseFloat(BR_press);
                    break;
                case "psi":
                    pre=Float.parseFloat(BR_press)* 0.14503774f;
                    break;
                case "Bar":
                    pre=Float.parseFloat(BR_press)*0.01f;
                    break;
            }
            if(pre>=pHi_B|pre<=pLow_B){
                img_AL_BR_pw.setVisibility(View.VISIBLE);
                txtBRpress.setTextColor(Color.parseColor("#CC0000"));
                if(br_p==0){
                    bdr.setTitle(methods.Alert(MainActivity.lang));
                    bdr.setMessage(methods.press(MainActivity.lang));
                    bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    bdr.show();
                    br_p=1;
                    //get alm
                    if(pre>=pHi_B) addAlarm(MainActivity.carID, "BR PRESS HIGH");
                    if(pre<=pLow_B)addAlarm(MainActivity.carID, "BR PRESS LOW");
                }
            }
            else{
                img_AL_BR_pw.setVisibility(View.GONE);
                txtBRpress.setTextColor(Color.parseColor("#666666"));
                br_p=0;
            }
        }
        if(c.getCount()>0) hasBR=1;
        c.close();
    }

    /**
     * Posted 10 s after a BL deflation alert to hide its icon. bl_df stays 1, so the icon does not
     * come back on later polls.
     */
    Runnable R_DF_BL = new Runnable() {
        public void run() {
            img_AL_BL_fl.setVisibility(View.GONE);
        }
    };
    Runnable R_DF_BR = new Runnable() {
        public void run() {
            img_AL_BR_fl.setVisibility(View.GONE);
        }
    };
    /**
     * One poll cycle. It loads the limits, keeps the last pressures, reads both tires, then
     * handles deflation, timeouts, temperature and the pressure labels in that order. Later steps
     * rely on the fields that getBL and getBR have just set.
     */
    public void getBasic(){
            getAlertF(MainActivity.carID);
            getAlertB(MainActivity.carID);
            // Parsed before getBL and getBR overwrite BL_press and BR_press, so each pair holds
            // the previous and the current reading.
            BL_P = Integer.parseInt(BL_press);
            BR_P = Integer.parseInt(BR_press);
            getBL();
            getBR();
            // Example: BL_P 240 and a new reading of 228 give a drop of 12, which is at least df,
            // so the alert fires. The & runs both tests. After this, bl_df blocks any further
            // alert for BL until cls runs.
            if ((BL_P - Integer.parseInt(BL_press) >= df) & (bl_df == 0)) {
                img_AL_BL_fl.setVisibility(View.VISIBLE);
                bdr.setTitle(methods.Alert(MainActivity.lang));
                bdr.setMessage(methods.rap(MainActivity.lang));
                bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                bdr.show();
                bl_df = 1;
                addAlarm(MainActivity.carID, "BL RAPID DEFLATION");
                handler.postDelayed(R_DF_BL, (10 * 1000));

            }
            if ((BR_P - Integer.parseInt(BR_press) >= df) & (br_df == 0)) {
                img_AL_BR_fl.setVisibility(View.VISIBLE);
                bdr.setTitle(methods.Alert(MainActivity.lang));
                bdr.setMessage(methods.rap(MainActivity.lang));
                bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                bdr.show();
                br_df = 1;
                addAlarm(MainActivity.carID, "BR RAPID DEFLATION");
                handler.postDelayed(R_DF_BR, (10 * 1000));

            }

            // Timeout icons are updated only after at least one tireTimeOut row has been seen.
            // Until then they keep their current visibility.
            getTireTimeOut();
            if (hasTimeOut == 1) {
                if (bl_timeout == 1) {
                    img_AL_BL_sw.setVisibility(View.VISIBLE);
                } else {
                    img_AL_BL_sw.setVisibility(View.GONE);
                }

                if (br_timeout == 1) {
                    img_AL_BR_sw.setVisibility(View.VISIBLE);
                } else {
                    img_AL_BR_sw.setVisibility(View.GONE);
                }

            }
            // The front temperature unit decides the unit for both tires. BL is compared with
            // tHi_F and BR with tHi_B. Temperature alerts show a dialog but write no Alarm row.
            switch(tStyle_F){
                case "C":

                    // The "" check guards parseInt when get_temp found no history. The comparison
                    // uses the integer Celsius value directly.
                    if (hasBL == 1 & (!BL_temp.equals("")) & (!BL_temp.equals("87"))) {
                        if (Integer.parseInt(BL_temp) >= tHi_F) {
                            txtBLtemp.setTextColor(Color.parseColor("#CC0000"));
                            img_AL_BL_tw.setVisibility(View.VISIBLE);
                            if (bl_t == 0) {
                                bdr.setTitle(methods.Alert(MainActivity.lang));
                                bdr.setMessage(methods.temp(MainActivity.lang));
                                bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                bdr.show();
                                bl_t = 1;
                            }
                        } else {
                            txtBLtemp.setTextColor(Color.parseColor("#666666"));
                            img_AL_BL_tw.setVisibility(View.GONE);
                            bl_t = 0;
                        }
                        txtBLtemp.setText(BL_temp + " \u2103");
                    }
                    if (hasBR == 1 & (!BR_temp.equals("")) & (!BR_temp.equals("87"))) {
                        if (Integer.parseInt(BR_temp) >= tHi_B) {
                            txtBRtemp.setTextColor(Color.parseColor("#CC0000"));
                            img_AL_BR_tw.setVisibility(View.VISIBLE);
                            if (br_t == 0) {
                                bdr.setTitle(methods.Alert(MainActivity.lang));
                                bdr.setMessage(methods.temp(MainActivity.lang));
                                bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                bdr.show();
                                br_t = 1;
                            }
                        } else {
                            txtBRtemp.setTextColor(Color.parseColor("#666666"));
                            img_AL_BR_tw.setVisibility(View.GONE);
                            br_t = 0;
                        }
                        txtBRtemp.setText(BR_temp + " \u2103");
                    }
                    break;
                case "F":
                    if (hasBL == 1 & (!BL_temp.equals("")) & (!BL_temp.equals("87"))) {
                        // Example: 29.9 °C gives 85.82 °F. The label truncates it to "85 ℉", but
                        // the limit check rounds it to 86.
                        tBL = C2F(Float.parseFloat(BL_temp));
                        txtBLtemp.setText((Integer.toString((int) tBL) + " \u2109"));
                        if (Math.round(tBL) >= tHi_F) {
                            img_AL_BL_tw.setVisibility(View.VISIBLE);
                            txtBLtemp.setTextColor(Color.parseColor("#CC0000"));
                            if (bl_t == 0) {
                                bdr.setTitle(methods.Alert(MainActivity.lang));
                                bdr.setMessage(methods.temp(MainActivity.lang));
                                bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                bdr.show();
                                bl_t = 1;
                            }
                        } else {
                            img_AL_BL_tw.setVisibility(View.GONE);
                            txtBLtemp.setTextColor(Color.parseColor("#666666"));
                            bl_t = 0;
                        }
                    }


                    if (hasBR == 1 & (!BR_temp.equals("")) & (!BR_temp.equals("87"))) {
                        tBR = C2F(Float.parseFloat(BR_temp));
                        txtBRtemp.setText((Integer.toString((int) tBR) + " \u2109"));
                        if (Math.round(tBR) >= tHi_B) {
                            img_AL_BR_tw.setVisibility(View.VISIBLE);
                            txtBRtemp.setTextColor(Color.parseColor("#CC0000"));
                            if (br_t == 0) {
                                bdr.setTitle(methods.Alert(MainActivity.lang));
                                bdr.setMessage(methods.temp(MainActivity.lang));
                                bdr.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                bdr.show();
                                br_t = 1;
                            }
                        } else {
                            img_AL_BR_tw.setVisibility(View.GONE);
                            txtBRtemp.setTextColor(Color.parseColor("#666666"));
                            br_t = 0;
                        }
                    }
                    break;
            }
            // Writes only the BL label, in the front unit. The rear switch below runs afterwards,
            // so whenever pStyle_B matches one of its cases it rewrites BL's label in the rear
            // unit.
            switch(pStyle_F){
                case "kPa":
                    if(!BL_press.equals("-999")){
                        txtBLpress.setText(BL_press+" "+pStyle_F);
                    }
                    break;
                case "Bar":
                    if(!BL_press.equals("-999")){
                        // Bar is the raw value / 100, for example 250 gives 2.5. For lang "De" the
                        // decimal point is shown as a comma, as in "2,5 Bar".
                        pBL=Float.parseFloat(BL_press)/100;
                        if(MainActivity.lang.equals("De")){
                            txtBLpress.setText(Float.toString(pBL).replace(".",",")+" "+pStyle_F);
                        }else{
                            txtBLpress.setText(Float.toString(pBL)+" "+pStyle_F);
                        }
                    }
                    break;
                case "psi":
                    if(!BL_press.equals("-999")){
                        pBL=Float.parseFloat(BL_press)* 0.14503774f;
                        // Rounds to one decimal: 250 * 0.14503774 = 36.259, Math.round(362.59) =
                        // 363, times 0.1 is 36.3 after the cast to float.
                        pBL=(float)(Math.round(pBL/0.1)*0.1);
                        if(MainActivity.lang.equals("De")){
                            txtBLpress.setText(Float.toString(pBL).replace(".",",")+" "+pStyle_F);
                        }else{
                            txtBLpress.setText(Float.toString(pBL)+" "+pStyle_F);
                        }
                    }
                    break;
            }
            // The rear unit formats BR and, as noted above, also BL. The "-999" checks skip tires
            // that have no reading yet.
            switch(pStyle_B){
                case "kPa":
                    if(!BL_press.equals("-999")){
                        txtBLpress.setText(BL_press+" "+pStyle_B);
                    }
                    if(!BR_press.equals("-999")){
                        txtBRpress.setText(BR_press+" "+pStyle_B);
                    }
                    break;
                case "Bar":
                    if(!BL_press.equals("-999")){
                        pBL=Float.parseFloat(BL_press)/100;

                        if(MainActivity.lang.equals("De")){
                            txtBLpress.setText(Float.toString(pBL).replace(".",",")+" "+pStyle_B);
                        }else{
                            txtBLpress.setText(Float.toString(pBL)+" "+pStyle_B);
                        }
                    }
                    if(!BR_press.equals("-999")){
                        pBR=Float.parseFloat(BR_press)/100;
                        if(MainActivity.lang.equals("De")){
                            txtBRpress.setText(Float.toString(pBR).replace(".",",")+" "+pStyle_B);
                        }else{
                            txtBRpress.setText(Float.toString(pBR)+" "+pStyle_B);
                        }
                    }
                    break;
                case "psi":
                    if(!BL_press.equals("-999")){
                        pBL=Float.parseFloat(BL_press)* 0.14503774f;
                        pBL=(float)(Math.round(pBL/0.1)*0.1);
                        if(MainActivity.lang.equals("De")){
                            txtBLpress.setText(Float.toString(pBL).replace(".",",")+" "+pStyle_B);
                        }else{
                            txtBLpress.setText(Float.toString(pBL)+" "+pStyle_B);
                        }
                    }

                    if(!BR_press.equals("-999")){
                        pBR=Float.parseFloat(BR_press)* 0.14503774f;
                        pBR=(float)(Math.round(pBR/0.1)*0.1);
                        if(MainActivity.lang.equals("De")){
                            txtBRpress.setText(Float.toString(pBR).replace(".",",")+" "+pStyle_B);
                        }else{
                            txtBRpress.setText(Float.toString(pBR)+" "+pStyle_B);
                        }
                    }
                    break;
            }


            // Logs the fields after this pass. When a table had no row, these are the earlier
            // values.
            Log.d("RAW", "Read Loop..." + "BL_time=" + BL_time + ",BL_id=" + BL_id + ",BL_temp=" + BL_temp + ",BL_press=" + BL_press);
            Log.d("RAW", "Read Loop..." + "BR_time=" + BR_time + ",BR_id=" + BR_id + ",BR_temp=" + BR_temp + ",BR_press=" + BR_press);
    }
    /**
     * Reposts itself before running the poll, so the 2 s cadence continues until onDestroy removes
     * it.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            handler.postDelayed(this, 2000);
            getBasic();

        }
    };
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // release the resource
        handler.removeCallbacks(runnable);
        // Closed only after the poll is removed, since every getBasic tick queries db.
        db.close();
    }
    /**
     * Deletes every row but keeps the table. The name is joined into the SQL text, so it must be a
     * table name.
     */
    public void delTable(String tablename){
        String sql="";
        sql="delete from "+ tablename;
        db.execSQL(sql);
    }
    /**
     * Sets this car's tireTimeOut column for one tire name to s. The name is mapped to an index
     * and then to a column with the same name.
     */
    public void updTireTimeOut(String tire,int s){
        int i=-1;
        ContentValues value=new ContentValues(2);
        switch (tire){
            case "FL":
                i=0;
                break;
            case "FR":
                i=1;
                break;
            case "BL":
                i=2;
                break;
            case "BR":
                i=3;
                break;
            case "AL1":
                i=4;
                break;
            case "AR1":
                i=5;
                break;
            case "AL2":
                i=6;
                break;
            case  "AR2":
                i=7;
                break;
        }
        // An unknown tire name leaves i at -1 and value empty. SQLiteDatabase.update rejects empty
        // values with an IllegalArgumentException.
        switch (i){
            case 0:
                value.put("FL",s);
                break;
            case 1:
                value.put("FR",s);
                break;
            case 2:
                value.put("BL",s);
                break;
            case 3:
                value.put("BR",s);
                break;
            case 4:
                value.put("AL1",s);
                break;
            case 5:
                value.put("AR1",s);
                break;
            case 6:
                value.put("AL2",s);
                break;
            case 7:
                value.put("AR2",s);
                break;
        }
        // Updates only rows whose CarID equals MainActivity.carID. No row is created when none
        // matches.
        db.update ("tireTimeOut", value, "CarID=?", new String[]{String.valueOf(MainActivity.carID)});
    }
    public boolean fileIsExists(String strFile) {
        File f = new File(strFile);
        if (!f.exists()) {
            return false;
        }

        return true;
    }
    /**
     * Celsius to Fahrenheit. For example, 30 gives 86 and 85 gives 185.
     */
    public float C2F(float c){
        float f;
        f=c*9f/5f+32f;
        return f;
    }


}
