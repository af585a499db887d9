/*
 * Shows a live tire panel for up to eight wheel positions and raises alerts from readings kept in
 * a local SQLite database. onCreateView opens the database, loads per-axle limits and unit styles,
 * and builds text and icon views in code inside a RelativeLayout whose arrangement depends on the
 * car type stored in setTireId. A Handler then runs getBasic every two seconds: it reloads the
 * limits, keeps the previous pressures, reads each monTire_* table through the eight per-tire
 * readers, and checks rapid drops, timeouts, temperatures and pressure limits before refreshing
 * the labels. An alert shows a dialog, loops a beep, starts a long vibration, passes notification
 * text to the application object and inserts a row into Alarm. Paired 0/1 latch fields keep each
 * alert from repeating until its reading returns to range, the dialog's confirm button clears a
 * rapid-drop latch, or cls resets everything.
 */
package cub.tireinsight;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.Service;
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
 * All state lives in instance fields of this support-library Fragment: per-position strings hold
 * the last reading, int fields serve as 0/1 latches, and every view except the inflated container
 * is built in code in onCreateView. The fields are grouped by position (FL, FR, BL, BR, AL1, AR1,
 * AL2, AR2), and each group has a matching table, label pair, frame, five icons and latch set, so
 * a change to one position usually has to be repeated for the other seven.
 */
public class Tab12 extends Fragment {

    /**
     * Fetched in onCreateView and used only in onDestroy, where cancelAll() removes every
     * notification this app has posted, including any posted outside this Fragment.
     */
    private NotificationManager notificationManager;
    /**
     * The hosting Activity, captured in onCreateView; showImg passes it to tpmsUtils when the
     * custom car picture is loaded, so it has to be set before runnable1 first runs.
     */
    private Context context;
	/**
	 * Container from R.layout.tab_12 that receives every view created in code. Children added
	 * later are drawn on top of earlier ones, which is why the alert icons are added only after
	 * all tire frames.
	 */
	RelativeLayout ll;

	/**
	 * Ratios of the real screen size to a 720 x 1280 design grid; every design-pixel constant in
	 * the layout code is multiplied by one of them. A 1080 x 1920 screen gives 1.5 for both, a
	 * 1440 x 2560 screen gives 2.0.
	 */
	float scaleW, scaleH;
	/**
	 * Size of the car picture in pixels: 90% of a 200 x 436 design box, truncated to int before
	 * being stored. With scaleW = scaleH = 1.5 this gives 270 x 588.
	 */
	float carW, carH;
	/**
	 * Design-grid offsets chosen from the screen size in onCreateView; top is added to the
	 * vertical position of every tire row, scaled for the first row and unscaled for the rest.
	 */
	int top, bottom, carTop;
	/**
	 * textSize is an sp size picked from the dp width and density; beepSoundId is the SoundPool
	 * sample id returned by load() and passed to every play() call in this class.
	 */
	int textSize, beepSoundId;
	/**
	 * Car picture view, created in onCreateView only when MainActivity.no is none of the fixed
	 * layouts and the car has a non-empty image name; runnable1 later gives it a bundled drawable
	 * or a bitmap from a file.
	 */
	ImageView imgCar;
	Uri imgUri;

	//头数据
	ImageView imgFL, imgFR, imgBL, imgBR, imgAR1, imgAL1, imgAR2, imgAL2;
	/**
	 * Temperature and pressure labels, two per position. They are created for every car type, so
	 * getBasic can set text and colours on them even when no layout branch attached them to ll.
	 */
	TextView txtFLpress, txtFLtemp, txtFRpress, txtFRtemp, txtBLpress, txtBLtemp, txtBRpress,txtBRtemp,
			 txtAR1press,txtAR1temp,txtAL1press,txtAL1temp,txtAR2press,txtAR2temp,txtAL2press,txtAL2temp;

	/**
	 * Last values read from each monTire_* table: _time and _id come from columns 0 and 1, _temp
	 * is the temperature text after the battery and "86" substitutions, and _press is the raw
	 * Press text. "-999" in _press means no reading yet, so getBasic skips the pressure label and
	 * cls restores it; an empty _temp means there is no temperature to show.
	 */
	String
			FL_id, FL_temp = "", FL_time, FL_press = "-999"
			, FR_id, FR_temp = "", FR_time, FR_press = "-999"
			, BL_id, BL_temp = "", BL_time, BL_press = "-999"
			, BR_id, BR_temp = "", BR_time, BR_press = "-999"
			, AL1_id, AL1_temp = "", AL1_time, AL1_press = "-999"
			, AR1_id, AR1_temp = "", AR1_time, AR1_press = "-999"
			, AL2_id, AL2_temp = "", AL2_time, AL2_press = "-999"
			, AR2_id, AR2_temp = "", AR2_time, AR2_press = "-999";

	/**
	 * Pressure of the previous tick for each position, parsed from the _press strings just before
	 * the readers overwrite them; getBasic subtracts the new value from it to detect a rapid drop.
	 * Starts at 0 but is replaced by -999 on the first tick.
	 */
	int FL_P = 0, FR_P = 0, BL_P =0, BR_P = 0, AL1_P = 0,
			AR1_P = 0, AL2_P = 0, AR2_P = 0;

	/**
	 * Pressure converted into the display unit (Bar or psi) for the label text in getBasic; kPa
	 * labels are built from the raw string instead, so these keep their last converted value while
	 * the style is kPa.
	 */
	float pAL1, pAR1, pAL2, pAR2, pFL, pFR, pBL, pBR;//轮胎原始压力
	/**
	 * 0/1 latches for the rapid-drop alert of each position. getBasic sets one to 1 when it
	 * alerts; only the dialog's confirm button and cls set it back to 0, so a position cannot
	 * raise a second rapid-drop alert until one of those has run.
	 */
	int fl_df = 0, fr_df = 0, bl_df = 0, br_df = 0,
        al1_df = 0, ar1_df = 0, al2_df = 0, ar2_df = 0;//各轮胎抖动有效次数
	/**
	 * 0/1 latches so a battery-flag reading adds one Alarm row rather than one per tick; a reader
	 * clears its latch as soon as it sees a row with any other temperature value, so a flag that
	 * comes back later is logged again.
	 */
	int fl_bw = 0, fr_bw = 0, bl_bw = 0, br_bw = 0,
        al1_bw = 0, ar1_bw = 0, al2_bw = 0, ar2_bw = 0;//低電量已記錄
	/**
	 * Set to 1 by getAlertF, getAlertB, getAlertA1 and getAlertA2 when their setRange table has a
	 * row for the car; nothing in this class sets them back to 0.
	 */
	int hasData_F = 0, hasData_B = 0, hasData_A1 = 0, hasData_A2 = 0;//是否有数据（0-没有初始值，1-有初始值）
	/**
	 * Set to 1 by each reader once its monTire_* table returned a row, and never reset here, not
	 * even by cls; the temperature checks in getBasic run only for positions whose flag is 1.
	 */
	int 	hasFL = 0, hasFR = 0, hasBL = 0, hasBR = 0,
			hasAL1 = 0, hasAR1 = 0, hasAL2 = 0, hasAR2 = 0;//有数据

	/**
	 * 0/1 latches for the high-temperature (_t) and out-of-range pressure (_p) alerts. Each goes
	 * to 1 right after showAlertDialog and back to 0 when the reading is in range again, so one
	 * alert fires per excursion; the confirm button reads them to silence the beep but leaves them
	 * at 1.
	 */
	int fl_t = 0, fr_t = 0, bl_t = 0, br_t = 0,
			fl_p = 0, fr_p = 0, bl_p = 0, br_p = 0,
			al1_t = 0, ar1_t = 0, al2_t = 0, ar2_t = 0,
			al1_p = 0, ar1_p = 0, al2_p = 0, ar2_p = 0;

	/**
	 * tFL..tAR2 hold the temperature after tpmsUtils.C2F, filled only while the matching tStyle is
	 * "F"; pHi_A1 and pLow_A1 are the axle A1 pressure limits from setRangeA1, in the unit named
	 * by pStyle_A1.
	 */
	float tFL, tFR, tBL, tBR, tAL1, tAR1, tAL2, tAR2, pHi_A1, pLow_A1;//取设置数值
	/**
	 * Pressure unit per axle, as read from column 3 of its setRange table. The switches in
	 * getBasic and in the readers act only on "kPa", "Bar" and "psi"; any other value leaves the
	 * labels unchanged and the reader's converted pressure at 0. The value is null until the
	 * matching getAlert method finds a row.
	 */
	String pStyle_A1;
	/**
	 * Temperature limits, rounded to whole numbers on load, and the low pressure limits. A limit
	 * is compared directly with a reading in the unit named by the matching style, so a Fahrenheit
	 * style needs a Fahrenheit limit and a Bar style a Bar limit.
	 */
	float tHi_F, tHi_B, tHi_A1, tHi_A2, pLow_A2, pLow_B, pLow_F;//取设置数值
	/**
	 * Temperature unit per axle; getBasic handles "C" and "F" and updates nothing for that axle
	 * for any other value.
	 */
	String tStyle_F, tStyle_B, tStyle_A1, tStyle_A2;
	/**
	 * High pressure limits, in the unit of the matching pStyle; a reading equal to the limit
	 * already counts as too high.
	 */
	float pHi_A2, pHi_B, pHi_F;//取设置数值
	String pStyle_A2, pStyle_F, pStyle_B;

	// 异常波动图片相关
    ImageView img_AL_FL_tw;
    /**
     * Five overlay icons per position, toggled by getBasic and the readers: tw for high
     * temperature, pw for pressure out of range, bw for a battery-flag reading, sw for a timeout
     * flag from tireTimeOut, and fl for a rapid drop, which a posted Runnable hides again 10 s
     * later. All forty start GONE and cls hides them all again.
     */
    ImageView img_AL_FL_pw;
    ImageView img_AL_FL_bw;
    ImageView img_AL_FL_sw;
    ImageView img_AL_FL_fl;    
    /**
     * Holders for the icon placement; only their LayoutParams field is read, when the icons are
     * added to ll, and they are assigned only in the three car-type branches of onCreateView.
     */
    imgElement mElmt_AL_FL_tw;
    imgElement mElmt_AL_FL_pw;
    imgElement mElmt_AL_FL_bw;
    imgElement mElmt_AL_FL_sw;
    imgElement mElmt_AL_FL_fl;

    ImageView img_AL_FR_tw;
    ImageView img_AL_FR_pw;
    ImageView img_AL_FR_bw;
    ImageView img_AL_FR_sw;
    ImageView img_AL_FR_fl;
    imgElement mElmt_AL_FR_tw;
    imgElement mElmt_AL_FR_pw;
    imgElement mElmt_AL_FR_bw;
    imgElement mElmt_AL_FR_sw;
    imgElement mElmt_AL_FR_fl;

    ImageView img_AL_BL_tw;
    ImageView img_AL_BL_pw;
    ImageView img_AL_BL_bw;
    ImageView img_AL_BL_sw;
    ImageView img_AL_BL_fl;
    imgElement mElmt_AL_BL_tw;
    imgElement mElmt_AL_BL_pw;
    imgElement mElmt_AL_BL_bw;
    imgElement mElmt_AL_BL_sw;
    imgElement mElmt_AL_BL_fl;

    ImageView img_AL_BR_tw;
    ImageView img_AL_BR_pw;
    ImageView img_AL_BR_bw;
    ImageView img_AL_BR_sw;
    ImageView img_AL_BR_fl;
    imgElement mElmt_AL_BR_tw;
    imgElement mElmt_AL_BR_pw;
    imgElement mElmt_AL_BR_bw;
    imgElement mElmt_AL_BR_sw;
    imgElement mElmt_AL_BR_fl;

    ImageView img_AL_AL1_tw;
    ImageView img_AL_AL1_pw;
    ImageView img_AL_AL1_bw;
    ImageView img_AL_AL1_sw;
    ImageView img_AL_AL1_fl;    
    imgElement mElmt_AL_AL1_tw;
    imgElement mElmt_AL_AL1_pw;
    imgElement mElmt_AL_AL1_bw;
    imgElement mElmt_AL_AL1_sw;
    imgElement mElmt_AL_AL1_fl;

    ImageView img_AL_AR1_tw;
    ImageView img_AL_AR1_pw;
    ImageView img_AL_AR1_bw;
    ImageView img_AL_AR1_sw;
    ImageView img_AL_AR1_fl;
    imgElement mElmt_AL_AR1_tw;
    imgElement mElmt_AL_AR1_pw;
    imgElement mElmt_AL_AR1_bw;
    imgElement mElmt_AL_AR1_sw;
    imgElement mElmt_AL_AR1_fl;

    ImageView img_AL_AL2_tw;
    ImageView img_AL_AL2_pw;
    ImageView img_AL_AL2_bw;
    ImageView img_AL_AL2_sw;
    ImageView img_AL_AL2_fl;    
    imgElement mElmt_AL_AL2_tw;
    imgElement mElmt_AL_AL2_pw;
    imgElement mElmt_AL_AL2_bw;
    imgElement mElmt_AL_AL2_sw;
    imgElement mElmt_AL_AL2_fl;

    ImageView img_AL_AR2_tw;
    ImageView img_AL_AR2_pw;
    ImageView img_AL_AR2_bw;
    ImageView img_AL_AR2_sw;
    ImageView img_AL_AR2_fl;
    imgElement mElmt_AL_AR2_tw;
    imgElement mElmt_AL_AR2_pw;
    imgElement mElmt_AL_AR2_bw;
    imgElement mElmt_AL_AR2_sw;
    imgElement mElmt_AL_AR2_fl;

	//图片元素
	imgElement mElmtCar;
	/**
	 * Holders for the car picture and the eight tire frames; their LayoutParams place imgCar and
	 * imgFL..imgAR2 in ll.
	 */
	imgElement mElmtFL, mElmtFR, mElmtBL, mElmtBR, mElmtAR1, mElmtAL1, mElmtAR2, mElmtAL2;

	//文字元素
	txtElement tElmtFL_t, tElmtFR_t, tElmtBL_t, tElmtBR_t,
			   tElmtAR1_t, tElmtAL1_t, tElmtAR2_t, tElmtAL2_t, tElmtFL_p, tElmtFR_p, tElmtBL_p, tElmtBR_p, tElmtAR1_p,
			   tElmtAL1_p, tElmtAR2_p, tElmtAL2_p;

	//数据库相关
	SQLiteDatabase db;
	/**
	 * Application object cast in onCreate; the alert paths hand it notification text and the
	 * confirm button calls updateForegroundMessage(false) on it.
	 */
	BeaconReferenceApplication application;

	/**
	 * Created on the UI thread in onCreateView, so every Runnable posted to it here runs on the UI
	 * thread and may touch views directly.
	 */
	Handler handler;

	//异常bw启动计数
	int fl_timeout = 0;
	/**
	 * Timeout flags per position, copied from the tireTimeOut table by getTireTimeOut; getBasic
	 * shows the sw icon where a flag equals 1 and clears the screen when every used position is
	 * flagged.
	 */
	int fr_timeout = 0;
	int bl_timeout = 0;
	int br_timeout = 0;
	int al1_timeout = 0;
	int ar1_timeout = 0;
	int al2_timeout = 0;
	int ar2_timeout = 0;

	//声音相关
	SoundPool soundPool;

	//震动相关
	Vibrator myVibrator;
	/**
	 * Vibration length in milliseconds for setVibrate: 6,000,000 ms is 100 minutes, so in practice
	 * the vibration lasts until myVibrator.cancel() is called by the confirm button, a reader,
	 * getBasic or onDestroy.
	 */
	int vib = 6000000;

	//异常状态
	int hasTimeOut = 0;

	//报警
	AlertDialog.Builder bdr;

	//异常波动启动检测时延
	int df = 10;

    /**
     * Helper whose C2F produces the value shown with ℉ in getBasic, and whose bitmap methods
     * supply and rotate the custom car picture in showImg.
     */
    TPMSUtils tpmsUtils = new TPMSUtils();

// 波动
	Runnable R_DF_FL = new Runnable() {

		// Posted with a 10 s delay when FL raises a rapid-drop alert. Hiding the fl icon ends only
		// the visual cue; fl_df stays at 1, so no new rapid-drop alert fires for FL until confirm
		// or cls.
		@Override
		public void run() {
            img_AL_FL_fl.setVisibility(View.GONE);
		}
	};
	/**
	 * Same role for FR; the six Runnables below do the same for the remaining positions, each
	 * hiding only its own fl icon.
	 */
	Runnable R_DF_FR = new Runnable() {

		@Override
		public void run() {
            img_AL_FR_fl.setVisibility(View.GONE);
		}
	};
	Runnable R_DF_BL = new Runnable() {

		@Override
		public void run() {
            img_AL_BL_fl.setVisibility(View.GONE);
		}
	};
	Runnable R_DF_BR = new Runnable() {

		@Override
		public void run() {
            img_AL_BR_fl.setVisibility(View.GONE);
		}
	};
    Runnable R_DF_AL1 = new Runnable() {

        @Override
        public void run() {
            img_AL_AL1_fl.setVisibility(View.GONE);
        }
    };
    Runnable R_DF_AR1 = new Runnable() {

        @Override
        public void run() {
            img_AL_AR1_fl.setVisibility(View.GONE);
        }
    };
    Runnable R_DF_AL2 = new Runnable() {

        @Override
        public void run() {
            img_AL_AL2_fl.setVisibility(View.GONE);
        }
    };
    Runnable R_DF_AR2 = new Runnable() {

        @Override
        public void run() {
            img_AL_AR2_fl.setVisibility(View.GONE);
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// getApplicationContext() of the Activity is cast to BeaconReferenceApplication; the cast
		// throws ClassCastException if the app runs under a different Application class. onCreate
		// runs before onCreateView, so application is set before any alert path can use it.
		application = (BeaconReferenceApplication) getActivity()
				.getApplicationContext();
		
	}

	/**
	 * Posted from onResume with no delay, so it runs on the UI thread after the Fragment has
	 * resumed, by which time onCreateView has run and built imgCar under the same MainActivity.no
	 * and image-name checks.
	 */
	Runnable runnable1 = new Runnable() {

        @Override
        public void run() {
			// Single | evaluates all three equals calls; the body runs only when MainActivity.no
			// is none of "c6", "c4a2" and "c4a4", the same condition under which onCreateView
			// created imgCar.
			if(!(MainActivity.no.equals("c6")|MainActivity.no.equals("c4a2")|MainActivity.no.equals("c4a4"))){
				// The name "defaultCar.jpg" selects a bundled drawable by car type. getCarImage
				// and getCarType each run a fresh query on setTireId every time they are called
				// here, so this block queries the database up to four times.
				if (getCarImage(MainActivity.carID).equals("defaultCar.jpg")) {
					if(getCarType(MainActivity.carID).equals("addc6")){
						imgCar.setImageResource(R.drawable.c6);
					}
					if(getCarType(MainActivity.carID).equals("addc4a2")){
						imgCar.setImageResource(R.drawable.c4a2);
					}
					if(getCarType(MainActivity.carID).equals("addc4a4")){
						imgCar.setImageResource(R.drawable.c4a4);
					}
				} else {
					// Any other non-empty name is a file in cubAssets and is loaded by showImg; an
					// empty name, which getCarImage returns when the car has no setTireId row,
					// leaves imgCar without a picture.
					if (!getCarImage(MainActivity.carID).equals("")) {
						showImg(MainActivity.carID);
					}
				}
			}
        }
    };

	Runnable runnable = new Runnable() {
        @Override
        public void run() {
			// Rescheduling before the work keeps a steady 2 s cadence measured from the start of
			// each run, and the loop continues until onDestroy calls removeCallbacks with this
			// same Runnable.
			handler.postDelayed(this, 2000);
			getBasic();
        }
    };

	/**
	 * Builds the whole screen in code. Order matters: the database and limits are loaded before
	 * the layout, the layout before the confirm listener and typefaces, and the refresh loop is
	 * started last, together with one direct getBasic call so values appear without waiting 2 s.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A pool of one stream on the music stream. With only one stream allowed, a new play()
		// takes the place of whatever is playing; the confirm button and the in-range paths rely
		// on this to silence the looping alarm beep by playing and at once stopping a fresh
		// stream.
		soundPool =new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
		// load() returns the sample id at once while decoding continues in the background, so a
		// play() made before loading has finished produces no sound.
		beepSoundId =soundPool.load(getActivity(),R.raw.beep,1);
		// One builder serves every alert: showAlertDialog swaps title and message before each
		// show(). Non-cancelable means the back key and outside taps do not dismiss the dialog, so
		// the confirm button, which runs the silencing code, is the only way out.
		bdr =new AlertDialog.Builder(getActivity());
		bdr.setCancelable(false);
		// Bound to the UI thread's Looper because onCreateView runs on that thread.
		handler = new Handler();
		// Opens, or creates if absent, the private database file named by
		// CubAssetsMgr.FILE_SYSTEM; every query in this class goes through db, which onDestroy
		// closes.
		db = getActivity().openOrCreateDatabase(
				String.valueOf(CubAssetsMgr.FILE_SYSTEM), Context.MODE_PRIVATE, null);
		// Each monTire_* table holds the readings of one position with columns timestamp, TireID,
		// Temp, Press, which the readers fetch by index 0 to 3, so this column order has to stay.
		// The other tables queried in this class (the A1/A2 tire tables, setRangeA1/A2, setTireId,
		// tireTimeOut, history, Alarm) are not created in this method and must already exist,
		// since rawQuery throws on an unknown table.
		db.execSQL("CREATE TABLE IF NOT EXISTS \"monTire_FL\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n"
				+ "`TireID`TEXT,\n`Temp`REAL,\n`Press`REAL\n"
				+ ")");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"monTire_FR\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n"
				+ "`TireID`TEXT,\n`Temp`REAL,\n`Press`REAL\n"
				+ ")");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"monTire_BL\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n"
				+ "`TireID`TEXT,\n`Temp`REAL,\n`Press`REAL\n"
				+ ")");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"monTire_BR\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n"
				+ "`TireID`TEXT,\n`Temp`REAL,\n`Press`REAL\n"
				+ ")");
		// setRangeF and setRangeB hold one limit row per car, carID being the primary key;
		// getAlertF and getAlertB read them by index in the order pHi, pLow, tHi, pStyle, tStyle.
		db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeF` (\n"
				+ "`pHi`REAL,\n`pLow`REAL,\n`tHi`REAL,\n`pStyle`TEXT,\n`tStyle`TEXT\n"
				+ ",`carID`TEXT PRIMARY KEY\n" + ")");

		db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeB` (\n"
				+ "`pHi`REAL,\n`pLow`REAL,\n`tHi`REAL,\n`pStyle`TEXT,\n`tStyle`TEXT\n"
				+ ",`carID`TEXT PRIMARY KEY\n" + ")");

		context = getActivity();
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Limits and unit styles are loaded before any view exists; getBasic reloads them on every
		// tick, so a change written to the setRange tables shows up within about 2 s.
		getAlertF(MainActivity.carID);
		getAlertB(MainActivity.carID);
		getAlertA1(MainActivity.carID);
		getAlertA2(MainActivity.carID);
		// attachToRoot is false because the Fragment framework attaches the returned rootView to
		// container itself.
		final View rootView = inflater.inflate(R.layout.tab_12, container, false);
		ll = (RelativeLayout) rootView.findViewById(R.id.viewObj12);

		// All sixteen labels are created up front, whatever the car type, so later code never
		// needs to null-check them.
		txtFLtemp = new TextView(getActivity());
		txtFLpress = new TextView(getActivity());

		txtFRtemp = new TextView(getActivity());
		txtFRpress = new TextView(getActivity());

		txtBLtemp = new TextView(getActivity());
		txtBLpress = new TextView(getActivity());

		txtBRtemp = new TextView(getActivity());
		txtBRpress = new TextView(getActivity());

		txtAL1temp =new TextView(getActivity());
		txtAL1press =new TextView(getActivity());

		txtAR1temp =new TextView(getActivity());
		txtAR1press =new TextView(getActivity());

		txtAL2temp =new TextView(getActivity());
		txtAL2press =new TextView(getActivity());

		txtAR2temp =new TextView(getActivity());
		txtAR2press =new TextView(getActivity());

		// Five icons per position, each with a fixed drawable; only their placement differs
		// between car types, and it is set in the branches below.
		img_AL_FL_fl = new ImageView(getActivity());
		img_AL_FL_pw = new ImageView(getActivity());
		img_AL_FL_sw = new ImageView(getActivity());
		img_AL_FL_tw = new ImageView(getActivity());
		img_AL_FL_bw = new ImageView(getActivity());
		img_AL_FL_fl.setImageResource(R.drawable.fl_120x120);
		img_AL_FL_pw.setImageResource(R.drawable.pw_120x120);
		img_AL_FL_sw.setImageResource(R.drawable.sw_120x120);
		img_AL_FL_tw.setImageResource(R.drawable.tw_120x120);
		img_AL_FL_bw.setImageResource(R.drawable.bw_120x120);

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


		img_AL_AL1_fl = new ImageView(getActivity());
		img_AL_AL1_pw = new ImageView(getActivity());
		img_AL_AL1_sw = new ImageView(getActivity());
		img_AL_AL1_tw = new ImageView(getActivity());
		img_AL_AL1_bw = new ImageView(getActivity());
		img_AL_AL1_fl.setImageResource(R.drawable.fl_120x120);
		img_AL_AL1_pw.setImageResource(R.drawable.pw_120x120);
		img_AL_AL1_sw.setImageResource(R.drawable.sw_120x120);
		img_AL_AL1_tw.setImageResource(R.drawable.tw_120x120);
		img_AL_AL1_bw.setImageResource(R.drawable.bw_120x120);


		img_AL_AR1_fl = new ImageView(getActivity());
		img_AL_AR1_pw = new ImageView(getActivity());
		img_AL_AR1_sw = new ImageView(getActivity());
		img_AL_AR1_tw = new ImageView(getActivity());
		img_AL_AR1_bw = new ImageView(getActivity());
		img_AL_AR1_fl.setImageResource(R.drawable.fl_120x120);
		img_AL_AR1_pw.setImageResource(R.drawable.pw_120x120);
		img_AL_AR1_sw.setImageResource(R.drawable.sw_120x120);
		img_AL_AR1_tw.setImageResource(R.drawable.tw_120x120);
		img_AL_AR1_bw.setImageResource(R.drawable.bw_120x120);


		img_AL_AL2_fl = new ImageView(getActivity());
		img_AL_AL2_pw = new ImageView(getActivity());
		img_AL_AL2_sw = new ImageView(getActivity());
		img_AL_AL2_tw = new ImageView(getActivity());
		img_AL_AL2_bw = new ImageView(getActivity());
		img_AL_AL2_fl.setImageResource(R.drawable.fl_120x120);
		img_AL_AL2_pw.setImageResource(R.drawable.pw_120x120);
		img_AL_AL2_sw.setImageResource(R.drawable.sw_120x120);
		img_AL_AL2_tw.setImageResource(R.drawable.tw_120x120);
		img_AL_AL2_bw.setImageResource(R.drawable.bw_120x120);

		img_AL_AR2_fl = new ImageView(getActivity());
		img_AL_AR2_pw = new ImageView(getActivity());
		img_AL_AR2_sw = new ImageView(getActivity());
		img_AL_AR2_tw = new ImageView(getActivity());
		img_AL_AR2_bw = new ImageView(getActivity());
		img_AL_AR2_fl.setImageResource(R.drawable.fl_120x120);
		img_AL_AR2_pw.setImageResource(R.drawable.pw_120x120);
		img_AL_AR2_sw.setImageResource(R.drawable.sw_120x120);
		img_AL_AR2_tw.setImageResource(R.drawable.tw_120x120);
		img_AL_AR2_bw.setImageResource(R.drawable.bw_120x120);


		// Single | evaluates both sides. A screen counts as small when its dp height is at most
		// 480 or its dp width at most 320: 360 x 640 dp is large, 320 x 533 dp is small.
		if ((MainActivity.getDpH() <= 480  )  | (MainActivity.getDpW() <= 320  )  ){
			top =20;
			bottom =500;
			carTop =200;
		} else {
			top =20;
			bottom =600;
			carTop =250;
		}
		// Integer screen size divided by a float gives a float ratio, e.g. 1440 / 720f = 2.0;
		// scaleW and scaleH can differ when the aspect ratio is not 9:16.
		scaleW = MainActivity.ScreenWidth / 720f;
		scaleH = MainActivity.ScreenHeight / 1280f;
		// scale compares the dp width with 360 dp and is used only to scale gap below; dpW 360
		// gives 1.0.
		float scale =MainActivity.dpW /360f;
		// ratioScale is 1.0 on a 9:16 screen, since 9/16 = 0.5625, and smaller on taller ones:
		// 1080 x 2160 gives 0.5 / 0.5625 ≈ 0.889. It shifts each icon row by ratioScale*16-16 (≈
		// -1.8 px there) and widens the icon spacing by dividing by it.
		float ratioScale =(MainActivity.ScreenWidthF / MainActivity.ScreenHeightF) / (0.5625f);
        // Design sizes in grid pixels, scaled to real pixels: a tire frame of 240 x 310, a small
        // icon of 65 x 65, the battery icon of 55 x 55 and a value label of 225 x 72. At scale 1.5
        // a frame is 360 x 465 px.
        float wide=240 * scaleW;
        float high =310 * scaleH;
        float small =65 * scaleW;
        float small_h =65 * scaleH;
        float wide_sw =55 * scaleW;
        float high_sw =55 * scaleH;
        float xNum =225 * scaleW;
        float yNum =72 * scaleH;
        float gap;

        // Single & evaluates every comparison. density must equal exactly 2 or 3 for the middle
        // branches. A width of 360 to 500 with any other density falls through to textSize 17 and gap
        // 15*scale. scale is dpW/360, so dpW 411 gives gap ≈ 17.1 on that branch.
        if (MainActivity.getDpW() >500){
			textSize=33;
			gap =15*scale;
		} else if (MainActivity.getDpW() >=360 & MainActivity.getDpW() <=500 & MainActivity.density==2){
			textSize=23;
			gap =25*scale;
		} else if (MainActivity.getDpW() >=360 & MainActivity.getDpW() <=500 & MainActivity.density==3){
			textSize=21;
			gap =35*scale;
		} else {
			textSize=17;
			gap =15*scale;
		}
	    // setTextSize with a single float uses sp units, so textSize is a size in sp for all sixteen
	    // value views.
	    txtFLtemp.setTextSize(textSize);
	    txtFLpress.setTextSize(textSize);
		txtFRtemp.setTextSize(textSize);
		txtFRpress.setTextSize(textSize);
	    txtBLtemp.setTextSize(textSize);
	    txtBLpress.setTextSize(textSize);
		txtBRtemp.setTextSize(textSize);
		txtBRpress.setTextSize(textSize);

		txtAL1temp.setTextSize(textSize);
		txtAL1press.setTextSize(textSize);
		txtAR1temp.setTextSize(textSize);
		txtAR1press.setTextSize(textSize);
		txtAL2temp.setTextSize(textSize);
		txtAL2press.setTextSize(textSize);
		txtAR2temp.setTextSize(textSize);
		txtAR2press.setTextSize(textSize);

		// Layout with eight frames at full size: left column at x 35 and right at x 445 design
		// pixels, rows at 0, 350, 1000 and 1350, leaving a band between the second and third rows
		// where the car picture is placed at y 670.
		if (getCarType(MainActivity.carID).equals("addc4a4")){

			// Temperature label 70 and pressure label 180 design pixels below the row top, shifted
			// right by gap. In this first row top is added before scaling, (20+70)*scaleH, while
			// later rows add top unscaled, as in 20 + 420*scaleH.
			tElmtFL_t = new txtElement((top+70) * scaleH,
					(36 * scaleW) + gap, (int) xNum, (int) yNum);
			tElmtFL_p = new txtElement((top+180) * scaleH,
					(36 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtFLtemp, tElmtFL_t.LayoutParams);
			ll.addView(txtFLpress, tElmtFL_p.LayoutParams);
			imgFL = new ImageView(getActivity());
			imgFL.setImageResource(R.drawable.frame1);
			// The first argument is built with scaleH and the second with scaleW, followed by
			// width and height in whole pixels.
			mElmtFL = new imgElement(top * scaleH,35 * scaleW, (int)wide,(int)high);
			ll.addView(imgFL, mElmtFL.LayoutParams);
			// Frames start GONE and become visible only in the car-picture block further down,
			// which runs only when MainActivity.no is none of the fixed layouts.
			imgFL.setVisibility(View.GONE);

			// A position's icons sit in one row at the frame's top: base x plus ratioScale*16-16,
			// then steps of 45*scaleW/ratioScale. At 1080 x 1920 (scaleW 1.5, ratioScale 1.0) the
			// five icons start at x 52.5, 120, 187.5, 255 and 322.5 px.
			mElmt_AL_FL_fl = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_FL_pw = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16)+(45*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FL_sw = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16)+(90*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FL_tw = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16)+(135*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FL_bw = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16)+(180*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtFR_t = new txtElement((top+70) * scaleH,
					(445 * scaleW) + gap, (int) xNum, (int) yNum);
			tElmtFR_p = new txtElement((top+180) * scaleH,
					(445 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtFRtemp, tElmtFR_t.LayoutParams);
			ll.addView(txtFRpress, tElmtFR_p.LayoutParams);
			imgFR = new ImageView(getActivity());
			imgFR.setImageResource(R.drawable.frame1);
			mElmtFR = new imgElement(top * scaleH,445 * scaleW, (int)wide,(int)high);
			ll.addView(imgFR, mElmtFR.LayoutParams);
			imgFR.setVisibility(View.GONE);

			mElmt_AL_FR_fl = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_FR_pw = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16)+(45*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FR_sw = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16)+(90*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FR_tw = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16)+(135*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FR_bw = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16)+(180*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			// Rows after the first sit at top + N*scaleH; with top 20 and scaleH 1.5 this row is
			// at 20 + 525 = 545 px.
			tElmtBL_t = new txtElement(top + (420 * scaleH),
					(35 * scaleW) + gap, (int) xNum, (int) yNum);
			tElmtBL_p = new txtElement(top + (530 * scaleH),
					(35 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtBLtemp, tElmtBL_t.LayoutParams);
			ll.addView(txtBLpress, tElmtBL_p.LayoutParams);
			imgBL = new ImageView(getActivity());
			imgBL.setImageResource(R.drawable.frame1);
			mElmtBL = new imgElement(top + (350 * scaleH),35 * scaleW, (int)wide,(int)high);
			ll.addView(imgBL, mElmtBL.LayoutParams);
			imgBL.setVisibility(View.GONE);

			mElmt_AL_BL_fl = new imgElement(top + (350 * scaleH),35 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_BL_pw = new imgElement(top + (350 * scaleH),35 * scaleW+(ratioScale*16-16)+(45*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BL_sw = new imgElement(top + (350 * scaleH),35 * scaleW+(ratioScale*16-16)+(90*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BL_tw = new imgElement(top + (350 * scaleH),35 * scaleW+(ratioScale*16-16)+(135*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BL_bw = new imgElement(top + (350 * scaleH),35 * scaleW+(ratioScale*16-16)+(180*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtBR_t = new txtElement(top + (420 * scaleH),
					(445 * scaleW) + gap,(int) xNum, (int) yNum);
			tElmtBR_p = new txtElement(top + (530 * scaleH),
					(445 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtBRtemp, tElmtBR_t.LayoutParams);
			ll.addView(txtBRpress, tElmtBR_p.LayoutParams);
			imgBR = new ImageView(getActivity());
			imgBR.setImageResource(R.drawable.frame1);
			mElmtBR = new imgElement(top + (350 * scaleH),445 * scaleW, (int)wide,(int)high);
			ll.addView(imgBR, mElmtBR.LayoutParams);
			imgBR.setVisibility(View.GONE);

			mElmt_AL_BR_fl = new imgElement(top + (350 * scaleH),445 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_BR_pw = new imgElement(top + (350 * scaleH),445 * scaleW+(ratioScale*16-16)+(45*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BR_sw = new imgElement(top + (350 * scaleH),445 * scaleW+(ratioScale*16-16)+(90*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BR_tw = new imgElement(top + (350 * scaleH),445 * scaleW+(ratioScale*16-16)+(135*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BR_bw = new imgElement(top + (350 * scaleH),445 * scaleW+(ratioScale*16-16)+(180*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			// Third row at 1000 design pixels: with top 20 and scaleH 1.5 it lands at 1520 px, so
			// on that screen this row and the fourth extend below 1280 design pixels and rely on
			// the container having room for them.
			tElmtAL1_t = new txtElement(top + (1070 * scaleH),
					(35 * scaleW) + gap,(int) xNum, (int) yNum);
			tElmtAL1_p = new txtElement(top + (1180 * scaleH),
					(35 * scaleW) + gap,(int) xNum, (int) yNum);
			ll.addView(txtAL1temp, tElmtAL1_t.LayoutParams);
			ll.addView(txtAL1press, tElmtAL1_p.LayoutParams);
			imgAL1 = new ImageView(getActivity());
			imgAL1.setImageResource(R.drawable.frame1);
			mElmtAL1 = new imgElement(top + (1000 * scaleH),35 * scaleW, (int)wide,(int)high);
			ll.addView(imgAL1, mElmtAL1.LayoutParams);
			imgAL1.setVisibility(View.GONE);

			mElmt_AL_AL1_fl = new imgElement(top + (1000 * scaleH),35 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_AL1_pw = new imgElement(top + (1000 * scaleH),35 * scaleW+(ratioScale*16-16)+(45*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL1_sw = new imgElement(top + (1000 * scaleH),35 * scaleW+(ratioScale*16-16)+(90*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL1_tw = new imgElement(top + (1000 * scaleH),35 * scaleW+(ratioScale*16-16)+(135*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL1_bw = new imgElement(top + (1000 * scaleH),35 * scaleW+(ratioScale*16-16)+(180*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtAR1_t = new txtElement(top + (1070 * scaleH),
					(445 * scaleW) + gap,(int) xNum, (int) yNum);
			tElmtAR1_p = new txtElement(top + (1180 * scaleH),
					(445 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtAR1temp, tElmtAR1_t.LayoutParams);
			ll.addView(txtAR1press, tElmtAR1_p.LayoutParams);
			imgAR1 = new ImageView(getActivity());
			imgAR1.setImageResource(R.drawable.frame1);
			mElmtAR1 = new imgElement(top + (1000 * scaleH),445 * scaleW, (int)wide,(int)high);
			ll.addView(imgAR1, mElmtAR1.LayoutParams);
			imgAR1.setVisibility(View.GONE);

			mElmt_AL_AR1_fl = new imgElement(top + (1000 * scaleH),445 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_AR1_pw = new imgElement(top + (1000 * scaleH),445 * scaleW+(ratioScale*16-16)+(45*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR1_sw = new imgElement(top + (1000 * scaleH),445 * scaleW+(ratioScale*16-16)+(90*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR1_tw = new imgElement(top + (1000 * scaleH),445 * scaleW+(ratioScale*16-16)+(135*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR1_bw = new imgElement(top + (1000 * scaleH),445 * scaleW+(ratioScale*16-16)+(180*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtAL2_t = new txtElement(top + (1420 * scaleH),
					(35 * scaleW) + gap,(int) xNum, (int) yNum);
			tElmtAL2_p = new txtElement(top + (1530 * scaleH),
					(35 * scaleW) + gap,(int) xNum, (int) yNum);
			ll.addView(txtAL2temp, tElmtAL2_t.LayoutParams);
			ll.addView(txtAL2press, tElmtAL2_p.LayoutParams);
			imgAL2 = new ImageView(getActivity());
			imgAL2.setImageResource(R.drawable.frame1);
			mElmtAL2 = new imgElement(top + (1350 * scaleH),35 * scaleW, (int)wide,(int)high);
			ll.addView(imgAL2, mElmtAL2.LayoutParams);
			imgAL2.setVisibility(View.GONE);

			mElmt_AL_AL2_fl = new imgElement(top + (1350 * scaleH),35 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_AL2_pw = new imgElement(top + (1350 * scaleH),35 * scaleW+(ratioScale*16-16)+(45*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL2_sw = new imgElement(top + (1350 * scaleH),35 * scaleW+(ratioScale*16-16)+(90*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL2_tw = new imgElement(top + (1350 * scaleH),35 * scaleW+(ratioScale*16-16)+(135*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL2_bw = new imgElement(top + (1350 * scaleH),35 * scaleW+(ratioScale*16-16)+(180*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtAR2_t = new txtElement(top + (1420 * scaleH),
					(445 * scaleW) + gap,(int)  xNum,(int)  yNum);
			tElmtAR2_p = new txtElement(top + (1530 * scaleH),
					(445 * scaleW) + gap,(int)  xNum,(int)  yNum);
			ll.addView(txtAR2temp, tElmtAR2_t.LayoutParams);
			ll.addView(txtAR2press, tElmtAR2_p.LayoutParams);
			imgAR2 = new ImageView(getActivity());
			imgAR2.setImageResource(R.drawable.frame1);
			mElmtAR2 = new imgElement(top + (1350 * scaleH),445 * scaleW, (int)wide,(int)high);
			ll.addView(imgAR2, mElmtAR2.LayoutParams);
			imgAR2.setVisibility(View.GONE);

			mElmt_AL_AR2_fl = new imgElement(top + (1350 * scaleH),445 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_AR2_pw = new imgElement(top + (1350 * scaleH),445 * scaleW+(ratioScale*16-16)+(45*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR2_sw = new imgElement(top + (1350 * scaleH),445 * scaleW+(ratioScale*16-16)+(90*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR2_tw = new imgElement(top + (1350 * scaleH),445 * scaleW+(ratioScale*16-16)+(135*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR2_bw = new imgElement(top + (1350 * scaleH),445 * scaleW+(ratioScale*16-16)+(180*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);

		}

		// Layout for addc4a2: rows at 0, 300, 600 and 900 design pixels, frames at 90% size and
		// icon steps of 40 instead of 45. The AL2/AR2 labels, frames and icons are still built and
		// added here, but the car-picture block never makes their frames visible for this type.
		if (getCarType(MainActivity.carID).equals("addc4a2")){

			tElmtFL_t = new txtElement((top+70) * scaleH,
					(36 * scaleW) + gap, (int) xNum, (int) yNum);
			tElmtFL_p = new txtElement((top+180) * scaleH,
					(36 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtFLtemp, tElmtFL_t.LayoutParams);
			ll.addView(txtFLpress, tElmtFL_p.LayoutParams);
			imgFL = new ImageView(getActivity());
			imgFL.setImageResource(R.drawable.frame1);
			// (int)(wide * 0.9): at scaleW 1.5, wide is 360 and the frame is 324 px wide; high at
			// scaleH 1.5 is 465, giving 418.
			mElmtFL = new imgElement(top * scaleH,35 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgFL, mElmtFL.LayoutParams);
			imgFL.setVisibility(View.GONE);

			mElmt_AL_FL_fl = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			// Icon step 40*scaleW/ratioScale, which is 60 px at 1080 x 1920.
			mElmt_AL_FL_pw = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FL_sw = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FL_tw = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FL_bw = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtFR_t = new txtElement((top+70) * scaleH,
					(445 * scaleW) + gap, (int) xNum, (int) yNum);
			tElmtFR_p = new txtElement((top+180) * scaleH,
					(445 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtFRtemp, tElmtFR_t.LayoutParams);
			ll.addView(txtFRpress, tElmtFR_p.LayoutParams);
			imgFR = new ImageView(getActivity());
			imgFR.setImageResource(R.drawable.frame1);
			mElmtFR = new imgElement(top * scaleH,445 * scaleW, (int)( wide * 0.9), (int)( high*0.9));
			ll.addView(imgFR, mElmtFR.LayoutParams);
			imgFR.setVisibility(View.GONE);

			mElmt_AL_FR_fl = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_FR_pw = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FR_sw = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FR_tw = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FR_bw = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtBL_t = new txtElement(top + ( 370 * scaleH),
					(35 * scaleW) + gap, (int) xNum, (int) yNum);
			tElmtBL_p = new txtElement(top + ( 480 * scaleH),
					(35 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtBLtemp, tElmtBL_t.LayoutParams);
			ll.addView(txtBLpress, tElmtBL_p.LayoutParams);
			imgBL = new ImageView(getActivity());
			imgBL.setImageResource(R.drawable.frame1);
			mElmtBL = new imgElement(top + ( 300 * scaleH),35 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgBL, mElmtBL.LayoutParams);
			imgBL.setVisibility(View.GONE);

			mElmt_AL_BL_fl = new imgElement(top + ( 300 * scaleH),35 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_BL_pw = new imgElement(top + ( 300 * scaleH),35 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BL_sw = new imgElement(top + ( 300 * scaleH),35 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BL_tw = new imgElement(top + ( 300 * scaleH),35 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BL_bw = new imgElement(top + ( 300 * scaleH),35 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtBR_t = new txtElement(top + ( 370 * scaleH),
					(445 * scaleW) + gap,(int) xNum, (int) yNum);
			tElmtBR_p = new txtElement(top + ( 480 * scaleH),
					(445 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtBRtemp, tElmtBR_t.LayoutParams);
			ll.addView(txtBRpress, tElmtBR_p.LayoutParams);
			imgBR = new ImageView(getActivity());
			imgBR.setImageResource(R.drawable.frame1);
			mElmtBR = new imgElement(top + (300 * scaleH),445 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgBR, mElmtBR.LayoutParams);
			imgBR.setVisibility(View.GONE);

			mElmt_AL_BR_fl = new imgElement(top + (300 * scaleH),445 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_BR_pw = new imgElement(top + (300 * scaleH),445 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BR_sw = new imgElement(top + (300 * scaleH),445 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BR_tw = new imgElement(top + (300 * scaleH),445 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BR_bw = new imgElement(top + (300 * scaleH),445 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtAL1_t = new txtElement(top + ( 670 * scaleH),
					(35 * scaleW) + gap,(int) xNum, (int) yNum);
			tElmtAL1_p = new txtElement(top + ( 780 * scaleH),
					(35 * scaleW) + gap,(int) xNum, (int) yNum);
			ll.addView(txtAL1temp, tElmtAL1_t.LayoutParams);
			ll.addView(txtAL1press, tElmtAL1_p.LayoutParams);
			imgAL1 = new ImageView(getActivity());
			imgAL1.setImageResource(R.drawable.frame1);
			mElmtAL1 = new imgElement(top + ( 600 * scaleH),35 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgAL1, mElmtAL1.LayoutParams);
			imgAL1.setVisibility(View.GONE);

			mElmt_AL_AL1_fl = new imgElement(top + ( 600 * scaleH),35 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_AL1_pw = new imgElement(top + ( 600 * scaleH),35 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL1_sw = new imgElement(top + ( 600 * scaleH),35 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL1_tw = new imgElement(top + ( 600 * scaleH),35 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL1_bw = new imgElement(top + ( 600 * scaleH),35 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtAR1_t = new txtElement(top + ( 670 * scaleH),
					(445 * scaleW) + gap,(int) xNum, (int) yNum);
			tElmtAR1_p = new txtElement(top + ( 780 * scaleH),
					(445 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtAR1temp, tElmtAR1_t.LayoutParams);
			ll.addView(txtAR1press, tElmtAR1_p.LayoutParams);
			imgAR1 = new ImageView(getActivity());
			imgAR1.setImageResource(R.drawable.frame1);
			mElmtAR1 = new imgElement(top + ( 600 * scaleH),445 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgAR1, mElmtAR1.LayoutParams);
			imgAR1.setVisibility(View.GONE);

			mElmt_AL_AR1_fl = new imgElement(top + ( 600 * scaleH),445 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_AR1_pw = new imgElement(top + ( 600 * scaleH),445 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR1_sw = new imgElement(top + ( 600 * scaleH),445 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR1_tw = new imgElement(top + ( 600 * scaleH),445 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR1_bw = new imgElement(top + ( 600 * scaleH),445 * scaleW +(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtAL2_t = new txtElement(top + ( 970 * scaleH),
					(35 * scaleW) + gap,(int) xNum, (int) yNum);
			tElmtAL2_p = new txtElement(top + ( 1080 * scaleH),
					(35 * scaleW) + gap,(int) xNum, (int) yNum);
			ll.addView(txtAL2temp, tElmtAL2_t.LayoutParams);
			ll.addView(txtAL2press, tElmtAL2_p.LayoutParams);
			imgAL2 = new ImageView(getActivity());
			imgAL2.setImageResource(R.drawable.frame1);
			mElmtAL2 = new imgElement(top + ( 900 * scaleH),35 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgAL2, mElmtAL2.LayoutParams);
			imgAL2.setVisibility(View.GONE);

			mElmt_AL_AL2_fl = new imgElement(top + ( 900 * scaleH),35 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_AL2_pw = new imgElement(top + ( 900 * scaleH),35 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL2_sw = new imgElement(top + ( 900 * scaleH),35 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL2_tw = new imgElement(top + ( 900 * scaleH),35 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL2_bw = new imgElement(top + ( 900 * scaleH),35 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtAR2_t = new txtElement(top + ( 970 * scaleH),
					(445 * scaleW) + gap,(int)  xNum,(int)  yNum);
			tElmtAR2_p = new txtElement(top + ( 1080 * scaleH),
					(445 * scaleW) + gap,(int)  xNum,(int)  yNum);
			ll.addView(txtAR2temp, tElmtAR2_t.LayoutParams);
			ll.addView(txtAR2press, tElmtAR2_p.LayoutParams);
			imgAR2 = new ImageView(getActivity());
			imgAR2.setImageResource(R.drawable.frame1);
			mElmtAR2 = new imgElement(top + ( 900 * scaleH),445 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgAR2, mElmtAR2.LayoutParams);
			imgAR2.setVisibility(View.GONE);

			mElmt_AL_AR2_fl = new imgElement(top + ( 900 * scaleH),445 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_AR2_pw = new imgElement(top + ( 900 * scaleH),445 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR2_sw = new imgElement(top + ( 900 * scaleH),445 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR2_tw = new imgElement(top + ( 900 * scaleH),445 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR2_bw = new imgElement(top + ( 900 * scaleH),445 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);

		}


		// Same grid as addc4a2 except the second-row pair AL1/AR1, which is pulled inwards to x 85
		// and 395 and uses the frame11 drawable instead of frame1.
		if (getCarType(MainActivity.carID).equals("addc6")){

			tElmtFL_t = new txtElement((top+70) * scaleH,
					(36 * scaleW) + gap, (int) xNum, (int) yNum);
			tElmtFL_p = new txtElement((top+180) * scaleH,
					(36 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtFLtemp, tElmtFL_t.LayoutParams);
			ll.addView(txtFLpress, tElmtFL_p.LayoutParams);
			imgFL = new ImageView(getActivity());
			imgFL.setImageResource(R.drawable.frame1);
			mElmtFL = new imgElement(top * scaleH,35 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgFL, mElmtFL.LayoutParams);
			imgFL.setVisibility(View.GONE);

			mElmt_AL_FL_fl = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_FL_pw = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FL_sw = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FL_tw = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FL_bw = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtFR_t = new txtElement((top+70) * scaleH,
					(445 * scaleW) + gap, (int) xNum, (int) yNum);
			tElmtFR_p = new txtElement((top+180) * scaleH,
					(445 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtFRtemp, tElmtFR_t.LayoutParams);
			ll.addView(txtFRpress, tElmtFR_p.LayoutParams);
			imgFR = new ImageView(getActivity());
			imgFR.setImageResource(R.drawable.frame1);
			mElmtFR = new imgElement(top * scaleH,445 * scaleW, (int)( wide * 0.9), (int)( high*0.9));
			ll.addView(imgFR, mElmtFR.LayoutParams);
			imgFR.setVisibility(View.GONE);

			mElmt_AL_FR_fl = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_FR_pw = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FR_sw = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FR_tw = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_FR_bw = new imgElement(top * scaleH,445 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtBL_t = new txtElement(top + ( 370 * scaleH),
					(35 * scaleW) + gap, (int) xNum, (int) yNum);
			tElmtBL_p = new txtElement(top + ( 480 * scaleH),
					(35 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtBLtemp, tElmtBL_t.LayoutParams);
			ll.addView(txtBLpress, tElmtBL_p.LayoutParams);
			imgBL = new ImageView(getActivity());
			imgBL.setImageResource(R.drawable.frame1);
			mElmtBL = new imgElement(top + ( 300 * scaleH),35 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgBL, mElmtBL.LayoutParams);
			imgBL.setVisibility(View.GONE);

			mElmt_AL_BL_fl = new imgElement(top + ( 300 * scaleH),35 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_BL_pw = new imgElement(top + ( 300 * scaleH),35 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BL_sw = new imgElement(top + ( 300 * scaleH),35 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BL_tw = new imgElement(top + ( 300 * scaleH),35 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BL_bw = new imgElement(top + ( 300 * scaleH),35 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtBR_t = new txtElement(top + ( 370 * scaleH),
					(445 * scaleW) + gap,(int) xNum, (int) yNum);
			tElmtBR_p = new txtElement(top + ( 480 * scaleH),
					(445 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtBRtemp, tElmtBR_t.LayoutParams);
			ll.addView(txtBRpress, tElmtBR_p.LayoutParams);
			imgBR = new ImageView(getActivity());
			imgBR.setImageResource(R.drawable.frame1);
			mElmtBR = new imgElement(top + (300 * scaleH),445 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgBR, mElmtBR.LayoutParams);
			imgBR.setVisibility(View.GONE);

			mElmt_AL_BR_fl = new imgElement(top + (300 * scaleH),445 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_BR_pw = new imgElement(top + (300 * scaleH),445 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BR_sw = new imgElement(top + (300 * scaleH),445 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BR_tw = new imgElement(top + (300 * scaleH),445 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_BR_bw = new imgElement(top + (300 * scaleH),445 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			// The AL1 labels follow the frame's inward x of 85 so they stay inside it.
			tElmtAL1_t = new txtElement(top + ( 670 * scaleH),
					(85 * scaleW) + gap,(int) xNum, (int) yNum);
			tElmtAL1_p = new txtElement(top + ( 780 * scaleH),
					(85 * scaleW) + gap,(int) xNum, (int) yNum);
			ll.addView(txtAL1temp, tElmtAL1_t.LayoutParams);
			ll.addView(txtAL1press, tElmtAL1_p.LayoutParams);
			imgAL1 = new ImageView(getActivity());
			imgAL1.setImageResource(R.drawable.frame11);
			mElmtAL1 = new imgElement(top + ( 600 * scaleH),85 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgAL1, mElmtAL1.LayoutParams);
			imgAL1.setVisibility(View.GONE);

			mElmt_AL_AL1_fl = new imgElement(top + ( 600 * scaleH),85 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_AL1_pw = new imgElement(top + ( 600 * scaleH),85 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL1_sw = new imgElement(top + ( 600 * scaleH),85 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL1_tw = new imgElement(top + ( 600 * scaleH),85 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL1_bw = new imgElement(top + ( 600 * scaleH),85 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtAR1_t = new txtElement(top + ( 670 * scaleH),
					(395 * scaleW) + gap,(int) xNum, (int) yNum);
			tElmtAR1_p = new txtElement(top + ( 780 * scaleH),
					(395 * scaleW) + gap,(int)  xNum,(int)  yNum);
			ll.addView(txtAR1temp, tElmtAR1_t.LayoutParams);
			ll.addView(txtAR1press, tElmtAR1_p.LayoutParams);
			imgAR1 = new ImageView(getActivity());
			imgAR1.setImageResource(R.drawable.frame11);
			mElmtAR1 = new imgElement(top + ( 600 * scaleH),395 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgAR1, mElmtAR1.LayoutParams);
			imgAR1.setVisibility(View.GONE);

			mElmt_AL_AR1_fl = new imgElement(top + ( 600 * scaleH),395 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_AR1_pw = new imgElement(top + ( 600 * scaleH),395 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR1_sw = new imgElement(top + ( 600 * scaleH),395 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR1_tw = new imgElement(top + ( 600 * scaleH),395 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR1_bw = new imgElement(top + ( 600 * scaleH),395 * scaleW +(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtAL2_t = new txtElement(top + ( 970 * scaleH),
					(35 * scaleW) + gap,(int) xNum, (int) yNum);
			tElmtAL2_p = new txtElement(top + ( 1080 * scaleH),
					(35 * scaleW) + gap,(int) xNum, (int) yNum);
			ll.addView(txtAL2temp, tElmtAL2_t.LayoutParams);
			ll.addView(txtAL2press, tElmtAL2_p.LayoutParams);
			imgAL2 = new ImageView(getActivity());
			imgAL2.setImageResource(R.drawable.frame1);
			mElmtAL2 = new imgElement(top + ( 900 * scaleH),35 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgAL2, mElmtAL2.LayoutParams);
			imgAL2.setVisibility(View.GONE);

			mElmt_AL_AL2_fl = new imgElement(top + ( 900 * scaleH),35 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_AL2_pw = new imgElement(top + ( 900 * scaleH),35 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL2_sw = new imgElement(top + ( 900 * scaleH),35 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL2_tw = new imgElement(top + ( 900 * scaleH),35 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AL2_bw = new imgElement(top + ( 900 * scaleH),35 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);


			tElmtAR2_t = new txtElement(top + ( 970 * scaleH),
					(445 * scaleW) + gap,(int)  xNum,(int)  yNum);
			tElmtAR2_p = new txtElement(top + ( 1080 * scaleH),
					(445 * scaleW) + gap,(int)  xNum,(int)  yNum);
			ll.addView(txtAR2temp, tElmtAR2_t.LayoutParams);
			ll.addView(txtAR2press, tElmtAR2_p.LayoutParams);
			imgAR2 = new ImageView(getActivity());
			imgAR2.setImageResource(R.drawable.frame1);
			mElmtAR2 = new imgElement(top + ( 900 * scaleH),445 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgAR2, mElmtAR2.LayoutParams);
			imgAR2.setVisibility(View.GONE);


			mElmt_AL_AR2_fl = new imgElement(top + ( 900 * scaleH),445 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			mElmt_AL_AR2_pw = new imgElement(top + ( 900 * scaleH),445 * scaleW+(ratioScale*16-16)+(40*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR2_sw = new imgElement(top + ( 900 * scaleH),445 * scaleW+(ratioScale*16-16)+(80*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR2_tw = new imgElement(top + ( 900 * scaleH),445 * scaleW+(ratioScale*16-16)+(120*scaleW)/ratioScale, (int)small,(int)small_h);
			mElmt_AL_AR2_bw = new imgElement(top + ( 900 * scaleH),445 * scaleW+(ratioScale*16-16)+(160*scaleW)/ratioScale, (int)wide_sw,(int)high_sw);

		}


		// Runs only for the three known types because the icon holders it reads are assigned only
		// in those branches; for any other type, including "" when the car has no setTireId row,
		// the icons stay detached and getBasic changes only views that are not on screen.
		if (getCarType(MainActivity.carID).equals("addc6")
				 | getCarType(MainActivity.carID).equals("addc4a2")
				 | getCarType(MainActivity.carID).equals("addc4a4")
		 		){
			// Adding the icons after every frame puts them above the frames in drawing order.
			ll.addView(img_AL_FL_fl, mElmt_AL_FL_fl.LayoutParams);
			ll.addView(img_AL_FL_pw, mElmt_AL_FL_pw.LayoutParams);
			ll.addView(img_AL_FL_sw, mElmt_AL_FL_sw.LayoutParams);
			ll.addView(img_AL_FL_tw, mElmt_AL_FL_tw.LayoutParams);
			ll.addView(img_AL_FL_bw, mElmt_AL_FL_bw.LayoutParams);
			ll.addView(img_AL_FR_fl, mElmt_AL_FR_fl.LayoutParams);
			ll.addView(img_AL_FR_pw, mElmt_AL_FR_pw.LayoutParams);
			ll.addView(img_AL_FR_sw, mElmt_AL_FR_sw.LayoutParams);
			ll.addView(img_AL_FR_tw, mElmt_AL_FR_tw.LayoutParams);
			ll.addView(img_AL_FR_bw, mElmt_AL_FR_bw.LayoutParams);
			ll.addView(img_AL_BL_fl, mElmt_AL_BL_fl.LayoutParams);
			ll.addView(img_AL_BL_pw, mElmt_AL_BL_pw.LayoutParams);
			ll.addView(img_AL_BL_sw, mElmt_AL_BL_sw.LayoutParams);
			ll.addView(img_AL_BL_tw, mElmt_AL_BL_tw.LayoutParams);
			ll.addView(img_AL_BL_bw, mElmt_AL_BL_bw.LayoutParams);
			ll.addView(img_AL_BR_fl, mElmt_AL_BR_fl.LayoutParams);
			ll.addView(img_AL_BR_pw, mElmt_AL_BR_pw.LayoutParams);
			ll.addView(img_AL_BR_sw, mElmt_AL_BR_sw.LayoutParams);
			ll.addView(img_AL_BR_tw, mElmt_AL_BR_tw.LayoutParams);
			ll.addView(img_AL_BR_bw, mElmt_AL_BR_bw.LayoutParams);
			ll.addView(img_AL_AL1_fl, mElmt_AL_AL1_fl.LayoutParams);
			ll.addView(img_AL_AL1_pw, mElmt_AL_AL1_pw.LayoutParams);
			ll.addView(img_AL_AL1_sw, mElmt_AL_AL1_sw.LayoutParams);
			ll.addView(img_AL_AL1_tw, mElmt_AL_AL1_tw.LayoutParams);
			ll.addView(img_AL_AL1_bw, mElmt_AL_AL1_bw.LayoutParams);
			ll.addView(img_AL_AR1_fl, mElmt_AL_AR1_fl.LayoutParams);
			ll.addView(img_AL_AR1_pw, mElmt_AL_AR1_pw.LayoutParams);
			ll.addView(img_AL_AR1_sw, mElmt_AL_AR1_sw.LayoutParams);
			ll.addView(img_AL_AR1_tw, mElmt_AL_AR1_tw.LayoutParams);
			ll.addView(img_AL_AR1_bw, mElmt_AL_AR1_bw.LayoutParams);
			ll.addView(img_AL_AL2_fl, mElmt_AL_AL2_fl.LayoutParams);
			ll.addView(img_AL_AL2_pw, mElmt_AL_AL2_pw.LayoutParams);
			ll.addView(img_AL_AL2_sw, mElmt_AL_AL2_sw.LayoutParams);
			ll.addView(img_AL_AL2_tw, mElmt_AL_AL2_tw.LayoutParams);
			ll.addView(img_AL_AL2_bw, mElmt_AL_AL2_bw.LayoutParams);
			ll.addView(img_AL_AR2_fl, mElmt_AL_AR2_fl.LayoutParams);
			ll.addView(img_AL_AR2_pw, mElmt_AL_AR2_pw.LayoutParams);
			ll.addView(img_AL_AR2_sw, mElmt_AL_AR2_sw.LayoutParams);
			ll.addView(img_AL_AR2_tw, mElmt_AL_AR2_tw.LayoutParams);
			ll.addView(img_AL_AR2_bw, mElmt_AL_AR2_bw.LayoutParams);

			// Icons start hidden; getBasic and the readers switch them on and off each tick.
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
			img_AL_AL1_fl.setVisibility(View.GONE);
			img_AL_AL1_pw.setVisibility(View.GONE);
			img_AL_AL1_sw.setVisibility(View.GONE);
			img_AL_AL1_tw.setVisibility(View.GONE);
			img_AL_AL1_bw.setVisibility(View.GONE);
			img_AL_AR1_fl.setVisibility(View.GONE);
			img_AL_AR1_pw.setVisibility(View.GONE);
			img_AL_AR1_sw.setVisibility(View.GONE);
			img_AL_AR1_tw.setVisibility(View.GONE);
			img_AL_AR1_bw.setVisibility(View.GONE);
			img_AL_AL2_fl.setVisibility(View.GONE);
			img_AL_AL2_pw.setVisibility(View.GONE);
			img_AL_AL2_sw.setVisibility(View.GONE);
			img_AL_AL2_tw.setVisibility(View.GONE);
			img_AL_AL2_bw.setVisibility(View.GONE);
			img_AL_AR2_fl.setVisibility(View.GONE);
			img_AL_AR2_pw.setVisibility(View.GONE);
			img_AL_AR2_sw.setVisibility(View.GONE);
			img_AL_AR2_tw.setVisibility(View.GONE);
			img_AL_AR2_bw.setVisibility(View.GONE);
		}


		// Confirm handler shared by every dialog this builder shows. For each latch at 1 it plays
		// the beep and stops the returned stream at once: in the one-stream pool the new play
		// takes over the looping alarm stream and stopping it leaves the pool silent. Only the
		// rapid-drop latches are cleared here; temperature and pressure latches stay at 1 until
		// their readings return to range.
		bdr.setPositiveButton(methods.Confirm(MainActivity.lang),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (fl_t ==1){
					// Arguments are left and right volume 1, priority 0, loop count 1000 and rate
					// 1; the loop count has no effect here because the next line stops the stream.
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					// myVibrator is non-null here: each latch is set to 1 only right after
					// showAlertDialog, whose setVibrate assigns it.
					myVibrator.cancel();
				}
				if (fr_t ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (bl_t ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (br_t ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (fl_p ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (fr_p ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}

				if (bl_p ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (br_p ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}

				if (al1_t ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (ar1_t ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (al2_t ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (ar2_t ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}

				if (al1_p ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (ar1_p ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (al2_p ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (ar2_p ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}


				if (fl_df ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					// Clearing fl_df lets a later drop of 10 or more between two ticks raise a new
					// FL alert.
					fl_df =0;
				}

				if (fr_df ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					fr_df =0;
				}
				if (bl_df ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					bl_df =0;
				}
				if (br_df ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					br_df =0;
				}
				if (al1_df ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					al1_df =0;
				}
				if (ar1_df ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					ar1_df =0;
				}
				if (al2_df ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					al2_df =0;
				}
				if (ar2_df ==1){
					int streamID=soundPool.play(beepSoundId,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					ar2_df =0;
				}

				// Runs on every confirm, whether or not any latch was set.
				application.updateForegroundMessage(false);

			}
		});


		// A null family with a style selects the default font family in bold italic.
		txtFLtemp.setTypeface(null, Typeface.BOLD_ITALIC);
		txtFLpress.setTypeface(null, Typeface.BOLD_ITALIC);
		txtFRtemp.setTypeface(null, Typeface.BOLD_ITALIC);
		txtFRpress.setTypeface(null, Typeface.BOLD_ITALIC);
	    txtBLtemp.setTypeface(null, Typeface.BOLD_ITALIC);
	    txtBLpress.setTypeface(null, Typeface.BOLD_ITALIC);
		txtBRtemp.setTypeface(null, Typeface.BOLD_ITALIC);
		txtBRpress.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAL1temp.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAL1press.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAR1temp.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAR1press.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAL2temp.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAL2press.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAR2temp.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAR2press.setTypeface(null, Typeface.BOLD_ITALIC);

		// The car picture and the tire frames appear only when MainActivity.no is none of "c6",
		// "c4a2" and "c4a4"; otherwise the labels and icons are shown with no frames and no car.
		if ( ! (MainActivity.no.equals("c6")|MainActivity.no.equals("c4a2")|MainActivity.no.equals("c4a4")) ){

			// For the bundled picture, the two six-frame types also delete every row from
			// monTire_AL2 and monTire_AR2, so getAL2 and getAR2 find nothing and the second-axle
			// labels stay empty.
			if (getCarImage(MainActivity.carID).equals("defaultCar.jpg")){

				if (getCarType(MainActivity.carID).equals("addc6")){
					// The product is truncated to int before being stored in a float field, then
					// cast again when passed to the holder, e.g. 200 * 1.5 * 0.9 = 270.
					carW = (int)(200 * scaleW * 0.9);
					carH = (int)(436 * scaleH * 0.9);
					imgCar = new ImageView(getActivity());
					// Car position differs by type: y 200 for addc6, 250 for addc4a2 and 670 for
					// addc4a4 in design pixels, at x 256 or 267.
					mElmtCar = new imgElement(200 * scaleH,256 * scaleW, (int)carW, (int)carH);
					ll.addView(imgCar, mElmtCar.LayoutParams);
					imgFL.setVisibility(View.VISIBLE);
					imgFR.setVisibility(View.VISIBLE);
					imgBL.setVisibility(View.VISIBLE);
					imgBR.setVisibility(View.VISIBLE);
					imgAL1.setVisibility(View.VISIBLE);
					imgAR1.setVisibility(View.VISIBLE);
					// del runs every time the view is built for these types, so rows written to
					// these tables between visits are removed each time.
					del("monTire_AL2");
					del("monTire_AR2");
				}
				if (getCarType(MainActivity.carID).equals("addc4a2")){
					carW = (int)(200 * scaleW * 0.9);
					carH = (int)(436 * scaleH * 0.9);
					imgCar = new ImageView(getActivity());
					mElmtCar = new imgElement(250 * scaleH,256 * scaleW, (int)carW, (int)carH);
					ll.addView(imgCar, mElmtCar.LayoutParams);
					imgFL.setVisibility(View.VISIBLE);
					imgFR.setVisibility(View.VISIBLE);
					imgBL.setVisibility(View.VISIBLE);
					imgBR.setVisibility(View.VISIBLE);
					imgAL1.setVisibility(View.VISIBLE);
					imgAR1.setVisibility(View.VISIBLE);
					del("monTire_AL2");
					del("monTire_AR2");
				}
				if (getCarType(MainActivity.carID).equals("addc4a4")){
					carW = (int)(200 * scaleW * 0.9);
					carH = (int)(436 * scaleH * 0.9);
					imgCar = new ImageView(getActivity());
					mElmtCar = new imgElement(670 * scaleH,267 * scaleW, (int)carW, (int)carH);
					ll.addView(imgCar, mElmtCar.LayoutParams);
					imgFL.setVisibility(View.VISIBLE);
					imgFR.setVisibility(View.VISIBLE);
					imgBL.setVisibility(View.VISIBLE);
					imgBR.setVisibility(View.VISIBLE);
					imgAL1.setVisibility(View.VISIBLE);
					imgAR1.setVisibility(View.VISIBLE);
					imgAL2.setVisibility(View.VISIBLE);
					imgAR2.setVisibility(View.VISIBLE);
				}

			} else if (!getCarImage(MainActivity.carID).equals("")) {

				// Custom picture: same placement and frames as the bundled case except addc4a2 at
				// y 240 instead of 250; no table rows are deleted here.
				if (getCarType(MainActivity.carID).equals("addc6")){
					carW = (int)(200 * scaleW * 0.9);
					carH = (int)(436 * scaleH * 0.9);
					imgCar = new ImageView(getActivity());
					mElmtCar = new imgElement(200 * scaleH,256 * scaleW, (int)carW, (int)carH);
					ll.addView(imgCar, mElmtCar.LayoutParams);
					imgFL.setVisibility(View.VISIBLE);
					imgFR.setVisibility(View.VISIBLE);
					imgBL.setVisibility(View.VISIBLE);
					imgBR.setVisibility(View.VISIBLE);
					imgAL1.setVisibility(View.VISIBLE);
					imgAR1.setVisibility(View.VISIBLE);

				}

				if (getCarType(MainActivity.carID).equals("addc4a2")){
					carW = (int)(200 * scaleW * 0.9);
					carH = (int)(436 * scaleH * 0.9);
					imgCar = new ImageView(getActivity());
					mElmtCar = new imgElement(240 * scaleH,256 * scaleW, (int)carW, (int)carH);
					ll.addView(imgCar, mElmtCar.LayoutParams);
					imgFL.setVisibility(View.VISIBLE);
					imgFR.setVisibility(View.VISIBLE);
					imgBL.setVisibility(View.VISIBLE);
					imgBR.setVisibility(View.VISIBLE);
					imgAL1.setVisibility(View.VISIBLE);
					imgAR1.setVisibility(View.VISIBLE);
				}
				if (getCarType(MainActivity.carID).equals("addc4a4")){
					carW = (int)(200 * scaleW * 0.9);
					carH = (int)(436 * scaleH * 0.9);
					imgCar = new ImageView(getActivity());
					mElmtCar = new imgElement(670 * scaleH,267 * scaleW, (int)carW, (int)carH);
					ll.addView(imgCar, mElmtCar.LayoutParams);
					imgFL.setVisibility(View.VISIBLE);
					imgFR.setVisibility(View.VISIBLE);
					imgBL.setVisibility(View.VISIBLE);
					imgBR.setVisibility(View.VISIBLE);
					imgAL1.setVisibility(View.VISIBLE);
					imgAR1.setVisibility(View.VISIBLE);
					imgAL2.setVisibility(View.VISIBLE);
					imgAR2.setVisibility(View.VISIBLE);
				}

			}
		}


		// The loop's first run is 2 s away; the direct getBasic call fills values now. It reads
		// the views created above, so it has to stay after all the layout code.
		handler.postDelayed(runnable, 2000);
		getBasic();
		return rootView;

	}



    /**
     * One refresh tick: reload limits, remember the previous pressures, read all eight tables,
     * check rapid drops, apply timeouts, check and show temperatures, show pressures, log. The
     * previous-pressure step has to come before the readers because they overwrite the _press
     * strings.
     */
    public void getBasic(){
        // Reloading the limits on each tick keeps thresholds and units in step with the setRange
        // tables.
        getAlertF(MainActivity.carID);
        getAlertB(MainActivity.carID);
        getAlertA1(MainActivity.carID);
        getAlertA2(MainActivity.carID);
        // Integer.parseInt needs each _press string to hold a whole number such as "250",
        // otherwise it throws NumberFormatException. "-999" parses to -999, so the first reading
        // after start or cls gives a negative difference and cannot alert.
        FL_P = (Integer.parseInt(FL_press));
        FR_P = (Integer.parseInt(FR_press));
        BL_P = (Integer.parseInt(BL_press));
        BR_P = (Integer.parseInt(BR_press));
        AL1_P = (Integer.parseInt(AL1_press));
        AR1_P = (Integer.parseInt(AR1_press));
        AL2_P = (Integer.parseInt(AL2_press));
        AR2_P = (Integer.parseInt(AR2_press));

        // Each reader also runs its own battery-flag and pressure-limit checks; a position whose
        // table has no rows keeps its previous strings, so its difference below is 0.
        getFL();getFR();getBL();getBR();getAL1();getAR1();getAL2();getAR2();

        // Rapid drop: previous minus current reaching df (10) in the stored unit between two
        // ticks. 250 then 238 gives 12 and alerts; 250 then 242 gives 8 and does not. Single &
        // evaluates both sides, and fl_df limits this to one alert until confirm or cls.
        if((FL_P - Integer.parseInt(FL_press) >= df) & (fl_df==0)){
            img_AL_FL_fl.setVisibility(View.VISIBLE);
            // methods supplies the dialog title and message for MainActivity.lang; the call also
            // starts the looping beep and the vibration.
            showAlertDialog(methods.Alert(MainActivity.lang),methods.rap(MainActivity.lang));
            application.updateForegroundNotification(methods.rap(MainActivity.lang));
            // Hides only the fl icon after 10 s; the latch is not touched by the Runnable.
            handler.postDelayed(R_DF_FL,10000);
            fl_df = 1;
            // Each alert inserts an Alarm row with a fixed English event text and the current
            // carID, whatever the display language.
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
        getTireTimeOut();
        // hasTimeOut stays 1 once tireTimeOut has had a row, so from then on every tick rewrites
        // all eight sw icons from the latest flags.
        if(hasTimeOut==1){
            // The sw icon mirrors the flag each tick: shown for 1, hidden for any other value.
            if(fl_timeout==1) {img_AL_FL_sw.setVisibility(View.VISIBLE);}else {img_AL_FL_sw.setVisibility(View.GONE);}
            if(fr_timeout==1) {img_AL_FR_sw.setVisibility(View.VISIBLE);}else {img_AL_FR_sw.setVisibility(View.GONE);}
            if(bl_timeout==1) {img_AL_BL_sw.setVisibility(View.VISIBLE);}else {img_AL_BL_sw.setVisibility(View.GONE);}
            if(br_timeout==1) {img_AL_BR_sw.setVisibility(View.VISIBLE);}else {img_AL_BR_sw.setVisibility(View.GONE);}
            if(al1_timeout==1){img_AL_AL1_sw.setVisibility(View.VISIBLE);}else {img_AL_AL1_sw.setVisibility(View.GONE);}
            if(ar1_timeout==1){img_AL_AR1_sw.setVisibility(View.VISIBLE);}else {img_AL_AR1_sw.setVisibility(View.GONE);}
            if(al2_timeout==1){img_AL_AL2_sw.setVisibility(View.VISIBLE);}else {img_AL_AL2_sw.setVisibility(View.GONE);}
            if(ar2_timeout==1){img_AL_AR2_sw.setVisibility(View.VISIBLE);}else {img_AL_AR2_sw.setVisibility(View.GONE);}
            // When every position the type uses is flagged, cls blanks all values and resets the
            // latches. Because the readers already ran in this tick, cls wipes what they just
            // read, so the display stays blank as long as all flags stay at 1.
            if(getCarType(MainActivity.carID).equals("addc6")|getCarType(MainActivity.carID).equals("addc4a2")){
                if((fl_timeout==1)&(fr_timeout==1)&(bl_timeout==1)&(br_timeout==1)&(al1_timeout==1)&(ar1_timeout==1)){
                    cls();
                }
            }
            // addc4a4 needs all eight flags; any other type string matches neither check and never
            // triggers cls.
            if(getCarType(MainActivity.carID).equals("addc4a4")){
                if((fl_timeout==1)&(fr_timeout==1)&(bl_timeout==1)&(br_timeout==1)&(al1_timeout==1)&(ar1_timeout==1)&(al2_timeout==1)&(ar2_timeout==1)){
                    cls();
                }
            }
        }
        //-----------Check Temperature -----------
        switch(tStyle_F){
            // Celsius: the stored temperature is shown as it is and compared with tHi_F directly.
            case "C":
                // Skipped until the table has produced a row, and whenever the value is empty
                // (get_temp found no history) or the "87" flag; the label then keeps its previous
                // text.
                if((hasFL==1)&!(FL_temp.equals(""))&!(FL_temp.equals("87"))){
                    // Integer.parseInt needs a whole-number string; with a limit of 80, "80" and
                    // above alert and "79" does not.
                    if(Integer.parseInt(FL_temp) >= tHi_F){
                        txtFLtemp.setTextColor(Color.parseColor("#CC0000"));
                        img_AL_FL_tw.setVisibility(View.VISIBLE);
                        // Alert only on entry to the high state; later ticks above the limit just
                        // keep the red text and the icon.
                        if(fl_t==0){
                            showAlertDialog(methods.Alert(MainActivity.lang),methods.temp(MainActivity.lang));
                            application.updateForegroundNotification(methods.tempTooHigh(MainActivity.lang));
                            fl_t = 1;
                            addAlarm(MainActivity.carID,"FL TEMPERATURE HIGH");
                        }
                    }else {
                        // Leaving the high state silences the beep by the same play-then-stop step
                        // the confirm button uses and cancels the vibration.
                        if(fl_t==1){
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_FL_tw.setVisibility(View.GONE);
                        txtFLtemp.setTextColor(Color.parseColor("#666666"));
                        fl_t = 0;
                    }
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_FR_tw.setVisibility(View.GONE);
                        txtFRtemp.setTextColor(Color.parseColor("#666666"));
                        fr_t = 0;
                    }
                    txtFRtemp.setText(FR_temp + " ℃");
                }
                break;
            // Fahrenheit: the stored value goes through tpmsUtils.C2F, and tHi_F is compared with
            // that result, so the limit has to be in Fahrenheit.
            case "F":
                if((hasFL==1)&!(FL_temp.equals(""))&!(FL_temp.equals("87"))){
                    tFL = tpmsUtils.C2F(Float.parseFloat(FL_temp));
                    // The label truncates while the check rounds: a converted 104.6 shows "104 ℉"
                    // but rounds to 105, so a limit of 105 alerts at that reading.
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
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
                    if (Math.round(tFR) >= tHi_F) {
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_FR_tw.setVisibility(View.GONE);
                        txtFRtemp.setTextColor(Color.parseColor("#666666"));
                        fr_t = 0;
                    }
                }
                break;
        }
        // The rear pair BL/BR runs the same steps with tStyle_B and tHi_B.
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_BR_tw.setVisibility(View.GONE);
                        txtBRtemp.setTextColor(Color.parseColor("#666666"));
                        br_t = 0;
                    }
                }
                break;
        }
        // The pair AL1/AR1 runs the same steps with tStyle_A1 and tHi_A1.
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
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
                    if (Math.round(tAR1) >= tHi_A1) {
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
                            myVibrator.cancel();
                        }
                        img_AL_AR1_tw.setVisibility(View.GONE);
                        txtAR1temp.setTextColor(Color.parseColor("#666666"));
                        ar1_t = 0;
                    }
                }
                break;
        }
        // The pair AL2/AR2 runs the same steps with tStyle_A2 and tHi_A2; nothing changes for a
        // position while its has flag is 0.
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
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
                    if (Math.round(tAR2) >= tHi_A2) {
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
                            soundPool.stop(soundPool.play(beepSoundId, 1.0F, 1.0F, 0, 1000, 1.0F));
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
            // Labels change only when a reading exists (not "-999"), so after cls they stay blank
            // until the next real value. The unit shown is the pStyle string itself.
            case "kPa":
                if(!FL_press.equals("-999")){
                    txtFLpress.setText(FL_press + " " +pStyle_F);
                }
                if(!FR_press.equals("-999")){
                    txtFRpress.setText(FR_press + " " +pStyle_F);
                }
                break;
            case "Bar":
                if(!FL_press.equals("-999")){
                    // Bar is the stored value divided by 100: "250" becomes 2.5 and shows "2.5
                    // Bar", or "2,5 Bar" when lang is "De".
                    pFL = Float.parseFloat(FL_press)/100;
                    // Only the decimal point is swapped for German; the kPa case needs no swap
                    // because the raw text is shown unchanged.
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
                    // psi multiplies the stored value by 0.14503774, the kPa-to-psi factor, so the
                    // stored unit is kPa: 250 gives about 36.259 psi.
                    pFL = Float.parseFloat(FL_press)*(float)0.14503774;
                    // Rounds to one decimal: 36.259/0.1 is 362.59, Math.round gives 363, and
                    // 363*0.1 is a double like 36.300000000000004 that the float cast trims to
                    // 36.3 before Float.toString.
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
        // The rear, A1 and A2 pairs below repeat these three conversions, each with its own
        // pStyle.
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
        // Debug trace of the raw values after the tick, under the tag RAW.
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
	 * Reads the FL table and updates the FL strings, the battery icon and the pressure alert.
	 * Every row is processed in order, so with several rows the fields end with the last one and
	 * the alert latch may change within one call; with no rows nothing changes and hasFL keeps its
	 * value.
	 */
	public void getFL(){
		float press = 0;
		Cursor c = db.rawQuery("select * from monTire_FL",null);
		while(c.moveToNext())
		{
			// Columns by index: 0 timestamp, 1 TireID, 2 Temp, 3 Press, matching the CREATE TABLE
			// in onCreateView.
			FL_time = c.getString(0);
			FL_id = c.getString(1);
			// temperature column: "87" flags a low battery, "86" is shown as 85
			if(c.getString(2).equals("87")){
				// Under the battery flag the temperature comes from history through get_temp; it
				// is "" when history has no other row, and getBasic then skips the temperature
				// check.
				FL_temp = get_temp("FL");
				img_AL_FL_bw.setVisibility(View.VISIBLE);
				// fl_bw latches, so one Alarm row is added per run of calls that read "87".
				if(fl_bw==0) addAlarm(MainActivity.carID,"FL BATTERY LOW");
				fl_bw = 1;
			}else if(c.getString(2).equals("86")){
				FL_temp = "85";
				// Any other value clears the battery latch and hides the icon, so a later "87"
				// adds a new Alarm row.
				img_AL_FL_bw.setVisibility(View.GONE); fl_bw = 0;
			}else{
				FL_temp = c.getString(2);
				img_AL_FL_bw.setVisibility(View.GONE); fl_bw = 0;
			}
			
			// FL_press keeps the raw text for display and for the next rapid-drop check; the
			// converted value below serves only the limit check.
			FL_press = c.getString(3);
			// Converts into the unit of pStyle_F so it can be compared with pHi_F and pLow_F: Bar
			// multiplies by 0.01, psi by 0.14503774. For an unlisted style press stays 0, which is
			// at or below any positive low limit.
			switch(pStyle_F){
				case "Bar":press=Float.parseFloat(FL_press)*0.01F;break;
				case "kPa":press=Float.parseFloat(FL_press);break;
				case "psi":press = Float.parseFloat(FL_press)*0.14503774F;;break;
			}			
			
			// Both ends are inclusive and single | evaluates both sides. With style Bar, stored
			// "180" gives 1.8; a low limit of 2.0 makes it out of range, and so would a reading of
			// exactly 2.0.
			if ((press >= pHi_F) | (press <= pLow_F)) {
				img_AL_FL_pw.setVisibility(View.VISIBLE);
				txtFLpress.setTextColor(Color.parseColor("#CC0000"));
				// Dialog, beep and vibration come only on entry to the alert state; the
				// notification text and the Alarm row then tell high from low, and both fire if
				// the limits overlap.
				if (fl_p == 0) {
					showAlertDialog(methods.Alert(MainActivity.lang),methods.press(MainActivity.lang));
					fl_p = 1;
					if (press >= pHi_F) {
						application.updateForegroundNotification(methods.pressTooHigh(MainActivity.lang));
						addAlarm(MainActivity.carID,"FL PRESS HIGH");
					}
					if (press <= pLow_F) {
						application.updateForegroundNotification(methods.pressTooLow(MainActivity.lang));
						addAlarm(MainActivity.carID,"FL PRESS LOW");
					}
					
				}
			}else{
				if (fl_p == 1) {
					soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1f));
					myVibrator.cancel();					
				}
				img_AL_FL_pw.setVisibility(View.GONE);
				txtFLpress.setTextColor(Color.parseColor("#666666"));
				fl_p = 0;
			}
		}		
		// hasFL latches at 1 and cls leaves it alone, so temperature checks resume as soon as a
		// new reading fills FL_temp.
		if(c.getCount()>0){
			hasFL=1;
		}
		c.close();
		
	}
	/**
	 * Same steps as getFL for FR, sharing the front limits and pStyle_F.
	 */
	public void getFR(){
		float press = 0;
		Cursor c = db.rawQuery("select * from monTire_FR",null);
		while(c.moveToNext())
		{
			FR_time = c.getString(0);
			FR_id = c.getString(1);
			if(c.getString(2).equals("87")){
				FR_temp = get_temp("FR");
				img_AL_FR_bw.setVisibility(View.VISIBLE);
				if(fr_bw==0) addAlarm(MainActivity.carID,"FR BATTERY LOW");
				fr_bw = 1;
			}else if(c.getString(2).equals("86")){
				FR_temp = "85";
				img_AL_FR_bw.setVisibility(View.GONE); fr_bw = 0;
			}else{
				FR_temp = c.getString(2);
				img_AL_FR_bw.setVisibility(View.GONE); fr_bw = 0;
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
					soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1f));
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
	 * Same steps for BL with the rear limits pHi_B, pLow_B and pStyle_B.
	 */
	public void getBL(){
		float press = 0;
		Cursor c = db.rawQuery("select * from monTire_BL",null);
		while(c.moveToNext())
		{
			BL_time = c.getString(0);
			BL_id = c.getString(1);
			if(c.getString(2).equals("87")){
				BL_temp = get_temp("BL");
				img_AL_BL_bw.setVisibility(View.VISIBLE);
				if(bl_bw==0) addAlarm(MainActivity.carID,"BL BATTERY LOW");
				bl_bw = 1;
			}else if(c.getString(2).equals("86")){
				BL_temp = "85";
				img_AL_BL_bw.setVisibility(View.GONE); bl_bw = 0;
			}else{
				BL_temp = c.getString(2);
				img_AL_BL_bw.setVisibility(View.GONE); bl_bw = 0;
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
					soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1f));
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
	 * Same steps for BR with the rear limits.
	 */
	public void getBR(){
		float press = 0;
		Cursor c = db.rawQuery("select * from monTire_BR",null);
		while(c.moveToNext())
		{
			BR_time = c.getString(0);
			BR_id = c.getString(1);
			if(c.getString(2).equals("87")){
				BR_temp = get_temp("BR");
				img_AL_BR_bw.setVisibility(View.VISIBLE);
				if(br_bw==0) addAlarm(MainActivity.carID,"BR BATTERY LOW");
				br_bw = 1;
			}else if(c.getString(2).equals("86")){
				BR_temp = "85";
				img_AL_BR_bw.setVisibility(View.GONE); br_bw = 0;
			}else{
				BR_temp = c.getString(2);
				img_AL_BR_bw.setVisibility(View.GONE); br_bw = 0;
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
					soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1f));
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
	 * Same steps for AL1 with the A1 limits pHi_A1, pLow_A1 and pStyle_A1.
	 */
	public void getAL1(){
		float press = 0;
		Cursor c = db.rawQuery("select * from monTire_AL1",null);
		while(c.moveToNext())
		{
			AL1_time = c.getString(0);
			AL1_id = c.getString(1);
			if(c.getString(2).equals("87")){
				AL1_temp = get_temp("AL1");
				img_AL_AL1_bw.setVisibility(View.VISIBLE);
				if(al1_bw==0) addAlarm(MainActivity.carID,"AL1 BATTERY LOW");
				al1_bw = 1;
			}else if(c.getString(2).equals("86")){
				AL1_temp = "85";
				img_AL_AL1_bw.setVisibility(View.GONE); al1_bw = 0;
			}else{
				AL1_temp = c.getString(2);
				img_AL_AL1_bw.setVisibility(View.GONE); al1_bw = 0;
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
					soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1f));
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
	 * Same steps for AR1 with the A1 limits.
	 */
	public void getAR1(){
		float press = 0;
		Cursor c = db.rawQuery("select * from monTire_AR1",null);
		while(c.moveToNext())
		{
			AR1_time = c.getString(0);
			AR1_id = c.getString(1);
			if(c.getString(2).equals("87")){
				AR1_temp = get_temp("AR1");
				img_AL_AR1_bw.setVisibility(View.VISIBLE);
				if(ar1_bw==0) addAlarm(MainActivity.carID,"AR1 BATTERY LOW");
				ar1_bw = 1;
			}else if(c.getString(2).equals("86")){
				AR1_temp = "85";
				img_AL_AR1_bw.setVisibility(View.GONE); ar1_bw = 0;
			}else{
				AR1_temp = c.getString(2);
				img_AL_AR1_bw.setVisibility(View.GONE); ar1_bw = 0;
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
					soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1f));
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


    /**
     * Same steps for AL2 with the A2 limits; the unit cases are listed in a different order but
     * convert the same way. After del has emptied monTire_AL2 the loop body never runs and hasAL2
     * keeps its value.
     */
    public void getAL2(){
        float press=0;
        Cursor rs = db.rawQuery("select * from monTire_AL2",null);
        while (rs.moveToNext()) {
            AL2_time = rs.getString(0);
            AL2_id=rs.getString(1);
            if (rs.getString(2).equals("87")){//battery low
                AL2_temp = get_temp("AL2");
                img_AL_AL2_bw.setVisibility(View.VISIBLE);//AL2 battery low warning icon
                if(al2_bw==0) addAlarm(MainActivity.carID,"AL2 BATTERY LOW");
                al2_bw = 1;
            }else if (rs.getString(2).equals("86")) {
                AL2_temp = "85";
                img_AL_AL2_bw.setVisibility(View.GONE); al2_bw = 0;
            }else {
                AL2_temp=rs.getString(2);
                img_AL_AL2_bw.setVisibility(View.GONE); al2_bw = 0;
            }
            AL2_press = rs.getString(3);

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

                if (al2_p==0) {
                    showAlertDialog(methods.Alert(MainActivity.lang),methods.press(MainActivity.lang));
                    al2_p=1;//mark sound into , beep sound one time...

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
                    soundPool.stop(soundPool.play(beepSoundId, 1, 1,0,1000,1));
                    myVibrator.cancel();
                }
                img_AL_AL2_pw.setVisibility(View.GONE);//if normal, disable the warning icon
                txtAL2press.setTextColor(Color.parseColor("#666666"));//normal color code
                al2_p = 0;//npormal code
            }
        }
        if (rs.getCount()>0) hasAL2 = 1;
        rs.close();
    }

    /**
     * Same steps for AR2 with the A2 limits.
     */
    public void getAR2(){
        float press=0;
        Cursor rs = db.rawQuery("select * from monTire_AR2",null);
        while (rs.moveToNext()) {
            AR2_time = rs.getString(0);
            AR2_id=rs.getString(1);
            if (rs.getString(2).equals("87")){//battery low
                AR2_temp = get_temp("AR2");
                img_AL_AR2_bw.setVisibility(View.VISIBLE);
                if(ar2_bw==0) addAlarm(MainActivity.carID,"AR2 BATTERY LOW");
                ar2_bw = 1;
            }else if (rs.getString(2).equals("86")) {
                AR2_temp = "85";
                img_AL_AR2_bw.setVisibility(View.GONE); ar2_bw = 0;
            }else {
                AR2_temp=rs.getString(2);
                img_AL_AR2_bw.setVisibility(View.GONE); ar2_bw = 0;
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
                    soundPool.stop(soundPool.play(beepSoundId, 1, 1, 0, 1000, 1));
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
        // Loads the front limits for carID through a bound parameter. If several rows match, the
        // last wins; with none, every field keeps its earlier value, which for the styles is null
        // before the first match.
        Cursor rs = db.rawQuery("select * from  setRangeF where carID=?",new String[]{carID});
        while (rs.moveToNext()){
            pHi_F = Float.parseFloat(rs.getString(0));
            pLow_F = Float.parseFloat(rs.getString(1));
            // tHi is rounded to a whole number on load: "75.6" becomes 76.0, in step with the
            // Celsius check, which parses whole numbers.
            tHi_F = Math.round(Float.parseFloat(rs.getString(2)));
            pStyle_F = rs.getString(3);
            tStyle_F = rs.getString(4);
        }
        if (rs.getCount()>0) hasData_F = 1;
        rs.close();
    }
    public void getAlertB(String carID){
        // Rear limits from setRangeB, with the same rules as getAlertF.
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
        // A1 limits from setRangeA1, with the same rules.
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
        // A2 limits from setRangeA2, with the same rules.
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
    public void getTireTimeOut(){
        // Reads every row of tireTimeOut and the last row wins. Column 0 is skipped; columns 1 to
        // 8 hold the flags for FL, FR, BL, BR, AL1, AR1, AL2 and AR2 in that order, each parsed
        // with Integer.parseInt and compared with 1 in getBasic.
        Cursor rs = db.rawQuery("select * from  tireTimeOut",null);
        while (rs.moveToNext()){

            // The six-frame types read six columns and force AL2/AR2 to 0, so the sw icons and the
            // all-timed-out check ignore the second axle.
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
        // hasTimeOut is never reset here, so once a row has been seen getBasic keeps rewriting the
        // sw icons even if the table is later emptied.
        if (rs.getCount()>0) hasTimeOut = 1;
        rs.close();
    }

    /**
     * Returns column 5 of the car's setTireId row, the image name: "defaultCar.jpg" for the
     * bundled picture, a file name in cubAssets otherwise, or "" when the car has no row. With
     * several rows the last wins.
     */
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
            // wins. The result is "" when carID has no row, which sends getTireTimeOut down its
            // eight-column branch.
            carType = rs.getString(6);
        }
        rs.close();return carType;
    }

    /**
     * Loads the custom car picture from the cubAssets folder on external storage and sets it on
     * imgCar after applying a rotation read from the same file. Called only from runnable1, after
     * onCreateView has built imgCar.
     */
    void showImg(String carID){
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        String ImagePath =Environment.getExternalStorageDirectory()+File.separator+ "cubAssets";
        imgUri = Uri.parse("file://"+ImagePath+"/"+getCarImage(carID));
        Bitmap bitmap = tpmsUtils.getBitmapFromUri(context, imgUri);
        // The angle is read from the file path rather than the URI, and the bitmap returned for it
        // replaces the loaded one before display.
        int degree = tpmsUtils.readPictureDegree(imgUri.getPath());
        bitmap = tpmsUtils.rotateToDegrees(bitmap, degree);
        imgCar.setImageBitmap(bitmap);
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Looks up the system Vibrator on each call and starts a one-shot vibration; the instance
     * stays in myVibrator so the confirm button, the in-range paths and onDestroy can cancel it.
     */
    public void setVibrate(int milliseconds){
            myVibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
            myVibrator.vibrate(milliseconds);
    }
//------------------------------------------------------ close tab12 page---------------------
    @Override
    public void onDestroy() {
        // The loop is stopped before db is closed, so no queued getBasic can query a closed
        // database.
        handler.removeCallbacks(runnable);
        notificationManager.cancelAll();
        soundPool.release();
        db.close();
        // myVibrator is assigned only once an alert has fired, hence the null check.
        if (myVibrator!=null) myVibrator.cancel();
        super.onDestroy();
    }
    @Override
    public void onResume() {
        // A 0 ms delay runs runnable1 after onResume returns; it is posted on every resume, so the
        // car picture is set again each time the Fragment comes back.
        handler.postDelayed(runnable1,0);
        super.onResume();
    }

    //刪除資料庫方法
    public void del(String table){
        // Removes every row but keeps the table; the name is joined into the SQL text, and the
        // callers pass fixed table names.
        String sql = "delete from "+table;
        db.execSQL(sql);
    }
    //宣告警報視窗及內容----------------------------
    private void showAlertDialog(String title, String msg) {
        // The shared builder gets this title and message, then show() creates a new dialog, so two
        // alerts in one tick open two stacked dialogs, each needing its own confirm. The beep
        // repeats 1000 times after its first play, and setVibrate starts the 100-minute vibration.
        bdr.setTitle(title);bdr.setMessage(msg);bdr.show();
        soundPool.play(beepSoundId, 1, 1,0,1000,1);//Sound Beep
        setVibrate(vib);//震動
    }

    /**
     * Called by the readers only when the live Temp column holds "87"; it returns a string so the
     * result can go straight into the _temp field.
     */
    public String get_temp(String tireID){
        String temp="";
        // This takes the newest history row for the tire position whose Temp is not the "87" flag. Column 3
        // holds the temperature. The result is "" when no such row exists.
        String sql="select  * from history where Tire=? and Temp!=87 order by timestamp desc limit 1";
        Cursor rs = db.rawQuery(sql,new String[]{tireID});
        // limit 1 means the loop runs at most once, and temp stays "" when nothing matches.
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

    /**
     * Inserts one Alarm row with carid and event; other columns take their defaults.
     * SQLiteDatabase.insert reports failure by returning -1 rather than throwing.
     */
    public void addAlarm(String carID,String event){
        ContentValues values = new ContentValues(2);
        values.put("carid",carID);
        values.put("event",event);
        db.insert("Alarm",null,values);
    }

    /**
     * Blanks every label, resets the pressure strings to the "-999" sentinel and temperatures to
     * "", hides all forty icons and clears all four latch families; has flags, timeout flags and
     * limits are left alone. With "-999" restored, the next tick sees a previous pressure of -999,
     * so the first real reading cannot look like a rapid drop.
     */
    public void cls(){
        txtFLpress.setText("");txtFRpress.setText("");txtBLpress.setText("");txtBRpress.setText("");txtAL1press.setText("");txtAR1press.setText("");txtAL2press.setText("");txtAR2press.setText("");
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
        fl_bw=0;fr_bw=0;bl_bw=0;br_bw=0;al1_bw=0;ar1_bw=0;al2_bw=0;ar2_bw=0;
    }
}
