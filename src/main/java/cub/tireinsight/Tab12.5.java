package cub.tireinsight;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cub.tireinsight.libs.TPMSUtils;

import java.io.File;

public class Tab12 extends Fragment {
    SQLiteDatabase db;
    BeaconReferenceApplication application;
    TPMSUtils tpmsUtils = new TPMSUtils();
    Uri imgUri;
    ImageView imgCar;

    TextView txtFLpress, txtFLtemp, txtFRpress, txtFRtemp, txtBLpress, txtBLtemp, txtBRpress, txtBRtemp;
    TextView txtAL1press, txtAL1temp, txtAR1press, txtAR1temp, txtAL2press, txtAL2temp, txtAR2press, txtAR2temp;
    ImageView img_AL_FL_pw, img_AL_FL_tw, img_AL_FL_bw, img_AL_FL_sw, img_AL_FL_fl;
    ImageView img_AL_FR_pw, img_AL_FR_tw, img_AL_FR_bw, img_AL_FR_sw, img_AL_FR_fl;
    ImageView img_AL_BL_pw, img_AL_BL_tw, img_AL_BL_bw, img_AL_BL_sw, img_AL_BL_fl;
    ImageView img_AL_BR_pw, img_AL_BR_tw, img_AL_BR_bw, img_AL_BR_sw, img_AL_BR_fl;
    ImageView img_AL_AL1_pw, img_AL_AL1_tw, img_AL_AL1_bw, img_AL_AL1_sw, img_AL_AL1_fl;
    ImageView img_AL_AR1_pw, img_AL_AR1_tw, img_AL_AR1_bw, img_AL_AR1_sw, img_AL_AR1_fl;
    ImageView img_AL_AL2_pw, img_AL_AL2_tw, img_AL_AL2_bw, img_AL_AL2_sw, img_AL_AL2_fl;
    ImageView img_AL_AR2_pw, img_AL_AR2_tw, img_AL_AR2_bw, img_AL_AR2_sw, img_AL_AR2_fl;

    private Context context;

    String  AL2_time,AL2_id,AR2_time,AR2_id;

    //Data for Alert ---------------------------------
    String FL_temp="",FL_press="-999",FR_temp="",FR_press="-999",BL_temp="",BL_press="-999",BR_temp="",BR_press="-999";
    /**
     * "-999" marks a pressure with no reading yet, and "" marks a missing temperature. cls()
     * restores these same values.
     */
    String AL1_temp="",AL1_press="-999",AR1_temp="",AR1_press="-999",AL2_temp="",AL2_press="-999",AR2_temp="",AR2_press="-999";

    //高低限設定值 Alert set
    float pHi_F,pLow_F,pHi_B,pLow_B,pHi_A1,pLow_A1,pHi_A2,pLow_A2;
    float tHi_F,tHi_B,tHi_A1,tHi_A2;
    String pStyle_F,tStyle_F,pStyle_B,tStyle_B,pStyle_A1,tStyle_A1,pStyle_A2,tStyle_A2;
    /**
     * These per-tire 0/1 flags latch alarms that have already fired. cls() clears them so the next
     * out-of-range reading alarms again.
     */
    int fl_df=0,fr_df=0,bl_df=0,br_df=0,al1_df=0,ar1_df=0,al2_df=0,ar2_df=0;
    int hasData_F=0,hasData_B=0,hasData_A1=0,hasData_A2=0,hasAL2=0,hasAR2=0;

    int fl_t=0,fr_t=0,bl_t=0,br_t=0,fl_p=0,fr_p=0,bl_p=0,br_p=0;
    int al1_t=0,ar1_t=0,al2_t=0,al2_p=0,ar2_p=0;

    //Sound
    AlertDialog.Builder bdr;
    SoundPool soundPool;
    private NotificationManager notificationManager;
    Vibrator myVibrator;
    int s1;
    Handler handler;
    int fl_timeout=0,fr_timeout=0,bl_timeout=0,br_timeout=0,al1_timeout=0,ar1_timeout=0,al2_timeout=0,ar2_timeout=0;
    int vib=6000000,hasTimeOut=0;

    /**
     * The runnable reposts itself before calling getBasic, so the 2-second period is measured from
     * start to start. It keeps running until onDestroy removes it.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this,2000);
            getBasic();//check tire information every 2 seconds
        }
    };

    public void getAL2(){
        float press=0;
        Cursor rs = db.rawQuery("select * from monTire_AL2",null);
        // Every row is processed in turn, so when the table holds several rows the last one
        // decides the final fields and icons.
        while (rs.moveToNext()) {
            AL2_time = rs.getString(0);
            AL2_id=rs.getString(1);
            // A temperature value of "87" is treated as the battery-low flag rather than a
            // reading, so the shown temperature comes from history. Unlike the pressure alarm,
            // nothing latches this branch, so every row seen with "87" adds another Alarm row.
            if (rs.getString(2).equals("87")){//battery low
                AL2_temp = get_temp("AL2");
                img_AL_AL2_bw.setVisibility(View.VISIBLE);//AL2 battery low warning icon
                addAlarm(MainActivity.carID,"AL2 BATTERY LOW");
            }else if (rs.getString(2).equals("86")) {
                AL2_temp = "85";
                img_AL_AL2_bw.setVisibility(View.GONE);
            }else {
                AL2_temp=rs.getString(2);
                img_AL_AL2_bw.setVisibility(View.GONE);
            }
            AL2_press = rs.getString(3);

            // Raw pressure is read as kPa and converted to the unit the limits were saved in, e.g.
            // 250 kPa becomes 36.26 psi or 2.5 Bar. A null pStyle_A2 throws here, and an unmatched
            // unit leaves press at its previous value.
            switch (pStyle_A2){
                case "kPa"://kpa
                    press = Float.parseFloat(AL2_press);break;
                case "psi"://psi
                    press = Float.parseFloat(AL2_press)*0.14503774f;break;
                case "Bar"://bar
                    press = Float.parseFloat(AL2_press)*0.01f;break;
            }

            //press alarm if your press high/low then setted
            if ((press>=pHi_A2) | (press<=pLow_A2)){

                img_AL_AL2_pw.setVisibility(View.VISIBLE);
                txtAL2press.setTextColor(Color.parseColor("#CC0000"));

                // al2_p latches the alarm so the dialog, sound, notification and Alarm row happen
                // once per excursion. It is cleared only when a reading comes back in range, or by
                // cls().
                if (al2_p==0) {
                    showAlertDialog(methods.Alert(MainActivity.lang),methods.press(MainActivity.lang));
                    al2_p=1;//mark sound into , beep sound one time...

                    // If pHi_A2 is not above pLow_A2, one reading can meet both tests, and the low
                    // message replaces the high one in the notification.
                    if (press >= pHi_A2) {
                        application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
                        addAlarm(MainActivity.carID,"AL2 PRESS HIGH");
                    }
                    if (press <= pLow_A2) {
                        application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
                        addAlarm(MainActivity.carID,"AL2 PRESS LOW");
                    }
                }
            }else {
                if (al2_p==1) {
                    soundPool.stop(soundPool.play(s1, (float)1, (float)1,0,1000,(float) 1.0));
                    myVibrator.cancel();
                }
                img_AL_AL2_pw.setVisibility(View.GONE);//if normal, disable the warning icon
                txtAL2press.setTextColor(Color.parseColor("#666666"));//normal color code
                al2_p = 0;//npormal code
            }
        }
        // hasAL2 is only ever raised here. An empty table leaves the earlier value in place.
        if (rs.getCount()>0) hasAL2 = 1;
        rs.close();
    }

    public void getAR2(){
        float press=0;
        Cursor rs = db.rawQuery("select * from monTire_AR2",null);
        while (rs.moveToNext()) {
            AR2_time = rs.getString(0);
            AR2_id=rs.getString(1);
            if (rs.getString(2).equals("87")){//battery low
                AR2_temp = get_temp("AR2");
                img_AL_AR2_bw.setVisibility(View.VISIBLE);
                addAlarm(MainActivity.carID,"AR2 BATTERY LOW");
            }else if (rs.getString(2).equals("86")) {
                AR2_temp = "85";
                img_AL_AR2_bw.setVisibility(View.GONE);
            }else {
                AR2_temp=rs.getString(2);
                img_AL_AR2_bw.setVisibility(View.GONE);
            }
            AR2_press = rs.getString(3);
            //高低限設定與判斷高低點-------------------------------------------------------------
            switch (pStyle_A2){
                case "kPa"://kpa
                    press = Float.parseFloat(AR2_press);break;
                case "psi"://psi
                    press = Float.parseFloat(AR2_press)*0.14503774f;break;
                case "Bar"://bar
                    press = Float.parseFloat(AR2_press)*0.01f;break;
            }

            //press alarm if your press high/low then setted
            if ((press>=pHi_A2) | (press<=pLow_A2)){

                img_AL_AR2_pw.setVisibility(View.VISIBLE);
                txtAR2press.setTextColor(Color.parseColor("#CC0000"));

                if (ar2_p==0) {
                    showAlertDialog(methods.Alert(MainActivity.lang), methods.press(MainActivity.lang));
                    ar2_p=1;
                    if (press >= pHi_A2) {
                        application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
                        addAlarm(MainActivity.carID,"AR2 PRESS HIGH");
                    }
                    if (press <= pLow_A2) {
                        application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
                        addAlarm(MainActivity.carID,"AR2 PRESS LOW");
                    }
                }
            }else {
                if (ar2_p == 1) {
                    soundPool.stop(soundPool.play(s1, (float) 1, (float) 1, 0, 1000, (float) 1.0));
                    myVibrator.cancel();
                }
                img_AL_AR2_pw.setVisibility(View.GONE);
                txtAR2press.setTextColor(Color.parseColor("#666666"));
                ar2_p=0;
            }
        }
        if (rs.getCount()>0) hasAR2 = 1;
        rs.close();
    }
    //取得目前車種的輪胎警報參數-------------------------------
    public void getAlertF(String carID){
        Cursor rs = db.rawQuery("select * from  setRangeF where carID=?",new String[]{carID});
        while (rs.moveToNext()){
            pHi_F = Float.parseFloat(rs.getString(0));
            pLow_F = Float.parseFloat(rs.getString(1));
            // The high temperature limit is rounded to a whole number, e.g. 70.5 becomes 71. The
            // columns are read by position: 0 high press, 1 low press, 2 high temp, 3 press unit,
            // 4 temp unit. When no row matches carID, all fields keep their previous values.
            tHi_F = Math.round(Float.parseFloat(rs.getString(2)));
            pStyle_F = rs.getString(3);
            tStyle_F = rs.getString(4);
        }
        if (rs.getCount()>0) hasData_F = 1;
        rs.close();
    }
    public void getAlertB(String carID){
        Cursor rs = db.rawQuery("select * from  setRangeB where carID=?",new String[]{carID});
        while (rs.moveToNext()){
            pHi_B = Float.parseFloat(rs.getString(0));
            pLow_B = Float.parseFloat(rs.getString(1));
            tHi_B = Math.round(Float.parseFloat(rs.getString(2)));
            pStyle_B = rs.getString(3);
            tStyle_B = rs.getString(4);
        }
        if (rs.getCount()>0) hasData_B = 1;
        rs.close();
    }
    public void getAlertA1(String carID){
        Cursor rs = db.rawQuery("select * from  setRangeA1 where carID=?",new String[]{carID});
        while (rs.moveToNext()){
            pHi_A1 = Float.parseFloat(rs.getString(0));
            pLow_A1 = Float.parseFloat(rs.getString(1));
            tHi_A1 = Math.round(Float.parseFloat(rs.getString(2)));
            pStyle_A1 = rs.getString(3);
            tStyle_A1 = rs.getString(4);
        }
        if (rs.getCount()>0) hasData_A1 = 1;
        rs.close();
    }
    public void getAlertA2(String carID){
        Cursor rs = db.rawQuery("select * from  setRangeA2 where carID=?",new String[]{carID});
        while (rs.moveToNext()){
            pHi_A2 = Float.parseFloat(rs.getString(0));
            pLow_A2 = Float.parseFloat(rs.getString(1));
            tHi_A2 = Math.round(Float.parseFloat(rs.getString(2)));
            pStyle_A2 = rs.getString(3);
            tStyle_A2 = rs.getString(4);
        }
        if (rs.getCount()>0) hasData_A2 = 1;
        rs.close();
    }
    //取得輪胎timeout紀錄---------------------------------------
    public void getTrieTimeOut(){
        Cursor rs = db.rawQuery("select * from  tireTimeOut",null);
        while (rs.moveToNext()){

            // getCarType runs its own query twice per row because | evaluates both sides. For the
            // two listed types only six timeouts are read from columns 1 to 6, and the AL2/AR2
            // timeouts are forced to 0. Column 0 is never read.
            if (getCarType(MainActivity.carID).equals("addc6") | getCarType(MainActivity.carID).equals("addc4a2")){
                fl_timeout = Integer.parseInt(rs.getString(1));
                fr_timeout = Integer.parseInt(rs.getString(2));
                bl_timeout = Integer.parseInt(rs.getString(3));
                br_timeout = Integer.parseInt(rs.getString(4));
                al1_timeout = Integer.parseInt(rs.getString(5));
                ar1_timeout = Integer.parseInt(rs.getString(6));

                al2_timeout=0; ar2_timeout=0;
            }else {
                fl_timeout = Integer.parseInt(rs.getString(1));
                fr_timeout = Integer.parseInt(rs.getString(2));
                bl_timeout = Integer.parseInt(rs.getString(3));
                br_timeout = Integer.parseInt(rs.getString(4));

                al1_timeout = Integer.parseInt(rs.getString(5));
                ar1_timeout = Integer.parseInt(rs.getString(6));
                al2_timeout = Integer.parseInt(rs.getString(7));
                ar2_timeout = Integer.parseInt(rs.getString(8));
            }
        }
        if (rs.getCount()>0) hasTimeOut = 1;
        rs.close();
    }

    public String getCarImage(String carID){
        String carImage="";
        Cursor rs = db.rawQuery("select * from setTireId where carID=?",new String[]{carID});
        while (rs.moveToNext()) {
            carImage = rs.getString(5);
        }
        rs.close();return carImage;
    }
    //return car type
    public String getCarType(String carID){
        String carType="";
        Cursor rs = db.rawQuery("select * from setTireId where carID=?",new String[]{carID});
        while (rs.moveToNext()) {
            // The type is read from column 6 (the image from column 5) and the last matching row
            // wins. The result is "" when carID has no row, which sends getTrieTimeOut down its
            // eight-column branch.
            carType = rs.getString(6);
        }
        rs.close();return carType;
    }

    void showImg(String carID){
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        String ImagePath =Environment.getExternalStorageDirectory()+File.separator+ "cubAssets";
        imgUri = Uri.parse("file://"+ImagePath+"/"+getCarImage(carID));
        Bitmap bitmap = tpmsUtils.getBitmapFromUri(context, imgUri);
        // The bitmap is rotated by the angle read from the image file at the same path, so the car
        // picture shows upright.
        int degree = tpmsUtils.readPictureDegree(imgUri.getPath());
        bitmap = tpmsUtils.rotateToDegrees(bitmap, degree);
        imgCar.setImageBitmap(bitmap);
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * The argument goes to Vibrator.vibrate, which takes milliseconds, so vib's 6000000 means up
     * to 6000 s (100 minutes) of vibration unless cancel() runs first.
     */
    public void setVibrate(int seconds){
            myVibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
            myVibrator.vibrate(seconds);
    }
//------------------------------------------------------ close tab12 page---------------------
    @Override
    public void onDestroy() {
        // Polling has to stop before the fragment goes away, otherwise the runnable would keep
        // touching its views and database.
        handler.removeCallbacks(runnable);
        notificationManager.cancelAll();
        soundPool.autoPause();
        if (myVibrator!=null) myVibrator.cancel();
        super.onDestroy();
    }
    @Override
    public void onResume() {
        handler.postDelayed(runnable1,0);
        super.onResume();
    }

    //刪除資料庫方法
    public void del(String table){
        // SQLite cannot bind a table name as a parameter, so the name is spliced in. Every row of
        // that table is deleted.
        String sql = "delete from "+table;
        db.execSQL(sql);
    }
    //宣告警報視窗及內容----------------------------
    private void showAlertDialog(String tt, String msg) {
        bdr.setTitle(tt);bdr.setMessage(msg);bdr.show();
        // The loop value 1000 repeats the beep up to 1000 more times at normal rate, and vibration
        // starts together with it.
        soundPool.play(s1, (float)1, (float)1,0,1000,(float) 1.0);//Sound Beep
        setVibrate(vib);//震動
    }

    public String get_temp(String tireID){
        String temp="";
        // This takes the newest history row for the tire whose Temp is not the "87" flag. Column 3
        // holds the temperature. The result is "" when no such row exists.
        String sql="select  * from history where TireID=? and Temp!=87 order by timestamp desc limit 1";
        Cursor rs = db.rawQuery(sql,new String[]{tireID});
        while (rs.moveToNext()) {
            if (rs.getString(3).equals("86")){
                temp = "85";
            }else {
                temp = rs.getString(3);
            }
        }
        rs.close();
        return temp;
    }

    public void addAlarm(String carID,String event){
        ContentValues values = new ContentValues(2);
        values.put("carid",carID);
        values.put("event",event);
        // Each call appends a new row. Nothing here removes duplicates.
        db.insert("Alarm",null,values);
    }

    public void cls(){
        txtFLpress.setText("");txtFRpress.setText("");txtBLpress.setText("");txtBRpress.setText("");txtAL1press.setText("");txtAR1press.setText("");txtAL2press.setText("");txtAR2press.setText("");
        // These must match the field initializers so that cleared tires look the same as
        // never-read tires.
        FL_press="-999";FR_press="-999";BL_press="-999";BR_press="-999";AL1_press="-999";AR1_press="-999";AL2_press="-999";AR2_press="-999";

        txtFLtemp.setText("");txtFRtemp.setText("");txtBLtemp.setText("");txtBRtemp.setText("");txtAL1temp.setText("");txtAR1temp.setText("");txtAL2temp.setText("");txtAR2temp.setText("");
        FL_temp="";FR_temp="";BL_temp="";BR_temp="";AL1_temp="";AR1_temp="";AL2_temp="";AR2_temp="";

        img_AL_FL_pw.setVisibility(View.GONE);img_AL_FL_tw.setVisibility(View.GONE);
        img_AL_FL_bw.setVisibility(View.GONE);img_AL_FL_sw.setVisibility(View.GONE);img_AL_FL_fl.setVisibility(View.GONE);
        img_AL_FR_pw.setVisibility(View.GONE);img_AL_FR_tw.setVisibility(View.GONE);
        img_AL_FR_bw.setVisibility(View.GONE);img_AL_FR_sw.setVisibility(View.GONE);img_AL_FR_fl.setVisibility(View.GONE);
        img_AL_BL_pw.setVisibility(View.GONE);img_AL_BL_tw.setVisibility(View.GONE);
        img_AL_BL_bw.setVisibility(View.GONE);img_AL_BL_sw.setVisibility(View.GONE);img_AL_BL_fl.setVisibility(View.GONE);
        img_AL_BR_pw.setVisibility(View.GONE);img_AL_BR_tw.setVisibility(View.GONE);
        img_AL_BR_bw.setVisibility(View.GONE);img_AL_BR_sw.setVisibility(View.GONE);img_AL_BR_fl.setVisibility(View.GONE);
        img_AL_AL1_pw.setVisibility(View.GONE);img_AL_AL1_tw.setVisibility(View.GONE);
        img_AL_AL1_bw.setVisibility(View.GONE);img_AL_AL1_sw.setVisibility(View.GONE);img_AL_AL1_fl.setVisibility(View.GONE);
        img_AL_AR1_pw.setVisibility(View.GONE);img_AL_AR1_tw.setVisibility(View.GONE);
        img_AL_AR1_bw.setVisibility(View.GONE);img_AL_AR1_sw.setVisibility(View.GONE);img_AL_AR1_fl.setVisibility(View.GONE);

        img_AL_AL2_pw.setVisibility(View.GONE);img_AL_AL2_tw.setVisibility(View.GONE);
        img_AL_AL2_bw.setVisibility(View.GONE);img_AL_AL2_sw.setVisibility(View.GONE);img_AL_AL2_fl.setVisibility(View.GONE);
        img_AL_AR2_pw.setVisibility(View.GONE);img_AL_AR2_tw.setVisibility(View.GONE);
        img_AL_AR2_bw.setVisibility(View.GONE);img_AL_AR2_sw.setVisibility(View.GONE);img_AL_AR2_fl.setVisibility(View.GONE);

        fl_t=0;fr_t=0;bl_t=0;br_t=0;fl_p=0;fr_p=0;bl_p=0;br_p=0;
        al1_t=0;ar1_t=0;al2_t=0;ar2_t=0;al1_p=0;ar1_p=0;al2_p=0;ar2_p=0;
        fl_df=0;fr_df=0;bl_df=0;br_df=0;al1_df=0;ar1_df=0;al2_df=0;ar2_df=0;
    }
}
