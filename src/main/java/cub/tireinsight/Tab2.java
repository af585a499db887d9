/*
 * Builds and runs a settings tab for each car's tire alarm limits: a high temperature and a low
 * and high pressure for the front and the rear axle. These are stored per carID in the SQLite
 * tables setRangeF and setRangeB, and the tab also manages the car picture. onCreateView creates
 * every widget in code and places it with scaled margins. Every control starts disabled until the
 * lock image is tapped. getAlert loads the checked axle's row into shared fields (pHi, pLow, tHi,
 * pStyle, tStyle), which the listeners map onto seek bars whose progress is an offset from the
 * scale minimum. Saving writes the checked axle's row and rewrites the other axle's row in the
 * same units. The picture comes from the camera, the gallery or a bundled drawable, and its file
 * name is stored in setTireId.
 */
package cub.tireinsight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cub.tireinsight.libs.TPMSUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class Tab2 extends Fragment{
	static String no;
	/**
	 * Opened in onCreateView and used by every query helper below, so none of them may run before
	 * the view has been created.
	 */
	SQLiteDatabase db;
	ImageView imgCar, tog;
	Button tBtn, pBtn1, pBtn2, BtnDefault, BtnSave;
	RadioButton RB1, RB2, cRB, fRB, pRB, kRB, bRB;
	RadioGroup RG1, tRG, pRG;
	CheckBox cb1;
	/**
	 * pStyle/tStyle hold the unit strings of the loaded axle row ("kPa", "Bar" or "psi"; "C" or
	 * "F"), the _axis variants hold the other axle's row during a save, and carIMAGE holds the
	 * generated file name of the newest picture.
	 */
	String lang, Confirm, Cancel, pStyle, tStyle, pStyle_axis, tStyle_axis, carIMAGE;
	/**
	 * Shared between onGet, which hands it to the camera, and onActivityResult, which broadcasts
	 * it for media scanning; showImg also overwrites it.
	 */
	Uri imgUri;
	SeekBar tSB, phSB, plSB;
	TextView tUtemp, tRanPress, tLowPress, tHiPress, txtPress, txtTemp, txtTempL, txtTempR, txtCar;
	TextView txtpSBLo1, txtpSBLo2, txtpSBHi1, txtpSBHi2;
	Spinner spCar, sp_lang;
	Handler handler;
	/**
	 * The parity of toggleCount is the lock state: an even count means the controls are locked, so
	 * the next tap unlocks them.
	 */
	int tProgress, requestCode = 0, toggleCount = 0, phProgress, plProgress;
	/**
	 * pLow/pHi are the loaded limits in the stored unit; the _tmp copies are used to put the
	 * sliders back when a save is refused, and the _axis values belong to the opposite axle.
	 */
	float pLow, pHi, pHi_tmp, pLow_tmp, pHi_axis, pLow_axis;
	/**
	 * hasData is only ever set to 1, by getAlert or getAlertAxis once a matching row is found; the
	 * listeners that reload a row skip applying it while it is still 0.
	 */
	int tHi, tHi_axis, hasData = 0, hasTireData = 0;
	float scaleW, scaleH;
	imgElement mElmtCar;
	/**
	 * Filled by getLang from the first column of the st table; "1" means the checkbox starts
	 * checked.
	 */
	String checkBoxState = "0";
	TPMSUtils tpmsUtils = new TPMSUtils();

	/**
	 * Posted from onResume so the picture is refreshed every time the tab resumes, including after
	 * the camera or gallery returns. When the stored name is "defaultCar.jpg" a bundled drawable
	 * is chosen by car type; any other non-empty name is loaded from disk through showImg.
	 */
	Runnable imageRunnable = new Runnable() {
		public void run() {
			// The non-short-circuit | evaluates every comparison, which gives the same result as
			// || here; the body is skipped when MainActivity.no matches any of the four codes.
			if (!(MainActivity.no.equals("m2") | MainActivity.no.equals("a2") | MainActivity.no.equals("c4") | MainActivity.no.equals("a4"))) {
				// getCarImage and getCarType each run a fresh query, so this branch may hit the
				// database several times for one refresh.
				if (getCarImage(MainActivity.carID).equals("defaultCar.jpg")) {
					// 隨車種顯示不同圖片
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
				} else if (!getCarImage(MainActivity.carID).equals("")) {
					showImg(MainActivity.carID);
				}
			}
		}
	}
			;

	/**
	 * Builds the whole tab in code, registers every listener, loads the first axle row and returns
	 * the root view. Widgets that getAlert and the listeners read (RB1, RB2, the unit radios, the
	 * seek bars) must exist before those calls, which is why creation comes first.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// receive in variable Fragment-Layout
		View rootView = inflater.inflate(R.layout.tab_2, container, false);
		// Every widget is added to this RelativeLayout with sizes and margins in units multiplied
		// by scaleW/scaleH. For example, with scaleW 1.5 the 720-unit radio groups become 1080
		// pixels wide.
		RelativeLayout TabLayout = (RelativeLayout) rootView.findViewById(R.id.viewObj2);

		//螢幕寬高比例
		scaleW = MainActivity.scaleW;
		scaleH = MainActivity.scaleH;

		//呼叫語系
		Confirm = methods.Confirm(MainActivity.lang);
		Cancel = methods.Cancel(MainActivity.lang);

		//開啟資料庫
		db = getActivity().openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), Context.MODE_PRIVATE, null);
		//建立資料表 range
		db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeF` (\n" +
				"`pHi`REAL,\n" +
				"`pLow`REAL,\n" +
				"`tHi`REAL,\n" +
				"`pStyle`TEXT,\n" +
				"`tStyle`TEXT\n" +
				",`carID`TEXT PRIMARY KEY\n" +
				")");
		// Both range tables share one schema with carID as primary key, so each car has at most
		// one front and one rear row. updRangeF/updRangeB only UPDATE, and nothing in this class
		// inserts rows, so a car without a row here keeps nothing that is saved.
		db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeB` (\n" +
				"`pHi`REAL,\n" +
				"`pLow`REAL,\n" +
				"`tHi`REAL,\n" +
				"`pStyle`TEXT,\n" +
				"`tStyle`TEXT\n" +
				",`carID`TEXT PRIMARY KEY\n" +
				")");

		// Created on the UI thread, so runnables posted from onResume run on the main looper,
		// where touching imgCar is allowed.
		handler = new Handler();


		// Backs the car spinner's adapter; it is filled through carAdapter.add further down.
		final ArrayList<String> arrayList = new ArrayList<String>();
		ArrayList<String> langList = new ArrayList<>();

		// Puts the current language first so that the spinner's initial selection, position 0,
		// names the active language. Any other lang value leaves the list empty.
		switch (MainActivity.lang) {
			case "Cht":
				langList.add("繁體中文");
				langList.add("English");
				langList.add("日本語");
				langList.add("Deutsch");
				break;
			case "En":
				langList.add("English");
				langList.add("繁體中文");

				langList.add("日本語");
				langList.add("Deutsch");
				break;
			case "Jp":
				langList.add("日本語");
				langList.add("繁體中文");
				langList.add("English");
				langList.add("Deutsch");

				break;
			case "De":
				langList.add("Deutsch");
				langList.add("繁體中文");
				langList.add("English");
				langList.add("日本語");

				break;
		}

		// Widgets are built in code rather than taken from the layout XML; each is positioned
		// later through its own LayoutParams.
		cb1 = new CheckBox(getActivity());
		spCar = new Spinner(getActivity());
		tBtn = new Button(getActivity());
		RG1 = new RadioGroup(getActivity());
		RB1 = new RadioButton(getActivity());
		RB2 = new RadioButton(getActivity());
		sp_lang = new Spinner(getActivity());
		tRG = new RadioGroup(getActivity());
		cRB = new RadioButton(getActivity());
		fRB = new RadioButton(getActivity());
		pRG = new RadioGroup(getActivity());
		kRB = new RadioButton(getActivity());
		bRB = new RadioButton(getActivity());
		pRB = new RadioButton(getActivity());
		txtTemp = new TextView(getActivity());
		txtPress = new TextView(getActivity());

/*RadioGroup位置*/
		RelativeLayout.LayoutParams RG1_LayoutParams = new RelativeLayout.LayoutParams((int) (720 * scaleW), (int) (150 * scaleH));
		// RG1 chooses the axle: RB1 for the front row in setRangeF, RB2 for the rear row in
		// setRangeB. getAlert reads which one is checked to pick the table.
		RG1_LayoutParams.topMargin = (int) (20 * scaleH);
		RG1.setGravity(Gravity.CENTER_HORIZONTAL);
		RG1.setOrientation(RadioGroup.HORIZONTAL);
		RG1.addView(RB1);
		RG1.addView(RB2);
		RB1.setChecked(true);
		RB1.setEnabled(false);
		RB2.setEnabled(false);

		// For these car codes only the rear row applies: both radios are hidden and RB2 is
		// checked, so every getAlert and save uses setRangeB.
		if (MainActivity.no.equals("a2") | getCarType(MainActivity.carID).equals("adda2")) {
			RB1.setVisibility(View.GONE);
			RB2.setVisibility(View.GONE);
			RB2.setChecked(true);
		}
		TabLayout.addView(RG1, RG1_LayoutParams);

/*txtTemp*/
		txtTemp.setTextColor(Color.GRAY);
		txtTemp.setGravity(Gravity.CENTER_VERTICAL);

		// tRG picks the temperature unit and starts on Celsius; its listener rescales tSB whenever
		// the unit changes.
		RelativeLayout.LayoutParams tRG_LayoutParams = new RelativeLayout.LayoutParams((int) (720 * scaleW), (int) (150 * scaleH));
		tRG_LayoutParams.topMargin = (int) (70 * scaleH);
		tRG.setOrientation(RadioGroup.HORIZONTAL);
		tRG.setGravity(Gravity.CENTER);
		cRB.setText("˚C");
		fRB.setText("˚F");
		tRG.addView(cRB);
		tRG.addView(fRB);
		cRB.setChecked(true);
		cRB.setEnabled(false);
		fRB.setEnabled(false);
		TabLayout.addView(tRG, tRG_LayoutParams);

/*tBtn*/
		RelativeLayout.LayoutParams tBtn_LayoutParams = new RelativeLayout.LayoutParams((int) (400 * scaleW), (int) (100 * scaleH));
		// tBtn shows the chosen high temperature; tapping it opens a dialog for typed entry.
		tBtn_LayoutParams.topMargin = (int) (210 * scaleH);
		tBtn_LayoutParams.leftMargin = (int) (20 * scaleW);
		tBtn.setEnabled(false);
		TabLayout.addView(tBtn, tBtn_LayoutParams);

/*tUtemp*/
		tUtemp = new TextView(getActivity());
		RelativeLayout.LayoutParams tUtemp_LayoutParams = new RelativeLayout.LayoutParams((int) (600 * scaleW), (int) (100 * scaleH));
		tUtemp_LayoutParams.topMargin = (int) (170 * scaleH);
		tUtemp_LayoutParams.leftMargin = (int) (20 * scaleW);
		tUtemp.setEnabled(false);
		tUtemp.setTextColor(Color.GRAY);
		TabLayout.addView(tUtemp, tUtemp_LayoutParams);

/*sp_lang*/
		RelativeLayout.LayoutParams sp_lang_LayoutParams = new RelativeLayout.LayoutParams((int) (250 * scaleW), (int) (100 * scaleH));
		sp_lang_LayoutParams.topMargin = (int) (300 * scaleH);
		sp_lang_LayoutParams.leftMargin = (int) (460 * scaleW);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, langList);
		sp_lang.setAdapter(adapter);
		sp_lang.setEnabled(false);
		TabLayout.addView(sp_lang, sp_lang_LayoutParams);

/*spCar*/
		RelativeLayout.LayoutParams spCar_LayoutParams = new RelativeLayout.LayoutParams((int) (250 * scaleW), (int) (100 * scaleH));
		spCar_LayoutParams.topMargin = (int) (200 * scaleH);
		spCar_LayoutParams.leftMargin = (int) (460 * scaleW);
		ArrayAdapter<String> carAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, arrayList);
		if (!MainActivity.carID.equals("noID")) {
			carAdapter.add(MainActivity.carID);
		}

		// Fills the car spinner with the current carID first and then every other carID from
		// column 4 of setTireId, so the current car is not listed twice. hasTireData becomes 1 as
		// soon as any row exists.
		Cursor c = db.rawQuery("select * from setTireId", null);
		while (c.moveToNext()) {
			if (!c.getString(4).equals(MainActivity.carID)) {
				carAdapter.add(c.getString(4));
			}
			if (c.getCount() > 0) {
				hasTireData = 1;
			}
		}
		c.close();
		spCar.setAdapter(carAdapter);
		spCar.setEnabled(false);
		TabLayout.addView(spCar, spCar_LayoutParams);

/*鎖*/
		tog = new ImageView(getActivity());
		// Lock icon: tapping it enables or disables every editing control; see its click listener.
		tog.setImageResource(R.drawable.lock_57x57);
		imgElement tog_img = new imgElement((int) (200 * scaleH), (int) (550 * scaleW), (int) (85 * scaleW), (int) (85 * scaleH));
		TabLayout.addView(tog, tog_img.LayoutParams);
		// For these codes the lock image is disabled, so its click listener never runs and the
		// settings stay read-only.
		if (MainActivity.no.equals("m2") | MainActivity.no.equals("a2") | MainActivity.no.equals("c4") | MainActivity.no.equals("a4") | MainActivity.no.equals("c6") | MainActivity.no.equals("c4a2") | MainActivity.no.equals("c4a4")) {
			tog.setEnabled(false);
		} else {
			tog.setEnabled(true);
		}

		//tSB
		tSB = new SeekBar(getActivity());
		// The SeekBar created above is replaced at once by one inflated from custom_seek_bar.
		// Because it is inflated without a parent, its size and position come from the
		// LayoutParams passed to addView.
		tSB = (SeekBar) inflater.inflate(R.layout.custom_seek_bar, null);
		RelativeLayout.LayoutParams tSB_LayoutParams = new RelativeLayout.LayoutParams((int) (400 * scaleW), (int) (100 * scaleH));
		tSB_LayoutParams.topMargin = (int) (290 * scaleH);
		tSB_LayoutParams.leftMargin = (int) (20 * scaleW);
		// In Celsius the progress 0..20 stands for 60..80 °C (offset 60); in Fahrenheit the max
		// becomes 36, standing for 140..176 °F. tHi is still 0 here because no row has been read
		// yet, so the label falls back to 60.
		tSB.setMax(20);
		tSB.setProgress(tHi);
		TabLayout.addView(tSB, tSB_LayoutParams);
		tSB.setEnabled(false);
		if (tHi == 0) {
			tHi = tHi + 60;
		}
		tBtn.setText(Integer.toString(tHi));
		txtTempL = new TextView(getActivity());
		RelativeLayout.LayoutParams txtTempL_LayoutParams = new RelativeLayout.LayoutParams((int) (50 * scaleW), (int) (50 * scaleH));
		txtTempL_LayoutParams.topMargin = (int) (360 * scaleH);
		txtTempL_LayoutParams.leftMargin = (int) (20 * scaleW);
		txtTempL.setText("60");
		TabLayout.addView(txtTempL, txtTempL_LayoutParams);

		txtTempR = new TextView(getActivity());
		RelativeLayout.LayoutParams txtTempR_LayoutParams = new RelativeLayout.LayoutParams((int) (50 * scaleW), (int) (50 * scaleH));
		txtTempR_LayoutParams.topMargin = (int) (360 * scaleH);
		txtTempR_LayoutParams.leftMargin = (int) (400 * scaleW);
		txtTempR.setText("80");
		TabLayout.addView(txtTempR, txtTempR_LayoutParams);

/*txtPress*/
		txtPress.setTextColor(Color.GRAY);
		// txtElement supplies the LayoutParams for the pressure unit caption.
		txtElement txtPress_txt = new txtElement((int) (420 * scaleH), (int) (20 * scaleW), (int) (720 * scaleW), (int) (60 * scaleH));
		TabLayout.addView(txtPress, txtPress_txt.LayoutParams);

/*pRG*/
		RelativeLayout.LayoutParams pRG_LayoutParams = new RelativeLayout.LayoutParams((int) (720 * scaleW), (int) (150 * scaleH));
		// pRG picks the pressure unit and starts on kPa. All three units share the same slider
		// scale, so its listener only relabels.
		pRG_LayoutParams.topMargin = (int) (410 * scaleH);
		pRG.setOrientation(RadioGroup.HORIZONTAL);// RG橫放
		pRG.setGravity(Gravity.CENTER);
		pRB.setText("psi");
		kRB.setText("kPa");
		bRB.setText("Bar");
		pRG.addView(pRB);
		pRG.addView(kRB);
		pRG.addView(bRB);
		kRB.setChecked(true);
		pRB.setEnabled(false);
		kRB.setEnabled(false);
		bRB.setEnabled(false);

		TabLayout.addView(pRG, pRG_LayoutParams);

/*tRanPress*/
		tRanPress = new TextView(getActivity());
		RelativeLayout.LayoutParams tRanPress_LayoutParams = new RelativeLayout.LayoutParams((int) (600 * scaleW), (int) (100 * scaleH));
		tRanPress_LayoutParams.topMargin = (int) (510 * scaleH);
		tRanPress_LayoutParams.leftMargin = (int) (20 * scaleW);
		tRanPress.setEnabled(false);
		tRanPress.setTextColor(Color.GRAY);
		TabLayout.addView(tRanPress, tRanPress_LayoutParams);

/*tLowPress*/
		tLowPress = new TextView(getActivity());
		RelativeLayout.LayoutParams tLowPress_LayoutParams = new RelativeLayout.LayoutParams((int) (300 * scaleW), (int) (100 * scaleH));
		tLowPress_LayoutParams.topMargin = (int) (550 * scaleH);
		tLowPress_LayoutParams.leftMargin = (int) (20 * scaleW);
		tLowPress.setEnabled(false);
		tLowPress.setTextColor(Color.GRAY);
		TabLayout.addView(tLowPress, tLowPress_LayoutParams);

/*tHiPress*/
		tHiPress = new TextView(getActivity());
		RelativeLayout.LayoutParams tHiPress_LayoutParams = new RelativeLayout.LayoutParams((int) (300 * scaleW), (int) (100 * scaleH));
		tHiPress_LayoutParams.topMargin = (int) (550 * scaleH);
		tHiPress_LayoutParams.leftMargin = (int) (370 * scaleW);
		tHiPress.setEnabled(false);
		tHiPress.setTextColor(Color.GRAY);
		TabLayout.addView(tHiPress, tHiPress_LayoutParams);

/*pBtn1*/
		pBtn1 = new Button(getActivity());
		RelativeLayout.LayoutParams pBtn1_LayoutParams = new RelativeLayout.LayoutParams((int) (320 * scaleW), (int) (100 * scaleH));
		pBtn1_LayoutParams.topMargin = (int) (620 * scaleH);
		pBtn1_LayoutParams.leftMargin = (int) (20 * scaleW);
		pBtn1.setEnabled(false);
		TabLayout.addView(pBtn1, pBtn1_LayoutParams);

/*pBtn2*/
		pBtn2 = new Button(getActivity());
		RelativeLayout.LayoutParams pBtn2_LayoutParams = new RelativeLayout.LayoutParams((int) (320 * scaleW), (int) (100 * scaleH));
		pBtn2_LayoutParams.topMargin = (int) (620 * scaleH);
		pBtn2_LayoutParams.leftMargin = (int) (350 * scaleW);
		pBtn2.setEnabled(false);
		TabLayout.addView(pBtn2, pBtn2_LayoutParams);

/*plSB*/
		plSB = new SeekBar(getActivity());
		// plSB sets the low limit. Its progress 0..587 stands for 50..637 kPa (offset 50), and the
		// same scale serves Bar in hundredths (0.50..6.37) and psi through the factor 0.14503774.
		plSB = (SeekBar) inflater.inflate(R.layout.custom_seek_bar, null);
		RelativeLayout.LayoutParams plSB_LayoutParams = new RelativeLayout.LayoutParams((int) (320 * scaleW), (int) (100 * scaleH));
		plSB_LayoutParams.topMargin = (int) (700 * scaleH);
		plSB_LayoutParams.leftMargin = (int) (20 * scaleW);
		plSB.setEnabled(false);
		TabLayout.addView(plSB, plSB_LayoutParams);

/*txtpSBLo1*/
		txtpSBLo1 = new TextView(getActivity());
		// End labels for the low slider; the pRG listener rewrites them for each unit.
		RelativeLayout.LayoutParams txtpSBLo1_LayoutParams = new RelativeLayout.LayoutParams((int) (50 * scaleW), (int) (50 * scaleH));
		txtpSBLo1_LayoutParams.topMargin = (int) (760 * scaleH);
		txtpSBLo1_LayoutParams.leftMargin = (int) (20 * scaleW);
		txtpSBLo1.setText("50");
		TabLayout.addView(txtpSBLo1, txtpSBLo1_LayoutParams);

/*txtpSBLo2*/
		txtpSBLo2 = new TextView(getActivity());
		RelativeLayout.LayoutParams txtpSBLo2_LayoutParams = new RelativeLayout.LayoutParams((int) (60 * scaleW), (int) (50 * scaleH));
		txtpSBLo2_LayoutParams.topMargin = (int) (760 * scaleH);
		txtpSBLo2_LayoutParams.leftMargin = (int) (270 * scaleW);
		txtpSBLo2.setText("637");
		TabLayout.addView(txtpSBLo2, txtpSBLo2_LayoutParams);

/*Hi*/
		phSB = new SeekBar(getActivity());
		phSB = (SeekBar) inflater.inflate(R.layout.custom_seek_bar, null);
		RelativeLayout.LayoutParams phSB_LayoutParams = new RelativeLayout.LayoutParams((int) (320 * scaleW), (int) (100 * scaleH));
		phSB_LayoutParams.topMargin = (int) (700 * scaleH);
		phSB_LayoutParams.leftMargin = (int) (350 * scaleW);
		phSB.setEnabled(false);
		TabLayout.addView(phSB, phSB_LayoutParams);

		txtpSBHi1 = new TextView(getActivity());
		RelativeLayout.LayoutParams txtpSBHi1_LayoutParams = new RelativeLayout.LayoutParams((int) (50 * scaleW), (int) (50 * scaleH));
		txtpSBHi1_LayoutParams.topMargin = (int) (760 * scaleH);
		txtpSBHi1_LayoutParams.leftMargin = (int) (360 * scaleW);
		txtpSBHi1.setText("50");
		TabLayout.addView(txtpSBHi1, txtpSBHi1_LayoutParams);

		txtpSBHi2 = new TextView(getActivity());
		RelativeLayout.LayoutParams txtpSBHi2_LayoutParams = new RelativeLayout.LayoutParams((int) (60 * scaleW), (int) (50 * scaleH));
		txtpSBHi2_LayoutParams.topMargin = (int) (760 * scaleH);
		txtpSBHi2_LayoutParams.leftMargin = (int) (610 * scaleW);
		txtpSBHi2.setText("637");
		TabLayout.addView(txtpSBHi2, txtpSBHi2_LayoutParams);

		// The checkbox state is persisted in the st table by updSt; ticking or unticking it also
		// clears the monTire_* tables.
		RelativeLayout.LayoutParams cb1_LayoutParams = new RelativeLayout.LayoutParams((int) (500 * scaleW), (int) (200 * scaleH));
		cb1_LayoutParams.topMargin = (int) (1300 * scaleH);
		cb1_LayoutParams.leftMargin = (int) (130 * scaleW);
		cb1.setEnabled(false);
		cb1.setText(methods.carLock(MainActivity.lang));
		TabLayout.addView(cb1, cb1_LayoutParams);

/*BtnDefault + 參數*/
		BtnDefault = new Button(getActivity());
		// BtnDefault resets both axle rows to fixed defaults, and BtnSave stores the current
		// values; both start disabled like the other controls.
		RelativeLayout.LayoutParams BtnDefault_LayoutParams = new RelativeLayout.LayoutParams((int) (320 * scaleW), (int) (100 * scaleH));
		BtnDefault_LayoutParams.topMargin = (int) (820 * scaleH);
		BtnDefault_LayoutParams.leftMargin = (int) (20 * scaleW);
		BtnDefault.setEnabled(false);
		TabLayout.addView(BtnDefault, BtnDefault_LayoutParams);

		BtnSave = new Button(getActivity());
		RelativeLayout.LayoutParams BtnSave_LayoutParams = new RelativeLayout.LayoutParams((int) (320 * scaleW), (int) (100 * scaleH));
		BtnSave_LayoutParams.topMargin = (int) (820 * scaleH);
		BtnSave_LayoutParams.leftMargin = (int) (350 * scaleW);
		BtnSave.setEnabled(false);
		TabLayout.addView(BtnSave, BtnSave_LayoutParams);
//Remember check Status
		getLang();
		// checkBoxState was just read by getLang, so the box reflects the stored "1"/"0" before
		// its click listener is attached and no clearing runs at startup.
		if (checkBoxState.equals("1")) {
			cb1.setChecked(true);
		} else {
			cb1.setChecked(false);
		}

		RB1.setText(methods.Front(MainActivity.lang));
		RB2.setText(methods.Rear(MainActivity.lang));
		txtTemp.setText(methods.TempUnit(MainActivity.lang));
		txtPress.setText(methods.PressUnit(MainActivity.lang));
		tUtemp.setText(methods.uTemp(MainActivity.lang));
		tRanPress.setText(methods.ranPress(MainActivity.lang));
		tLowPress.setText(methods.tmpMEntrLR(MainActivity.lang));
		tHiPress.setText(methods.tmpMEntrHR(MainActivity.lang));
		BtnDefault.setText(methods.Default(MainActivity.lang));
		BtnSave.setText(methods.Save(MainActivity.lang));
		// German labels are longer, so these widgets, which have fixed sizes, get a 12sp font to
		// fit.
		if (MainActivity.lang.equals("De")) {
			RB1.setTextSize(12);
			RB2.setTextSize(12);
			txtTemp.setTextSize(12);
			txtPress.setTextSize(12);
			tUtemp.setTextSize(12);
			tRanPress.setTextSize(12);
			BtnDefault.setTextSize(12);
			BtnSave.setTextSize(12);
			tLowPress.setTextSize(12);
			tHiPress.setTextSize(12);

		}

		// 鎖
		tog.setOnClickListener(new View.OnClickListener() {
			// An even toggleCount unlocks every control and records the current slider positions.
			// An odd count disables them again and fires BtnSave, so locking also saves. Example:
			// the first tap (count 0) unlocks and the count becomes 1; the second tap (count 1)
			// locks and saves.
			@Override
			public void onClick(View view) {
				// enable
				if (toggleCount % 2 == 0) {
					tog.setImageResource(R.drawable.unlock_57x57);
					imgCar.setEnabled(true);
					RB1.setEnabled(true);
					RB2.setEnabled(true);
					cRB.setEnabled(true);
					fRB.setEnabled(true);
					tBtn.setEnabled(true);
					tSB.setEnabled(true);
					pRB.setEnabled(true);
					kRB.setEnabled(true);
					bRB.setEnabled(true);
					pBtn1.setEnabled(true);
					pBtn2.setEnabled(true);
					plSB.setEnabled(true);
					phSB.setEnabled(true);
					BtnDefault.setEnabled(true);
					BtnSave.setEnabled(true);
					cb1.setEnabled(true);
					phProgress = phSB.getProgress();
					plProgress = plSB.getProgress();
					tProgress = tSB.getProgress();
				}
				// disable and save
				else {
					tog.setImageResource(R.drawable.lock_57x57);
					imgCar.setEnabled(false);
					RB1.setEnabled(false);
					RB2.setEnabled(false);
					cRB.setEnabled(false);
					fRB.setEnabled(false);
					tBtn.setEnabled(false);
					tSB.setEnabled(false);
					pRB.setEnabled(false);
					kRB.setEnabled(false);
					bRB.setEnabled(false);
					pBtn1.setEnabled(false);
					pBtn2.setEnabled(false);
					plSB.setEnabled(false);
					phSB.setEnabled(false);
					BtnDefault.setEnabled(false);
					BtnSave.setEnabled(false);
					cb1.setEnabled(false);
					// performClick runs BtnSave's listener synchronously, including the
					// low-greater-than-high check and its dialog.
					BtnSave.performClick();
				}
				toggleCount++;
			}
		});

		// Also fires once when the adapter is first set, so the stored row is applied again after
		// startup.
		spCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Reloads the stored range whenever a car is picked. SeekBar.setProgress clamps to
				// 0..max, so stored values outside the scale end up at an end of the slider. As at
				// startup, nothing is applied until a stored row has been read.
				getAlert();
				// Besides the guard, setMax is called before setProgress in each branch below, so
				// a progress valid only under the new maximum is not clamped to the old one.
				if (hasData == 0) return;
				// 溫度
				if (tStyle.equals("F")) {
					fRB.setChecked(true);
					tSB.setMax(36);
					// Example: a stored 158 °F gives progress 158 − 140 = 18 on the 0..36 scale.
					tSB.setProgress(tHi - 140);
				}
				if (tStyle.equals("C")) {
					cRB.setChecked(true);
					tSB.setMax(20);
					tSB.setProgress(tHi - 60);
				}
				// 壓力
				if (pStyle.equals("kPa")) {
					kRB.setChecked(true);
					plSB.setMax(587);
					phSB.setMax(587);
					// Example: a stored kPa low of 180 gives progress 130; in Bar, 2.5 gives
					// (int)(250) − 50 = 200.
					plSB.setProgress((int) pLow - 50);
					phSB.setProgress((int) pHi - 50);
				}
				if (pStyle.equals("Bar")) {
					bRB.setChecked(true);
					plSB.setMax(587);
					phSB.setMax(587);
					plSB.setProgress((int) (pLow * 100) - 50);
					phSB.setProgress((int) (pHi * 100) - 50);
				}
				if (pStyle.equals("psi")) {
					pRB.setChecked(true);
					plSB.setMax(587);
					phSB.setMax(587);
					// Example: a stored psi low of 30 gives 30 / 0.14503774 − 50 ≈ 156.84,
					// truncated to 156. The label is round(156 × 0.14503774 / 0.1) × 0.1 = 22.6
					// plus 7.2, about 29.8. The 7.2 stands in for the 50 kPa offset (50 ×
					// 0.14503774 ≈ 7.25).
					plSB.setProgress((int) (pLow / 0.14503774f - 50));
					phSB.setProgress((int) (pHi / 0.14503774f - 50));
					double p = Math.round((plSB.getProgress() * 0.14503774f) / 0.1) * 0.1;
					pBtn1.setText(Float.toString((float) (p + 7.2f)));
					p = Math.round((phSB.getProgress() * 0.14503774f) / 0.1) * 0.1;
					pBtn2.setText(Float.toString((float) (p + 7.2f)));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Every tap empties all eight monTire_* tables, whichever way the box ends up, and then
		// stores "1" or "0" in st.
		cb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				delTable("monTire_FL");
				delTable("monTire_FR");
				delTable("monTire_BL");
				delTable("monTire_BR");
				delTable("monTire_AL1");
				delTable("monTire_AR1");
				delTable("monTire_AL2");
				delTable("monTire_AR2");
				if (cb1.isChecked()) {
					updSt("1");
				} else {
					updSt("0");
				}

			}
		});
		//參數
		BtnDefault.setOnClickListener(new View.OnClickListener() {
			// Asks for confirmation, then writes CubDefinitions.kPaHi/kPaLo with 80 °C in kPa and
			// Celsius to both axle rows of the current car, and moves the sliders to 130 and 250
			// (180 and 300 kPa on the slider scale).
			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(" ");
				builder.setIcon(R.drawable.t1);
				builder.setMessage(methods.Default(MainActivity.lang));
				builder.setPositiveButton(methods.yes(MainActivity.lang), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// The temperature progress is set before cRB is checked. If Fahrenheit was
						// active, progress 36 (176 °F) is then converted by the tRG listener to 36
						// / 1.8 = 20, which is 80 °C.
						if (cRB.isChecked()) {
							tSB.setProgress(20);
						}
						if (fRB.isChecked()) {
							tSB.setProgress(36);
						}
						plSB.setProgress(130);
						phSB.setProgress(250);
						cRB.setChecked(true);
						kRB.setChecked(true);
						updRangeF(CubDefinitions.kPaHi, CubDefinitions.kPaLo, 80f, "kPa", "C", MainActivity.carID);
						updRangeB(CubDefinitions.kPaHi, CubDefinitions.kPaLo, 80f, "kPa", "C", MainActivity.carID);
					}
				});
				builder.setNegativeButton(methods.no(MainActivity.lang), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				});
				builder.show();
			}
		});
		//save
		BtnSave.setOnClickListener(new View.OnClickListener() {
			// Reads the three button labels as numbers (a German comma becomes a dot before
			// parsing). A low above the high is refused and the sliders are restored; otherwise
			// the checked axle's row for the spinner's car is written with the units of the
			// checked radios, and the other axle is converted to match.
			@Override
			public void onClick(View view) {
				float t = Float.parseFloat((String) tBtn.getText());
				float pl = Float.parseFloat(pBtn1.getText().toString().replace(",", "."));
				float ph = Float.parseFloat(pBtn2.getText().toString().replace(",", "."));
				// Reloads the stored row first so that pLow_tmp/pHi_tmp and pStyle are current for
				// the restore dialog.
				getAlert();
				// Equal low and high values pass this check; only a strictly greater low is
				// refused.
				if (pl > ph) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					if (MainActivity.lang.equals("De")) {
						builder.setTitle("Achtung:");
					} else {
						builder.setTitle(methods.inPutErr(MainActivity.lang));
					}

					builder.setMessage(methods.lowGthi(MainActivity.lang));
					builder.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// Restores both sliders from the stored row, interpreted in its stored
							// unit pStyle, with the same offset formulas used at load time.
							if (pStyle.equals("kPa")) {
								kRB.setChecked(true);
								plSB.setMax(587);
								phSB.setMax(587);
								plSB.setProgress((int) pLow_tmp - 50);
								phSB.setProgress((int) pHi_tmp - 50);
							}
							if (pStyle.equals("Bar")) {
								bRB.setChecked(true);
								plSB.setMax(587);
								phSB.setMax(587);
								plSB.setProgress((int) (pLow_tmp * 100) - 50);
								phSB.setProgress((int) (pHi_tmp * 100) - 50);
							}
							if (pStyle.equals("psi")) {
								pRB.setChecked(true);
								plSB.setMax(587);
								phSB.setMax(587);
								plSB.setProgress((int) (pLow_tmp / 0.14503774f - 50));
								phSB.setProgress((int) (pHi_tmp / 0.14503774f - 50));
								// Math.round returns an int, which Float.toString widens, so a
								// stored 29.8 psi shows as "30.0".
								pBtn1.setText(Float.toString(Math.round(pLow_tmp)));
								pBtn2.setText(Float.toString(Math.round(pHi_tmp)));
							}
						}
					});
					builder.show();
					return;
				} else {
					// 前輪
					if (RB1.isChecked()) {
						// 華式
						if (fRB.isChecked()) {
							// Only one radio per unit group can be checked, so exactly one
							// updRangeF or updRangeB call runs for the checked axle.
							if (kRB.isChecked()) {

								updRangeF(ph, pl, t, "kPa", "F", spCar.getSelectedItem().toString());
							}
							if (bRB.isChecked()) {
								updRangeF(ph, pl, t, "Bar", "F", spCar.getSelectedItem().toString());
							}
							if (pRB.isChecked()) {
								updRangeF(ph, pl, t, "psi", "F", spCar.getSelectedItem().toString());
							}
						}
						// 攝式
						if (cRB.isChecked()) {
							if (kRB.isChecked()) {
								updRangeF(ph, pl, t, "kPa", "C", spCar.getSelectedItem().toString());
							}
							if (bRB.isChecked()) {
								updRangeF(ph, pl, t, "Bar", "C", spCar.getSelectedItem().toString());
							}
							if (pRB.isChecked()) {
								updRangeF(ph, pl, t, "psi", "C", spCar.getSelectedItem().toString());
							}
						}
					}
					// 後輪
					if (RB2.isChecked()) {
						// 華式
						if (fRB.isChecked()) {
							if (kRB.isChecked()) {
								updRangeB(ph, pl, t, "kPa", "F", spCar.getSelectedItem().toString());
							}
							if (bRB.isChecked()) {
								updRangeB(ph, pl, t, "Bar", "F", spCar.getSelectedItem().toString());
							}
							if (pRB.isChecked()) {
								updRangeB(ph, pl, t, "psi", "F", spCar.getSelectedItem().toString());
							}
						}
						// 攝式
						if (cRB.isChecked()) {
							if (kRB.isChecked()) {
								updRangeB(ph, pl, t, "kPa", "C", spCar.getSelectedItem().toString());
							}
							if (bRB.isChecked()) {
								updRangeB(ph, pl, t, "Bar", "C", spCar.getSelectedItem().toString());
							}
							if (pRB.isChecked()) {
								updRangeB(ph, pl, t, "psi", "C", spCar.getSelectedItem().toString());
							}
						}
					}
				}
// Convert the other axle's stored range to the selected units
				if (RB1.isChecked()) {
					// getAlertAxis loads the opposite axle's row into the _axis fields, which are
					// then converted in place to the units now selected and written back, so both
					// axles end up in the same units.
					getAlertAxis("setRangeB");
					float taxis = tHi_axis;
					if (fRB.isChecked()) {
						if (tStyle_axis.equals("C")) {
							// Example: 75 °C stored on the other axle becomes C2F(75) = 167 °F.
							taxis = C2F(tHi_axis);
							tStyle_axis = "F";
						}
					}
					if (cRB.isChecked()) {
						if (tStyle_axis.equals("F")) {
							taxis = F2C(tHi_axis);
							tStyle_axis = "C";
						}
					}
					if (kRB.isChecked()) {
						if (pStyle_axis.equals("Bar")) {
							// Bar to kPa multiplies by 100 (2.5 becomes 250); psi to kPa divides
							// by 0.14503774 and rounds (30 becomes 207).
							pHi_axis = pHi_axis * 100;
							pLow_axis = pLow_axis * 100;
						}
						if (pStyle_axis.equals("psi")) {
							pHi_axis = Math.round(pHi_axis / 0.14503774f);
							pLow_axis = Math.round(pLow_axis / 0.14503774f);
						}
						pStyle_axis = "kPa";
					}
					if (bRB.isChecked()) {
						if (pStyle_axis.equals("kPa")) {
							pHi_axis = pHi_axis / 100;
							pLow_axis = pLow_axis / 100;
						}
						if (pStyle_axis.equals("psi")) {
							pHi_axis = pHi_axis / 14.503774f;
							pLow_axis = pLow_axis / 14.503774f;
						}
						pStyle_axis = "Bar";
					}
					if (pRB.isChecked()) {
						if (pStyle_axis.equals("kPa")) {
							pHi_axis = Math.round(pHi_axis * 0.14503774f);
							pLow_axis = Math.round(pLow_axis * 0.14503774f);
						}
						if (pStyle_axis.equals("Bar")) {
							// Bar to psi goes through kPa: round(2.5 × 100 × 0.14503774) =
							// round(36.26) = 36.
							pHi_axis = Math.round(pHi_axis * 100 * 0.14503774f);
							pLow_axis = Math.round(pLow_axis * 100 * 0.14503774f);
						}
						pStyle_axis = "psi";
					}
					// If the stored unit already matches the selection, the values are written
					// back unchanged, with only the unit strings reasserted.
					updRangeB(pHi_axis, pLow_axis, taxis, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());
				}
				if (RB2.isChecked()) {
					// Mirror of the front case: the rear values were just saved, so the front row
					// is brought to the same units.
					getAlertAxis("setRangeF");
					float taxis = tHi_axis;
					if (fRB.isChecked()) {
						if (tStyle_axis.equals("C")) {
							taxis = C2F(tHi_axis);
							tStyle_axis = "F";
						}
					}
					if (cRB.isChecked()) {
						if (tStyle_axis.equals("F")) {
							taxis = F2C(tHi_axis);
							tStyle_axis = "C";
						}
					}
					if (kRB.isChecked()) {
						if (pStyle_axis.equals("Bar")) {
							pHi_axis = pHi_axis * 100;
							pLow_axis = pLow_axis * 100;
						}
						if (pStyle_axis.equals("psi")) {
							pHi_axis = Math.round(pHi_axis / 0.14503774f);
							pLow_axis = Math.round(pLow_axis / 0.14503774f);
						}
						pStyle_axis = "kPa";
					}
					if (bRB.isChecked()) {
						if (pStyle_axis.equals("kPa")) {
							pHi_axis = pHi_axis / 100;
							pLow_axis = pLow_axis / 100;
						}
						if (pStyle_axis.equals("psi")) {
							pHi_axis = pHi_axis / 14.503774f;
							pLow_axis = pLow_axis / 14.503774f;
						}
						pStyle_axis = "Bar";
					}
					if (pRB.isChecked()) {
						if (pStyle_axis.equals("kPa")) {
							pHi_axis = Math.round(pHi_axis * 0.14503774f);
							pLow_axis = Math.round(pLow_axis * 0.14503774f);
						}
						if (pStyle_axis.equals("Bar")) {
							pHi_axis = Math.round(pHi_axis * 100 * 0.14503774f);
							pLow_axis = Math.round(pLow_axis * 100 * 0.14503774f);
						}
						pStyle_axis = "psi";
					}
					updRangeF(pHi_axis, pLow_axis, taxis, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());
				}
			}
		});
		phSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				// Show the selected pressure on the button.
				if (bRB.isChecked()) {
					// The label follows the slider, and onProgressChanged also fires for
					// setProgress calls that change the value. Example: progress 250 shows 3.0
					// Bar, or 3,0 in German.
					float l = (float) (i + 50) / 100;
					if (MainActivity.lang.equals("De")) {
						pBtn2.setText(String.valueOf(l).replace(".", ","));
					} else {
						pBtn2.setText(String.valueOf(l));
					}

				}
				if (kRB.isChecked()) {
					// kPa shows progress + 50, e.g. 250 shows 300.
					pBtn2.setText(String.valueOf(i + 50));
				}
				if (pRB.isChecked()) {
					// psi truncates (i + 50) × 0.14503774, e.g. 250 gives 43.51, shown as 43.
					pBtn2.setText(String.valueOf((int) ((i + 50) * 0.14503774f)));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		plSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				// Show the selected pressure on the button.
				if (bRB.isChecked()) {
					// Same mapping as the high slider, written to pBtn1.
					float l = (float) (i + 50) / 100;
					if (MainActivity.lang.equals("De")) {
						pBtn1.setText(String.valueOf(l).replace(".", ","));
					} else {
						pBtn1.setText(String.valueOf(l));
					}

				}
				if (kRB.isChecked()) {
					pBtn1.setText(String.valueOf(i + 50));
				}

				if (pRB.isChecked()) {
					pBtn1.setText(String.valueOf((int) ((i + 50) * 0.14503774f)));
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		tSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean b) {
				if (cRB.isChecked()) {
					// The anonymous listener's own progress field keeps the last label value; for
					// example, progress 15 in Celsius shows 75.
					progress = progresValue + 60;
				}
				if (fRB.isChecked()) {
					progress = progresValue + 140;
				}
				tBtn.setText(String.valueOf(progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		pRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
			/*kPa 50-637*/
				if (kRB.isChecked()) {
					// Setting the progress to its own value does not trigger onProgressChanged, so
					// both button labels are rewritten explicitly for the new unit.
					txtpSBLo1.setText("50");
					txtpSBLo2.setText("637");
					txtpSBHi1.setText("50");
					txtpSBHi2.setText("637");
					plSB.setMax(587);
					phSB.setMax(587);
					plSB.setProgress(plSB.getProgress());
					phSB.setProgress(phSB.getProgress());
					pBtn1.setText(Integer.toString(plSB.getProgress() + 50));
					pBtn2.setText(Integer.toString(phSB.getProgress() + 50));
				}

			/*Bar */
				if (bRB.isChecked()) {
					if (MainActivity.lang.equals("De")) {
						// German uses a comma in the end labels; the slider values themselves are
						// unchanged.
						txtpSBLo1.setText("0,5");
						txtpSBLo2.setText("6,37");
						txtpSBHi1.setText("0,5");
						txtpSBHi2.setText("6,37");
					} else {
						txtpSBLo1.setText("0.5");
						txtpSBLo2.setText("6.37");
						txtpSBHi1.setText("0.5");
						txtpSBHi2.setText("6.37");
					}
					plSB.setMax(587);
					phSB.setMax(587);
					plSB.setProgress(plSB.getProgress());
					phSB.setProgress(phSB.getProgress());

					if (MainActivity.lang.equals("De")) {
						pBtn1.setText(String.valueOf((float) (plSB.getProgress() + 50) / 100).replace(".", ","));
						pBtn2.setText(String.valueOf((float) (phSB.getProgress() + 50) / 100).replace(".", ","));

					} else {
						pBtn1.setText(String.valueOf((float) (plSB.getProgress() + 50) / 100).replace(",", "."));
						pBtn2.setText(String.valueOf((float) (phSB.getProgress() + 50) / 100).replace(",", "."));
					}
				}
			/*psi 7-92*/
				if (pRB.isChecked()) {
					txtpSBLo1.setText("7");
					txtpSBLo2.setText("92");
					txtpSBHi1.setText("7");
					txtpSBHi2.setText("92");
					plSB.setMax(587);
					phSB.setMax(587);
					plSB.setProgress(plSB.getProgress());
					phSB.setProgress(phSB.getProgress());
					// psi labels: progress 130 gives 130 × 0.14503774 + 7.2 ≈ 26.06, rounded to
					// one decimal as 26.1, then rounded again to 26. The end labels 7 and 92 match
					// 50 and 637 kPa.
					Float p = (float) Math.round(Math.round((plSB.getProgress() * 0.14503774f + 7.2f) / 0.1f) * 0.1f);
					pBtn1.setText(Integer.toString(p.intValue()));
					p = (float) Math.round(Math.round((phSB.getProgress() * 0.14503774f + 7.2f) / 0.1f) * 0.1f);
					pBtn2.setText(Integer.toString(p.intValue()));

				}
			}
		});

		tRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			float progress = 0f;
			int step;

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if (cRB.isChecked()) {
					// Converts the temperature slider between scales while keeping the
					// temperature: 60 °C and 140 °F both sit at progress 0, and one Celsius step
					// equals 1.8 Fahrenheit steps. Example: 18 (158 °F) / 1.8 gives 10 (70 °C).
					progress = (float) tSB.getProgress();
					progress = progress / 1.8f;
					step = Math.round(progress);//四捨五入

					Log.d("rawp", "getprogress=" + tSB.getProgress());
					Log.d("rawp", "progress=" + progress);

					// The rounded step is computed before setMax shrinks the range, so the old
					// Fahrenheit progress is not clamped before it is converted.
					tSB.setMax(20);
					tSB.setProgress(step);
					txtTempL.setText("60");
					txtTempR.setText("80");
					tBtn.setText(Integer.toString(this.step + 60));
				}
				if (fRB.isChecked()) {

					progress = tSB.getProgress();
					// Example: 10 (70 °C) × 1.8 gives 18, shown as 158 °F.
					progress = progress * 1.8f;
					step = Math.round(progress);
					Log.d("rawp", "getprogress=" + tSB.getProgress());
					Log.d("rawp", "progress=" + progress);
					tSB.setMax(36);
					tSB.setProgress(step);
					txtTempL.setText("140");
					txtTempR.setText("176");
					tBtn.setText(Integer.toString(this.step + 140));
				}

			}
		});

		// Initial load for the checked axle. Checking fRB or a pressure radio here fires the tRG
		// and pRG listeners, which are already registered, before the stored progress is applied.
		getAlert();
		if (hasData == 1) {
			if (tStyle.equals("F")) {
				fRB.setChecked(true);
				tSB.setMax(36);
				tSB.setProgress(tHi - 140);
			}
			if (tStyle.equals("C")) {
				cRB.setChecked(true);
				tSB.setMax(20);
				tSB.setProgress(tHi - 60);
			}
			if (pStyle.equals("kPa")) {
				kRB.setChecked(true);
				plSB.setMax(587);
				phSB.setMax(587);
				plSB.setProgress((int) pLow - 50);
				phSB.setProgress((int) pHi - 50);
			}
			if (pStyle.equals("Bar")) {
				bRB.setChecked(true);
				plSB.setMax(587);
				phSB.setMax(587);
				plSB.setProgress((int) (pLow * 100) - 50);
				phSB.setProgress((int) (pHi * 100) - 50);
			}
			if (pStyle.equals("psi")) {
				pRB.setChecked(true);
				plSB.setMax(587);
				phSB.setMax(587);
				plSB.setProgress((int) (pLow / 0.14503774f - 50));
				phSB.setProgress((int) (pHi / 0.14503774f - 50));
				// Startup rounds the psi product before adding 7.2 and then truncates: progress
				// 156 gives round(22.63) = 23, plus 7.2 is 30.2, shown as 30.
				Float p = ((Math.round(plSB.getProgress() * 0.14503774f)) + 7.2f);
				pBtn1.setText(Integer.toString(p.intValue()));
				p = ((Math.round(phSB.getProgress() * 0.14503774f)) + 7.2f);
				pBtn2.setText(Integer.toString(p.intValue()));
			}
		}
		RG1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Switching axle reloads that axle's row and applies it the same way as at
				// startup, once a stored row has been read.
				getAlert();
				// getAlert has already chosen its table from the radio that is now checked, so
				// this loads the newly selected axle.
				if (hasData == 0) return;
				// 溫度
				if (tStyle.equals("F")) {
					fRB.setChecked(true);
					tSB.setMax(36);
					tSB.setProgress(tHi - 140);
				}
				if (tStyle.equals("C")) {
					cRB.setChecked(true);
					tSB.setMax(20);
					tSB.setProgress(tHi - 60);
				}
				// 壓力
				if (pStyle.equals("kPa")) {
					kRB.setChecked(true);
					plSB.setMax(587);
					phSB.setMax(587);
					plSB.setProgress((int) pLow - 50);
					phSB.setProgress((int) pHi - 50);
				}
				if (pStyle.equals("Bar")) {
					bRB.setChecked(true);
					plSB.setMax(587);
					phSB.setMax(587);
					plSB.setProgress((int) (pLow * 100) - 50);
					phSB.setProgress((int) (pHi * 100) - 50);
				}
				if (pStyle.equals("psi")) {
					pRB.setChecked(true);
					plSB.setMax(587);
					phSB.setMax(587);
					plSB.setProgress((int) (pLow / 0.14503774f - 50));
					phSB.setProgress((int) (pHi / 0.14503774f - 50));
					Float p = ((Math.round(plSB.getProgress() * 0.14503774f)) + 7.2f);
					pBtn1.setText(Integer.toString(p.intValue()));
					p = ((Math.round(phSB.getProgress() * 0.14503774f)) + 7.2f);
					pBtn2.setText(Integer.toString(p.intValue()));
				}
			}
		});

		sp_lang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Maps the chosen label to a language code in the lang field; labels without a
				// match leave lang unchanged.
				if (parent.getSelectedItem().toString().equals("繁體中文")) {
					lang = "Cht";
				}
				if (parent.getSelectedItem().toString().equals("简体中文")) {
					lang = "Cn";
				}
				if (parent.getSelectedItem().toString().equals("日本語")) {
					lang = "Jp";
				}
				if (parent.getSelectedItem().toString().equals("English")) {
					lang = "En";
				}
				if (parent.getSelectedItem().toString().equals("Deutsch")) {
					lang = "De";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		imgCar = new ImageView(getActivity());
		// imgCar is created after the listeners are registered but before the method returns, so
		// it exists when onResume posts imageRunnable.
		mElmtCar = new imgElement(960 * scaleH, 30 * scaleW, (int) (300 * scaleW), (int) (300 * scaleH));
		TabLayout.addView(imgCar, mElmtCar.LayoutParams);

		txtCar = new TextView(getActivity());
		// Labels the picture with the current carID.
		txtCar.setText(MainActivity.carID);
		txtCar.setTextColor(Color.GRAY);
		txtCar.setGravity(Gravity.CENTER_HORIZONTAL);
		txtCar.setTextSize(20);
		txtElement txtCar_lab = new txtElement(980 * scaleH, 340 * scaleW, (int) (400 * scaleW), (int) (400 * scaleH));
		TabLayout.addView(txtCar, txtCar_lab.LayoutParams);

		// 選相簿或相機
		imgCar.setOnClickListener(new View.OnClickListener() {
			// Offers three choices: camera (onGet), gallery (onPick) or the bundled default
			// picture. The default choice deletes the current picture file, shows the drawable for
			// the car type, stores "defaultCar.jpg" and reopens MainActivity with
			// FLAG_ACTIVITY_SINGLE_TOP and the extra no="fromPage2".
			@Override
			public void onClick(final View v) {
				AlertDialog.Builder car = new AlertDialog.Builder(getActivity());
				car.setTitle(methods.reCar(MainActivity.lang));
				car.setMessage(methods.reCarm(MainActivity.lang));
				car.setPositiveButton(methods.Camera(MainActivity.lang), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onGet(v);
					}
				});
				car.setNegativeButton(methods.Gallery(MainActivity.lang), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onPick(v);
					}
				});
				car.setNeutralButton(methods.defaultCar(MainActivity.lang), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//刪除原本圖檔
						if (!MainActivity.carID.equals("defaultCar.jpg")) {
							// File.delete reports failure by returning false rather than throwing,
							// so a missing file does not stop the switch below.
							String path = Environment.getExternalStorageDirectory() + File.separator + "cubAssets" + File.separator + getCarImage(MainActivity.carID);
							File file = new File(path);
							file.delete();
						}
						//載入圖片並更新
						switch (getCarType(MainActivity.carID)) {
							// Each car type maps to its drawable, and the stored name becomes
							// "defaultCar.jpg", which imageRunnable later treats as "use the
							// drawable".
							case "addm2":
								imgCar.setImageResource(R.drawable.m2);
								updCarImg("defaultCar.jpg");
								break;
							case "adda2":
								imgCar.setImageResource(R.drawable.a2);
								updCarImg("defaultCar.jpg");
								break;
							case "addc4":
								imgCar.setImageResource(R.drawable.c4);
								updCarImg("defaultCar.jpg");
								break;
							case "adda4":
								imgCar.setImageResource(R.drawable.a4);
								updCarImg("defaultCar.jpg");
								break;
							case "addc6":
								imgCar.setImageResource(R.drawable.c6);
								updCarImg("defaultCar.jpg");
								break;
							case "addc4a2":
								imgCar.setImageResource(R.drawable.c4a2);
								updCarImg("defaultCar.jpg");
								break;
							case "addc4a4":
								imgCar.setImageResource(R.drawable.c4a4);
								updCarImg("defaultCar.jpg");
								break;
						}
						// With FLAG_ACTIVITY_SINGLE_TOP, an existing MainActivity at the top
						// receives the intent instead of a new instance being created.
						Intent reImg = new Intent(getActivity(), MainActivity.class);
						reImg.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						reImg.putExtra("no", "fromPage2");
						startActivity(reImg);
					}
				});
				car.show();
			}
		});

		tBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The hint shows the accepted range for the active temperature unit.
				String txt = "";

				if (cRB.isChecked()) {
					txt = "(60-80)˚C";
				}
				if (fRB.isChecked()) {
					txt = "(140-176)˚F";
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(methods.tmpMEntr(MainActivity.lang));
				builder.setMessage(String.valueOf(txt));

				final EditText v = new EditText(getActivity());
				v.setText(tBtn.getText());

				builder.setView(v);
				builder.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Only whole digit strings pass isNumeric, and the range is checked per
						// unit. Example: "75" in Celsius is accepted and sets progress 15, which
						// updates tBtn through the seek bar listener.
						if (cRB.isChecked() & isNumeric(v.getText().toString())) {
							if ((Integer.parseInt(v.getText().toString()) > 80) | (Integer.parseInt(v.getText().toString()) < 60)) {
								Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_LONG).show();
							} else {
								// setProgress fires onProgressChanged only if the value changes,
								// so the label is also set directly below.
								tSB.setProgress(Integer.parseInt(v.getText().toString()) - 60);
								tBtn.setText(v.getText().toString());
							}
						} else if (fRB.isChecked() & isNumeric(v.getText().toString())) {
							if ((Integer.parseInt(v.getText().toString()) > 176) | (Integer.parseInt(v.getText().toString()) < 140)) {
								Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
							} else {
								tSB.setProgress(Integer.parseInt(v.getText().toString()) - 140);
								tBtn.setText(v.getText().toString());
							}
						} else {
							Toast.makeText(getActivity(), methods.inPutErr(MainActivity.lang), Toast.LENGTH_SHORT).show();
						}
					}
				});
				builder.setNegativeButton(methods.Cancel(MainActivity.lang), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
				builder.show();
			}
		});

		pBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Low-pressure entry dialog: the hint shows the range for the active unit, and
				// valid input moves plSB and relabels pBtn1.
				String txt = "";
				if (kRB.isChecked()) {
					txt = "(50-637)kPa";
				}
				if (bRB.isChecked()) {
					if (MainActivity.lang.equals("De")) {
						txt = "(0,5-6,37)Bar";
					} else {
						txt = "(0.5-6.37)Bar";
					}
				}
				if (pRB.isChecked()) {
					txt = "(7-92)psi";
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(methods.pressMEntr(MainActivity.lang));
				builder.setMessage(methods.tmpMEntrLR(MainActivity.lang) + String.valueOf(txt));
				final EditText v = new EditText(getActivity());
				v.setText(pBtn1.getText());
				builder.setView(v);
				builder.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// kPa accepts whole numbers from 50 to 637; e.g. "180" sets progress 130.
						if (kRB.isChecked() & isNumeric(v.getText().toString())) {
							if ((Integer.parseInt(v.getText().toString()) > 637) | (Integer.parseInt(v.getText().toString()) < 50)) {
								Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
							} else {
								plSB.setProgress(Integer.parseInt(v.getText().toString()) - 50);
								pBtn1.setText(v.getText().toString());
							}
						} else if (bRB.isChecked() & (isReal(v.getText().toString()) | isNumeric(v.getText().toString()))) {
							// Bar accepts a whole or decimal number with '.' or ',' from 0.5 to
							// 6.37. Example: "2,5" parses as 2.5 and sets progress (int)(250) − 50
							// = 200.
							if ((Float.parseFloat(v.getText().toString().replace(",", ".")) > 6.37) | (Float.parseFloat(v.getText().toString().replace(",", ".")) < 0.5)) {
								Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
							} else {
								plSB.setProgress((int) (Float.parseFloat(v.getText().toString().replace(",", ".")) * 100) - 50);
								if (MainActivity.lang.equals("De")) {
									pBtn1.setText(v.getText().toString().replace(".", ","));
								} else {
									pBtn1.setText(v.getText().toString());
								}

							}
						} else if (pRB.isChecked() & isNumeric(v.getText().toString())) {
							if ((Integer.parseInt(v.getText().toString()) > 92) | (Integer.parseInt(v.getText().toString()) < 7)) {
								Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
							} else {
								// psi accepts 7..92; e.g. 30 / 0.14503774 − 50 ≈ 156.84, truncated
								// to progress 156, while the button keeps the typed 30.
								plSB.setProgress((int) (Integer.parseInt(v.getText().toString()) / 0.14503774f - 50));
								pBtn1.setText(v.getText().toString());
							}
						} else {
							Toast.makeText(getActivity(), methods.inPutErr(MainActivity.lang), Toast.LENGTH_SHORT).show();
						}
					}
				});

				builder.setNegativeButton(methods.Cancel(MainActivity.lang), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
				builder.show();
			}
		});

		pBtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// High-pressure entry dialog: the same ranges and parsing as the low dialog,
				// applied to phSB and pBtn2.
				String txt = "";
				if (kRB.isChecked()) {
					txt = "(50-637)kPa";
				}
				if (bRB.isChecked()) {
					if (MainActivity.lang.equals("De")) {
						txt = "(0,5-6,37)Bar";
					} else {
						txt = "(0.5-6.37)Bar";
					}
				}

				if (pRB.isChecked()) {
					txt = "(7-92)psi";
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(methods.pressMEntr(MainActivity.lang));
				builder.setMessage(methods.tmpMEntrHR(MainActivity.lang) + String.valueOf(txt));
				final EditText v = new EditText(getActivity());
				v.setText(pBtn2.getText());
				builder.setView(v);
				builder.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Example: "300" kPa sets phSB progress 250.
						if (kRB.isChecked() & isNumeric(v.getText().toString())) {
							if ((Integer.parseInt(v.getText().toString()) > 637) | (Integer.parseInt(v.getText().toString()) < 50)) {
								Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
							} else {
								phSB.setProgress(Integer.parseInt(v.getText().toString()) - 50);
								pBtn2.setText(v.getText().toString());
							}
						} else if (bRB.isChecked() & (isReal(v.getText().toString()) | isNumeric(v.getText().toString()))) {
							if ((Float.parseFloat(v.getText().toString().replace(",", ".")) > 6.37) | (Float.parseFloat(v.getText().toString().replace(",", ".")) < 0.5d)) {
								Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
							} else {
								// The Bar value is scaled to hundredths and offset by 50 to give
								// the slider progress, e.g. 3.0 gives 250.
								phSB.setProgress((int) (Float.parseFloat(v.getText().toString().replace(",", ".")) * 100) - 50);
								if (MainActivity.lang.equals("De")) {
									pBtn2.setText(v.getText().toString().replace(".", ","));
								} else {
									pBtn2.setText(v.getText().toString());
								}
							}
						} else if (pRB.isChecked() & isNumeric(v.getText().toString())) {
							if ((Integer.parseInt(v.getText().toString()) > 92) | (Integer.parseInt(v.getText().toString()) < 7)) {
								Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
							} else {
								// Example: 44 psi gives 44 / 0.14503774 − 50 ≈ 253.37, truncated
								// to progress 253.
								phSB.setProgress((int) (Integer.parseInt(v.getText().toString()) / 0.14503774f - 50));
								pBtn2.setText(v.getText().toString());
							}
						} else {
							Toast.makeText(getActivity(), methods.inPutErr(MainActivity.lang), Toast.LENGTH_SHORT).show();
						}
					}

				});
				builder.setNegativeButton(methods.Cancel(MainActivity.lang), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
				builder.show();
			}
		});
		imgCar.setEnabled(false);
		sp_lang.setVisibility(View.GONE);
		spCar.setVisibility(View.GONE);
		return rootView;
	}

	/**
	 * Rounds by formatting with DecimalFormat and parsing back with Float.valueOf. DecimalFormat
	 * uses the default locale's symbols, while Float.valueOf accepts only '.' as the decimal
	 * point; e.g. "#.##" turns 2.456 into "2.46" and then 2.46.
	 */
	float roundOne(float a) {
		String s = "";
		if (MainActivity.lang.equals("De")) {
			DecimalFormat df = new DecimalFormat("#,##");
			s = df.format(a);
		} else {
			DecimalFormat df = new DecimalFormat("#.##");
			s = df.format(a);
		}

		return Float.valueOf(s);
	}

	//更新前輪參數
	public void updRangeF(float pHi, float pLow, float tHi, String pStyle, String tStyle, String carID) {
		// Updates the front row whose carID matches, storing the numbers in the unit named by
		// pStyle/tStyle. When no row matches, nothing changes and nothing is inserted.
		ContentValues cv = new ContentValues(5);
		cv.put("pHi", pHi);
		cv.put("pLow", pLow);
		cv.put("tHi", tHi);
		cv.put("pStyle", pStyle);
		cv.put("tStyle", tStyle);
		db.update("setRangeF", cv, "carID=?", new String[]{String.valueOf(carID)});
	}

	//更新後輪參數
	public void updRangeB(float pHi, float pLow, float tHi, String pStyle, String tStyle, String carID) {
		// Rear counterpart of updRangeF, with the same update-only behavior.
		ContentValues cv = new ContentValues(5);
		cv.put("pHi", pHi);
		cv.put("pLow", pLow);
		cv.put("tHi", tHi);
		cv.put("pStyle", pStyle);
		cv.put("tStyle", tStyle);
		db.update("setRangeB", cv, "carID=?", new String[]{String.valueOf(carID)});
	}

	/**
	 * Deletes every row of the named table. The name is concatenated into the SQL, so only fixed
	 * table names may be passed.
	 */
	public void del(String table) {
		String sql = "delete from " + table;
		db.execSQL(sql);
	}

	//取得參數
	public void getAlert() {
		// Chooses setRangeF or setRangeB from the axle radio and reads the current car's row.
		// Columns 0..4 follow the CREATE TABLE order: pHi, pLow, tHi, pStyle, tStyle.
		String s = "";
		if (RB1.isChecked()) {
			s = "setRangeF";
		}
		if (RB2.isChecked()) {
			s = "setRangeB";
		}
		if (!MainActivity.carID.equals("noID")) {
			spCar.getSelectedItem().toString();
		}
		// The carID is bound as a parameter, but the table name is concatenated into the SQL.
		Cursor c = db.rawQuery("select * from  " + s + " where carID=?", new String[]{String.valueOf(MainActivity.carID)});
		while (c.moveToNext()) {
			pHi = Float.parseFloat(c.getString(0));
			pLow = Float.parseFloat(c.getString(1));
			pHi_tmp = Float.parseFloat(c.getString(0));
			pLow_tmp = Float.parseFloat(c.getString(1));
			// The temperature is rounded to whole degrees, e.g. a stored 76.67 becomes 77, because
			// the slider moves in whole steps.
			tHi = Math.round(Float.parseFloat(c.getString(2)));
			pStyle = c.getString(3);
			tStyle = c.getString(4);
		}
		// When no row is found, the fields keep their previous values and hasData keeps its
		// previous state.
		if (c.getCount() > 0) {
			hasData = 1;
		}
		c.close();
	}

	public void updmAct(String act, int status) {
		// Sets the status column of every mact row whose act equals the argument.
		ContentValues cv = new ContentValues(1);
		cv.put("status", status);
		db.update(
				"mact",
				cv,
				"act=?",
				new String[]{String.valueOf(act)});
	}

	/**
	 * Returns column 6 of the car's setTireId row, compared elsewhere against "addm2", "adda2" and
	 * the like; returns "" when there is no row.
	 */
	public String getCarType(String CarID) {
		Cursor c = db.rawQuery("select * from setTireId where carID=?", new String[]{String.valueOf(CarID)});
		String s = "";
		while (c.moveToNext()) {
			s = c.getString(6);
		}
		c.close();
		//取得車種
		return s;
	}

	@Override
	public void onResume() {
		// A zero delay still runs the runnable on a later pass of the main looper, after onResume
		// returns.
		handler.postDelayed(imageRunnable, 0);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Returns column 5 of the car's setTireId row, the picture file name; returns "" when there is
	 * no row.
	 */
	public String getCarImage(String CarID) {
		//get image name
		Cursor c = db.rawQuery("select * from setTireId where carID=?", new String[]{String.valueOf(CarID)});
		String s = "";
		while (c.moveToNext()) {
			s = c.getString(5);
		}
		c.close();
		return s;
	}

	void showImg(String carID) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		{
			// Loads the picture from cubAssets on external storage, then rotates it by the angle
			// readPictureDegree returns for that file before showing it.
			String sdPath = Environment.getExternalStorageDirectory() + File.separator + "cubAssets";
			imgUri = Uri.parse("file://" + sdPath + "/" + getCarImage(carID));
			Bitmap iv_bitmap = TPMSUtils.getBitmapFromUri(getActivity(), imgUri);
			int iv_degree = tpmsUtils.readPictureDegree(imgUri.getPath());
			Bitmap degree_bitmap = tpmsUtils.rotateToDegrees(iv_bitmap, iv_degree);
			imgCar.setImageBitmap(degree_bitmap);
		}
	}

	public void onGet(View v) {
		// The new name is "p" plus the current time in milliseconds plus ".jpg". It is kept in
		// carIMAGE so that onActivityResult can store it.
		carIMAGE = "p" + System.currentTimeMillis() + ".jpg";
		File storePath = new File(Environment.getExternalStorageDirectory(), "cubAssets");
		File f = new File(storePath, carIMAGE);
		// FileProvider needs a provider declared with the authority package name +
		// ".fileprovider"; the camera writes the full-size image to this Uri.
		imgUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", f);
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		i.putExtra(MediaStore.EXTRA_OUTPUT, imgUri); // 拍照後儲存 imgUri
		startActivityForResult(i, 100);
	}

	public void onPick(View v) {
		// Request code 101 sends the result to the gallery branch of onActivityResult; any image
		// MIME type is accepted.
		Intent i = new Intent(Intent.ACTION_PICK); // 挑選已存相片
		i.setType("image/*");
		startActivityForResult(i, 101);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed requests are ignored, so the stored picture stays as it was.
		// onResume's runnable then shows whatever name is stored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 100: // 拍攝照片模式
					this.requestCode = 100;
					// Asks the media scanner to index the new photo.
					Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", imgUri);
					getActivity().sendBroadcast(intent);
					//刪除原本圖檔
					if (!MainActivity.carID.equals("defaultCar.jpg")) {
						String path = Environment.getExternalStorageDirectory() + File.separator + "cubAssets" + File.separator + getCarImage(MainActivity.carID);
						File file = new File(path);
						file.delete();
					}
					updCarImg(carIMAGE);
					break;
				case 101: // 選取照片模式
					this.requestCode = 101;
					// The gallery result is turned into a file path, because savefile reads it
					// with a FileInputStream.
					imgUri = convertUri(data.getData());
					if (!savefile(imgUri)) break;   // no copy: the old picture and its name stay
					//刪除原本圖檔
					if (!MainActivity.carID.equals("defaultCar.jpg")) {
						String path = Environment.getExternalStorageDirectory() + File.separator + "cubAssets" + File.separator + getCarImage(MainActivity.carID);
						File file = new File(path);
						file.delete();
					}
					updCarImg(carIMAGE);
					break;
			}
		}
	}

	Uri convertUri(Uri uri) {
		String[] filePathColumn = {MediaStore.Images.Media.DATA};
		String temp = uri.toString();
		String suburi = temp.substring(0, 7);
		if (suburi.equals("content")) {
			Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
			cursor.moveToFirst();
			uri = Uri.parse("file://" + cursor.getString(0));
		}
		return uri;
	}

	/**
	 * Copies the file in 1 KB chunks. append is false, so a file with the same name is replaced.
	 * Returns false when the file can't be read or the copy fails.
	 */
	boolean savefile(Uri sourceuri) {
		// carIMAGE is replaced before the copy starts, so it holds the new name even when false is
		// returned; the caller then skips storing it.
		carIMAGE = "p" + System.currentTimeMillis() + ".jpg";
		String sourceFilename = sourceuri.getPath();
		String destinationFilename = Environment.getExternalStorageDirectory() + File.separator + "cubAssets" + File.separator + carIMAGE;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		boolean copied = false;
		try {
			bis = new BufferedInputStream(new FileInputStream(sourceFilename));
			bos = new BufferedOutputStream(new FileOutputStream(
					destinationFilename, false));
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of file, and only len bytes are written from each chunk.
			// Example: a 2500-byte file goes out as 1024, 1024 and 452 bytes.
			while ((len = bis.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			copied = true;
		} catch (IOException e) {
		} finally {
			// Closing the output flushes its buffer, so a failure here means the copy may be
			// incomplete and is reported as false.
			try {
				if (bis != null)
					bis.close();
				if (bos != null)
					bos.close();
			} catch (IOException e) {
				copied = false;
			}
		}
		return copied;
	}

	/**
	 * Stores the picture name in the CarImage column of the current car's setTireId row.
	 */
	public void updCarImg(String Name) {
		ContentValues cv = new ContentValues(5);
		cv.put("CarImage", Name);
		db.update("setTireId", cv, "carID=?", new String[]{String.valueOf(MainActivity.carID)});
	}

	/**
	 * Matches one or more ASCII digits and nothing else: "75" passes, while "7.5", "-3" and ""
	 * fail.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]+");
		return pattern.matcher(str).matches();
	}

	/**
	 * Matches digits, exactly one '.' or ',', then digits: "2.5" and "2,5" pass, while ".5", "2."
	 * and "2" fail (the Bar dialogs also accept isNumeric input).
	 */
	public static boolean isReal(String str) {
		Pattern pattern = Pattern.compile("[0-9]+[.,]{1}[0-9]+");
		return pattern.matcher(str).matches();
	}

	/**
	 * Same read as getAlert, but from the table named by the caller and into the _axis fields, and
	 * it also marks hasData. The caller passes the axle opposite the checked one.
	 */
	public void getAlertAxis(String presetAxis) {
		Cursor c = db.rawQuery("select * from  " + presetAxis + " where carID=?", new String[]{String.valueOf(MainActivity.carID)});
		while (c.moveToNext()) {
			pHi_axis = Float.parseFloat(c.getString(0));
			pLow_axis = Float.parseFloat(c.getString(1));
			tHi_axis = Math.round(Float.parseFloat(c.getString(2)));
			pStyle_axis = c.getString(3);
			tStyle_axis = c.getString(4);
		}
		if (c.getCount() > 0) {
			hasData = 1;
		}
		c.close();
	}

	/**
	 * Writes st1 in the st rows whose co is 'cub'; getLang reads this back as checkBoxState.
	 */
	public void updSt(String state) {
		ContentValues cv = new ContentValues(1);
		cv.put("st1", state);
		db.update(
				"st",
				cv,
				"co='cub'",
				null);
	}

	public void getLang() {
		Cursor c = db.rawQuery("select * from  st", null);
		while (c.moveToNext()) {
			// Reads column 0 of every st row; the last row read wins.
			checkBoxState = c.getString(0);
		}
		c.close();
	}

	/**
	 * Empties the named table; the cb1 listener uses it on the eight monTire_* tables.
	 */
	public void delTable(String table) {
		String sql = "delete from " + table;
		db.execSQL(sql);
	}

	/**
	 * Example: 80 °C gives 80 × 9 / 5 + 32 = 176 °F, and 60 °C gives 140 °F, the ends of the
	 * Fahrenheit slider.
	 */
	public float C2F(float c) {
		float f = 0;
		f = (c * 9 / 5) + 32;
		return f;
	}

	/**
	 * Example: 158 °F gives (158 − 32) × 5 / 9 = 70 °C; results can be fractional, e.g. 170 °F
	 * gives about 76.67 °C.
	 */
	public float F2C(float f) {
		float c = 0;
		c = ((f - 32) * 5) / 9;
		return c;
	}

}
