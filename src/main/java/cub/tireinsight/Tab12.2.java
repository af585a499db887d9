package cub.tireinsight;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Lays out the tire temperature and pressure views and the car image for each car type,
// sets up stopping the alert sound and vibration on the positive button, and hides or
// shows the tire images.
public class Tab12 extends Fragment {
	float scaleH,scaleW;
	float carH;
	float carW;
	/**
	 * Text size in sp shared by all value views, chosen from screen width and density in
	 * onCreateView.
	 */
	int j;

	RelativeLayout ll;

	ImageView imgFL;
	ImageView imgFR;
	ImageView imgBL;
	ImageView imgBR;
	ImageView imgAL1;
	ImageView imgAR1;
	ImageView imgAL2;
	ImageView imgAR2;

	ImageView img_AL_AL2_fl;
	ImageView img_AL_AR2_fl;

	ImageView img_AL_AL2_pw;
	ImageView img_AL_AR2_pw;

	ImageView img_AL_AL2_sw;
	ImageView img_AL_AR2_sw;

	ImageView img_AL_AL2_tw;
	ImageView img_AL_AR2_tw;

	ImageView img_AL_AL2_bw;
	ImageView img_AL_AR2_bw;

	ImageView imgCar;
	BeaconReferenceApplication application;
	SQLiteDatabase db;

	Handler handler;

	private NotificationManager notificationManager;
	private Context context;

	imgElement mElmtFL;
	imgElement mElmtFR;
	imgElement mElmtBL;
	imgElement mElmtBR;
	imgElement mElmtAL1;
	imgElement mElmtAR1;
	imgElement mElmtAL2;
	imgElement mElmtAR2;

	imgElement mElmtCar;

	imgElement mElmt_AL_FL_fl;
	imgElement mElmt_AL_FR_fl;
	imgElement mElmt_AL_BL_fl;
	imgElement mElmt_AL_BR_fl;
	imgElement mElmt_AL_AL1_fl;
	imgElement mElmt_AL_AR1_fl;
	imgElement mElmt_AL_AL2_fl;
	imgElement mElmt_AL_AR2_fl;

	imgElement mElmt_AL_FL_pw;
	imgElement mElmt_AL_FR_pw;
	imgElement mElmt_AL_BL_pw;
	imgElement mElmt_AL_BR_pw;
	imgElement mElmt_AL_AL1_pw;
	imgElement mElmt_AL_AR1_pw;
	imgElement mElmt_AL_AL2_pw;
	imgElement mElmt_AL_AR2_pw;

	imgElement mElmt_AL_FL_sw;
	imgElement mElmt_AL_FR_sw;
	imgElement mElmt_AL_BL_sw;
	imgElement mElmt_AL_BR_sw;
	imgElement mElmt_AL_AL1_sw;
	imgElement mElmt_AL_AR1_sw;
	imgElement mElmt_AL_AL2_sw;
	imgElement mElmt_AL_AR2_sw;

	imgElement mElmt_AL_FL_tw;
	imgElement mElmt_AL_FR_tw;
	imgElement mElmt_AL_BL_tw;
	imgElement mElmt_AL_BR_tw;
	imgElement mElmt_AL_AL1_tw;
	imgElement mElmt_AL_AR1_tw;
	imgElement mElmt_AL_AL2_tw;
	imgElement mElmt_AL_AR2_tw;

	imgElement mElmt_AL_FL_bw;
	imgElement mElmt_AL_FR_bw;
	imgElement mElmt_AL_BL_bw;
	imgElement mElmt_AL_BR_bw;
	imgElement mElmt_AL_AL1_bw;
	imgElement mElmt_AL_AR1_bw;
	imgElement mElmt_AL_AL2_bw;
	imgElement mElmt_AL_AR2_bw;

	txtElement tElmtAL1_t;
	txtElement tElmtAL1_p;
	txtElement tElmtAL2_t;
	txtElement tElmtAL2_p;
	txtElement tElmtAR1_p;

	ImageView img_AL_FL_fl;
	ImageView img_AL_FR_fl;
	ImageView img_AL_BL_fl;
	ImageView img_AL_BR_fl;
	ImageView img_AL_AL1_fl;
	ImageView img_AL_AR1_fl;

	ImageView img_AL_FL_pw;
	ImageView img_AL_FR_pw;
	ImageView img_AL_BL_pw;
	ImageView img_AL_BR_pw;
	ImageView img_AL_AL1_pw;
	ImageView img_AL_AR1_pw;

	ImageView img_AL_FL_sw;
	ImageView img_AL_FR_sw;
	ImageView img_AL_BL_sw;
	ImageView img_AL_BR_sw;
	ImageView img_AL_AL1_sw;
	ImageView img_AL_AR1_sw;

	ImageView img_AL_FL_tw;
	ImageView img_AL_FR_tw;
	ImageView img_AL_BL_tw;
	ImageView img_AL_BR_tw;
	ImageView img_AL_AL1_tw;
	ImageView img_AL_AR1_tw;

	ImageView img_AL_FL_bw;
	ImageView img_AL_FR_bw;
	ImageView img_AL_BL_bw;
	ImageView img_AL_BR_bw;
	ImageView img_AL_AL1_bw;
	ImageView img_AL_AR1_bw;

	/**
	 * Set once per onCreateView from screen size. top offsets every row below.
	 */
	int top,bottom,carTop;

	Vibrator myVibrator;

	SoundPool soundPool;
	/**
	 * Sound ID from load, passed to every play call in the positive button.
	 */
	int s1;
	AlertDialog.Builder bdr;


	/**
	 * Creates the needed tables, reads alert settings, then builds the tire frames, value text and
	 * status icons for the current car type on a 720x1280 grid scaled to the screen. It sets the
	 * alert's positive button and starts the delayed runnable. Each call adds new views to ll.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The pool allows one active stream, so a new play displaces the one already sounding. The
		// positive button below depends on this to silence a looping beep.
		soundPool =new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
		s1 =soundPool.load(getActivity(),R.raw.beep,1);
		bdr =new AlertDialog.Builder(getActivity());
		// The dialog is not cancelable, so back or a tap outside does not close it. The positive
		// button set below stops the sound and vibration.
		bdr.setCancelable(false);
		handler = new Handler();
		db = getActivity().openOrCreateDatabase(
				String.valueOf(CubAssetsMgr.FILE_SYSTEM), Context.MODE_PRIVATE, null);
		// Runs on every onCreateView, and IF NOT EXISTS makes that harmless. The tables are
		// created before the getAlert calls below. timestamp defaults to the device's local time
		// at insert.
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
		// carID is the primary key, so each range table holds at most one row per car. A plain
		// INSERT of an existing carID fails on the constraint.
		db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeF` (\n"
				+ "`pHi`REAL,\n`pLow`REAL,\n`tHi`REAL,\n`pStyle`TEXT,\n`tStyle`TEXT\n"
				+ ",`carID`TEXT PRIMARY KEY\n" + ")");

		db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeB` (\n"
				+ "`pHi`REAL,\n`pLow`REAL,\n`tHi`REAL,\n`pStyle`TEXT,\n`tStyle`TEXT\n"
				+ ",`carID`TEXT PRIMARY KEY\n" + ")");

		context = getActivity();
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// The alert settings for the current carID are read before any view is built.
		getAlertF(MainActivity.carID);
		getAlertB(MainActivity.carID);
		getAlertA1(MainActivity.carID);
		getAlertA2(MainActivity.carID);
		final View rootView = inflater.inflate(R.layout.tab_12, container, false);
		ll = (RelativeLayout) rootView.findViewById(R.id.viewObj12);

		// The text views are created for every car type but are added to ll only inside a matching
		// car-type block.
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

		// Each wheel gets the same five icons. Only the bw icon uses the 55-unit size; the other
		// four use 65.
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


		// Single | evaluates both getDpH and getDpW. When dpH ≤ 480 or dpW ≤ 320, bottom is 500
		// and carTop is 200; otherwise 600 and 250. top is 20 in both cases.
		if ((MainActivity.getDpH() <= 480  )  | (MainActivity.getDpW() <= 320  )  ){
			top =20;
			bottom =500;
			carTop =200;
		} else {
			top =20;
			bottom =600;
			carTop =250;
		}
		// All positions below are given on a 720x1280 grid and scaled per axis. On a 1080x1920
		// screen scaleW and scaleH are both 1.5, so a frame at grid x 445 lands at 667.5 px.
		scaleW = MainActivity.ScreenWidth / 720f;
		scaleH = MainActivity.ScreenHeight / 1280f;
		// scale follows dp width against 360 and feeds only gap. dpW 360 gives 1.0.
		float scale =MainActivity.dpW /360f;
		int dpW =MainActivity.dpW;
		// 0.5625 equals 720/1280, the aspect of the design grid, so ratioScale is 1 on a screen of
		// that shape. A 1080x2160 screen gives 0.5 / 0.5625 ≈ 0.889.
		float ratioScale =(MainActivity.ScreenWidthF / MainActivity.ScreenHeightF) / (0.5625f);
        // Example at scale 1.5: frame 360 x 465 px, icons 97 x 97 after the int cast, bw icon 82 x
        // 82, text box 337 x 108.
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
        // branches. A width of 360 to 500 with any other density falls through to j 17 and gap
        // 15*scale. scale is dpW/360, so dpW 411 gives gap ≈ 17.1 on that branch.
        if (MainActivity.getDpW() >500){
			j=33;
			gap =15*scale;
		} else if (MainActivity.getDpW() >=360 & MainActivity.getDpW() <=500 & MainActivity.density==2){
			j=23;
			gap =25*scale;
		} else if (MainActivity.getDpW() >=360 & MainActivity.getDpW() <=500 & MainActivity.density==3){
			j=21;
			gap =35*scale;
		} else {
			j=17;
			gap =15*scale;
		}
	    // setTextSize with a single float uses sp units, so j is a size in sp for all sixteen
	    // value views.
	    txtFLtemp.setTextSize(j);
	    txtFLpress.setTextSize(j);
		txtFRtemp.setTextSize(j);
		txtFRpress.setTextSize(j);
	    txtBLtemp.setTextSize(j);
	    txtBLpress.setTextSize(j);
		txtBRtemp.setTextSize(j);
		txtBRpress.setTextSize(j);

		txtAL1temp.setTextSize(j);
		txtAL1press.setTextSize(j);
		txtAR1temp.setTextSize(j);
		txtAR1press.setTextSize(j);
		txtAL2temp.setTextSize(j);
		txtAL2press.setTextSize(j);
		txtAR2temp.setTextSize(j);
		txtAR2press.setTextSize(j);

		// The three car-type blocks must stay mutually exclusive. Each adds the same text views to
		// ll, and adding a view that already has a parent throws IllegalStateException. If the
		// type matches none of them, the text views are never added and every mElmt and tElmt
		// field stays null.
		if (getCarType(MainActivity.carID).equals("addc4a4")){

			// Text sits gap px to the right of its frame. Temperature and pressure are 110 grid
			// units apart vertically.
			tElmtFL_t = new txtElement((top+70) * scaleH,
					(36 * scaleW) + gap, (int) xNum, (int) yNum);
			tElmtFL_p = new txtElement((top+180) * scaleH,
					(36 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtFLtemp, tElmtFL_t.LayoutParams);
			ll.addView(txtFLpress, tElmtFL_p.LayoutParams);
			imgFL = new ImageView(getActivity());
			imgFL.setImageResource(R.drawable.frame1);
			// addc4a4 uses the full frame size and 45-unit icon steps, with rows at grid y 0, 350,
			// 1000 and 1350 offset by top.
			mElmtFL = new imgElement(top * scaleH,35 * scaleW, (int)wide,(int)high);
			ll.addView(imgFL, mElmtFL.LayoutParams);
			// Frames start hidden and are made visible only in the car-image branch near the end.
			imgFL.setVisibility(View.GONE);

			// The offset ratioScale*16-16 is 0 when ratioScale is 1 and about -1.8 px at 0.889.
			// Dividing the 45-step by ratioScale spreads the icons wider on narrower screens. With
			// scaleW 1.5 and ratioScale 1, the FL icons start at x 52.5, 120, 187.5, 255 and
			// 322.5. At ratioScale 0.889 the step becomes about 75.9 px.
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


			// From the back row on, top is added unscaled, while the front row multiplies (top+70)
			// by scaleH. Example with top 20 and scaleH 1.5: FL temp y = 135, BL frame y = 20 +
			// 525 = 545, BL temp y = 650, BL press y = 815.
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


			// In addc4a4 the first axle is placed at grid y 1000, below the car, which sits from
			// 670.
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

		if (getCarType(MainActivity.carID).equals("addc4a2")){

			tElmtFL_t = new txtElement((top+70) * scaleH,
					(36 * scaleW) + gap, (int) xNum, (int) yNum);
			tElmtFL_p = new txtElement((top+180) * scaleH,
					(36 * scaleW) + gap, (int) xNum, (int) yNum);
			ll.addView(txtFLtemp, tElmtFL_t.LayoutParams);
			ll.addView(txtFLpress, tElmtFL_p.LayoutParams);
			imgFL = new ImageView(getActivity());
			imgFL.setImageResource(R.drawable.frame1);
			// addc4a2 and addc6 use frames at 90% of wide and high and icon steps of 40 instead of
			// 45. Their rows sit at grid y 300, 600 and 900 instead of 350, 1000 and 1350. With
			// scaleW 1.5 and ratioScale 1 the step is 60 px.
			mElmtFL = new imgElement(top * scaleH,35 * scaleW, (int)(wide * 0.9), (int)(high*0.9));
			ll.addView(imgFL, mElmtFL.LayoutParams);
			imgFL.setVisibility(View.GONE);

			mElmt_AL_FL_fl = new imgElement(top * scaleH,35 * scaleW+(ratioScale*16-16), (int)small,(int)small_h);
			// With scaleW 1.5 and ratioScale 1, FL icons fall at x 52.5, 112.5, 172.5, 232.5 and
			// 292.5.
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


			// For addc6 the first-axle frames, text and icons move in to x 85 and 395 and use
			// frame11. The second axle stays at 35 and 445 with frame1.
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


		// Single | evaluates all three getCarType calls even after one matches. This block is the
		// only place the icons are added, and it is guarded so the mElmt_AL fields are never read
		// while null. The icons are added after the frames, and RelativeLayout draws later
		// children on top, so the icons sit over the frames.
		if (getCarType(MainActivity.carID).equals("addc6")
				 | getCarType(MainActivity.carID).equals("addc4a2")
				 | getCarType(MainActivity.carID).equals("addc4a4")
		 		){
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

			// Every icon starts hidden after being added. Its visibility can then be switched
			// later without adding it to ll again.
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


		// The label comes from methods.Confirm for the current language. The listener runs on the
		// UI thread when the button is tapped.
		bdr.setPositiveButton(methods.Confirm(MainActivity.lang),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (fl_t ==1){
					// With a pool of only one stream, this play takes the single slot from any
					// beep still looping. Stopping the stream ID it returns right away then leaves
					// the pool silent. If the sound from load has not finished loading, play
					// returns 0 and stop(0) does nothing. The same three steps repeat for every
					// flag below.
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (fr_t ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (bl_t ==1){
					// Stopping uses the same steps for every wheel; one tap clears the beep and
					// vibration whichever flags are set.
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (br_t ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (fl_p ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (fr_p ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}

				if (bl_p ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (br_p ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}

				if (al1_t ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (ar1_t ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (al2_t ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (ar2_t ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}

				if (al1_p ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (ar1_p ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (al2_p ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}
				if (ar2_p ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
				}


				// The df flags are set back to 0 once handled. The _t and _p flags above are only
				// read here, so they are still 1 after the dialog is confirmed.
				if (fl_df ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					fl_df =0;
				}

				if (fr_df ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					fr_df =0;
				}
				if (bl_df ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					bl_df =0;
				}
				if (br_df ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					br_df =0;
				}
				if (al1_df ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					al1_df =0;
				}
				if (ar1_df ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					ar1_df =0;
				}
				if (al2_df ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					al2_df =0;
				}
				if (ar2_df ==1){
					int streamID=soundPool.play(s1,1,1,0,1000,1);
					soundPool.stop(streamID);
					myVibrator.cancel();
					ar2_df =0;
				}

				// Runs once after all flags are checked, whether or not any flag was 1.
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
		txtAL1temp.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAL1press.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAR1temp.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAR1press.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAL2temp.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAL2press.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAR2temp.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAR2press.setTypeface(null, Typeface.BOLD_ITALIC);

		// The car image and frames are shown only when MainActivity.no is none of these three
		// values. Otherwise every frame keeps the GONE state set above. Single | evaluates all
		// three equals calls.
		if ( ! (MainActivity.no.equals("c6")|MainActivity.no.equals("c4a2")|MainActivity.no.equals("c4a4")) ){

			// The default image and any other non-empty name place the car alike, apart from the
			// addc4a2 top (250 here, 240 below). Only this branch deletes the second-axle tables.
			// An empty image name shows neither car nor frames.
			if (getCarImage(MainActivity.carID).equals("defaultCar.jpg")){

				if (getCarType(MainActivity.carID).equals("addc6")){
					// The int cast truncates before the value is stored as float. With scaleW and
					// scaleH 1.5: carW = (int)270.0 = 270 and carH = (int)588.6 = 588.
					carW = (int)(200 * scaleW * 0.9);
					carH = (int)(436 * scaleH * 0.9);
					imgCar = new ImageView(getActivity());
					// All three types share the same car size. Only the position differs: y 200
					// for addc6, 250 for addc4a2, 670 for addc4a4.
					mElmtCar = new imgElement(200 * scaleH,256 * scaleW, (int)carW, (int)carH);
					ll.addView(imgCar, mElmtCar.LayoutParams);
					imgFL.setVisibility(View.VISIBLE);
					imgFR.setVisibility(View.VISIBLE);
					imgBL.setVisibility(View.VISIBLE);
					imgBR.setVisibility(View.VISIBLE);
					imgAL1.setVisibility(View.VISIBLE);
					imgAR1.setVisibility(View.VISIBLE);
					// addc6 and addc4a2 show no second-axle frames here, and their AL2 and AR2
					// tables are removed on this branch only.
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
					// For addc4a4 the car sits lower, at grid y 670 and x 267, between the axle
					// rows. All eight frames are shown.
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

				// Unlike the default-image branch, no tables are deleted here for addc6.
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
					// For a custom image, addc4a2 uses top 240 rather than the 250 used for the
					// default image.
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


		// Posted only after every view is built and added, so the first run, 2 s later, finds them
		// in place. getBasic runs right away, before that first run.
		handler.postDelayed(runnable, 2000);
		getBasic();
		return rootView;

	}

}
