/*
 * Runs a tire-pressure dashboard fragment on a private SQLite database. onCreateView creates the
 * tables it reads, places text and icon views from 720x1280 design coordinates, and starts a
 * Handler loop that calls getBasic every 2 seconds. Each cycle rereads the car's limits and units
 * from setRangeF and setRangeB, pulls rows from the four monTire tables through getFL, getFR,
 * getBL and getBR, then checks pressure drop, sensor timeouts and temperatures before formatting
 * readings as kPa, Bar or psi. State lives in instance fields that carry over between cycles, so
 * each check compares against what the previous cycle left behind. onResume fills the car picture,
 * and onDestroy stops the loop before closing the database.
 */
package cub.tireinsight;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cub.tireinsight.libs.TPMSUtils;

import java.io.File;

/**
 * Shows the four tire readings of MainActivity.carID with alarm icons, and polls the database
 * every 2 s. Each tire has three latch flags: *_t for temperature, *_p for pressure and *_df for
 * rapid deflation. When a flag goes from 0 to 1, one dialog, one looping beep, vibration, a
 * foreground notification and an Alarm row are produced. A fourth, *_bw for low battery, only
 * writes the Alarm row.
 */
public class Tab1 extends Fragment {
	/**
	 * Opened in onCreateView and closed in onDestroy; every query method here uses it, so none may
	 * run outside that window.
	 */
	SQLiteDatabase db;
	/**
	 * Set by showImg to the file URI of the car picture under the external cubAssets folder.
	 */
	Uri imgUri;
	TextView txtFLpress, txtFRpress, txtBLpress, txtBRpress;
	TextView txtFLtemp, txtFRtemp, txtBLtemp, txtBRtemp;
	
	
	private NotificationManager notificationManager;
	/**
	 * The _F and _B limits come from setRangeF and setRangeB and are in the unit named by pStyle_F
	 * or pStyle_B. The _M pair is the set that getBL compares the rear-left tire against.
	 */
	float pFL, pFR, pBL, pBR, pHi_F, pHi_B, pHi_M, pLow_F, pLow_B, pLow_M;
	float tFL, tFR, tBL, tBR, tHi_F, tHi_B;
	/**
	 * Width and height ratios of the screen to the 720x1280 design size; onCreateView computes
	 * them in same-named locals and copies them here.
	 */
	float scaleW, scaleH;
	imgElement mElmtCar;
	String pStyle_F, tStyle_F, pStyle_B, tStyle_B;
	/**
	 * "-999" means no pressure has been read yet: cls restores it, the display code skips it, and
	 * parseInt accepts it, so the deflation check still works on the first cycle.
	 */
	String FL_temp = "", FL_press = "-999";
	String FR_temp = "", FR_press = "-999";
	String BL_temp = "", BL_press = "-999";
	String BR_temp = "", BR_press = "-999";
	/**
	 * Pressure from the previous cycle, parsed in getBasic before getFL..getBR overwrite the
	 * *_press strings; the drop between the two drives the rapid-deflation check.
	 */
	int FL_P = 0;
	int FR_P = 0;
	int BL_P = 0;
	int BR_P = 0;
	int FL_T = 0;
	int FR_T = 0;
	int BL_T = 0;
	int BR_T = 0;
	/**
	 * Set to 1 once getAlertF or getAlertB finds a row for the car; nothing here resets it.
	 */
	int hasData_F = 0;
	int hasData_B = 0;
	/**
	 * Set to 1 once the tire's table has returned a row and never reset, so the temperature
	 * display keeps running even after the table empties.
	 */
	int hasFL = 0;
	int hasFR = 0;
	int hasBL = 0;
	int hasBR = 0;
	int fl_t = 0;
	int fr_t = 0;
	int bl_t = 0;
	int br_t = 0;
	int fl_p = 0;
	int fr_p = 0;
	int bl_p = 0;
	int br_p = 0;
	int fl_df = 0;
	int fr_df = 0;
	int bl_df = 0;
	int br_df = 0;
	int fl_bw = 0;
	int fr_bw = 0;
	int bl_bw = 0;
	int br_bw = 0;
	/**
	 * Copied from the tireTimeOut table by getTireTimeOut; 1 shows the tire's hourglass icon, and
	 * once every relevant tire is 1, cls blanks the whole display.
	 */
	int fl_timeout = 0;
	int fr_timeout = 0;
	int bl_timeout = 0;
	int br_timeout = 0;

	/**
	 * Vibration length in milliseconds passed to setVibrate: 6,000,000 ms is 6,000 s, which is 100
	 * minutes.
	 */
	int vibrateDuration = 6000000;
	int hasTimeOut = 0;
	
	Handler handler;
	AlertDialog.Builder alertBuilder;
	/**
	 * A pressure fall of at least this many units between two cycles, compared on the raw stored
	 * strings, raises the rapid-deflation alarm.
	 */
	int deflationThreshold = 10; //kPa
	SoundPool soundPool;  
	int beepSoundId;  
	Vibrator myVibrator; 
	/**
	 * top and bottom are the design y of the front and rear rows, carTop is the design y of the
	 * car picture, and textSize is in sp for the eight reading texts; all are chosen in
	 * onCreateView.
	 */
	int top, bottom, carTop, textSize;
	float carW, carH;
	TPMSUtils tpmsUtils = new TPMSUtils();
	/**
	 * Time and tire ID of the last row read from each monTire table; they are only written to the
	 * log at the end of getBasic.
	 */
	String BL_id, BR_id, FL_id, FR_id, BL_time, BR_time, FL_time,
	FR_time;
	BeaconReferenceApplication application = null;
	
	/**
	 * The cast requires the app's Application object to be a BeaconReferenceApplication; the alarm
	 * paths call it to update the foreground notification.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (BeaconReferenceApplication) getActivity().getApplicationContext();
	}

	
	ImageView imgFL, imgFR, imgBL, imgBR, imgCar;
	ImageView img_AL_FL_fl, img_AL_FL_pw, img_AL_FL_sw, img_AL_FL_tw, img_AL_FL_bw;
	ImageView img_AL_FR_fl, img_AL_FR_pw, img_AL_FR_sw, img_AL_FR_tw, img_AL_FR_bw;
	ImageView img_AL_BL_fl, img_AL_BL_pw, img_AL_BL_sw, img_AL_BL_tw, img_AL_BL_bw;
	ImageView img_AL_BR_fl, img_AL_BR_pw, img_AL_BR_sw, img_AL_BR_tw, img_AL_BR_bw;
	RelativeLayout rootLayout;
	 private Context context;


	 /**
	  * Builds the whole screen once per view creation and starts the refresh loop. The order
	  * matters: the database and tables must exist before getAlertF, getAlertB and getCarType run,
	  * and the views must exist before getBasic touches them at the end.
	  */
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		 // With at most one stream, SoundPool plays only one beep at a time, so a new alarm takes
		 // over from an older one rather than mixing with it.
		 soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);  
		 // Loading is asynchronous; beepSoundId is the handle that showAlertDialog passes to play.
		 beepSoundId = soundPool.load(getActivity(), R.raw.beep, 1);
		 // One builder is reused by every alarm; showAlertDialog resets its title and message
		 // before each show, and each show opens a new dialog.
		 alertBuilder = new AlertDialog.Builder(getActivity());
		 // A non-cancelable dialog closes only through the positive button set further down, so
		 // its click handler always runs.
		 alertBuilder.setCancelable(false);
		 handler=new Handler(); 

		 // openOrCreateDatabase opens an existing file or creates one under the app's private
		 // storage, so later lookups in setTireId, tireTimeOut and history expect other parts of
		 // the app to have created those tables in the same file.
		 db = getActivity().openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), Context.MODE_PRIVATE, null); //create database.

		 // Column order is timestamp, TireID, Temp, Press, and getFL..getBR read the columns by
		 // position 0 to 3, so the order must not change. The timestamp defaults to the local time
		 // of the insert.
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

		 // carID is the primary key, so a car has at most one front limit row; getAlertF reads
		 // pHi, pLow, tHi, pStyle, tStyle by positions 0 to 4.
		 db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeF` (\n`pHi`REAL,\n"
				 + "`pLow`REAL,\n"
				 + "`tHi`REAL,\n"
				 + "`pStyle`TEXT,\n"
				 + "`tStyle`TEXT\n"
				 + ",`carID`TEXT PRIMARY KEY\n"
				 + ")");

		 db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeB` (\n`pHi`REAL,\n"
				 + "`pLow`REAL,\n"
				 + "`tHi`REAL,\n"
				 + "`pStyle`TEXT,\n"
				 + "`tStyle`TEXT\n"
				 + ",`carID`TEXT PRIMARY KEY\n"
				 + ")");

		 // Kept in a field because showImg needs a Context for loading the bitmap.
		 context = getActivity(); 
		 notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		 // Limits and units are needed before any view is placed; getBasic reloads them every
		 // cycle, so edits to the settings rows take effect within 2 seconds.
		 getAlertF(MainActivity.carID);
		 getAlertB(MainActivity.carID);
		 // A type of "addm2" makes the rear-left tire use the front limits; any other type,
		 // including "" when the car has no setTireId row, uses the rear limits.
		 if(getCarType(MainActivity.carID).equals("addm2")){
			 pHi_M = pHi_F;
			 pLow_M = pLow_F;
		 }else{
			 pHi_M = pHi_B;
			 pLow_M = pLow_B;
		 }
		 // The eight reading TextViews are created in code and positioned absolutely inside the
		 // RelativeLayout, not taken from the layout file.
		 final View v = inflater.inflate(R.layout.tab_1, container, false);
		 rootLayout = (RelativeLayout) v.findViewById(R.id.viewObj);
		 txtFLtemp = new TextView(getActivity());		
		 txtFLpress = new TextView(getActivity()); 
		 txtFRtemp = new TextView(getActivity());			
		 txtFRpress = new TextView(getActivity()); 
		 txtBLtemp = new TextView(getActivity());			
		 txtBLpress = new TextView(getActivity()); 
		 txtBRtemp = new TextView(getActivity());			
		 txtBRpress = new TextView(getActivity());

		 //set basic parameter 50 for normal sized screen
		 if(MainActivity.getDpH() <= 480|MainActivity.getDpW() <= 320){
			 // Small screens (height at most 480 dp or width at most 320 dp) draw the rear row at
			 // design y 500 and the car at 200; larger screens use 600 and 250. The front row
			 // starts at 50 in both cases.
			 top = 50;
			 bottom = 500;
			 carTop = 200;
		 }else { //720*1280
			 top = 50;
			 bottom = 600;
			 carTop = 250;
		 }

		 /***********************
		  * set scales			*
		  ***********************/
		 float scaleW = MainActivity.ScreenWidth/720f;
		 // Example: a 1080x1920 screen gives scaleW = 1080/720 = 1.5 and scaleH = 1920/1280 = 1.5,
		 // so a 240x310 design frame becomes 360x465 pixels.
		 float scaleH = MainActivity.ScreenHeight/1280f;
		 this.scaleW = scaleW; //set it global 
		 this.scaleH = scaleH;	

		 // scaleS compares the screen width in dp with a 360 dp baseline; on a 411 dp wide screen
		 // it is 411/360 ≈ 1.14.
		 float scaleS = (float) MainActivity.dpW / 360f;
		 // scaleY is the screen's width-to-height ratio divided by 0.5625, the ratio of 720x1280.
		 // It is 1 on any 16:9 portrait screen and below 1 on taller ones; for 1080x2160 it is
		 // 0.5/0.5625 ≈ 0.889.
		 float scaleY = MainActivity.ScreenWidthF/MainActivity.ScreenHeightF;
		 scaleY = scaleY/0.5625f;			

		 // Size groups in design pixels: w x h for the tire frame, wi x hi for the alarm icons,
		 // wii x hii for the smaller battery icon, and wiii x hiii for the reading text boxes.
		 float w = 240 * scaleW;
		 float h = 310 * scaleH;
		 float wi = 65 * scaleW;
		 float hi = 65 * scaleH;

		 float wii = 55 * scaleW;
		 float hii = 55 * scaleH;

		 float wiii = 250 * scaleW;
		 float hiii = 80 * scaleH;

		 float temp35dp;
		 // Branches are tried in order, so the exact 360x592 dp at density 4.0 case must stay
		 // first. For example, 411 dp at density 2.625 matches no density test and falls to the
		 // last branch: size 20 and offset 15 x 1.14 ≈ 17.1.
		 if((MainActivity.getDpW()==360)&(MainActivity.getDpH()==592)&(MainActivity.density==4.0f)){
			 textSize=26;
			 temp35dp = 50*scaleS;

		 }else if(MainActivity.getDpW()>500){
			 // Widths above 500 dp take this branch whatever the density.
			 textSize=36;
			 temp35dp = 15*scaleS;
		 }else if((MainActivity.getDpW()>=360)&(MainActivity.getDpW()<=500)&(MainActivity.density==2.0f)){
			 textSize=26;
			 temp35dp = 25*scaleS;

		 }else if((MainActivity.getDpW()>=360)&(MainActivity.getDpW()<=500)&(MainActivity.density==3.0f)){
			 textSize=24;
			 temp35dp = 35*scaleS;

		 }else{
			 textSize=20;
			 temp35dp = 15*scaleS;
		 }

		 //horizontal offset of the reading texts for the current screen
		 float tempFix = temp35dp;
		 // setTextSize with a single argument takes the size in sp, so the chosen textSize also
		 // grows with the user's font scale.
		 txtFLtemp.setTextSize(textSize); 
		 txtFLpress.setTextSize(textSize);
		 txtFRtemp.setTextSize(textSize); 
		 txtFRpress.setTextSize(textSize);
		 txtBLtemp.setTextSize(textSize); 
		 txtBLpress.setTextSize(textSize);
		 txtBRtemp.setTextSize(textSize); 
		 txtBRpress.setTextSize(textSize);

		 /************************
		  * FL					*
		  *************************/
		 txtElement elmtFLtemp = new txtElement((top + 70) * scaleH, 36*scaleW+tempFix,
				 (int)wiii, (int)hiii);

		 // Temperature text sits 70 design units below the row top and pressure 180 below it,
		 // shifted right by tempFix. The right column uses x 445 instead of 35; the rear row uses
		 // bottom instead of top.
		 txtElement elmtFLpress = new txtElement((top + 180) * scaleH, 36*scaleW+tempFix,
				 (int)wiii, (int)hiii);

		 rootLayout.addView(txtFLtemp, elmtFLtemp.LayoutParams);
		 rootLayout.addView(txtFLpress, elmtFLpress.LayoutParams);

		 // The frame is added before the five alarm icons of the same tire, so the icons are drawn
		 // on top of it; it stays hidden unless the car-type block below shows it.
		 imgFL = new ImageView(getActivity());
		 imgFL.setImageResource(R.drawable.frame1);
		 imgElement mElmtFL = new imgElement(top * scaleH, 35 * scaleW,
				 (int)w, (int)h);
		 rootLayout.addView(imgFL, mElmtFL.LayoutParams);
		 imgFL.setVisibility(View.GONE);

		 img_AL_FL_fl = new ImageView(getActivity());
		 img_AL_FL_pw = new ImageView(getActivity());
		 img_AL_FL_sw = new ImageView(getActivity());
		 img_AL_FL_tw = new ImageView(getActivity());
		 img_AL_FL_bw = new ImageView(getActivity());

		 img_AL_FL_fl.setImageResource(R.drawable.fl_120x120);
		 img_AL_FL_pw.setImageResource(R.drawable.pw_120x120);
		 img_AL_FL_sw.setImageResource(R.drawable.sw_120x120);  //hourglass
		 img_AL_FL_tw.setImageResource(R.drawable.tw_120x120);
		 img_AL_FL_bw.setImageResource(R.drawable.bw_120x120); //battery

		 //shift of the alarm icons for the screen's aspect ratio
		 float iconShift = 16*scaleY-16;
		 // On a 16:9 screen iconShift is 0 and the icons sit 45 design units apart. On 1080x2160,
		 // iconShift = 16 x 0.889 − 16 ≈ −1.8 and the step 45 x 1.5 / 0.889 ≈ 75.9 px, so taller
		 // screens spread the icons wider.
		 imgElement mElmtFLfl = new imgElement(top * scaleH, 35*scaleW+iconShift,
				 (int)wi, (int)hi);
		 imgElement mElmtFLpw = new imgElement(top * scaleH, 35*scaleW+iconShift+45*scaleW/scaleY,
				 (int)wi, (int)hi);
		 imgElement mElmtFLsw = new imgElement(top * scaleH, 35*scaleW+iconShift+90*scaleW/scaleY,
				 (int)wi, (int)hi);
		 imgElement mElmtFLtw = new imgElement(top * scaleH, 35*scaleW+iconShift+135*scaleW/scaleY,
				 (int)wi, (int)hi);	
		 imgElement mElmtFLbw = new imgElement(top * scaleH, 35*scaleW+iconShift+180*scaleW/scaleY,
				 (int)wii, (int)hii);		

		 rootLayout.addView(img_AL_FL_fl, mElmtFLfl.LayoutParams);
		 rootLayout.addView(img_AL_FL_pw, mElmtFLpw.LayoutParams);
		 rootLayout.addView(img_AL_FL_sw, mElmtFLsw.LayoutParams);
		 rootLayout.addView(img_AL_FL_tw, mElmtFLtw.LayoutParams);
		 rootLayout.addView(img_AL_FL_bw, mElmtFLbw.LayoutParams);		

		 // All alarm icons start hidden; only getBasic and getFL..getBR show them, and only while
		 // their condition holds.
		 img_AL_FL_fl.setVisibility(View.GONE);
		 img_AL_FL_pw.setVisibility(View.GONE);
		 img_AL_FL_sw.setVisibility(View.GONE);
		 img_AL_FL_tw.setVisibility(View.GONE);
		 img_AL_FL_bw.setVisibility(View.GONE);


		 /***********************
		  * FR					*
		  ***********************/
		 txtElement elmtFRtemp = new txtElement((top + 70) * scaleH, 445*scaleW+tempFix,
				 (int)wiii, (int)hiii);

		 // Same layout as the FL block, with the horizontal design offset 445 for the right
		 // column.
		 txtElement elmtFRpress = new txtElement((top + 180) * scaleH, 445*scaleW+tempFix,
				 (int)wiii, (int)hiii);

		 rootLayout.addView(txtFRtemp, elmtFRtemp.LayoutParams);
		 rootLayout.addView(txtFRpress, elmtFRpress.LayoutParams);

		 imgFR = new ImageView(getActivity());
		 imgFR.setImageResource(R.drawable.frame1);
		 imgElement mElmtFR = new imgElement(top * scaleH, 445 * scaleW,
				 (int)w, (int)h);
		 rootLayout.addView(imgFR, mElmtFR.LayoutParams);
		 imgFR.setVisibility(View.GONE);

		 img_AL_FR_fl = new ImageView(getActivity());
		 img_AL_FR_pw = new ImageView(getActivity());
		 img_AL_FR_sw = new ImageView(getActivity());
		 img_AL_FR_tw = new ImageView(getActivity());
		 img_AL_FR_bw = new ImageView(getActivity());

		 img_AL_FR_fl.setImageResource(R.drawable.fl_120x120);
		 img_AL_FR_pw.setImageResource(R.drawable.pw_120x120);
		 img_AL_FR_sw.setImageResource(R.drawable.sw_120x120);
		 img_AL_FR_tw.setImageResource(R.drawable.tw_120x120);
		 img_AL_FR_bw.setImageResource(R.drawable.bw_120x120);

		 imgElement mElmtFRfl = new imgElement(top * scaleH, 445*scaleW+iconShift,
				 (int)wi, (int)hi);	
		 imgElement mElmtFRpw = new imgElement(top * scaleH, 445*scaleW+iconShift+45*scaleW/scaleY,
				 (int)wi, (int)hi);
		 imgElement mElmtFRsw = new imgElement(top * scaleH, 445*scaleW+iconShift+90*scaleW/scaleY,
				 (int)wi, (int)hi);
		 imgElement mElmtFRtw = new imgElement(top * scaleH, 445*scaleW+iconShift+135*scaleW/scaleY,
				 (int)wi, (int)hi);	
		 imgElement mElmtFRbw = new imgElement(top * scaleH, 445*scaleW+iconShift+180*scaleW/scaleY,
				 (int)wii, (int)hii);		

		 rootLayout.addView(img_AL_FR_fl, mElmtFRfl.LayoutParams);
		 rootLayout.addView(img_AL_FR_pw, mElmtFRpw.LayoutParams);
		 rootLayout.addView(img_AL_FR_sw, mElmtFRsw.LayoutParams);
		 rootLayout.addView(img_AL_FR_tw, mElmtFRtw.LayoutParams);
		 rootLayout.addView(img_AL_FR_bw, mElmtFRbw.LayoutParams);		

		 img_AL_FR_fl.setVisibility(View.GONE);
		 img_AL_FR_pw.setVisibility(View.GONE);
		 img_AL_FR_sw.setVisibility(View.GONE);
		 img_AL_FR_tw.setVisibility(View.GONE);
		 img_AL_FR_bw.setVisibility(View.GONE);

		 /***********************
		  * BL					*
		  ***********************/
		 txtElement elmtBLtemp = new txtElement((bottom + 70) * scaleH, 35*scaleW+tempFix,
				 (int)wiii, (int)hiii);

		 // Rear-left uses the bottom row with the left offset 35.
		 txtElement elmtBLpress = new txtElement((bottom + 180) * scaleH, 35*scaleW+tempFix,
				 (int)wiii, (int)hiii);

		 rootLayout.addView(txtBLtemp, elmtBLtemp.LayoutParams);
		 rootLayout.addView(txtBLpress, elmtBLpress.LayoutParams);

		 imgBL = new ImageView(getActivity());
		 imgBL.setImageResource(R.drawable.frame1);		
		 imgElement mElmtBL = new imgElement(bottom * scaleH, 35 * scaleW,
				 (int)w, (int)h);
		 rootLayout.addView(imgBL, mElmtBL.LayoutParams);
		 imgBL.setVisibility(View.GONE);

		 img_AL_BL_fl = new ImageView(getActivity());
		 img_AL_BL_pw = new ImageView(getActivity());
		 img_AL_BL_sw = new ImageView(getActivity());
		 img_AL_BL_tw = new ImageView(getActivity());
		 img_AL_BL_bw = new ImageView(getActivity());

		 img_AL_BL_fl.setImageResource(R.drawable.fl_120x120);
		 img_AL_BL_pw.setImageResource(R.drawable.pw_120x120);
		 img_AL_BL_sw.setImageResource(R.drawable.sw_120x120);
		 img_AL_BL_tw.setImageResource(R.drawable.tw_120x120);
		 img_AL_BL_bw.setImageResource(R.drawable.bw_120x120);

		 imgElement mElmtBLfl = new imgElement(bottom * scaleH, 35*scaleW+iconShift,
				 (int)wi, (int)hi);	
		 imgElement mElmtBLpw = new imgElement(bottom * scaleH, 35*scaleW+iconShift+45*scaleW/scaleY,
				 (int)wi, (int)hi);
		 imgElement mElmtBLsw = new imgElement(bottom * scaleH, 35*scaleW+iconShift+90*scaleW/scaleY,
				 (int)wi, (int)hi);
		 imgElement mElmtBLtw = new imgElement(bottom * scaleH, 35*scaleW+iconShift+135*scaleW/scaleY,
				 (int)wi, (int)hi);	
		 imgElement mElmtBLbw = new imgElement(bottom * scaleH, 35*scaleW+iconShift+180*scaleW/scaleY,
				 (int)wii, (int)hii);		

		 rootLayout.addView(img_AL_BL_fl, mElmtBLfl.LayoutParams);
		 rootLayout.addView(img_AL_BL_pw, mElmtBLpw.LayoutParams);
		 rootLayout.addView(img_AL_BL_sw, mElmtBLsw.LayoutParams);
		 rootLayout.addView(img_AL_BL_tw, mElmtBLtw.LayoutParams);
		 rootLayout.addView(img_AL_BL_bw, mElmtBLbw.LayoutParams);		

		 img_AL_BL_fl.setVisibility(View.GONE);
		 img_AL_BL_pw.setVisibility(View.GONE);
		 img_AL_BL_sw.setVisibility(View.GONE);
		 img_AL_BL_tw.setVisibility(View.GONE);
		 img_AL_BL_bw.setVisibility(View.GONE);

		 /***********************
		  * BR					*
		  ***********************/
		 txtElement elmtBRtemp = new txtElement((bottom + 70) * scaleH, 445*scaleW+tempFix,
				 (int)wiii, (int)hiii);

		 // Rear-right uses the bottom row with the right offset 445.
		 txtElement elmtBRpress = new txtElement((bottom + 180) * scaleH, 445*scaleW+tempFix,
				 (int)wiii, (int)hiii);	

		 rootLayout.addView(txtBRtemp, elmtBRtemp.LayoutParams);
		 rootLayout.addView(txtBRpress, elmtBRpress.LayoutParams);

		 imgBR = new ImageView(getActivity());
		 imgBR.setImageResource(R.drawable.frame1);	
		 imgElement mElmtBR = new imgElement(bottom * scaleH, 445 * scaleW,
				 (int)w, (int)h);
		 rootLayout.addView(imgBR, mElmtBR.LayoutParams);
		 imgBR.setVisibility(View.GONE);

		 img_AL_BR_fl = new ImageView(getActivity());
		 img_AL_BR_pw = new ImageView(getActivity());
		 img_AL_BR_sw = new ImageView(getActivity());
		 img_AL_BR_tw = new ImageView(getActivity());
		 img_AL_BR_bw = new ImageView(getActivity());

		 img_AL_BR_fl.setImageResource(R.drawable.fl_120x120);
		 img_AL_BR_pw.setImageResource(R.drawable.pw_120x120);
		 img_AL_BR_sw.setImageResource(R.drawable.sw_120x120);
		 img_AL_BR_tw.setImageResource(R.drawable.tw_120x120);
		 img_AL_BR_bw.setImageResource(R.drawable.bw_120x120);

		 imgElement mElmtBRfl = new imgElement(bottom * scaleH, 445*scaleW+iconShift,
				 (int)wi, (int)hi);	
		 imgElement mElmtBRpw = new imgElement(bottom * scaleH, 445*scaleW+iconShift+45*scaleW/scaleY,
				 (int)wi, (int)hi);
		 imgElement mElmtBRsw = new imgElement(bottom * scaleH, 445*scaleW+iconShift+90*scaleW/scaleY,
				 (int)wi, (int)hi);
		 imgElement mElmtBRtw = new imgElement(bottom * scaleH, 445*scaleW+iconShift+135*scaleW/scaleY,
				 (int)wi, (int)hi);	
		 imgElement mElmtBRbw = new imgElement(bottom * scaleH, 445*scaleW+iconShift+180*scaleW/scaleY,
				 (int)wii, (int)hii);		

		 rootLayout.addView(img_AL_BR_fl, mElmtBRfl.LayoutParams);
		 rootLayout.addView(img_AL_BR_pw, mElmtBRpw.LayoutParams);
		 rootLayout.addView(img_AL_BR_sw, mElmtBRsw.LayoutParams);
		 rootLayout.addView(img_AL_BR_tw, mElmtBRtw.LayoutParams);
		 rootLayout.addView(img_AL_BR_bw, mElmtBRbw.LayoutParams);		

		 img_AL_BR_fl.setVisibility(View.GONE);
		 img_AL_BR_pw.setVisibility(View.GONE);
		 img_AL_BR_sw.setVisibility(View.GONE);
		 img_AL_BR_tw.setVisibility(View.GONE);
		 img_AL_BR_bw.setVisibility(View.GONE);

		 /*****************
		  * tire frames		*
		  *****************/
		 if(!(MainActivity.no.equals("m2") | MainActivity.no.equals("a2") | MainActivity.no.equals("c4") | MainActivity.no.equals("a4") ) )
		 {
			 // Types "addm2" and "adda2" show only the two rear frames and empty both front
			 // tables, so old front readings are never displayed for these types. "addc4" and
			 // "adda4" show all four frames. The whole block is skipped when MainActivity.no is
			 // m2, a2, c4 or a4.
			 if(getCarType(MainActivity.carID).equals("addm2")){
				 del("monTire_FL");
				 del("monTire_FR");
				 imgBL.setVisibility(View.VISIBLE);
				 imgBR.setVisibility(View.VISIBLE);		 
			 }

			 if(getCarType(MainActivity.carID).equals("adda2")){
				 del("monTire_FL");
				 del("monTire_FR");
				 imgBL.setVisibility(View.VISIBLE);
				 imgBR.setVisibility(View.VISIBLE);	
			 }
			 if(getCarType(MainActivity.carID).equals("addc4")){
				 imgFL.setVisibility(View.VISIBLE);
				 imgFR.setVisibility(View.VISIBLE);
				 imgBL.setVisibility(View.VISIBLE);
				 imgBR.setVisibility(View.VISIBLE);	
			 }
			 if(getCarType(MainActivity.carID).equals("adda4")){
				 imgFL.setVisibility(View.VISIBLE);
				 imgFR.setVisibility(View.VISIBLE);
				 imgBL.setVisibility(View.VISIBLE);
				 imgBR.setVisibility(View.VISIBLE);	
			 }
		 }

		 // The button clears only the deflation latches, so a new drop of 10 or more can alarm
		 // again. Temperature and pressure latches stay set until their reading returns to range
		 // or cls runs, which keeps those alarms from reopening a dialog on every cycle.
		 alertBuilder.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {			
			 @Override
			 public void onClick(DialogInterface dialog, int which) {								
				 //stop sound and vibration of the active alarms
				 if(fl_t==1|fr_t==1|bl_t==1|br_t==1|fl_p==1|fr_p==1|bl_p==1|br_p==1|fl_df==1|fr_df==1|bl_df==1|br_df==1){
					 if(fl_t==1) {soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));myVibrator.cancel();}
					 if(fr_t==1) {soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));myVibrator.cancel();}
					 if(bl_t==1) {soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));myVibrator.cancel();}
					 if(br_t==1) {soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));myVibrator.cancel();}
					 if(fl_p==1) {soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));myVibrator.cancel();}
					 if(fr_p==1) {soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));myVibrator.cancel();}
					 if(bl_p==1) {soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));myVibrator.cancel();}
					 if(br_p==1) {soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));myVibrator.cancel();}
					 if(fl_df==1) {
						 soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
						 myVibrator.cancel();
						 fl_df = 0;
					 }
					 if(fr_df==1) {
						 soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
						 myVibrator.cancel();
						 fr_df = 0; 
					 }
					 if(bl_df==1) {
						 soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
						 myVibrator.cancel();
						 bl_df = 0; 
					 }
					 if(br_df==1) {
						 soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
						 myVibrator.cancel();
						 br_df = 0; 
					 }
				 }
				 // Called on every click, whichever latches were set.
				 application.updateForegroundMessage(false);
			 }
		 }); 

		 txtFLtemp.setTypeface(null, Typeface.BOLD_ITALIC);
		 txtFLpress.setTypeface(null, Typeface.BOLD_ITALIC);
		 txtFRtemp.setTypeface(null, Typeface.BOLD_ITALIC);
		 txtFRpress.setTypeface(null, Typeface.BOLD_ITALIC);
		 txtBLtemp.setTypeface(null, Typeface.BOLD_ITALIC);
		 txtBLpress.setTypeface(null, Typeface.BOLD_ITALIC);
		 txtBRtemp.setTypeface(null, Typeface.BOLD_ITALIC);
		 txtBRpress.setTypeface(null, Typeface.BOLD_ITALIC);
		 /*****************
		  * car img 		*
		  *****************/
		 if(!(MainActivity.no.equals("m2") | MainActivity.no.equals("a2") | MainActivity.no.equals("c4") | MainActivity.no.equals("a4") ))
		 {
			 // imgCar is created only here, for the four known types and a non-empty image name;
			 // any other case leaves it null, and runnable1 checks for that before calling
			 // showImg.
			 if(getCarImage(MainActivity.carID).equals("defaultCar.jpg"))
			 {

				 // The wide picture for "addm2" is placed at design x 130 with a 417x227 box.
				 if(getCarType(MainActivity.carID).equals("addm2")){	
					 carW = 417*scaleW;
					 carH = 227*scaleH;
					 imgCar = new ImageView(getActivity());
					 mElmtCar = new imgElement(carTop * scaleH, 130 * scaleW,
							 (int)carW, (int)carH); 
					 rootLayout.addView(imgCar, mElmtCar.LayoutParams);
				 } 
				 if(getCarType(MainActivity.carID).equals("adda2")){	
					 // The tall box is cast to int before scaling. With scaleW = scaleH = 1.5: 250
					 // x 1.5 x 0.8 = 300 and 450 x 1.5 x 0.8 = 540.
					 carW = (int)(250*scaleW*0.8);
					 carH = (int)(450*scaleH*0.8);
					 imgCar = new ImageView(getActivity());
					 mElmtCar = new imgElement(carTop * scaleH, 255 * scaleW,
							 (int)carW, (int)carH); 
					 rootLayout.addView(imgCar, mElmtCar.LayoutParams);
				 } 

				 // The four-wheel types sit 70 design units lower and shrink the box by a further
				 // 0.9; with the numbers above that gives 270x486.
				 if(getCarType(MainActivity.carID).equals("addc4")){	
					 carW = (int)(250*scaleW*0.8);
					 carH = (int)(450*scaleH*0.8);
					 imgCar = new ImageView(getActivity());
					 mElmtCar = new imgElement((carTop+70) * scaleH, 270 * scaleW,
							 (int)(carW*0.9), (int)(carH*0.9)); 
					 rootLayout.addView(imgCar, mElmtCar.LayoutParams);
				 }  
				 if(getCarType(MainActivity.carID).equals("adda4")){	
					 carW = (int)(250*scaleW*0.8);
					 carH = (int)(450*scaleH*0.8);
					 imgCar = new ImageView(getActivity());
					 mElmtCar = new imgElement((carTop+70) * scaleH, 270 * scaleW,
							 (int)(carW*0.9), (int)(carH*0.9)); 
					 rootLayout.addView(imgCar, mElmtCar.LayoutParams);
				 }  
			 }
			 else
			 {
				 // A custom image name gets the same boxes as the default picture; showImg later
				 // loads the file into them.
				 if(!getCarImage(MainActivity.carID).equals(""))
				 {

					 if(getCarType(MainActivity.carID).equals("addm2")){	
						 carW = 417*scaleW;
						 carH = 227*scaleH;
						 imgCar = new ImageView(getActivity());
						 mElmtCar = new imgElement(carTop * scaleH, 130 * scaleW,
								 (int)carW, (int)carH); 
						 rootLayout.addView(imgCar, mElmtCar.LayoutParams);
					 }
					 if(getCarType(MainActivity.carID).equals("adda2")){	
						 carW = (int)(250*scaleW*0.8);
						 carH = (int)(450*scaleH*0.8);
						 imgCar = new ImageView(getActivity());
						 mElmtCar = new imgElement(carTop * scaleH, 255 * scaleW,
								 (int)carW, (int)carH); 
						 rootLayout.addView(imgCar, mElmtCar.LayoutParams);
					 }
					 if(getCarType(MainActivity.carID).equals("addc4")){	
						 carW = (int)(250*scaleW*0.8);
						 carH = (int)(450*scaleH*0.8);
						 imgCar = new ImageView(getActivity());
						 mElmtCar = new imgElement((carTop+70) * scaleH, 270 * scaleW,
								 (int)(carW*0.9), (int)(carH*0.9)); 
						 rootLayout.addView(imgCar, mElmtCar.LayoutParams);
					 } 
					 if(getCarType(MainActivity.carID).equals("adda4")){	
						 carW = (int)(250*scaleW*0.8);
						 carH = (int)(450*scaleH*0.8);
						 imgCar = new ImageView(getActivity());
						 mElmtCar = new imgElement((carTop+70) * scaleH, 270 * scaleW,
								 (int)(carW*0.9), (int)(carH*0.9)); 
						 rootLayout.addView(imgCar, mElmtCar.LayoutParams);
					 }
				 }
			 }
		 }

		 // The first scheduled refresh comes 2 seconds after the view is built; the direct
		 // getBasic call below fills the readings at once.
		 handler.postDelayed(runnable, 2000); //2secs
		 getBasic();
		 return v;
	 }

	 
	
	 

	 /***
	   * Reads the latest values of all four tires, updates the display
	   * and raises the alarms.
	   */
	  public void getBasic(){ 
	   
	  // Reloading limits each cycle lets the _M pair follow a car-type or settings change without
	  // rebuilding the view.
	  getAlertF(MainActivity.carID);
	  getAlertB(MainActivity.carID);
	  if(getCarType(MainActivity.carID).equals("addm2")){
	  pHi_M = pHi_F;
	  pLow_M = pLow_F;
	  }else{
	   pHi_M = pHi_B;
	   pLow_M = pLow_B;
	  }

	  // These are the previous cycle's pressures, captured before getFL..getBR overwrite the
	  // strings. parseInt means each stored pressure string must be a plain whole number,
	  // otherwise a NumberFormatException ends the cycle.
	  FL_P = Integer.parseInt(FL_press);
	   FR_P = Integer.parseInt(FR_press);
	   BL_P = Integer.parseInt(BL_press);
	   BR_P = Integer.parseInt(BR_press);
	  // These calls update the pressure strings, temperatures, battery icons and pressure alarms
	  // that the rest of getBasic relies on.
	  getFL();
	  getFR();
	  getBL();
	  getBR();

	  //rapid pressure loss since the last read (kPa)
	  if(((FL_P-Integer.parseInt(FL_press))>=deflationThreshold)&fl_df==0) {
	  // Example: last cycle FL_press was 230 and now it is 218; 230 − 218 = 12 ≥ 10, so the alarm
	  // fires. On the first reading FL_P is −999, the difference is negative, and nothing fires.
	  // fl_df then blocks repeats until the dialog button resets it.
	  img_AL_FL_fl.setVisibility(View.VISIBLE);   //sound for rapid deflation!   		
	  showAlertDialog(methods.Alert(MainActivity.lang), methods.rap(MainActivity.lang));
	  fl_df = 1;
	  application.updateForegroundNotification(methods.rap(MainActivity.lang));
	  addAlarm(MainActivity.carID, "FL RAPID DEFLATION");
	  // Only the icon is hidden after 10 seconds; the fl_df latch stays set until the user
	  // confirms the dialog.
	  handler.postDelayed(R_DF_FL, 10000); //10 sec
	  }            
	  // Same check as FL, using FR's previous pressure and latch.
	  if(((FR_P-Integer.parseInt(FR_press))>=deflationThreshold)&fr_df==0) {
	  img_AL_FR_fl.setVisibility(View.VISIBLE);   //sound for rapid deflation!              
	  showAlertDialog(methods.Alert(MainActivity.lang), methods.rap(MainActivity.lang));
	  fr_df = 1;
	  application.updateForegroundNotification(methods.rap(MainActivity.lang));
	  addAlarm(MainActivity.carID, "FR RAPID DEFLATION");
	  handler.postDelayed(R_DF_FR, 10000); //10 sec
	   }                
	  if(((BL_P-Integer.parseInt(BL_press))>=deflationThreshold)&bl_df==0) {
	   img_AL_BL_fl.setVisibility(View.VISIBLE);   //sound for rapid deflation!                    
	   showAlertDialog(methods.Alert(MainActivity.lang), methods.rap(MainActivity.lang));
	   bl_df = 1;
	   application.updateForegroundNotification(methods.rap(MainActivity.lang));
	   addAlarm(MainActivity.carID, "BL RAPID DEFLATION");
	   handler.postDelayed(R_DF_BL, 10000); //10 sec
	  }                                                             
	  if(((BR_P-Integer.parseInt(BR_press))>=deflationThreshold)&br_df==0) {
	   img_AL_BR_fl.setVisibility(View.VISIBLE);   //sound for rapid deflation!               
	   showAlertDialog(methods.Alert(MainActivity.lang), methods.rap(MainActivity.lang));
	   br_df = 1;
	   application.updateForegroundNotification(methods.rap(MainActivity.lang));
	   addAlarm(MainActivity.carID, "BR RAPID DEFLATION");
	   handler.postDelayed(R_DF_BR, 10000); //10 sec
	  }

	  // hasTimeOut stays 1 once the timeout table has had a row, so the icon updates keep running
	  // even if the table later empties.
	  getTireTimeOut();
	  if(hasTimeOut==1) {  //set true in getTireTimeOut()

	   // Each hourglass icon directly follows its flag, with no latch or alarm row.
	   if(fl_timeout==1) img_AL_FL_sw.setVisibility(View.VISIBLE);
	   else img_AL_FL_sw.setVisibility(View.GONE); 
	   if(fr_timeout==1) img_AL_FR_sw.setVisibility(View.VISIBLE);
	   else img_AL_FR_sw.setVisibility(View.GONE); 
	   if(bl_timeout==1) img_AL_BL_sw.setVisibility(View.VISIBLE);
	   else img_AL_BL_sw.setVisibility(View.GONE); 
	   if(br_timeout==1) img_AL_BR_sw.setVisibility(View.VISIBLE);
	   else img_AL_BR_sw.setVisibility(View.GONE); 

	   // The style comes from MainActivity.carStyle, not from getCarType, so the two can disagree.
	   // For two-wheel styles, both rear timeouts are enough to blank everything, because
	   // getTireTimeOut forces the front flags to 0.
	   if((MainActivity.carStyle.equals("addm2") | MainActivity.carStyle.equals("adda2"))&(bl_timeout==1&br_timeout==1))
				    {	  				    	
	    cls(); //all sensors of a two-wheeler timed out
	   }                       
				    // Four-wheel styles need all four sensors timed out before cls runs.
				    if((MainActivity.carStyle.equals("addc4") | MainActivity.carStyle.equals("adda4"))&(fl_timeout==1&fr_timeout==1)&(bl_timeout==1&br_timeout==1))  { 
	    cls();
	   }    

	  }


	  /*******1.temp check ********/
	  switch (tStyle_F)
	  {
	  // Celsius branch: the stored temperature is compared and shown as-is, so it must parse as an
	  // int. Nothing is shown until the tire's table has delivered a row and the temperature is
	  // neither empty nor "87".
	  case "C":
	   if(((hasFL == 1) & !FL_temp.equals("")& !FL_temp.equals("87"))) {
	    // tHi_F was rounded when it was loaded, so a stored limit of 72.6 makes 73 the first
	    // alarming reading.
	    if((Integer.parseInt(FL_temp)) >= tHi_F){
	     txtFLtemp.setTextColor(Color.parseColor("#CC0000"));
	     img_AL_FL_tw.setVisibility(View.VISIBLE);

	     if(fl_t==0) { 
	      showAlertDialog(methods.Alert(MainActivity.lang), methods.temp(MainActivity.lang));
	      fl_t = 1;
	      application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang)); 
	      addAlarm(MainActivity.carID, "FL TEMPERATURE HIGH");
	     }  
	    } 
	    else{
	     // A reading back under the limit clears fl_t, so the next rise opens a new dialog and
	     // adds a new Alarm row.
	     if(fl_t==1) {
	      soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
	      myVibrator.cancel();
	     }
	     txtFLtemp.setTextColor(Color.parseColor("#666666"));
	     img_AL_FL_tw.setVisibility(View.GONE);
	     fl_t = 0;
	    }

	    // In this branch the text is refreshed only when the guard holds; otherwise it keeps its
	    // last value.
	    txtFLtemp.setText(FL_temp+" \u2103");  //deg C			         
	   } 
	   if((hasFR == 1) & !FR_temp.equals("")& !FR_temp.equals("87")) {
	    if((Integer.parseInt(FR_temp)) >= tHi_F){
	     txtFRtemp.setTextColor(Color.parseColor("#CC0000"));
	     img_AL_FR_tw.setVisibility(View.VISIBLE);	   	   	
	     if(fr_t==0) { 
	      showAlertDialog(methods.Alert(MainActivity.lang), methods.temp(MainActivity.lang));
	      fr_t = 1;
	      application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
	      addAlarm(MainActivity.carID, "FR TEMPERATURE HIGH");
	     }  
	    } 
	    else{
	     if(fr_t==1) {
	      soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
	      myVibrator.cancel();
	     }
	     txtFRtemp.setTextColor(Color.parseColor("#666666"));
	     img_AL_FR_tw.setVisibility(View.GONE);	  
	     fr_t = 0;
	    }

	    txtFRtemp.setText(FR_temp+" \u2103"); //"\u2103" deg C   
	   }
	   // For "addm2" the rear-left tire is evaluated here with the front limit and unit; the rear
	   // switch below skips it for that type, so it is never checked twice.
	   if(getCarType(MainActivity.carID).equals("addm2")){
	    if((hasBL == 1)& !BL_temp.equals("")& !BL_temp.equals("87")) {
	     if((Integer.parseInt(BL_temp)) >= tHi_F){
	      txtBLtemp.setTextColor(Color.parseColor("#CC0000"));
	      img_AL_BL_tw.setVisibility(View.VISIBLE);
	      if(bl_t==0) { 
	       showAlertDialog(methods.Alert(MainActivity.lang), methods.temp(MainActivity.lang));
	       bl_t = 1;
	       application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
	       addAlarm(MainActivity.carID, "BL TEMPERATURE HIGH");
	      } 
	     }  
	     else{
	      if(bl_t==1) {
	       soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
	       myVibrator.cancel();
	      }
	      txtBLtemp.setTextColor(Color.parseColor("#666666"));
	      img_AL_BL_tw.setVisibility(View.GONE);
	      bl_t = 0;
	     }

	     txtBLtemp.setText(BL_temp+" \u2103"); //"\u2103" deg C 			
	    }
	   }
	   break;

	  // Fahrenheit branch: the raw value is converted by TPMSUtils.C2F, and the limit is treated
	  // as a Fahrenheit value.
	  case "F": 
	   if((hasFL == 1) & !FL_temp.equals("")& !FL_temp.equals("87")) {
	    tFL = tpmsUtils.C2F(Float.parseFloat(FL_temp));//C2F		    
	    // The text truncates and the check rounds. If C2F returns 158.9, the screen shows 158 but
	    // 159 is compared with tHi_F.
	    txtFLtemp.setText(Integer.toString((int)tFL)+" \u2109"); //"\u2109" deg F
	    if(Math.round(tFL) >= tHi_F){
	     img_AL_FL_tw.setVisibility(View.VISIBLE);
	     txtFLtemp.setTextColor(Color.parseColor("#CC0000"));
	     if(fl_t==0) { 
	      showAlertDialog(methods.Alert(MainActivity.lang), methods.temp(MainActivity.lang));
	      fl_t = 1;
	      application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
	      addAlarm(MainActivity.carID, "FL TEMPERATURE HIGH");
	     }
	    } 
	    else{
	     if(fl_t==1) {
	      soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
	      myVibrator.cancel();
	     }
	     txtFLtemp.setTextColor(Color.parseColor("#666666"));
	     img_AL_FL_tw.setVisibility(View.GONE);  
	     fl_t = 0;
	    }		
	   } 

	   if((hasFR == 1) & !FR_temp.equals("")& !FR_temp.equals("87")) {
	    tFR = tpmsUtils.C2F(Float.parseFloat(FR_temp));//C2F		    
	    txtFRtemp.setText(Integer.toString((int)tFR)+" \u2109");
	    if(Math.round(tFR) >= tHi_F){
	     txtFRtemp.setTextColor(Color.parseColor("#CC0000"));
	     img_AL_FR_tw.setVisibility(View.VISIBLE);
	     if(fr_t==0) { 
	      showAlertDialog(methods.Alert(MainActivity.lang), methods.temp(MainActivity.lang));
	      fr_t = 1;
	      application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
	      addAlarm(MainActivity.carID, "FR TEMPERATURE HIGH");
	     } 
	    } 
	    else{
	     if(fr_t==1) {
	      soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
	      myVibrator.cancel();
	     }
	     txtFRtemp.setTextColor(Color.parseColor("#666666"));
	     img_AL_FR_tw.setVisibility(View.GONE);  
	     fr_t = 0;
	    }
	   }

	   if(getCarType(MainActivity.carID).equals("addm2")){	
	    if((hasBL == 1) & !BL_temp.equals("")& !BL_temp.equals("87")) {
	     tBL = tpmsUtils.C2F(Float.parseFloat(BL_temp));//C2F		                
	     txtBLtemp.setText(Integer.toString((int)tBL)+" \u2109");			
	     if(Math.round(tBL)>= tHi_F){
	      txtBLtemp.setTextColor(Color.parseColor("#CC0000"));
	      img_AL_BL_tw.setVisibility(View.VISIBLE);
	      if(bl_t==0) { 
	       showAlertDialog(methods.Alert(MainActivity.lang), methods.temp(MainActivity.lang));
	       bl_t = 1;
	       application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
	       addAlarm(MainActivity.carID, "BL TEMPERATURE HIGH");
	      }  
	     } 
	     else{
	      if(bl_t==1) {
	       soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
	       myVibrator.cancel();
	      }
	      img_AL_BL_tw.setVisibility(View.GONE);
	      txtBLtemp.setTextColor(Color.parseColor("#666666"));
	      bl_t = 0;
	     }
	    }
	   }
	   break;
	  }

	  switch (tStyle_B)
	  {
	  // The rear switch uses tStyle_B and tHi_B. Rear-left is skipped for "addm2" because the
	  // front switch already handled it.
	  case "C":
	   if((hasBL == 1) & !BL_temp.equals("")& !BL_temp.equals("87")& !getCarType(MainActivity.carID).equals("addm2")) {
	    if((Integer.parseInt(BL_temp)) >= tHi_B){
	     txtBLtemp.setTextColor(Color.parseColor("#CC0000"));
	     img_AL_BL_tw.setVisibility(View.VISIBLE);

	     if(bl_t==0) { 
	      showAlertDialog(methods.Alert(MainActivity.lang), methods.temp(MainActivity.lang));
	      bl_t = 1;
	      application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang)); 
	      addAlarm(MainActivity.carID, "BL TEMPERATURE HIGH");
	     }  
	    } 
	    else{
	     if(bl_t==1) {
	      soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
	      myVibrator.cancel();
	     }
	     txtBLtemp.setTextColor(Color.parseColor("#666666"));
	     img_AL_BL_tw.setVisibility(View.GONE);
	     bl_t = 0;
	    }

	    txtBLtemp.setText(BL_temp+" \u2103");  //deg C			         
	   }    
     
	   // Rear-right always uses the rear settings, whatever the car type.
	   if((hasBR == 1) & !BR_temp.equals("")& !BR_temp.equals("87")) {
	    if((Integer.parseInt(BR_temp)) >= tHi_B){
	     txtBRtemp.setTextColor(Color.parseColor("#CC0000"));
	     img_AL_BR_tw.setVisibility(View.VISIBLE);	   	   	
	     if(br_t==0) { 
	      showAlertDialog(methods.Alert(MainActivity.lang), methods.temp(MainActivity.lang));
	      br_t = 1;
	      application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
	      addAlarm(MainActivity.carID, "BR TEMPERATURE HIGH");
	     }  
	    } 
	    else{
	     if(br_t==1) {
	         soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
	         myVibrator.cancel();
	     }
	     txtBRtemp.setTextColor(Color.parseColor("#666666"));
	     img_AL_BR_tw.setVisibility(View.GONE);	  
	     br_t = 0;
	    }

	       txtBRtemp.setText(BR_temp+" \u2103"); //"\u2103" deg C
	   }     
	   break;

	 
	  // Same rules as the front Fahrenheit branch: truncated text and a rounded comparison, here
	  // against tHi_B.
	  case "F": 
	   if((hasBL == 1) & !BL_temp.equals("")& !BL_temp.equals("87")& !getCarType(MainActivity.carID).equals("addm2")) {
	    tBL = tpmsUtils.C2F(Float.parseFloat(BL_temp));//C2F		    
	    txtBLtemp.setText(Integer.toString((int)tBL)+" \u2109"); //"\u2109" deg F
	    if(Math.round(tBL) >= tHi_B){
	     img_AL_BL_tw.setVisibility(View.VISIBLE);
	     txtBLtemp.setTextColor(Color.parseColor("#CC0000"));
	     if(bl_t==0) {
	      showAlertDialog(methods.Alert(MainActivity.lang), methods.temp(MainActivity.lang));
	      bl_t = 1;
	      application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
	      addAlarm(MainActivity.carID, "BL TEMPERATURE HIGH");
	     } 
	    }	
	    else{
	     if(bl_t==1) {
	      soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
	      myVibrator.cancel();
	     }
	     txtBLtemp.setTextColor(Color.parseColor("#666666"));
	     img_AL_BL_tw.setVisibility(View.GONE);  
	     bl_t = 0;
	    }		
	   }       

	   if((hasBR == 1) & !BR_temp.equals("")& !BR_temp.equals("87")) {
	    tBR = tpmsUtils.C2F(Float.parseFloat(BR_temp));//C2F		    
	    txtBRtemp.setText(Integer.toString((int)tBR)+" \u2109");
	    if(Math.round(tBR) >= tHi_B){
	     txtBRtemp.setTextColor(Color.parseColor("#CC0000"));
	     img_AL_BR_tw.setVisibility(View.VISIBLE);
	     if(br_t==0) { 
	      showAlertDialog(methods.Alert(MainActivity.lang), methods.temp(MainActivity.lang));
	      br_t = 1;
	      application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
	      addAlarm(MainActivity.carID, "BR TEMPERATURE HIGH");
	     } 
	    } 
	    else{
	     if(br_t==1) {
	      soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
	      myVibrator.cancel();
	     }
	     txtBRtemp.setTextColor(Color.parseColor("#666666"));
	     img_AL_BR_tw.setVisibility(View.GONE);  
	     br_t = 0;
	    }
	   }
	    
	   break;
	   
	  }

	  /*******2.pressure check ********/
	  switch (pStyle_F) {
	  // Display only: the pressure alarms were already decided in getFL..getBR, which compare
	  // against pHi and pLow in the chosen unit. A "-999" string keeps the previous text.
	  case "kPa": 
	   if(!FL_press.equals("-999")) {		       
	    txtFLpress.setText(FL_press+" "+pStyle_F);
	   }
	   if(!FR_press.equals("-999")) {		       
	    txtFRpress.setText(FR_press+" "+pStyle_F);
	   }
	   if(!BL_press.equals("-999") & getCarType(MainActivity.carID).equals("addm2")) {
	    txtBLpress.setText(BL_press+" "+pStyle_F);
	   }  
	   break;
	  // Stored values are divided by 100 for Bar; 230 is shown as "2.3 Bar", or "2,3 Bar" when
	  // lang is "De".
	  case "Bar": 
	   if(!FL_press.equals("-999")) {
	    pFL = Float.parseFloat(FL_press)/100;
	    if(MainActivity.lang.equals("De")) txtFLpress.setText(Float.toString(pFL).replace(".", ",")+" "+pStyle_F);
	    else txtFLpress.setText(Float.toString(pFL)+" "+pStyle_F);
	   }
	   if(!FR_press.equals("-999")) {
	    pFR = Float.parseFloat(FR_press)/100;		       
	    if(MainActivity.lang.equals("De")) txtFRpress.setText(Float.toString(pFR).replace(".", ",")+" "+pStyle_F);
	    else txtFRpress.setText(Float.toString(pFR)+" "+pStyle_F);
	   }
	   if(!BL_press.equals("-999") & getCarType(MainActivity.carID).equals("addm2")) {							
	    pBL = Float.parseFloat(BL_press)/100;
	    if(MainActivity.lang.equals("De")) txtBLpress.setText(Float.toString(pBL).replace(".", ",")+" "+pStyle_F);
	    else txtBLpress.setText(Float.toString(pBL)+" "+pStyle_F);
	     }  
	   break;	
	  // Stored values are multiplied by 0.14503774 for psi and rounded to one decimal.
	  case "psi": 
	   if(!FL_press.equals("-999")) {
	    pFL = Float.parseFloat(FL_press)*0.14503774f;
	    // Example: 230 x 0.14503774 = 33.3587; /0.1 gives 333.587, Math.round gives 334, and x 0.1
	    // gives 33.4. The double result is narrowed to float, so Float.toString can show a long
	    // tail if the product is not exact.
	    pFL = (float)(Math.round(pFL/0.1)*0.1);
	    if(MainActivity.lang.equals("De")) txtFLpress.setText(Float.toString(pFL).replace(".", ",")+" "+pStyle_F); 
	    else txtFLpress.setText(Float.toString(pFL)+" "+pStyle_F);
	   }
	   if(!FR_press.equals("-999")) {
	    pFR = Float.parseFloat(FR_press)*0.14503774f;
	    pFR = (float)(Math.round(pFR/0.1)*0.1);		       
	    if(MainActivity.lang.equals("De")) txtFRpress.setText(Float.toString(pFR).replace(".", ",")+" "+pStyle_F); 
	    else txtFRpress.setText(Float.toString(pFR)+" "+pStyle_F);
	   }
	   if(!BL_press.equals("-999") & getCarType(MainActivity.carID).equals("addm2")) {							
	    pBL = Float.parseFloat(BL_press)*0.14503774f;
	    pBL = (float)(Math.round(pBL/0.1)*0.1);
	    if(MainActivity.lang.equals("De")) txtBLpress.setText(Float.toString(pBL).replace(".", ",")+" "+pStyle_F); 
	    else txtBLpress.setText(Float.toString(pBL)+" "+pStyle_F); 
	   } 
	   break;
	  }

	  switch (pStyle_B) {
	  // The rear switch formats rear-left only for types other than "addm2" and always formats
	  // rear-right, mirroring the temperature split.
	  case "kPa":
			
	   if(!BL_press.equals("-999") & !getCarType(MainActivity.carID).equals("addm2")) {
	    txtBLpress.setText(BL_press+" "+pStyle_B);
	   }  
	   if(!BR_press.equals("-999")) {		       
	    txtBRpress.setText(BR_press+" "+pStyle_B);
	   }    
	   break;

	  case "Bar": 
	   if(!BL_press.equals("-999") & !getCarType(MainActivity.carID).equals("addm2")) {							
	    pBL = Float.parseFloat(BL_press)/100;
	    if(MainActivity.lang.equals("De")) txtBLpress.setText(Float.toString(pBL).replace(".", ",")+" "+pStyle_B); 
	    else txtBLpress.setText(Float.toString(pBL)+" "+pStyle_B);
	   }     
	   if(!BR_press.equals("-999")) {
	    pBR = Float.parseFloat(BR_press)/100;		       
	    if(MainActivity.lang.equals("De")) txtBRpress.setText(Float.toString(pBR).replace(".", ",")+" "+pStyle_B); 
	    else txtBRpress.setText(Float.toString(pBR)+" "+pStyle_B);
	   }	    
	   break;	
	  case "psi": 
	   if(!BL_press.equals("-999") & !getCarType(MainActivity.carID).equals("addm2")) {							
	    pBL = Float.parseFloat(BL_press)*0.14503774f;
	    pBL = (float)(Math.round(pBL/0.1)*0.1);
	    if(MainActivity.lang.equals("De")) txtBLpress.setText(Float.toString(pBL).replace(".", ",")+" "+pStyle_B); 
	    else txtBLpress.setText(Float.toString(pBL)+" "+pStyle_B); 
	   } 
	   if(!BR_press.equals("-999")) {
				    pBR = Float.parseFloat(BR_press)*0.14503774f;
				    pBR = (float)(Math.round(pBR/0.1)*0.1);
				    if(MainActivity.lang.equals("De")) txtBRpress.setText(Float.toString(pBR).replace(".", ",")+" "+pStyle_B); 
				    else txtBRpress.setText(Float.toString(pBR)+" "+pStyle_B); 
	   }
	   break;
	  }		
			
	  // One debug block per cycle, showing the raw strings the checks above just used.
	  Log.d("RAW", "Read Loop----------");
	  Log.d("RAW", "Read Loop...FL_time="+FL_time+",FL_id="+FL_id
	    +",FL_temp="+FL_temp+",FL_press="+FL_press);        			  
	  Log.d("RAW", "Read Loop...FR_time="+FR_time+",FR_id="+FR_id
	    +",FR_temp="+FR_temp+",FR_press="+FR_press);        			  
	  Log.d("RAW", "Read Loop...BL_time="+BL_time+",BL_id="+BL_id
	    +",BL_temp="+BL_temp+",BL_press="+BL_press);        			  
	  Log.d("RAW", "Read Loop...BR_time="+BR_time+",BR_id="+BR_id
	    +",BR_temp="+BR_temp+",BR_press="+BR_press);    

	 } //end of getBasic()
	 
	 
	

	 
	 
	 
	 
	/***************************
	* get TPMS pressures		*	
	***************************/
	
	public void getFL() {
		// Every row of the table is processed in table order, so the fields end with the last
		// row's values, and each row in between can raise its own alarm. An empty table changes
		// nothing and leaves hasFL as it was.
		Cursor cursor = db.rawQuery("select * from monTire_FL", null);
		// Declared outside the loop, so an unrecognised pStyle_F keeps the previous row's value,
		// or 0 on the first row.
		float p_FL =0;
		while (cursor.moveToNext()) {     		       
			FL_time = cursor.getString(0);		          			          
			FL_id = cursor.getString(1);	      		          
			
			// A Temp of exactly "87" is not shown; the newest other value from history replaces it
			// and the battery icon is shown. A Temp of "86" is shown as "85".
			if (cursor.getString(2).equals("87")) {
			      //battery low: take the last valid temperature
			      FL_temp = get_temp("FL");
			      img_AL_FL_bw.setVisibility(View.VISIBLE);
	              // fl_bw latches, so one Alarm row is inserted per run of cycles that read 87.
	              if(fl_bw==0) addAlarm(MainActivity.carID ,"FL BATTERY LOW");
	              fl_bw = 1;
			    }
			  else {fl_bw = 0; if (cursor.getString(2).equals("86"))
			  {
			    FL_temp = "85";
			    img_AL_FL_bw.setVisibility(View.GONE);
			  }
			 else {
			     	FL_temp = cursor.getString(2);             //(0:time, 1:Tire ID, 2:temperature, 3:pressure)			     	 
			     	img_AL_FL_bw.setVisibility(View.GONE);
			    }
			  }
			    FL_press = cursor.getString(3);
			    // The stored pressure is converted into the user's unit before the comparison, so
			    // pHi_F and pLow_F are read as values in that unit. Example in psi: 310 x
			    // 0.14503774 ≈ 44.96, which is at or above a limit of 44.
			    switch (pStyle_F) {
			    case "kPa":
			      p_FL = Float.parseFloat(FL_press);			      
			    break;
			    case "psi": 	
			      p_FL = Float.parseFloat(FL_press)*0.14503774f;			      
			    break;
			    case "Bar": 
			      p_FL = Float.parseFloat(FL_press)*0.01f;			      
			    break;
			    }						
              // fl_p latches, so the dialog, notification and Alarm row come once per excursion;
              // the icon and red text are refreshed on every row.
              if(p_FL >= pHi_F | p_FL <= pLow_F) {
            	  img_AL_FL_pw.setVisibility(View.VISIBLE);
	 	          txtFLpress.setTextColor(Color.parseColor("#CC0000"));
	 	          if(fl_p==0)
	 	          {
	 	        		showAlertDialog(methods.Alert(MainActivity.lang), methods.press(MainActivity.lang)); 
	 	        		 fl_p = 1;
	 	        		 // Both tests run independently, so a value that meets both limits writes
	 	        		 // two Alarm rows, and the later notification replaces the earlier one.
	 	        		 if(p_FL >= pHi_F){
	 	        			application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
	 	        			addAlarm(MainActivity.carID ,"FL PRESS HIGH");
	 	        		 }
	 	        		 if(p_FL <= pLow_F){
	 	        			application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
	 	        			addAlarm(MainActivity.carID ,"FL PRESS LOW");
	 	        		 }
	 	          }               	  	        	  
	 	      }	 	      
              else {	
            	  if(fl_p==1) {
            		  soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
            		  myVibrator.cancel();
            	  }
		          img_AL_FL_pw.setVisibility(View.GONE);
		          txtFLpress.setTextColor(Color.parseColor("#666666"));
		          fl_p = 0;
              }	   
	 	   }
	 	    // The flag gates temperature display in getBasic, so temperatures stay blank until the
	 	    // table has given at least one row.
	 	    if(cursor.getCount()>0) hasFL = 1;
	 	     cursor.close();	        
	}
	 
	 //FR
	 public void getFR() {
		 // Same logic as getFL for the front-right table, with the fr_ latches and the front
		 // limits and unit.
		 Cursor cursor = db.rawQuery("select * from monTire_FR", null);         
		 float p_FR = 0;
		 while (cursor.moveToNext()) {     		       
			 FR_time = cursor.getString(0);		          			          
			 FR_id = cursor.getString(1);	      		          			          

			 if (cursor.getString(2).equals("87")) {
				 FR_temp = get_temp("FR");
				 img_AL_FR_bw.setVisibility(View.VISIBLE);
		         if(fr_bw==0) addAlarm(MainActivity.carID ,"FR BATTERY LOW");
		         fr_bw = 1;
			 }
			 else {
				 fr_bw = 0;
				 if (cursor.getString(2).equals("86"))
				 {
					 FR_temp = "85";
					 img_AL_FR_bw.setVisibility(View.GONE);
				 }
				 else {
					 FR_temp = cursor.getString(2);             //(0:time, 1:Tire ID, 2:temperature, 3:pressure)			     	 
					 img_AL_FR_bw.setVisibility(View.GONE);
				 }    
			 }
			 
			 FR_press = cursor.getString(3);           
			 switch (pStyle_F) {
			 case "kPa" :  
				 p_FR = Float.parseFloat(FR_press); 
			 break;
			 case "psi" :        
				 p_FR = Float.parseFloat(FR_press)*0.14503774f;
			 break;
			 case "Bar" :
				 p_FR = Float.parseFloat(FR_press)*0.01f;	
			 break;
			 }
			 if((p_FR >= pHi_F)|(p_FR <= pLow_F)) {
				 img_AL_FR_pw.setVisibility(View.VISIBLE);
				 txtFRpress.setTextColor(Color.parseColor("#CC0000"));
				 if(fr_p==0)                
				 {
					 showAlertDialog(methods.Alert(MainActivity.lang), methods.press(MainActivity.lang)); 
					 fr_p = 1; 
					  if(p_FR >= pHi_F){
			        			application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
									addAlarm(MainActivity.carID ,"FR PRESS HIGH");
					  }
					  if(p_FR <= pLow_F){
					       application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
	 	        		   addAlarm(MainActivity.carID ,"FR PRESS LOW");
	 	        	  }
	 	         }  
			 }
			 else {
				 if(fr_p==1) {
						 soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
						 myVibrator.cancel();
				 }          
				 img_AL_FR_pw.setVisibility(View.GONE);
				 txtFRpress.setTextColor(Color.parseColor("#666666"));
				 fr_p = 0;
			 }
		 }
		 if(cursor.getCount()>0) hasFR = 1;        
		 cursor.close();		  
	 }
	 
	 //BL
	 public void getBL() {
		 // Same row handling as getFL. The unit and limits depend on car type: "addm2" uses
		 // pStyle_F and the _M pair copied from the front limits, while other types use pStyle_B
		 // and the rear limits.
		 float p_BL =0;
		 Cursor cursor = db.rawQuery("select * from monTire_BL", null);
		 while (cursor.moveToNext()) {     		       
			 BL_time = cursor.getString(0);		          			          
			 BL_id = cursor.getString(1);	      		          			          

			 if (cursor.getString(2).equals("87")) {
				 BL_temp = get_temp("BL");
				 img_AL_BL_bw.setVisibility(View.VISIBLE);
		         if(bl_bw==0) addAlarm(MainActivity.carID ,"BL BATTERY LOW");
		         bl_bw = 1;
			 }
			 else {
			   bl_bw = 0;
			   if (cursor.getString(2).equals("86"))
			   {
				 BL_temp = "85";
				 img_AL_BL_bw.setVisibility(View.GONE);
			   }
			  else {
				 BL_temp = cursor.getString(2);             //(0:time, 1:Tire ID, 2:temperature, 3:pressure)			     	 
				 img_AL_BL_bw.setVisibility(View.GONE);
			  }
			 }
			 BL_press = cursor.getString(3);
			 // getCarType runs a query for every row; getBasic has already computed pHi_M and
			 // pLow_M from the same lookup.
			 if(getCarType(MainActivity.carID).equals("addm2")){
			 switch (pStyle_F) {
			 case "kPa" :  
				 p_BL = Float.parseFloat(BL_press); 
			 break;
			 case "psi" :        
				 p_BL = Float.parseFloat(BL_press)*0.14503774f;
			 break;
			 case "Bar" :
				 p_BL = Float.parseFloat(BL_press)*0.01f;	
			 break;
			 }
			 }else{
			   switch (pStyle_B) {
			   case "kPa" :  
				  p_BL = Float.parseFloat(BL_press); 
			   break;
			   case "psi" :        
				  p_BL = Float.parseFloat(BL_press)*0.14503774f;
			   break;
			   case "Bar" :
				  p_BL = Float.parseFloat(BL_press)*0.01f;	
			   break;
			 }
			 }

			 // pHi_M and pLow_M must be set first, which getBasic and onCreateView do before
			 // calling getBL.
			 if((p_BL >= pHi_M)|(p_BL <= pLow_M)) {
				 img_AL_BL_pw.setVisibility(View.VISIBLE);
				 txtBLpress.setTextColor(Color.parseColor("#CC0000"));
				 if(bl_p==0)
				 {
					 showAlertDialog(methods.Alert(MainActivity.lang), methods.press(MainActivity.lang));
					 bl_p = 1;
					 if(p_BL >= pHi_M){
			        	application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
			        	addAlarm(MainActivity.carID ,"BL PRESS HIGH");
			          }
	 	        
			          if(p_BL <= pLow_M){
			        	  application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
			        	  addAlarm(MainActivity.carID ,"BL PRESS LOW");
	 	        	 }	 
				 }          
			 }
			 else {
				 if(bl_p==1) {
					 soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
					 myVibrator.cancel();
				 }
				 img_AL_BL_pw.setVisibility(View.GONE);
				 txtBLpress.setTextColor(Color.parseColor("#666666"));
				 bl_p = 0;
			 }
	 	  }  	 
	 	  if(cursor.getCount()>0) hasBL = 1;
	 	  cursor.close();
	 }

	 //BR
	 public void getBR() {
		 // Same logic as getFL for the rear-right table, always with the rear limits and pStyle_B.
		 float p_BR =0;
	 	 Cursor cursor = db.rawQuery("select * from monTire_BR", null);         
	 	 while (cursor.moveToNext()) {     		       
	       BR_time = cursor.getString(0);		          			          
		   BR_id = cursor.getString(1);	      		          			          
		 	
		   if (cursor.getString(2).equals("87")) {
			BR_temp = get_temp("BR");
            img_AL_BR_bw.setVisibility(View.VISIBLE);
	         if(br_bw==0) addAlarm(MainActivity.carID ,"BR BATTERY LOW");
	         br_bw = 1;
	       }else {
	    	  br_bw = 0;
	    	  if (cursor.getString(2).equals("86"))
		       {
	    	    BR_temp = "85";
	    	    img_AL_BR_bw.setVisibility(View.GONE);
	           }
	    	  else {
	    		    BR_temp = cursor.getString(2);             //(0:time, 1:Tire ID, 2:temperature, 3:pressure)			     	 
	    		    img_AL_BR_bw.setVisibility(View.GONE);
	    		  }    
	    	  }
		 	  
		 	  BR_press = cursor.getString(3);           
            switch (pStyle_B) {
            case "kPa" :  
                 p_BR = Float.parseFloat(BR_press); 
	        break;
            case "psi" :        
            	 p_BR = Float.parseFloat(BR_press)*0.14503774f;
	        break;
             case "Bar" :
            	 p_BR = Float.parseFloat(BR_press)*0.01f;	
	        break;
		    }
			  // br_p latches the same way as fl_p: one dialog and one Alarm row per excursion past
			  // pHi_B or pLow_B.
			  if((p_BR >= pHi_B)|(p_BR <= pLow_B)) {
				  img_AL_BR_pw.setVisibility(View.VISIBLE);
				  txtBRpress.setTextColor(Color.parseColor("#CC0000"));
				  if(br_p==0)
				  {
					  showAlertDialog(methods.Alert(MainActivity.lang), methods.press(MainActivity.lang)); 
					  br_p = 1;
			 	      if(p_BR >= pHi_B){
			        	  application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
			        	  addAlarm(MainActivity.carID ,"BR PRESS HIGH");
			          }
	 	        
			          if(p_BR <= pLow_B){
			        	  application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
	 	        		  addAlarm(MainActivity.carID ,"BR PRESS LOW");
	 	        	  }
				   }  
			  }
			  else {
				    if(br_p==1) {
						soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
						myVibrator.cancel();
				   } 
				  img_AL_BR_pw.setVisibility(View.GONE);
				  txtBRpress.setTextColor(Color.parseColor("#666666"));
				  br_p = 0;
			  }
	 	  }  
	 	     if(cursor.getCount()>0) hasBR = 1;        
	 	     cursor.close();
        				        			  
		 }  //end of getBR
	 
	 
	 //get temperature from history
	 public String get_temp(String tire) {
			// Returns "" when history has no usable row for the tire; getBasic then skips the
			// temperature display because of its empty-string test.
			String t="";
			// Rows with Temp 87 are excluded, and the newest remaining row by timestamp is chosen.
			// Position 3 of the row is read as the temperature, so the history column order must
			// keep Temp there.
			String sql = "select  * from history where Tire=? and Temp!=87 order by timestamp desc limit 1";
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(tire) });	         
			while (cursor.moveToNext()) {
				// Mapped the same way as in getFL: "86" becomes "85".
				if (cursor.getString(3).equals("86")) {
					t = "85";
				}else{
					t = cursor.getString(3);
				}
			}
			cursor.close();
			return t;
		}  

	 public void getAlertF(String carID) {
		 // If no row matches, the fields keep their earlier values; on the very first call they
		 // stay null, and the later switches on pStyle_F and tStyle_F would throw a
		 // NullPointerException. A setRangeF row for the car must exist before getBasic runs.
		 final String sql = "select * from  setRangeF where carID=?";
		 Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(carID) });
		 while (cursor.moveToNext()) {	        		 
				// Float.parseFloat throws on a null or non-numeric column, so pHi and pLow must be
				// stored as numbers.
				pHi_F = Float.parseFloat(cursor.getString(0)); 
				pLow_F = Float.parseFloat(cursor.getString(1)); 				
				// Rounded to a whole number because the temperature checks compare whole readings;
				// for example 89.5 becomes 90.
				tHi_F = Math.round(Float.parseFloat(cursor.getString(2)));
				pStyle_F = cursor.getString(3); 
				tStyle_F = cursor.getString(4);
			}
		 if(cursor.getCount()>0) hasData_F = 1;
		 cursor.close();
	 }  

	 public void getAlertB(String carID) {
		 // Mirror of getAlertF for setRangeB, which feeds the rear limits, units and tHi_B.
		 final String sql = "select * from  setRangeB where carID=?";
		 Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(carID) });
		 while (cursor.moveToNext()) {	        		 
				pHi_B = Float.parseFloat(cursor.getString(0)); 
				pLow_B = Float.parseFloat(cursor.getString(1));
				tHi_B = Math.round(Float.parseFloat(cursor.getString(2)));
				pStyle_B = cursor.getString(3); 
				tStyle_B = cursor.getString(4);
			}
		 if(cursor.getCount()>0) hasData_B = 1;
		 cursor.close();
	 }  

	 public void getTireTimeOut() {
		 // The table is not filtered by car, so the last row read decides all four flags.
		 String sql = "select * from  tireTimeOut";
		 Cursor cursor = db.rawQuery(sql, null);
		 while (cursor.moveToNext()) {	        		 
			 // Two-wheel styles force both front flags to 0, so only columns 3 and 4 count, and
			 // the front hourglass icons stay hidden.
			 if(MainActivity.carStyle.equals("adda2"))
			 {
				 fl_timeout = 0;
			     fr_timeout = 0;
			     bl_timeout = Integer.parseInt(cursor.getString(3));
			     br_timeout = Integer.parseInt(cursor.getString(4));			
			 }else if(MainActivity.carStyle.equals("addm2"))	         		
			 {
				 fl_timeout = 0;
			     fr_timeout = 0;
			     bl_timeout = Integer.parseInt(cursor.getString(3));
			     br_timeout = Integer.parseInt(cursor.getString(4));			
			 }else{
				 // Columns 1 to 4 are read as FL, FR, BL, BR flags and must parse as ints; column
				 // 0 is not read.
				 fl_timeout = Integer.parseInt(cursor.getString(1));
				 fr_timeout = Integer.parseInt(cursor.getString(2));
				 bl_timeout = Integer.parseInt(cursor.getString(3));
				 br_timeout = Integer.parseInt(cursor.getString(4));
			 }				 
		 }          
		 // Latches on the first non-empty read; getBasic uses it to start updating the hourglass
		 // icons.
		 if(cursor.getCount()>0) hasTimeOut = 1;
		 cursor.close();
	 }
	 
	 

	 public String getCarImage(String carID) {
		 // Column 5 of the car's setTireId row holds the image file name. Returns "" when the car
		 // has no row, and the last row wins if there are several.
		 final String sql = "select * from setTireId where carID=?";	
		 Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(carID) }); 
		 String str = "";	
		 while (cursor.moveToNext()){                                           
			 str = cursor.getString(5);                        
		 }
		 cursor.close();
		 return str;
	 }      

	 public String getCarType(String carID) {
		 // Column 6 holds the type string the rest of the class compares with "addm2", "adda2",
		 // "addc4" and "adda4"; "" when the car has no row.
		 final String sql = "select * from setTireId where carID=?";	
		 Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(carID) }); 
		 String str = "";	
		 while (cursor.moveToNext()){                                           
			 str = cursor.getString(6);                        
		 }
		 cursor.close();
		 return str;
	 }

	 //show car image...
	 void showImg(String carID) {
		 // This Options object is set to bounds-only but is not passed to the decode below.
		 BitmapFactory.Options options=new BitmapFactory.Options();
		 options.inJustDecodeBounds = true;		
		 // The picture is expected at cubAssets/<image name> under external storage, and the name
		 // comes from getCarImage.
		 String SDroot = Environment.getExternalStorageDirectory() + File.separator + "cubAssets";
		 imgUri = Uri.parse("file://" + SDroot + "/" + getCarImage(carID));
		 Bitmap bitmap = TPMSUtils.getBitmapFromUri(context, imgUri);
		 // The rotation is read from the file at that path, and the bitmap is turned by that many
		 // degrees before display, so photos stored rotated appear upright.
		 int degree = tpmsUtils.readPictureDegree(imgUri.getPath());
		 Bitmap bm = tpmsUtils.rotateToDegrees(bitmap, degree); //alter to rotate the picture.			
		 imgCar.setImageBitmap(bm); //bitmap is rotated.
	 } 

	 //set vibrator...
	 public void setVibrate(int time) {
		 // Also assigns myVibrator, which stays null until the first alarm; onDestroy checks for
		 // null before cancelling.
		 myVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);  
		 myVibrator.vibrate(time);  
	 }

	 @Override public void onPause()
	 {
	     super.onPause();     
	 }

	 /**
	  * Stops the 2-second loop before closing the database, so no later getBasic can query a
	  * closed db. Other posted runnables are left in the queue.
	  */
	 @Override
	 public void onDestroy()   //clear all..
	 {
		 handler.removeCallbacks(runnable);
		 notificationManager.cancelAll(); 
         soundPool.release();
         // After this the Fragment must not run any query method; a new onCreateView opens the
         // database again.
         db.close();
         if(myVibrator != null) myVibrator.cancel();
	     super.onDestroy(); 
	 }
	
    		@Override
    		public void onResume() {
    			  // Posted with no delay so the picture is set after the view exists; it runs on
    			  // every resume, so a changed image or type is picked up.
    			  handler.postDelayed(runnable1, 0);
    		 super.onResume();
    		}
    		
    //shows the car image
    Runnable runnable1 = new Runnable(){         		
    			// Runs on the Handler's thread, the main thread here, so it may touch imgCar
    			// directly.
    			@Override
    			public void run() {
    				// Only the default image name sets a bundled drawable chosen by car type; any
    				// other image name is loaded from external storage by showImg, into the imgCar that
    				// onCreateView made for it.
    				if(getCarImage(MainActivity.carID).equals("defaultCar.jpg")|MainActivity.carID.equals("noID")){
    					if(!(MainActivity.no.equals("m2") | MainActivity.no.equals("a2") | MainActivity.no.equals("c4") | MainActivity.no.equals("a4") ))
    					{
    						// The drawable is chosen by type; for any other type imgCar keeps no
    						// picture.
    						if(getCarImage(MainActivity.carID).equals("defaultCar.jpg")){
    							if(getCarType(MainActivity.carID).equals("addm2")) imgCar.setImageResource(R.drawable.m2);
    							if(getCarType(MainActivity.carID).equals("adda2")) imgCar.setImageResource(R.drawable.a2);
    							if(getCarType(MainActivity.carID).equals("addc4")) imgCar.setImageResource(R.drawable.c4);
    							if(getCarType(MainActivity.carID).equals("adda4")) imgCar.setImageResource(R.drawable.a4);
    						}
    						else{
    							getCarImage(MainActivity.carID).equals("");
    						}
    					}	
    				}else if(imgCar != null){
    			    	// The null check covers cars whose type matched none of the four, for
    			    	// which onCreateView made no imgCar.
    			    	showImg(MainActivity.carID);
    				}  			
    			}
    }; //end of ()Runnable
    		
   //refreshes the readings every 2 seconds
   Runnable runnable = new Runnable(){      	
  	   // The Runnable reposts itself before doing the work, so the loop runs until onDestroy
  	   // removes it.
  	   @Override         
  	   public  void  run() {
  		   handler.postDelayed(this, 2000);         
  		   getBasic();       
  	    }  
    };
  		
   /**
    * Hides only the rapid-deflation icon of one tire; getBasic posts it 10 seconds after that
    * tire's alarm.
    */
   Runnable R_DF_FL = new Runnable(){    	  
  	   @Override
  	   public void run(){
  	 	   img_AL_FL_fl.setVisibility(View.GONE);
  	   }         
   };		
  		
   Runnable R_DF_FR = new Runnable(){
  	   @Override
  	   public void run(){
  		   img_AL_FR_fl.setVisibility(View.GONE);
  	   }  
   };		

   Runnable R_DF_BL = new Runnable(){
  	   @Override
  	   public void run(){
  	     img_AL_BL_fl.setVisibility(View.GONE);
  		}
   };

   Runnable R_DF_BR = new Runnable(){
  	 @Override
  	 public void run(){
  		 img_AL_BR_fl.setVisibility(View.GONE);
  	 }    	       
   };

   /**
    * The table name is concatenated into the SQL, so it must be a literal table name, as at both
    * call sites in onCreateView.
    */
   public void del(String table) {
	   String sql="delete from "+table;
	   db.execSQL(sql);
   }

   /**
    * One row per alarm event, with columns carid and event; the event texts are fixed strings such
    * as "FL PRESS LOW".
    */
   public void addAlarm(String carid,String str) {
    ContentValues cv = new ContentValues(2);
    cv.put("carid", carid);	 
    cv.put("event", str); 		             
    db.insert("Alarm", null, cv);	  	       
   }
   
   //clears all readings and alarm icons
   public void cls(){
   	// Texts are blanked and the strings reset to their startup values, so the next reading starts
   	// from "-999" and cannot look like a rapid drop.
   	txtFLpress.setText("");
	   txtFRpress.setText("");
	   txtBLpress.setText("");
	   txtBRpress.setText("");
	   FL_press = "-999";
	   FR_press = "-999";
	   BL_press = "-999";
	   BR_press = "-999";        
	   txtFLtemp.setText("");
	   txtFRtemp.setText("");
	   txtBLtemp.setText("");
	   txtBRtemp.setText("");
	   FL_temp = "";
	   FR_temp = "";
	   BL_temp = "";
	   BR_temp = "";
	  img_AL_FL_fl.setVisibility(View.GONE);
   	  img_AL_FL_pw.setVisibility(View.GONE);
   	  img_AL_FL_sw.setVisibility(View.GONE);
   	  img_AL_FL_tw.setVisibility(View.GONE);
   	  img_AL_FL_bw.setVisibility(View.GONE);
   	      
    img_AL_FR_fl.setVisibility(View.GONE);
  	img_AL_FR_pw.setVisibility(View.GONE);
   	img_AL_FR_sw.setVisibility(View.GONE);
   	img_AL_FR_tw.setVisibility(View.GONE);
   	img_AL_FR_bw.setVisibility(View.GONE);
   	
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
   	
   // All latches are reset, so any alarm still present when readings return fires again with a new
   // dialog and Alarm row.
   fl_t = 0;
   fr_t = 0;
   bl_t = 0;
   br_t = 0;
   fl_p = 0;
   fr_p = 0;
   bl_p = 0;
   br_p = 0;
   fl_df = 0;
   fr_df = 0;
   bl_df = 0;
   br_df = 0;
   fl_bw = 0;
   fr_bw = 0;
   bl_bw = 0;
   br_bw = 0;
  }
   
  /**
   * Each call opens a new dialog, starts a beep looped 1000 times and vibrates for vibrateDuration
   * ms. Callers guard with their latch so each excursion calls it once.
   */
  private void showAlertDialog(String title, String message) {
  	alertBuilder.setTitle(title);
  	alertBuilder.setMessage(message);			
    alertBuilder.show();		//pop MessageBox...
    soundPool.play(beepSoundId, 1, 1, 0, 1000, 1);			
    setVibrate(vibrateDuration);
   }
  
}  //end of Tab1
