package cub.tireinsight;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fragment for six tire positions (FL, FR, BL, BR, AL1, AR1). Each getX method reads that
 * position's table and updates its labels, warning icons, alarms and notification.
 */
@SuppressWarnings("deprecation")
public class Tab12 extends Fragment {
	BeaconReferenceApplication application;	
	TextView txtFLpress;
	TextView txtFRpress;
	TextView txtBLpress;
	TextView txtBRpress;
	TextView txtAL1press;
	TextView txtAR1press;
	ImageView img_AL_FL_pw,img_AL_FL_bw,img_AL_FR_pw,img_AL_FR_bw;
	ImageView img_AL_BL_pw,img_AL_BL_bw,img_AL_BR_pw,img_AL_BR_bw;
	ImageView img_AL_AL1_pw,img_AL_AL1_bw,img_AL_AR1_pw,img_AL_AR1_bw;
	/**
	 * Pressure strings start as "-999" and keep that value until a row is read from the matching
	 * table.
	 */
	String FL_temp = "",FL_press="-999";
	String FR_temp = "",FR_press="-999";
	String BL_temp ="",BL_press="-999";
	String BR_temp="",BR_press="-999";
	String AL1_temp="",AL1_press="-999";
	String AR1_temp="",AR1_press="-999";	
	String FL_id,FL_time;
	String FR_id,FR_time;
	String BL_id,BL_time;
	String BR_id,BR_time;
	String AL1_id,AL1_time;
	String AR1_id,AR1_time;		
	/**
	 * Set to 1 once the position's table returns at least one row; nothing here clears it back to
	 * 0.
	 */
	int hasFL=0,hasFR=0,hasBL=0,hasBR=0,hasAL1=0,hasAR1=0;
	/**
	 * Per-position latch: 1 while pressure is out of range. It makes the dialog, notification and
	 * alarm fire once per excursion, not on every refresh.
	 */
	int fl_p=0,fr_p=0,bl_p=0,br_p=0,al1_p=0,ar1_p=0;
	/**
	 * Limits are compared against the converted pressure, so each pair must be in the same unit as
	 * its pStyle.
	 */
	float pHi_F,pLow_F,pHi_B,pLow_B,pHi_A1,pLow_A1;
	String pStyle_F,pStyle_B,pStyle_A1;		
	SQLiteDatabase db;
	Vibrator myVibrator;
	SoundPool soundPool;
    int s1;	
	/**
	 * Columns are read by index from select *, so the table must keep the order time, id,
	 * temperature, pressure. With several rows, the last row's values win.
	 */
	public void getFL(){
		float press = (float) 0;
		Cursor c = db.rawQuery("select * from monTire_FL",null);
		while(c.moveToNext())
		{
			FL_time = c.getString(0);
			FL_id = c.getString(1);
			// temperature column: "87" flags a low battery, "86" is shown as 85
			if(c.getString(2).equals("87")){
				FL_temp = get_temp("FL");
				img_AL_FL_bw.setVisibility(View.VISIBLE);
				// Unlike pressure, this alarm has no latch: it is added for every row and call
				// that reads "87".
				addAlarm(MainActivity.carID,"FL BATTERY LOW");
			}else if(c.getString(2).equals("86")){
				FL_temp = "85";
				img_AL_FL_bw.setVisibility(View.GONE);
			}else{
				FL_temp = c.getString(2);
				img_AL_FL_bw.setVisibility(View.GONE);
			}
			
			// Float.parseFloat below throws if this column is null or not numeric, and the cursor
			// is then left open.
			FL_press = c.getString(3);
			// A null pStyle_F throws here. Any value other than the three cases leaves press
			// unchanged: 0 on the first row, otherwise the previous row's value.
			switch(pStyle_F){
				// The raw value is scaled as kPa. For example, 250 gives 2.5 Bar, 250 kPa or about
				// 36.26 psi.
				case "Bar":press=Float.parseFloat(FL_press)*0.01F;break;
				case "kPa":press=Float.parseFloat(FL_press);break;
				case "psi":press = Float.parseFloat(FL_press)*0.14503774F;;break;
			}			
			
			// Both bounds are inclusive, so a reading exactly at a limit counts as an alarm.
			if ((press >= pHi_F) | (press <= pLow_F)) {
				img_AL_FL_pw.setVisibility(View.VISIBLE);
				txtFLpress.setTextColor(Color.parseColor("#CC0000"));
				// The icon and red text refresh on every out-of-range row. The dialog,
				// notification and alarm row only appear on the transition into alarm.
				if (fl_p == 0) {
					showAlertDialog(methods.Alert(MainActivity.lang),methods.press(MainActivity.lang));
					fl_p = 1;
					if (press >= pHi_F) {
						application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
						addAlarm(MainActivity.carID,"FL PRESS HIGH");
					}
					// Not an else. If the limits overlap, both alarms are added, and the low
					// message is the notification left showing.
					if (press <= pLow_F) {
						application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
						addAlarm(MainActivity.carID,"FL PRESS LOW");
					}
					
				}
			}else{
				// Sound and vibration are only touched when leaving an alarm. Readings that stay
				// in range just reset the icon and grey text.
				if (fl_p == 1) {
					soundPool.stop(soundPool.play(s1, 1, 1, 0, 1000, 1f));
					myVibrator.cancel();					
				}
				img_AL_FL_pw.setVisibility(View.GONE);
				txtFLpress.setTextColor(Color.parseColor("#666666"));
				fl_p = 0;
			}
		}		
		// getCount counts all rows, not just the last one, so one row is enough to mark the
		// position present.
		if(c.getCount()>0){
			hasFL=1;
		}
		c.close();
		
	}
	/**
	 * Same steps as getFL. Front right shares pStyle_F, pHi_F and pLow_F with front left.
	 */
	public void getFR(){
		float press = (float) 0;
		Cursor c = db.rawQuery("select * from monTire_FR",null);
		while(c.moveToNext())
		{
			FR_time = c.getString(0);
			FR_id = c.getString(1);
			if(c.getString(2).equals("87")){
				FR_temp = get_temp("FR");
				img_AL_FR_bw.setVisibility(View.VISIBLE);
				addAlarm(MainActivity.carID,"FR BATTERY LOW");
			}else if(c.getString(2).equals("86")){
				FR_temp = "85";
				img_AL_FR_bw.setVisibility(View.GONE);
			}else{
				FR_temp = c.getString(2);
				img_AL_FR_bw.setVisibility(View.GONE);
			}
			
			FR_press = c.getString(3);			
			switch(pStyle_F){
				case "Bar":press=Float.parseFloat(FR_press)*0.01F;break;
				case "kPa":press=Float.parseFloat(FR_press);break;
				case "psi":press = Float.parseFloat(FR_press)*0.14503774F;;break;
			}
			if ((press >= pHi_F) | (press <= pLow_F)) {
				img_AL_FR_pw.setVisibility(View.VISIBLE);
				txtFRpress.setTextColor(Color.parseColor("#CC0000"));
				if (fr_p == 0) {
					showAlertDialog(methods.Alert(MainActivity.lang),methods.press(MainActivity.lang));
					fr_p = 1;
					if (press >= pHi_F) {
						application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
						addAlarm(MainActivity.carID,"FR PRESS HIGH");
					}
					if (press <= pLow_F) {
						application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
						addAlarm(MainActivity.carID,"FR PRESS LOW");
					}
				}
			}else{
				if (fr_p == 1) {					
					soundPool.stop(soundPool.play(s1, 1, 1, 0, 1000, 1f));
					myVibrator.cancel();					
				}
				img_AL_FR_pw.setVisibility(View.GONE);
				txtFRpress.setTextColor(Color.parseColor("#666666"));
				fr_p = 0;
			}
		}
		if(c.getCount()>0){
			hasFR=1;
		}
		c.close();
	}
	/**
	 * Same steps as getFL. Back left uses the rear settings pStyle_B, pHi_B and pLow_B, which it
	 * shares with back right.
	 */
	public void getBL(){
		float press = (float) 0;
		Cursor c = db.rawQuery("select * from monTire_BL",null);
		while(c.moveToNext())
		{
			BL_time = c.getString(0);
			BL_id = c.getString(1);
			if(c.getString(2).equals("87")){
				BL_temp = get_temp("BL");
				img_AL_BL_bw.setVisibility(View.VISIBLE);
				addAlarm(MainActivity.carID,"BL BATTERY LOW");
			}else if(c.getString(2).equals("86")){
				BL_temp = "85";
				img_AL_BL_bw.setVisibility(View.GONE);
			}else{
				BL_temp = c.getString(2);
				img_AL_BL_bw.setVisibility(View.GONE);
			}
			
			BL_press = c.getString(3);			
			switch(pStyle_B){
				case "Bar":press=Float.parseFloat(BL_press)*0.01F;break;
				case "kPa":press=Float.parseFloat(BL_press);break;
				case "psi":press = Float.parseFloat(BL_press)*0.14503774F;;break;
			}
			if ((press >= pHi_B) | (press <= pLow_B)) {
				img_AL_BL_pw.setVisibility(View.VISIBLE);
				txtBLpress.setTextColor(Color.parseColor("#CC0000"));
				if (bl_p == 0) {
					showAlertDialog(methods.Alert(MainActivity.lang),methods.press(MainActivity.lang));
					bl_p = 1;
					if (press >= pHi_B) {
						application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
						addAlarm(MainActivity.carID,"BL PRESS HIGH");
					}
					if (press <= pLow_B) {
						application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
						addAlarm(MainActivity.carID,"BL PRESS LOW");
					}
				}
			}else{
				if (bl_p == 1) {					
					soundPool.stop(soundPool.play(s1, 1, 1, 0, 1000, 1f));
					myVibrator.cancel();					
				}
				img_AL_BL_pw.setVisibility(View.GONE);
				txtBLpress.setTextColor(Color.parseColor("#666666"));
				bl_p = 0;
			}
		}
		if(c.getCount()>0){
			hasBL=1;
		}
		c.close();
	}
	/**
	 * Same steps as getFL, using the rear settings shared with back left.
	 */
	public void getBR(){
		float press = (float) 0;
		Cursor c = db.rawQuery("select * from monTire_BR",null);
		while(c.moveToNext())
		{
			BR_time = c.getString(0);
			BR_id = c.getString(1);
			if(c.getString(2).equals("87")){
				BR_temp = get_temp("BR");
				img_AL_BR_bw.setVisibility(View.VISIBLE);
				addAlarm(MainActivity.carID,"BR BATTERY LOW");
			}else if(c.getString(2).equals("86")){
				BR_temp = "85";
				img_AL_BR_bw.setVisibility(View.GONE);
			}else{
				BR_temp = c.getString(2);
				img_AL_BR_bw.setVisibility(View.GONE);
			}
			
			BR_press = c.getString(3);			
			switch(pStyle_B){
				case "Bar":press=Float.parseFloat(BR_press)*0.01F;break;
				case "kPa":press=Float.parseFloat(BR_press);break;
				case "psi":press = Float.parseFloat(BR_press)*0.14503774F;;break;
			}
			if ((press >= pHi_B) | (press <= pLow_B)) {
				img_AL_BR_pw.setVisibility(View.VISIBLE);
				txtBRpress.setTextColor(Color.parseColor("#CC0000"));
				if (br_p == 0) {
					showAlertDialog(methods.Alert(MainActivity.lang),methods.press(MainActivity.lang));
					br_p = 1;
					if (press >= pHi_B) {
						application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
						addAlarm(MainActivity.carID,"BR PRESS HIGH");
					}
					if (press <= pLow_B) {
						application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
						addAlarm(MainActivity.carID,"BR PRESS LOW");
					}					
				}
			}else{
				if (br_p == 1) {					
					soundPool.stop(soundPool.play(s1, 1, 1, 0, 1000, 1f));
					myVibrator.cancel();					
				}
				img_AL_BR_pw.setVisibility(View.GONE);
				txtBRpress.setTextColor(Color.parseColor("#666666"));
				br_p = 0;
			}
		}
		if(c.getCount()>0){
			hasBR=1;
		}
		c.close();		
	}
	/**
	 * Same steps as getFL. AL1 uses pStyle_A1, pHi_A1 and pLow_A1, which it shares with AR1.
	 */
	public void getAL1(){
		float press = (float) 0;
		Cursor c = db.rawQuery("select * from monTire_AL1",null);
		while(c.moveToNext())
		{
			AL1_time = c.getString(0);
			AL1_id = c.getString(1);
			if(c.getString(2).equals("87")){
				AL1_temp = get_temp("AL1");
				img_AL_AL1_bw.setVisibility(View.VISIBLE);
				addAlarm(MainActivity.carID,"AL1 BATTERY LOW");
			}else if(c.getString(2).equals("86")){
				AL1_temp = "85";
				img_AL_AL1_bw.setVisibility(View.GONE);
			}else{
				AL1_temp = c.getString(2);
				img_AL_AL1_bw.setVisibility(View.GONE);
			}
			
			AL1_press = c.getString(3);			
			switch(pStyle_A1){
				case "Bar":press=Float.parseFloat(AL1_press)*0.01F;break;
				case "kPa":press=Float.parseFloat(AL1_press);break;
				case "psi":press = Float.parseFloat(AL1_press)*0.14503774F;;break;
			}
			if ((press >= pHi_A1) | (press <= pLow_A1)) {
				img_AL_AL1_pw.setVisibility(View.VISIBLE);
				txtAL1press.setTextColor(Color.parseColor("#CC0000"));
				if (al1_p == 0) {
					showAlertDialog(methods.Alert(MainActivity.lang),methods.press(MainActivity.lang));
					al1_p = 1;
					if (press >= pHi_A1) {
						application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
						addAlarm(MainActivity.carID,"AL1 PRESS HIGH");
					}
					if (press <= pLow_A1) {
						application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
						addAlarm(MainActivity.carID,"AL1 PRESS LOW");
					}
				}
			}else{
				if (al1_p == 1) {					
					soundPool.stop(soundPool.play(s1, 1, 1, 0, 1000, 1f));
					myVibrator.cancel();					
				}
				img_AL_AL1_pw.setVisibility(View.GONE);
				txtAL1press.setTextColor(Color.parseColor("#666666"));
				al1_p = 0;
			}
		}
		if(c.getCount()>0){
			hasAL1=1;
		}
		c.close();		
	}
	/**
	 * Same steps as getFL, using the A1 settings shared with AL1.
	 */
	public void getAR1(){
		float press = (float) 0;
		Cursor c = db.rawQuery("select * from monTire_AR1",null);
		while(c.moveToNext())
		{
			AR1_time = c.getString(0);
			AR1_id = c.getString(1);
			if(c.getString(2).equals("87")){
				AR1_temp = get_temp("AR1");
				img_AL_AR1_bw.setVisibility(View.VISIBLE);
				addAlarm(MainActivity.carID,"AR1 BATTERY LOW");
			}else if(c.getString(2).equals("86")){
				AR1_temp = "85";
				img_AL_AR1_bw.setVisibility(View.GONE);
			}else{
				AR1_temp = c.getString(2);
				img_AL_AR1_bw.setVisibility(View.GONE);
			}
			
			AR1_press = c.getString(3);			
			switch(pStyle_A1){
				case "Bar":press=Float.parseFloat(AR1_press)*0.01F;break;
				case "kPa":press=Float.parseFloat(AR1_press);break;
				case "psi":press = Float.parseFloat(AR1_press)*0.14503774F;;break;
			}
			if ((press >= pHi_A1) | (press <= pLow_A1)) {
				img_AL_AR1_pw.setVisibility(View.VISIBLE);
				txtAR1press.setTextColor(Color.parseColor("#CC0000"));
				if (ar1_p == 0) {
					showAlertDialog(methods.Alert(MainActivity.lang),methods.press(MainActivity.lang));
					ar1_p = 1;
					if (press >= pHi_A1) {
						application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
						addAlarm(MainActivity.carID,"AR1 PRESS HIGH");
					}
					if (press <= pLow_A1) {
						application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
						addAlarm(MainActivity.carID,"AR1 PRESS LOW");
					}					
				}
			}else{
				if (ar1_p == 1) {					
					soundPool.stop(soundPool.play(s1, 1, 1, 0, 1000, 1f));
					myVibrator.cancel();					
				}
				img_AL_AR1_pw.setVisibility(View.GONE);
				txtAR1press.setTextColor(Color.parseColor("#666666"));
				ar1_p = 0;
			}
		}
		if(c.getCount()>0){
			hasAR1=1;
		}
		c.close();		
	}
}
