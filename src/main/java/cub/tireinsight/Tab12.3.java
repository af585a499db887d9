package cub.tireinsight;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cub.tireinsight.libs.TPMSUtils;

/**
 * Fragment that shows temperature and pressure for eight positions (FL, FR, BL, BR, AL1, AR1, AL2,
 * AR2) and raises alerts for them. Each call to getBasic() is one refresh pass.
 */
public class Tab12 extends Fragment {

    SoundPool soundPool;
    int s1;

    /**
     * Display units per pair. tStyle_* is matched against "C" and "F", and pStyle_* against "kPa",
     * "Bar" and "psi". Any other value leaves the matching text untouched.
     */
    String tStyle_F,tStyle_B,tStyle_A1,tStyle_A2;
    String pStyle_F,pStyle_B,pStyle_A1,pStyle_A2;
    BeaconReferenceApplication application;
    /**
     * "-999" marks a position with no pressure reading and "" one with no temperature. Both are
     * skipped when drawing and checking.
     */
    String FL_time, FL_id, FL_temp="", FL_press = "-999", FR_time, FR_id, FR_temp="",FR_press = "-999";
    String BL_time, BL_id, BL_temp="", BL_press = "-999",BR_time, BR_id, BR_temp="",BR_press = "-999";
    String AL1_time, AL1_id, AL1_temp="", AL1_press = "-999";
    String AR1_time, AR1_id, AR1_temp="", AR1_press = "-999";
    String AL2_time, AL2_id, AL2_temp="", AL2_press = "-999";
    String AR2_time, AR2_id, AR2_temp="", AR2_press = "-999";

    /**
     * Converted display values, rewritten on each pass: t* in Fahrenheit, p* in bar or psi.
     */
    float tFL,tFR,tBL,tBR,tAL1,tAR1,tAL2,tAR2;
    float pFL,pFR,pBL,pBR,pAL1,pAR1,pAL2,pAR2;
    /**
     * High-temperature thresholds per pair. Each must be in the unit chosen by the matching
     * tStyle_*, because C mode compares Celsius and F mode compares Fahrenheit against it.
     */
    float tHi_F,tHi_B,tHi_A1,tHi_A2;

    TextView txtFLtemp,txtFRtemp,txtBLtemp,txtBRtemp,txtAL1temp,txtAR1temp,txtAL2temp,txtAR2temp;
    TextView txtFLpress,txtFRpress,txtBLpress,txtBRpress,txtAL1press,txtAR1press,txtAL2press,txtAR2press;
    ImageView img_AL_FL_fl,img_AL_FR_fl,img_AL_BL_fl,img_AL_BR_fl,img_AL_AL1_fl,img_AL_AR1_fl,img_AL_AL2_fl,img_AL_AR2_fl;
    ImageView img_AL_FL_tw,img_AL_FR_tw,img_AL_BL_tw,img_AL_BR_tw,img_AL_AL1_tw,img_AL_AR1_tw,img_AL_AL2_tw,img_AL_AR2_tw;
    ImageView img_AL_FL_sw,img_AL_FR_sw,img_AL_BL_sw,img_AL_BR_sw,img_AL_AL1_sw,img_AL_AR1_sw,img_AL_AL2_sw,img_AL_AR2_sw;
    /**
     * Pressure of each position as of the previous pass, used only for the rapid-deflation test.
     */
    int FL_P = 0, FR_P = 0, BL_P = 0, BR_P = 0,AL1_P = 0,AR1_P = 0,AL2_P = 0,AR2_P = 0;
    /**
     * Rapid-deflation latches, set to 1 once that position has alerted.
     */
    int fl_df = 0,fr_df = 0,bl_df = 0,br_df = 0,al1_df = 0,ar1_df = 0,al2_df = 0,ar2_df = 0;
    /**
     * A position's temperature is drawn and checked only while its flag here is 1.
     */
    int hasFL=0,hasFR=0,hasBL=0,hasBR=0,hasAL1=0,hasAR1=0,hasAL2=0,hasAR2=0;
    /**
     * High-temperature latches, 1 while that position is at or above its threshold.
     */
    int fl_t=0,fr_t=0,bl_t=0,br_t=0,al1_t=0,ar1_t=0,al2_t=0,ar2_t=0;
    /**
     * Timeout flags set by getTrieTimeOut(). A value of 1 shows that position's sw icon, and when
     * all relevant positions are 1, cls() runs.
     */
    int fl_timeout=0,fr_timeout=0,bl_timeout=0,br_timeout=0,al1_timeout=0,ar1_timeout=0,al2_timeout=0,ar2_timeout=0;
    int hasTimeOut =0;
    /**
     * Rapid-deflation threshold in kPa. A drop of 10 or more between two passes raises the alert.
     */
    int df = 10;

    Vibrator myVibrator;
    TPMSUtils tpmsUtils = new TPMSUtils();
    Handler handler;



    /**
     * One refresh pass. The order of steps matters. The previous pressures are snapshotted first,
     * then new values are read, then the deflation, timeout and temperature checks run, and
     * pressures are drawn last. The deflation test depends on the snapshot being taken before the
     * getters refresh the strings.
     */
    public void getBasic(){
        getAlertF(MainActivity.carID);
        getAlertB(MainActivity.carID);
        getAlertA1(MainActivity.carID);
        getAlertA2(MainActivity.carID);
        // These snapshots hold the pressures from the previous pass. They must be taken before
        // getFL() and the other getters overwrite the *_press strings, or the difference below
        // would always be zero. Each string must hold integer text, or Integer.parseInt throws
        // NumberFormatException.
        FL_P = (Integer.parseInt(FL_press));
        FR_P = (Integer.parseInt(FR_press));
        BL_P = (Integer.parseInt(BL_press));
        BR_P = (Integer.parseInt(BR_press));
        AL1_P = (Integer.parseInt(AL1_press));
        AR1_P = (Integer.parseInt(AR1_press));
        AL2_P = (Integer.parseInt(AL2_press));
        AR2_P = (Integer.parseInt(AR2_press));

        getFL();getFR();getBL();getBR();getAL1();getAR1();getAL2();getAR2();

        // A drop of at least df between two passes counts as rapid deflation: 250 before and 238
        // now gives 12 >= 10. On the first pass the snapshot is -999, so any real reading gives a
        // negative difference and no alert. The single & evaluates both operands, so the string is
        // parsed even while the latch is set.
        if((FL_P - Integer.parseInt(FL_press) >= df) & (fl_df==0)){
            img_AL_FL_fl.setVisibility(View.VISIBLE);
            showAlertDialog(methods.Alert(MainActivity.lang),methods.rap(MainActivity.lang));
            application.updateForegroundNotification(methods.rap(MainActivity.lang));
            // The flag icon is hidden again after 10 seconds by R_DF_FL. That runnable leaves
            // fl_df set.
            handler.postDelayed(R_DF_FL,10000);
            // The latch limits the dialog, notification and alarm record to one per event. Later
            // passes skip this block while fl_df is 1.
            fl_df = 1;
            addAlarm(MainActivity.carID,"FL RAPID DEFLATION");
        }
        if((FR_P - Integer.parseInt(FR_press) >= df) & (fr_df==0)){
            img_AL_FR_fl.setVisibility(View.VISIBLE);
            showAlertDialog(methods.Alert(MainActivity.lang),methods.rap(MainActivity.lang));
            application.updateForegroundNotification(methods.rap(MainActivity.lang));
            handler.postDelayed(R_DF_FR,10000);
            fr_df = 1;
            addAlarm(MainActivity.carID,"FR RAPID DEFLATION");
        }
        if((BL_P - Integer.parseInt(BL_press) >= df) & (bl_df==0)){
            img_AL_BL_fl.setVisibility(View.VISIBLE);
            showAlertDialog(methods.Alert(MainActivity.lang),methods.rap(MainActivity.lang));
            application.updateForegroundNotification(methods.rap(MainActivity.lang));
            handler.postDelayed(R_DF_BL,10000);
            bl_df = 1;
            addAlarm(MainActivity.carID,"BL RAPID DEFLATION");
        }
        if((BR_P - Integer.parseInt(BR_press) >= df) & (br_df==0)){
            img_AL_BR_fl.setVisibility(View.VISIBLE);
            showAlertDialog(methods.Alert(MainActivity.lang),methods.rap(MainActivity.lang));
            application.updateForegroundNotification(methods.rap(MainActivity.lang));
            handler.postDelayed(R_DF_BR,10000);
            br_df = 1;
            addAlarm(MainActivity.carID,"BR RAPID DEFLATION");
        }
        if((AL1_P - Integer.parseInt(AL1_press) >= df) & (al1_df==0)){
            img_AL_AL1_fl.setVisibility(View.VISIBLE);
            showAlertDialog(methods.Alert(MainActivity.lang),methods.rap(MainActivity.lang));
            application.updateForegroundNotification(methods.rap(MainActivity.lang));
            handler.postDelayed(R_DF_AL1,10000);
            al1_df = 1;
            addAlarm(MainActivity.carID,"AL1 RAPID DEFLATION");
        }
        if((AR1_P - Integer.parseInt(AR1_press) >= df) & (ar1_df==0)){
            img_AL_AR1_fl.setVisibility(View.VISIBLE);
            showAlertDialog(methods.Alert(MainActivity.lang),methods.rap(MainActivity.lang));
            application.updateForegroundNotification(methods.rap(MainActivity.lang));
            handler.postDelayed(R_DF_AR1,10000);
            ar1_df = 1;
            addAlarm(MainActivity.carID,"AR1 RAPID DEFLATION");
        }
        if((AL2_P - Integer.parseInt(AL2_press) >= df) & (al2_df==0)){
            img_AL_AL2_fl.setVisibility(View.VISIBLE);
            showAlertDialog(methods.Alert(MainActivity.lang),methods.rap(MainActivity.lang));
            application.updateForegroundNotification(methods.rap(MainActivity.lang));
            handler.postDelayed(R_DF_AL2,10000);
            al2_df = 1;
            addAlarm(MainActivity.carID,"AL2 RAPID DEFLATION");
        }
        if((AR2_P - Integer.parseInt(AR2_press) >= df) & (ar2_df==0)){
            img_AL_AR2_fl.setVisibility(View.VISIBLE);
            showAlertDialog(methods.Alert(MainActivity.lang),methods.rap(MainActivity.lang));
            application.updateForegroundNotification(methods.rap(MainActivity.lang));
            handler.postDelayed(R_DF_AR2,10000);
            ar2_df = 1;
            addAlarm(MainActivity.carID,"AR2 RAPID DEFLATION");
        }
        //----Check Time Out-------
        getTrieTimeOut();
        // The sw icons are only updated when hasTimeOut is 1. Otherwise they keep whatever
        // visibility they had.
        if(hasTimeOut==1){
            if(fl_timeout==1) {img_AL_FL_sw.setVisibility(View.VISIBLE);}else {img_AL_FL_sw.setVisibility(View.GONE);}
            if(fr_timeout==1) {img_AL_FR_sw.setVisibility(View.VISIBLE);}else {img_AL_FR_sw.setVisibility(View.GONE);}
            if(bl_timeout==1) {img_AL_BL_sw.setVisibility(View.VISIBLE);}else {img_AL_BL_sw.setVisibility(View.GONE);}
            if(br_timeout==1) {img_AL_BR_sw.setVisibility(View.VISIBLE);}else {img_AL_BR_sw.setVisibility(View.GONE);}
            if(al1_timeout==1){img_AL_AL1_sw.setVisibility(View.VISIBLE);}else {img_AL_AL1_sw.setVisibility(View.GONE);}
            if(ar1_timeout==1){img_AL_AR1_sw.setVisibility(View.VISIBLE);}else {img_AL_AR1_sw.setVisibility(View.GONE);}
            if(al2_timeout==1){img_AL_AL2_sw.setVisibility(View.VISIBLE);}else {img_AL_AL2_sw.setVisibility(View.GONE);}
            if(ar2_timeout==1){img_AL_AR2_sw.setVisibility(View.VISIBLE);}else {img_AL_AR2_sw.setVisibility(View.GONE);}
            // Car types "addc6" and "addc4a2" are judged on the six positions FL through AR1, so
            // AL2 and AR2 do not matter for them. "addc4a4" needs all eight timed out before cls()
            // runs. Any other type never reaches cls() here.
            if(getCarType(MainActivity.carID).equals("addc6")|getCarType(MainActivity.carID).equals("addc4a2")){
                if((fl_timeout==1)&(fr_timeout==1)&(bl_timeout==1)&(br_timeout==1)&(al1_timeout==1)&(ar1_timeout==1)){
                    cls();
                }
            }
            if(getCarType(MainActivity.carID).equals("addc4a4")){
                if((fl_timeout==1)&(fr_timeout==1)&(bl_timeout==1)&(br_timeout==1)&(al1_timeout==1)&(ar1_timeout==1)&(al2_timeout==1)&(ar2_timeout==1)){
                    cls();
                }
            }
        }
        //-----------Check Temperature -----------
        switch(tStyle_F){
            case "C":
                // Because & does not short-circuit, FL_temp.equals runs even when hasFL is 0, so
                // the temp strings must never be null. Readings of "" and "87" are skipped
                // entirely: no text change, no alert and no latch change.
                if((hasFL==1)&!(FL_temp.equals(""))&!(FL_temp.equals("87"))){
                    // In Celsius mode the reading must be integer text. It is compared directly
                    // against the float threshold, so tHi_F must be in Celsius here.
                    if(Integer.parseInt(FL_temp) >= tHi_F){
                        txtFLtemp.setTextColor(Color.parseColor("#CC0000"));
                        img_AL_FL_tw.setVisibility(View.VISIBLE);
                        // fl_t latches the high-temperature alert. The dialog, notification and
                        // alarm record fire once per rise above the threshold, not on every pass
                        // while it stays high.
                        if(fl_t==0){
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            fl_t = 1;
                            addAlarm(MainActivity.carID,"FL TEMPERATURE HIGH");
                        }
                    }else {
                        // Sound and vibration are cleared only on the transition from high to
                        // normal. Passes that stay normal skip this block.
                        if(fl_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_FL_tw.setVisibility(View.GONE);
                        txtFLtemp.setTextColor(Color.parseColor("#666666"));
                        fl_t = 0;
                    }
                    // The text is written after the test, so the reading is shown whether or not
                    // it alerts.
                    txtFLtemp.setText(FL_temp + " ℃");
                }
                if((hasFR==1)&!(FR_temp.equals(""))&!(FR_temp.equals("87"))){
                    if(Integer.parseInt(FR_temp) >= tHi_F){
                        txtFRtemp.setTextColor(Color.parseColor("#CC0000"));
                        img_AL_FR_tw.setVisibility(View.VISIBLE);
                        if(fr_t==0){
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            fr_t = 1;
                            addAlarm(MainActivity.carID,"FR TEMPERATURE HIGH");
                        }
                    }else {
                        if(fr_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_FR_tw.setVisibility(View.GONE);
                        txtFRtemp.setTextColor(Color.parseColor("#666666"));
                        fr_t = 0;
                    }
                    txtFRtemp.setText(FR_temp + " ℃");
                }
                break;
            case "F":
                if((hasFL==1)&!(FL_temp.equals(""))&!(FL_temp.equals("87"))){
                    // In Fahrenheit mode the threshold must be in Fahrenheit. The display
                    // truncates while the test rounds, so 99.6 ℉ is shown as 99 but compared as
                    // 100.
                    tFL = tpmsUtils.C2F(Float.parseFloat(FL_temp));
                    txtFLtemp.setText(Integer.toString((int) tFL) + " ℉");
                    if (Math.round(tFL) >= tHi_F) {
                        img_AL_FL_tw.setVisibility(View.VISIBLE);
                        txtFLtemp.setTextColor(Color.parseColor("#CC0000"));
                        if (fl_t == 0) {
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            fl_t = 1;
                            addAlarm(MainActivity.carID,"FL TEMPERATURE HIGH");
                        }
                    }else {
                        if(fl_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_FL_tw.setVisibility(View.GONE);
                        txtFLtemp.setTextColor(Color.parseColor("#666666"));
                        fl_t = 0;
                    }
                }
                if((hasFR==1)&!(FR_temp.equals(""))&!(FR_temp.equals("87"))){
                    tFR = tpmsUtils.C2F(Float.parseFloat(FR_temp));
                    txtFRtemp.setText(Integer.toString((int) tFR) + " ℉");
                    if (Math.round(Math.round(tFR)) >= tHi_F) {
                        img_AL_FR_tw.setVisibility(View.VISIBLE);
                        txtFRtemp.setTextColor(Color.parseColor("#CC0000"));
                        if (fr_t == 0) {
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            fr_t = 1;
                            addAlarm(MainActivity.carID,"FR TEMPERATURE HIGH");
                        }
                    }else {
                        if(fr_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_FR_tw.setVisibility(View.GONE);
                        txtFRtemp.setTextColor(Color.parseColor("#666666"));
                        fr_t = 0;
                    }
                }
                break;
        }
        switch(tStyle_B){
            case "C":
                if((hasBL==1)&!(BL_temp.equals(""))&!(BL_temp.equals("87"))){
                    if(Integer.parseInt(BL_temp) >= tHi_B){
                        txtBLtemp.setTextColor(Color.parseColor("#CC0000"));
                        img_AL_BL_tw.setVisibility(View.VISIBLE);
                        if(bl_t==0){
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            bl_t = 1;
                            addAlarm(MainActivity.carID,"BL TEMPERATURE HIGH");
                        }
                    }else {
                        if(bl_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_BL_tw.setVisibility(View.GONE);
                        txtBLtemp.setTextColor(Color.parseColor("#666666"));
                        bl_t = 0;
                    }
                    txtBLtemp.setText(BL_temp + " ℃");
                }
                if((hasBR==1)&!(BR_temp.equals(""))&!(BR_temp.equals("87"))){
                    if(Integer.parseInt(BR_temp) >= tHi_B){
                        txtBRtemp.setTextColor(Color.parseColor("#CC0000"));
                        img_AL_BR_tw.setVisibility(View.VISIBLE);
                        if(br_t==0){
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            br_t = 1;
                            addAlarm(MainActivity.carID,"BR TEMPERATURE HIGH");
                        }
                    }else {
                        if(br_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_BR_tw.setVisibility(View.GONE);
                        txtBRtemp.setTextColor(Color.parseColor("#666666"));
                        br_t = 0;
                    }
                    txtBRtemp.setText(BR_temp + " ℃");
                }
                break;
            case "F":
                if((hasBL==1)&!(BL_temp.equals(""))&!(BL_temp.equals("87"))){
                    tBL = tpmsUtils.C2F(Float.parseFloat(BL_temp));
                    txtBLtemp.setText(Integer.toString((int) tBL) + " ℉");
                    if (Math.round(tBL) >= tHi_B) {
                        img_AL_BL_tw.setVisibility(View.VISIBLE);
                        txtBLtemp.setTextColor(Color.parseColor("#CC0000"));
                        if (bl_t == 0) {
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            bl_t = 1;
                            addAlarm(MainActivity.carID,"BL TEMPERATURE HIGH");
                        }
                    }else {
                        if(bl_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_BL_tw.setVisibility(View.GONE);
                        txtBLtemp.setTextColor(Color.parseColor("#666666"));
                        bl_t = 0;
                    }
                }
                if((hasBR==1)&!(BR_temp.equals(""))&!(BR_temp.equals("87"))){
                    tBR = tpmsUtils.C2F(Float.parseFloat(BR_temp));
                    txtBRtemp.setText(Integer.toString((int) tBR) + " ℉");
                    if (Math.round(tBR) >= tHi_B) {
                        img_AL_BR_tw.setVisibility(View.VISIBLE);
                        txtBRtemp.setTextColor(Color.parseColor("#CC0000"));
                        if (br_t == 0) {
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            br_t = 1;
                            addAlarm(MainActivity.carID,"BR TEMPERATURE HIGH");
                        }
                    }else {
                        if(br_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_BR_tw.setVisibility(View.GONE);
                        txtBRtemp.setTextColor(Color.parseColor("#666666"));
                        br_t = 0;
                    }
                }
                break;
        }
        switch(tStyle_A1){
            case "C":
                if((hasAL1==1)&!(AL1_temp.equals(""))&!(AL1_temp.equals("87"))){
                    if(Integer.parseInt(AL1_temp) >= tHi_A1){
                        txtAL1temp.setTextColor(Color.parseColor("#CC0000"));
                        img_AL_AL1_tw.setVisibility(View.VISIBLE);
                        if(al1_t==0){
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            al1_t = 1;
                            addAlarm(MainActivity.carID,"AL1 TEMPERATURE HIGH");
                        }
                    }else {
                        if(al1_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_AL1_tw.setVisibility(View.GONE);
                        txtAL1temp.setTextColor(Color.parseColor("#666666"));
                        al1_t = 0;
                    }
                    txtAL1temp.setText(AL1_temp + " ℃");
                }
                if((hasAR1==1)&!(AR1_temp.equals(""))&!(AR1_temp.equals("87"))){
                    if(Integer.parseInt(AR1_temp) >= tHi_A1){
                        txtAR1temp.setTextColor(Color.parseColor("#CC0000"));
                        img_AL_AR1_tw.setVisibility(View.VISIBLE);
                        if(ar1_t==0){
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            ar1_t = 1;
                            addAlarm(MainActivity.carID,"AR1 TEMPERATURE HIGH");
                        }
                    }else {
                        if(ar1_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_AR1_tw.setVisibility(View.GONE);
                        txtAR1temp.setTextColor(Color.parseColor("#666666"));
                        ar1_t = 0;
                    }
                    txtAR1temp.setText(AR1_temp + " ℃");
                }
                break;
            case "F":
                if((hasAL1==1)&!(AL1_temp.equals(""))&!(AL1_temp.equals("87"))){
                    tAL1 = tpmsUtils.C2F(Float.parseFloat(AL1_temp));
                    txtAL1temp.setText(Integer.toString((int) tAL1) + " ℉");
                    if (Math.round(tAL1) >= tHi_A1) {
                        img_AL_AL1_tw.setVisibility(View.VISIBLE);
                        txtAL1temp.setTextColor(Color.parseColor("#CC0000"));
                        if (al1_t == 0) {
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            al1_t = 1;
                            addAlarm(MainActivity.carID,"AL1 TEMPERATURE HIGH");
                        }
                    }else {
                        if(al1_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_AL1_tw.setVisibility(View.GONE);
                        txtAL1temp.setTextColor(Color.parseColor("#666666"));
                        al1_t = 0;
                    }
                }
                if((hasAR1==1)&!(AR1_temp.equals(""))&!(AR1_temp.equals("87"))){
                    tAR1 = tpmsUtils.C2F(Float.parseFloat(AR1_temp));
                    txtAR1temp.setText(Integer.toString((int) tAR1) + " ℉");
                    if (Math.round(Math.round(tAR1)) >= tHi_A1) {
                        img_AL_AR1_tw.setVisibility(View.VISIBLE);
                        txtAR1temp.setTextColor(Color.parseColor("#CC0000"));
                        if (ar1_t == 0) {
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            ar1_t = 1;
                            addAlarm(MainActivity.carID,"AR1 TEMPERATURE HIGH");
                        }
                    }else {
                        if(ar1_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_AR1_tw.setVisibility(View.GONE);
                        txtAR1temp.setTextColor(Color.parseColor("#666666"));
                        ar1_t = 0;
                    }
                }
                break;
        }
        switch(tStyle_A2){
            case "C":
                if((hasAL2==1)&!(AL2_temp.equals(""))&!(AL2_temp.equals("87"))){
                    if(Integer.parseInt(AL2_temp) >= tHi_A2){
                        txtAL2temp.setTextColor(Color.parseColor("#CC0000"));
                        img_AL_AL2_tw.setVisibility(View.VISIBLE);
                        if(al2_t==0){
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            al2_t = 1;
                            addAlarm(MainActivity.carID,"AL2 TEMPERATURE HIGH");
                        }
                    }else {
                        if(al2_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_AL2_tw.setVisibility(View.GONE);
                        txtAL2temp.setTextColor(Color.parseColor("#666666"));
                        al2_t = 0;
                    }
                    txtAL2temp.setText(AL2_temp + " ℃");
                }
                if((hasAR2==1)&!(AR2_temp.equals(""))&!(AR2_temp.equals("87"))){
                    if(Integer.parseInt(AR2_temp) >= tHi_A2){
                        txtAR2temp.setTextColor(Color.parseColor("#CC0000"));
                        img_AL_AR2_tw.setVisibility(View.VISIBLE);
                        if(ar2_t==0){
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            ar2_t = 1;
                            addAlarm(MainActivity.carID,"AR2 TEMPERATURE HIGH");
                        }
                    }else {
                        if(ar2_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_AR2_tw.setVisibility(View.GONE);
                        txtAR2temp.setTextColor(Color.parseColor("#666666"));
                        ar2_t = 0;
                    }
                    txtAR2temp.setText(AR2_temp + " ℃");
                }
                break;
            case "F":
                if((hasAL2==1)&!(AL2_temp.equals(""))&!(AL2_temp.equals("87"))){
                    tAL2 = tpmsUtils.C2F(Float.parseFloat(AL2_temp));
                    txtAL2temp.setText(Integer.toString((int) tAL2) + " ℉");
                    if (Math.round(tAL2) >= tHi_A2) {
                        img_AL_AL2_tw.setVisibility(View.VISIBLE);
                        txtAL2temp.setTextColor(Color.parseColor("#CC0000"));
                        if (al2_t == 0) {
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            al2_t = 1;
                            addAlarm(MainActivity.carID,"AL2 TEMPERATURE HIGH");
                        }
                    }else {
                        if(al2_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_AL2_tw.setVisibility(View.GONE);
                        txtAL2temp.setTextColor(Color.parseColor("#666666"));
                        al2_t = 0;
                    }
                }
                if((hasAR2==1)&!(AR2_temp.equals(""))&!(AR2_temp.equals("87"))){
                    tAR2 = tpmsUtils.C2F(Float.parseFloat(AR2_temp));
                    txtAR2temp.setText(Integer.toString((int) tAR2) + " ℉");
                    if (Math.round(Math.round(tAR2)) >= tHi_A2) {
                        img_AL_AR2_tw.setVisibility(View.VISIBLE);
                        txtAR2temp.setTextColor(Color.parseColor("#CC0000"));
                        if (ar2_t == 0) {
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            ar2_t = 1;
                            addAlarm(MainActivity.carID,"AR2 TEMPERATURE HIGH");
                        }
                    }else {
                        if(ar2_t==1){
                            soundPool.stop(soundPool.play(s1, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_AR2_tw.setVisibility(View.GONE);
                        txtAR2temp.setTextColor(Color.parseColor("#666666"));
                        ar2_t = 0;
                    }
                }
                break;
        }
//-------------------Pressure Display------------------
        switch(pStyle_F){
            case "kPa":
                // "-999" means no pressure reading, and the text then keeps its previous value.
                // Pressures are held in kPa, so kPa mode shows the string unchanged.
                if(!FL_press.equals("-999")){
                    txtFLpress.setText(FL_press + " " +pStyle_F);
                }
                if(!FR_press.equals("-999")){
                    txtFRpress.setText(FR_press + " " +pStyle_F);
                }
                break;
            case "Bar":
                if(!FL_press.equals("-999")){
                    // kPa to bar is a division by 100: 250 gives 2.5 Bar and 238 gives 2.38 Bar.
                    pFL = Float.parseFloat(FL_press)/100;
                    // For "De" the decimal point becomes a comma, for example "2,5 Bar". The kPa
                    // branch needs no such change because its values are integer text.
                    if(MainActivity.lang.equals("De")) {
                        txtFLpress.setText(Float.toString(pFL).replace(".",",") + " " + pStyle_F);
                    }else {
                        txtFLpress.setText(Float.toString(pFL) + " " + pStyle_F);
                    }
                }
                if(!FR_press.equals("-999")){
                    pFR = Float.parseFloat(FR_press)/100;
                    if(MainActivity.lang.equals("De")) {
                        txtFRpress.setText(Float.toString(pFR).replace(".",",") + " " + pStyle_F);
                    }else {
                        txtFRpress.setText(Float.toString(pFR) + " " + pStyle_F);
                    }
                }
                break;
            case "psi":
                if(!FL_press.equals("-999")){
                    // 0.14503774 is psi per kPa, so 250 kPa gives about 36.2594 psi. The next line
                    // rounds that to one decimal.
                    pFL = Float.parseFloat(FL_press)*(float)0.14503774;
                    // Rounding to a multiple of 0.1 in double and casting back to float keeps
                    // Float.toString short. For example, 36.2594 / 0.1 rounds to 363, and 363 *
                    // 0.1 is 36.300000000000004 as a double. The float cast then prints as 36.3.
                    pFL = (float) (Math.round(pFL/0.1) * 0.1);
                    if(MainActivity.lang.equals("De")) {
                        txtFLpress.setText(Float.toString(pFL).replace(".",",") + " " + pStyle_F);
                    }else {
                        txtFLpress.setText(Float.toString(pFL) + " " + pStyle_F);
                    }
                }
                if(!FR_press.equals("-999")){
                    pFR = Float.parseFloat(FR_press)*(float)0.14503774;
                    pFR = (float) (Math.round(pFR/0.1) * 0.1);
                    if(MainActivity.lang.equals("De")) {
                        txtFRpress.setText(Float.toString(pFR).replace(".",",") + " " + pStyle_F);
                    }else {
                        txtFRpress.setText(Float.toString(pFR) + " " + pStyle_F);
                    }
                }
                break;
        }
        switch(pStyle_B){
            case "kPa":
                if(!BL_press.equals("-999")){
                    txtBLpress.setText(BL_press + " " + pStyle_B);
                }
                if(!BR_press.equals("-999")){
                    txtBRpress.setText(BR_press + " " + pStyle_B);
                }
                break;
            case "Bar":
                if(!BL_press.equals("-999")){
                    pBL = Float.parseFloat(BL_press)/100;
                    if(MainActivity.lang.equals("De")) {
                        txtBLpress.setText(Float.toString(pBL).replace(".",",") + " " + pStyle_B);
                    }else {
                        txtBLpress.setText(Float.toString(pBL) + " " + pStyle_B);
                    }
                }
                if(!BR_press.equals("-999")){
                    pBR = Float.parseFloat(BR_press)/100;
                    if(MainActivity.lang.equals("De")) {
                        txtBRpress.setText(Float.toString(pBR).replace(".",",") + " " + pStyle_B);
                    }else {
                        txtBRpress.setText(Float.toString(pBR) + " " + pStyle_B);
                    }
                }
                break;
            case "psi":
                if(!BL_press.equals("-999")){
                    pBL = Float.parseFloat(BL_press)*(float)0.14503774;
                    pBL = (float) (Math.round(pBL/0.1) * 0.1);
                    if(MainActivity.lang.equals("De")) {
                        txtBLpress.setText(Float.toString(pBL).replace(".",",") + " " + pStyle_B);
                    }else{
                        txtBLpress.setText(Float.toString(pBL) + " " + pStyle_B);
                    }
                }
                if(!BR_press.equals("-999")){
                    pBR = Float.parseFloat(BR_press)*(float)0.14503774;
                    pBR = (float) (Math.round(pBR/0.1) * 0.1);
                    if(MainActivity.lang.equals("De")) {
                        txtBRpress.setText(Float.toString(pBR).replace(".",",") + " " + pStyle_B);
                    }else {
                        txtBRpress.setText(Float.toString(pBR) + " " + pStyle_B);
                    }
                }
                break;
        }
        switch(pStyle_A1){
            case "kPa":
                if(!AL1_press.equals("-999")){
                    txtAL1press.setText(AL1_press + " " + pStyle_A1);
                }
                if(!AR1_press.equals("-999")){
                    txtAR1press.setText(AR1_press + " " + pStyle_A1);
                }
                break;
            case "Bar":
                if(!AL1_press.equals("-999")){
                    pAL1 = Float.parseFloat(AL1_press)/100;
                    if(MainActivity.lang.equals("De")) {
                        txtAL1press.setText(Float.toString(pAL1).replace(".",",") + " " + pStyle_A1);
                    }else {
                        txtAL1press.setText(Float.toString(pAL1) + " " + pStyle_A1);
                    }
                }
                if(!AR1_press.equals("-999")){
                    pAR1 = Float.parseFloat(AR1_press)/100;
                    if(MainActivity.lang.equals("De")) {
                        txtAR1press.setText(Float.toString(pAR1).replace(".",",") + " " + pStyle_A1);
                    }else {
                        txtAR1press.setText(Float.toString(pAR1) + " " + pStyle_A1);
                    }
                }
                break;
            case "psi":
                if(!AL1_press.equals("-999")){
                    pAL1 = Float.parseFloat(AL1_press)*(float)0.14503774;
                    pAL1 = (float) (Math.round(pAL1/0.1) * 0.1);
                    if(MainActivity.lang.equals("De")) {
                        txtAL1press.setText(Float.toString(pAL1).replace(".",",") + " " + pStyle_A1);
                    }else {
                        txtAL1press.setText(Float.toString(pAL1) + " " + pStyle_A1);
                    }
                }
                if(!AR1_press.equals("-999")){
                    pAR1 = Float.parseFloat(AR1_press)*(float)0.14503774;
                    pAR1 = (float) (Math.round(pAR1/0.1) * 0.1);
                    if(MainActivity.lang.equals("De")) {
                        txtAR1press.setText(Float.toString(pAR1).replace(".",",") + " " + pStyle_A1);
                    }else {
                        txtAR1press.setText(Float.toString(pAR1) + " " + pStyle_A1);
                    }
                }
                break;
        }
        switch(pStyle_A2){
            case "kPa":
                if(!AL2_press.equals("-999")){
                    txtAL2press.setText(AL2_press + " " + pStyle_A2);
                }
                if(!AR2_press.equals("-999")){
                    txtAR2press.setText(AR2_press + " " + pStyle_A2);
                }
                break;
            case "Bar":
                if(!AL2_press.equals("-999")){
                    pAL2 = Float.parseFloat(AL2_press)/100;
                    if(MainActivity.lang.equals("De")) {
                        txtAL2press.setText(Float.toString(pAL2).replace(".",",") + " " + pStyle_A2);
                    }else {
                        txtAL2press.setText(Float.toString(pAL2) + " " + pStyle_A2);
                    }
                }
                if(!AR2_press.equals("-999")){
                    pAR2 = Float.parseFloat(AR2_press)/100;
                    if(MainActivity.lang.equals("De")) {
                        txtAR2press.setText(Float.toString(pAR2).replace(".",",") + " " + pStyle_A2);
                    }else {
                        txtAR2press.setText(Float.toString(pAR2) + " " + pStyle_A2);
                    }
                }
                break;
            case "psi":
                if(!AL2_press.equals("-999")){
                    pAL2 = Float.parseFloat(AL2_press)*(float)0.14503774;
                    pAL2 = (float) (Math.round(pAL2/0.1) * 0.1);
                    if(MainActivity.lang.equals("De")) {
                        txtAL2press.setText(Float.toString(pAL2).replace(".",",") + " " + pStyle_A2);
                    }else {
                        txtAL2press.setText(Float.toString(pAL2) + " " + pStyle_A2);
                    }
                }
                if(!AR2_press.equals("-999")){
                    pAR2 = Float.parseFloat(AR2_press)*(float)0.14503774;
                    pAR2 = (float) (Math.round(pAR2/0.1) * 0.1);
                    if(MainActivity.lang.equals("De")) {
                        txtAR2press.setText(Float.toString(pAR2).replace(".",",") + " " + pStyle_A2);
                    }else {
                        txtAR2press.setText(Float.toString(pAR2) + " " + pStyle_A2);
                    }
                }
                break;
        }
        // Each pass logs the raw time, id, temperature and pressure of every position under the
        // "RAW" tag.
        Log.d("RAW", "Read Loop----------");
        Log.d("RAW","Read Loop..."+ "FL_time=" + FL_time + ","+"FL_id=" + FL_id + ","+"FL_temp=" + FL_temp + ","+"FL_press=" + FL_press);
        Log.d("RAW","Read Loop..."+ "FR_time=" + FR_time + ","+"FR_id=" + FR_id + ","+"FR_temp=" + FR_temp + ","+"FR_press=" + FR_press);
        Log.d("RAW","Read Loop..."+ "BL_time=" + BL_time + ","+"BL_id=" + BL_id + ","+"BL_temp=" + BL_temp + ","+"BL_press=" + BL_press);
        Log.d("RAW","Read Loop..."+ "BR_time=" + BR_time + ","+"BR_id=" + BR_id + ","+"BR_temp=" + BR_temp + ","+"BR_press=" + BR_press);
        Log.d("RAW","Read Loop..."+ "AL1_time=" + AL1_time + ","+"AL1_id=" + AL1_id + ","+"AL1_temp=" + AL1_temp + ","+"AL1_press=" + AL1_press);
        Log.d("RAW","Read Loop..."+ "AR1_time=" + AR1_time + ","+"AR1_id=" + AR1_id + ","+"AR1_temp=" + AR1_temp + ","+"AR1_press=" + AR1_press);
        Log.d("RAW","Read Loop..."+ "AL2_time=" + AL2_time + ","+"AL2_id=" + AL2_id + ","+"AL2_temp=" + AL2_temp + ","+"AL2_press=" + AL2_press);
        Log.d("RAW","Read Loop..."+ "AR2_time=" + AR2_time + ","+"AR2_id=" + AR2_id + ","+"AR2_temp=" + AR2_temp + ","+"AR2_press=" + AR2_press);
    }

    /**
     * Hides the FL rapid-deflation icon 10 seconds after the alert. It does not clear fl_df, so
     * the alert stays latched.
     */
    Runnable R_DF_FL =new Runnable()
    {
        @Override
        public void run() {
            img_AL_FL_fl.setVisibility(View.GONE);
        }
    };
    /**
     * Same as R_DF_FL, for the FR icon. fr_df stays set.
     */
    Runnable R_DF_FR =new Runnable()
    {
        @Override
        public void run() {
            img_AL_FR_fl.setVisibility(View.GONE);
        }
    };
    /**
     * Same as R_DF_FL, for the BL icon. bl_df stays set.
     */
    Runnable R_DF_BL =new Runnable()
    {
        @Override
        public void run() {
            img_AL_BL_fl.setVisibility(View.GONE);
        }
    };
}
