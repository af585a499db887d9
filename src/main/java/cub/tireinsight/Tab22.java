/*
 * Shows and edits the alarm limits of the current car (MainActivity.carID): a high temperature and
 * a low and high pressure for each axis, each in its own unit, kept as one row per car in the
 * setRangeF, setRangeB, setRangeA1 and setRangeA2 tables of the app's SQLite database.
 * onCreateView builds every control in code with scaled margins and wires the listeners. It then
 * loads the checked axis's row through getAlert into shared fields that the listeners also read.
 * All editing controls start disabled. Clicking the lock image enables them, and clicking it again
 * disables them and saves through BtnSave. BtnSave writes the shown values to the checked axis and
 * rewrites the other axes' rows converted into the shown units. The car picture can be replaced by
 * a camera shot or a gallery image copied into cubAssets, and its file name is stored in
 * setTireId.
 */
package cub.tireinsight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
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
import java.util.List;
import java.util.regex.Pattern;

/**
 * The fields are shared by every listener below. getAlert overwrites pHi, pLow, pHi_tmp, pLow_tmp,
 * tHi, pStyle and tStyle from the checked axis's row, and getAlertAxis overwrites the *_axis
 * fields from a named axis table. Listeners read these fields when they run, so the ones that need
 * stored values call getAlert or getAlertAxis first instead of relying on an earlier read. The
 * views are assigned once, in onCreateView.
 */
public class Tab22 extends Fragment {
    /**
     * RG1 picks the axis being edited, tRG the temperature unit and pRG the pressure unit. Each is
     * a RadioGroup, so once one of its buttons has been checked, exactly one stays checked.
     */
    RadioGroup RG1, tRG, pRG;
    /**
     * RB1 to RB4 map to setRangeF, setRangeB, setRangeA1 and setRangeA2 in getAlert and BtnSave.
     * BtnSave turns the checked unit buttons into the stored strings: cRB/fRB become "C"/"F", and
     * kRB/bRB/pRB become "kPa"/"Bar"/"psi".
     */
    RadioButton RB1, RB2, RB3, RB4, cRB, fRB, pRB, kRB, bRB;
    /**
     * cb1 mirrors the value "1" in the st table. Clicking it empties the monitored tire tables and
     * restarts MainActivity.
     */
    CheckBox cb1;
    /**
     * Both spinners are filled but hidden at the end of onCreateView. spCar's selected item is
     * still the carID that BtnSave writes under, and sp_lang's listener only sets the lang field.
     */
    Spinner sp_lang, spCar;
    /**
     * tog is the lock image whose clicks enable or disable the editing controls. imgCar shows the
     * car picture and opens the replace-picture dialog once the screen is unlocked.
     */
    ImageView tog, imgCar;
    /**
     * tBtn shows the high temperature in the current unit, and pBtn1/pBtn2 show the low and high
     * pressure. BtnSave parses and stores these texts, not the slider positions.
     */
    Button tBtn, BtnDefault, BtnSave, pBtn1, pBtn2;
    /**
     * The sliders store offsets above the unit floor. In every pressure unit, plSB and phSB
     * progress is kPa minus 50; for Bar and psi the value is first turned into kPa. tSB progress
     * is degrees minus 60 in Celsius or degrees minus 140 in Fahrenheit.
     */
    SeekBar phSB, plSB, tSB;
    /**
     * txtpSBLo1/Lo2 are the left and right end labels under plSB, and txtpSBHi1/Hi2 are the ones
     * under phSB. txtTempL/txtTempR are the end labels under tSB. The pressure and temperature
     * listeners rewrite these labels when the unit changes.
     */
    TextView txtPress, txtTemp, txtpSBHi1, txtpSBHi2, txtpSBLo1, txtpSBLo2, tRanPress, tLowPress, tHiPress, tUtemp, txtCar, txtTempL, txtTempR;
    /**
     * Layout holder for imgCar, built near the end of onCreateView.
     */
    imgElement mElmtCar;

    /**
     * tHi is the stored high temperature rounded to whole degrees in unit tStyle; a stored 79.6
     * becomes 80. tHi_axis holds the same value for the table last read by getAlertAxis. The
     * *Progress fields take a snapshot of the slider positions each time the screen is unlocked.
     */
    int tHi, phProgress, plProgress, tProgress, tHi_axis;

    /**
     * pHi/pLow hold the stored pressure pair in unit pStyle. pHi_tmp/pLow_tmp are separate copies
     * from the same read, which BtnSave's low-above-high dialog uses to put the sliders back.
     * BtnSave converts the *_axis values in place before writing them back.
     */
    float pHi, pLow, pHi_tmp, pLow_tmp, pHi_axis, pLow_axis;
    /**
     * tStyle is "C" or "F" and pStyle is "kPa", "Bar" or "psi", as stored. carIMAGE is the
     * "p<millis>.jpg" name made by onGet or savefile, which onActivityResult saves. lang is set
     * only by sp_lang's listener.
     */
    String tStyle, pStyle, tStyle_axis, pStyle_axis, carIMAGE, lang;
    /**
     * The parity of toggleCount is the lock state; even means locked. hasData becomes 1 after any
     * read that finds a row, and nothing here sets it back, so later hasData checks pass once any
     * row has been seen. hasTireData is 1 when setTireId had at least one row.
     */
    int toggleCount = 0, hasData = 0, lastRequestCode = 0, hasTireData = 0;
    /**
     * Copied from MainActivity. Each layout size below is a design value doubled and then
     * multiplied by one of these; for example, 360 with scaleW 0.5 gives 360 px.
     */
    float scaleW, scaleH;
    /**
     * Opened in onCreateView. Every query and update helper uses it, so none of them may run
     * before onCreateView has run.
     */
    SQLiteDatabase db;
    /**
     * Created on the UI thread in onCreateView; onResume uses it to post runnable1.
     */
    Handler handler;
    /**
     * URI of the picture being handled: the camera output target from onGet, the file URI from
     * convertUri, or the file shown by showImg. When the camera returns, onActivityResult
     * broadcasts whatever onGet left here.
     */
    Uri imgUri;
    /**
     * Value read from the st table by getSt. It stays "0" when that table has no rows, which
     * leaves cb1 unchecked.
     */
    String st = "0";
    // 使用工具
    TPMSUtils tpmsUtils = new TPMSUtils();

    /**
     * Refreshes the car picture after resume; for the four listed MainActivity.no values nothing
     * changes. Otherwise, a stored image name of "defaultCar.jpg" picks a built-in drawable by car
     * type. Only addc6, addc4a2 and addc4a4 are mapped here, so other types keep whatever is
     * already shown. Any other non-empty name is loaded from cubAssets by showImg. For example,
     * type "addc4a2" with "defaultCar.jpg" shows R.drawable.c4a2.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            // The single | evaluates all four comparisons; the result is the same as with ||, just
            // without short-circuiting.
            if (MainActivity.no.equals("c6") | MainActivity.no.equals("c4a2") | MainActivity.no.equals("c4a4") | MainActivity.no.equals("a4")) {
            } else {
                // Each getCarImage and getCarType call runs its own query on setTireId, so this
                // block can issue up to four queries per resume.
                if (getCarImage(MainActivity.carID).equals("defaultCar.jpg")) {
                    if (getCarType(MainActivity.carID).equals("addc6")) {
                        imgCar.setImageResource(R.drawable.c6);
                    }
                    if (getCarType(MainActivity.carID).equals("addc4a2")) {
                        imgCar.setImageResource(R.drawable.c4a2);
                    }
                    if (getCarType(MainActivity.carID).equals("addc4a4")) {
                        imgCar.setImageResource(R.drawable.c4a4);
                    }
                } else {
                    // getCarImage returns an empty name when setTireId has no row for this carID;
                    // in that case the picture is left as it is.
                    if (!getCarImage(MainActivity.carID).equals("")) {
                        showImg(MainActivity.carID);
                    }
                }
            }
        }
    };

    /**
     * Builds the whole screen in code, wires every listener, then loads the checked axis's stored
     * row. Order matters here. The temperature and pressure listeners are attached before the
     * final getAlert, so checking the stored unit buttons during that load also rewrites end
     * labels and button texts through them. RG1's listener is attached only after that load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every control created below is added to the viewObj22 RelativeLayout of tab_22 with
        // absolute margins.
        View rootView = inflater.inflate(R.layout.tab_22, container, false);
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.viewObj22);
        scaleW = MainActivity.scaleW;
        scaleH = MainActivity.scaleH;
        // SQLiteDatabase 代表已打開的資料庫。您必須在使用資料庫之前，先初始化此物件。
        db = getActivity().openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), Context.MODE_PRIVATE, null);

        // Creates the front and rear range tables when they are missing, with one row per carID as
        // primary key. getAlert and getAlertAxis read columns by position: 0 pHi, 1 pLow, 2 tHi, 3
        // pStyle, 4 tStyle. This column order therefore has to stay as declared.
        db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeF` (\n" +
                "`pHi`REAL,\n" +
                "`pLow`REAL,\n" +
                "`tHi`REAL,\n" +
                "`pStyle`TEXT,\n" +
                "`tStyle`TEXT\n" +
                ",`carID`TEXT PRIMARY KEY\n" +
                ")");
        // Same shape as setRangeF; updRangeB and setRangeB write here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `setRangeB` (\n" +
                "`pHi`REAL,\n" +
                "`pLow`REAL,\n" +
                "`tHi`REAL,\n" +
                "`pStyle`TEXT,\n" +
                "`tStyle`TEXT\n" +
                ",`carID`TEXT PRIMARY KEY\n" +
                ")");

        // A Handler built without a Looper argument binds to the current thread, which is the UI
        // thread here, so runnable1 later runs on the thread that may touch imgCar.
        handler = new Handler();

        // listCar starts empty and is filled through the adapter ad further down.
        List<String> listCar = new ArrayList<>();
        List<String> listLang = new ArrayList<>();
        // The current language goes first so the spinner's initial selection matches it. A
        // MainActivity.lang outside these four codes leaves the list empty.
        switch (MainActivity.lang) {
            case "En":
                listLang.add("English");
                listLang.add("繁體中文");
                listLang.add("日本語");
                listLang.add("Deutsch");
                break;
            case "Cht":
                listLang.add("繁體中文");
                listLang.add("English");
                listLang.add("日本語");
                listLang.add("Deutsch");
                break;
            case "Jp":
                listLang.add("日本語");
                listLang.add("繁體中文");
                listLang.add("English");
                listLang.add("Deutsch");
                break;
            case "De":
                listLang.add("Deutsch");
                listLang.add("繁體中文");
                listLang.add("English");
                listLang.add("日本語");
                break;
        }
        // These controls are created in code and positioned with margins scaled by scaleW/scaleH
        // rather than declared in the layout file.
        cb1 = new CheckBox(getActivity());
        spCar = new Spinner(getActivity());
        tBtn = new Button(getActivity());
        RG1 = new RadioGroup(getActivity());
        RB1 = new RadioButton(getActivity());
        RB2 = new RadioButton(getActivity());
        RB3 = new RadioButton(getActivity());
        RB4 = new RadioButton(getActivity());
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

        RelativeLayout.LayoutParams layoutParams01;
        // Axis selector row of 360 by 75 design units, placed 10 units from the top. With scaleH
        // 1, the row is 150 px tall and its top margin is 20 px.
        layoutParams01 = new RelativeLayout.LayoutParams((int) (360f * 2 * scaleW), (int) (75f * 2 * scaleH));
        layoutParams01.topMargin = (int) (10f * 2 * scaleH);
        RG1.setGravity(Gravity.CENTER_HORIZONTAL);
        RG1.setOrientation(RadioGroup.HORIZONTAL);
        RG1.addView(RB1);
        RG1.addView(RB2);
        RG1.addView(RB3);
        RG1.addView(RB4);
        // Front starts checked, so the first getAlert reads setRangeF. All axis buttons stay
        // disabled until the lock is opened.
        RB1.setChecked(true);
        RB1.setEnabled(false);
        RB2.setEnabled(false);
        RB3.setEnabled(false);
        RB4.setEnabled(false);
        // addc6 cars, or MainActivity.no "c6", show only front and rear. addc4a2, or "c4a2", hides
        // A2. The user therefore cannot pick an axis that those car types do not have.
        if (getCarType(MainActivity.carID).equals("addc6") | MainActivity.no.equals("c6")) {
            RB3.setVisibility(View.GONE);
            RB4.setVisibility(View.GONE);
        }
        if (getCarType(MainActivity.carID).equals("addc4a2") | MainActivity.no.equals("c4a2")) {
            RB4.setVisibility(View.GONE);
        }
        layout.addView(RG1, layoutParams01);
        txtTemp.setTextColor(Color.GRAY);
        txtTemp.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams layoutParams02;
        layoutParams02 = new RelativeLayout.LayoutParams((int) (360f * 2 * scaleW), (int) (75f * 2 * scaleH));
        layoutParams02.topMargin = (int) (35f * 2 * scaleH);
        tRG.setOrientation(RadioGroup.HORIZONTAL);
        tRG.setGravity(Gravity.CENTER);
        cRB.setText("˚C");
        fRB.setText("˚F");
        tRG.addView(cRB);
        tRG.addView(fRB);
        // Celsius and kPa are the starting units. A stored row with other units switches them in
        // the load at the end of this method.
        cRB.setChecked(true);
        cRB.setEnabled(false);
        fRB.setEnabled(false);
        layout.addView(tRG, layoutParams02);

        RelativeLayout.LayoutParams layoutParams04;
        layoutParams04 = new RelativeLayout.LayoutParams((int) (200f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams04.topMargin = (int) (105f * 2 * scaleH);
        layoutParams04.leftMargin = (int) (10f * 2 * scaleW);
        // Once unlocked, tBtn opens a numeric entry dialog for the high temperature.
        tBtn.setEnabled(false);
        layout.addView(tBtn, layoutParams04);
        tUtemp = new TextView(getActivity());
        RelativeLayout.LayoutParams layoutParams05;
        layoutParams05 = new RelativeLayout.LayoutParams((int) (300f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams05.topMargin = (int) (85f * 2 * scaleH);
        layoutParams05.leftMargin = (int) (10f * 2 * scaleW);
        tUtemp.setEnabled(false);
        tUtemp.setTextColor(Color.GRAY);
        layout.addView(tUtemp, layoutParams05);
        RelativeLayout.LayoutParams layoutParams25;
        layoutParams25 = new RelativeLayout.LayoutParams((int) (125f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams25.topMargin = (int) (150f * 2 * scaleH);
        layoutParams25.leftMargin = (int) (230f * 2 * scaleW);
        // ArrayAdapter over listLang; the spinner is disabled here and hidden at the end.
        ArrayAdapter<CharSequence> adlang = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, listLang);
        sp_lang.setAdapter(adlang);
        sp_lang.setEnabled(false);
        layout.addView(sp_lang, layoutParams25);
        RelativeLayout.LayoutParams layoutParams03;
        layoutParams03 = new RelativeLayout.LayoutParams((int) (125f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams03.topMargin = (int) (100f * 2 * scaleH);
        layoutParams03.leftMargin = (int) (230f * 2 * scaleW);
        ArrayAdapter<CharSequence> ad = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, listCar);
        // The current car goes first so it becomes the spinner's selected item, which BtnSave uses
        // as the carID for its updates. "noID" is left out, so the first setTireId car takes its
        // place.
        if (!MainActivity.carID.equals("noID")) {
            ad.add(MainActivity.carID);
        }
        String sql = "select * from setTireId";
        // Each other car in setTireId is appended after it. Column 4 holds the value compared with
        // MainActivity.carID, so the current car is not listed twice.
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            if (!cursor.getString(4).equals(MainActivity.carID)) {
                ad.add(cursor.getString(4));
            }
            // getCount is the size of the whole result, so the first row sets hasTireData to 1 and
            // later rows only repeat it. With no rows the loop body never runs and hasTireData
            // stays 0.
            if (cursor.getCount() > 0) {
                hasTireData = 1;
            }
        }
        cursor.close();
        spCar.setAdapter(ad);
        spCar.setEnabled(false);
        layout.addView(spCar, layoutParams03);

        tog = new ImageView(getActivity());
        // The lock image starts closed, matching the disabled controls.
        tog.setImageResource(R.drawable.lock_57x57);
        imgElement tog_img = new imgElement((int) (100f * 2 * scaleH), (int) (275f * 2 * scaleW), (int) (42.5f * 2 * scaleW), (int) (42.5f * 2 * scaleH));
        layout.addView(tog, tog_img.LayoutParams);
        // For these MainActivity.no values the lock cannot be opened, so the screen stays
        // read-only.
        if (MainActivity.no.equals("m2") | MainActivity.no.equals("a2") | MainActivity.no.equals("c4") | MainActivity.no.equals("a4") | MainActivity.no.equals("c6") | MainActivity.no.equals("c4a2") | MainActivity.no.equals("c4a4")) {
            tog.setEnabled(false);
        } else {
            tog.setEnabled(true);
        }
        tSB = new SeekBar(getActivity());
        //Create a new SeekBar
        tSB = (SeekBar) inflater.inflate(R.layout.custom_seek_bar, null);
        RelativeLayout.LayoutParams layoutParams06;
        layoutParams06 = new RelativeLayout.LayoutParams((int) (200f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams06.topMargin = (int) (145f * 2 * scaleH);
        layoutParams06.leftMargin = (int) (10f * 2 * scaleW);
        // A max of 20 covers 60 to 80 °C. Choosing Fahrenheit switches it to 36, covering 140 to
        // 176 °F.
        tSB.setMax(20);
        // On first creation tHi is still 0 because getAlert has not run yet, so progress starts at
        // 0.
        tSB.setProgress(tHi);
        layout.addView(tSB, layoutParams06);
        tSB.setEnabled(false);
        // A zero tHi is shown as the 60 °C floor. A stored row later replaces both the slider
        // position and the text.
        if (tHi == 0) {
            tHi += 60;
        }
        tBtn.setText(Integer.toString(tHi));
        txtTempL = new TextView(getActivity());
        RelativeLayout.LayoutParams layoutParams07;
        layoutParams07 = new RelativeLayout.LayoutParams((int) (25f * 2 * scaleW), (int) (25f * 2 * scaleH));
        layoutParams07.topMargin = (int) (180f * 2 * scaleH);
        layoutParams07.leftMargin = (int) (10f * 2 * scaleW);
        // These end labels belong to the Celsius scale; tRG's listener swaps them to 140 and 176
        // for Fahrenheit.
        txtTempL.setText("60");
        layout.addView(txtTempL, layoutParams07);
        txtTempR = new TextView(getActivity());
        RelativeLayout.LayoutParams layoutParams08;
        layoutParams08 = new RelativeLayout.LayoutParams((int) (25f * 2 * scaleW), (int) (25f * 2 * scaleH));
        layoutParams08.topMargin = (int) (180f * 2 * scaleH);
        layoutParams08.leftMargin = (int) (200f * 2 * scaleW);
        txtTempR.setText("80");
        layout.addView(txtTempR, layoutParams08);
        txtPress.setTextColor(Color.GRAY);
        txtPress.setGravity(Gravity.CENTER_VERTICAL);

        txtElement PressLA = new txtElement((int) (210f * 2 * scaleH), (int) (10f * 2 * scaleW), (int) (360f * 2 * scaleW), (int) (30f * 2 * scaleH));

        layout.addView(txtPress, PressLA.LayoutParams);

        RelativeLayout.LayoutParams layoutParams10;
        layoutParams10 = new RelativeLayout.LayoutParams((int) (360f * 2 * scaleW), (int) (75f * 2 * scaleH));
        layoutParams10.topMargin = (int) (205f * 2 * scaleH);
        pRG.setOrientation(RadioGroup.HORIZONTAL);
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
        layout.addView(pRG, layoutParams10);


        tRanPress = new TextView(getActivity());
        RelativeLayout.LayoutParams layoutParams11;
        layoutParams11 = new RelativeLayout.LayoutParams((int) (300f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams11.topMargin = (int) (255f * 2 * scaleH);
        layoutParams11.leftMargin = (int) (10f * 2 * scaleW);
        tRanPress.setEnabled(false);
        tRanPress.setTextColor(Color.GRAY);
        layout.addView(tRanPress, layoutParams11);
        tLowPress = new TextView(getActivity());
        RelativeLayout.LayoutParams layoutParams14;
        layoutParams14 = new RelativeLayout.LayoutParams((int) (150f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams14.topMargin = (int) (275f * 2 * scaleH);
        layoutParams14.leftMargin = (int) (10f * 2 * scaleW);
        tLowPress.setEnabled(false);
        tLowPress.setTextColor(Color.GRAY);
        layout.addView(tLowPress, layoutParams14);
        tHiPress = new TextView(getActivity());
        RelativeLayout.LayoutParams layoutParams15;
        layoutParams15 = new RelativeLayout.LayoutParams((int) (150f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams15.topMargin = (int) (275f * 2 * scaleH);
        layoutParams15.leftMargin = (int) (185f * 2 * scaleW);
        tHiPress.setEnabled(false);
        tHiPress.setTextColor(Color.GRAY);
        layout.addView(tHiPress, layoutParams15);
        pBtn1 = new Button(getActivity());
        RelativeLayout.LayoutParams layoutParams16;
        layoutParams16 = new RelativeLayout.LayoutParams((int) (160f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams16.topMargin = (int) (310f * 2 * scaleH);
        layoutParams16.leftMargin = (int) (10f * 2 * scaleW);
        pBtn1.setEnabled(false);
        layout.addView(pBtn1, layoutParams16);
        pBtn2 = new Button(getActivity());
        RelativeLayout.LayoutParams layoutParams17;
        layoutParams17 = new RelativeLayout.LayoutParams((int) (160f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams17.topMargin = (int) (310f * 2 * scaleH);
        layoutParams17.leftMargin = (int) (175f * 2 * scaleW);
        pBtn2.setEnabled(false);
        layout.addView(pBtn2, layoutParams17);
        plSB = new SeekBar(getActivity());
        //Create a new SeekBar
        plSB = (SeekBar) inflater.inflate(R.layout.custom_seek_bar, null);
        // Initial range is 0 to 200 with progress 130, which is 130 + 50 = 180 kPa and matches the
        // text given to pBtn1. A unit change or a stored row widens the max to 587, covering 50 to
        // 637 kPa.
        plSB.setMax(200);
        plSB.setProgress(130);
        pBtn1.setText(Integer.toString(180));//代表初始壓力為180kPa
        //********************plSB小拉條設置********************
        RelativeLayout.LayoutParams layoutParams18;
        layoutParams18 = new RelativeLayout.LayoutParams((int) (160f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams18.topMargin = (int) (350f * 2 * scaleH);
        layoutParams18.leftMargin = (int) (10f * 2 * scaleW);
        plSB.setEnabled(false);
        layout.addView(plSB, layoutParams18);
        txtpSBLo1 = new TextView(getActivity());
        RelativeLayout.LayoutParams layoutParams23;
        layoutParams23 = new RelativeLayout.LayoutParams((int) (25f * 2 * scaleW), (int) (25f * 2 * scaleH));
        layoutParams23.topMargin = (int) (380f * 2 * scaleH);
        layoutParams23.leftMargin = (int) (10f * 2 * scaleW);
        // Left end label in kPa; pRG's listener rewrites it for Bar and psi.
        txtpSBLo1.setText("50");
        layout.addView(txtpSBLo1, layoutParams23);
        txtpSBLo2 = new TextView(getActivity());
        RelativeLayout.LayoutParams layoutParams27;
        layoutParams27 = new RelativeLayout.LayoutParams((int) (30f * 2 * scaleW), (int) (25f * 2 * scaleH));
        layoutParams27.topMargin = (int) (380f * 2 * scaleH);
        layoutParams27.leftMargin = (int) (135f * 2 * scaleW);
        txtpSBLo2.setText("637");
        layout.addView(txtpSBLo2, layoutParams27);
        //********************phSB拉條設置********************
        phSB = new SeekBar(getActivity());
        phSB = (SeekBar) inflater.inflate(R.layout.custom_seek_bar, null);
        // pBtn2's starting text is set separately instead of being derived from this progress. The
        // first slider move, unit change or stored row replaces it with progress + 50 in the
        // current unit.
        phSB.setMax(320);
        phSB.setProgress(20);
        pBtn2.setText(Integer.toString(300));
        RelativeLayout.LayoutParams layoutParams19;
        layoutParams19 = new RelativeLayout.LayoutParams((int) (160f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams19.topMargin = (int) (350f * 2 * scaleH);
        layoutParams19.leftMargin = (int) (175f * 2 * scaleW);
        phSB.setEnabled(false);
        layout.addView(phSB, layoutParams19);
        txtpSBHi1 = new TextView(getActivity());
        RelativeLayout.LayoutParams layoutParams21;
        layoutParams21 = new RelativeLayout.LayoutParams((int) (25f * 2 * scaleW), (int) (25f * 2 * scaleH));
        layoutParams21.topMargin = (int) (380f * 2 * scaleH);
        layoutParams21.leftMargin = (int) (180f * 2 * scaleW);
        txtpSBHi1.setText("50");
        layout.addView(txtpSBHi1, layoutParams21);
        txtpSBHi2 = new TextView(getActivity());
        RelativeLayout.LayoutParams layoutParams22;
        layoutParams22 = new RelativeLayout.LayoutParams((int) (30f * 2 * scaleW), (int) (25f * 2 * scaleH));
        layoutParams22.topMargin = (int) (380f * 2 * scaleH);
        layoutParams22.leftMargin = (int) (305f * 2 * scaleW);
        // Right end label, 637 kPa, which is 587 + 50.
        txtpSBHi2.setText("637");
        layout.addView(txtpSBHi2, layoutParams22);
        RelativeLayout.LayoutParams layoutParams26;
        layoutParams26 = new RelativeLayout.LayoutParams((int) (250f * 2 * scaleW), (int) (100f * 2 * scaleH));
        layoutParams26.topMargin = (int) (650f * 2 * scaleH);
        layoutParams26.leftMargin = (int) (65f * 2 * scaleW);
        cb1.setEnabled(false);
        cb1.setText(methods.carLock(MainActivity.lang));
        layout.addView(cb1, layoutParams26);
        BtnDefault = new Button(getActivity());
        RelativeLayout.LayoutParams layoutParams28;
        layoutParams28 = new RelativeLayout.LayoutParams((int) (160f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams28.topMargin = (int) (410f * 2 * scaleH);
        layoutParams28.leftMargin = (int) (10f * 2 * scaleW);
        BtnDefault.setEnabled(false);
        layout.addView(BtnDefault, layoutParams28);
        BtnSave = new Button(getActivity());
        RelativeLayout.LayoutParams layoutParams29;
        layoutParams29 = new RelativeLayout.LayoutParams((int) (160f * 2 * scaleW), (int) (50f * 2 * scaleH));
        layoutParams29.topMargin = (int) (410f * 2 * scaleH);
        layoutParams29.leftMargin = (int) (175f * 2 * scaleW);
        BtnSave.setEnabled(false);
        layout.addView(BtnSave, layoutParams29);
        // *************UI顯示設置*************
        getSt();
        if (st.equals("1")) {
            cb1.setChecked(true);
        } else {
            cb1.setChecked(false);
        }

        // Labels come from methods for the current language; RB3 and RB4 use fixed names.
        RB1.setText(methods.Front(MainActivity.lang));
        RB2.setText(methods.Rear(MainActivity.lang));
        RB3.setText("A1");
        RB4.setText("A2");
        txtTemp.setText(methods.TempUnit(MainActivity.lang));
        txtPress.setText(methods.PressUnit(MainActivity.lang));
        tUtemp.setText(methods.uTemp(MainActivity.lang));
        tRanPress.setText(methods.ranPress(MainActivity.lang));
        tLowPress.setText(methods.tmpMEntrLR(MainActivity.lang));
        tHiPress.setText(methods.tmpMEntrHR(MainActivity.lang));
        BtnDefault.setText(methods.Default(MainActivity.lang));
        BtnSave.setText(methods.Save(MainActivity.lang));
        //-----德語版畫面調整-----
        if (MainActivity.lang.equals("De")) {
            RB1.setTextSize(12f);
            RB2.setTextSize(12f);
            txtTemp.setTextSize(12f);
            txtPress.setTextSize(12f);
            tUtemp.setTextSize(12f);
            tRanPress.setTextSize(12f);
            BtnDefault.setTextSize(12f);
            BtnSave.setTextSize(12f);
            tLowPress.setTextSize(12f);
            tHiPress.setTextSize(12f);
        }

        //-----BtnToggle監聽事件-----
        tog.setOnClickListener(new View.OnClickListener() {
            //Toggle不是靠"點一下亮;再點一下暗"決定;而是依據第幾次點來決定
            @Override
            public void onClick(View v) {
                // toggleCount starts at 0, so the first click unlocks. Every editing control,
                // including imgCar, is enabled.
                if (toggleCount % 2 == 0) {
                    tog.setImageResource(R.drawable.unlock_57x57);
                    imgCar.setEnabled(true);
                    RB1.setEnabled(true);
                    RB2.setEnabled(true);
                    RB3.setEnabled(true);
                    RB4.setEnabled(true);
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

                    // 以下是作為有存值下預設值
                    phProgress = phSB.getProgress();
                    plProgress = plSB.getProgress();
                    tProgress = tSB.getProgress();
                } else {
                    // An odd count locks the screen again and then saves.
                    tog.setImageResource(R.drawable.lock_57x57);
                    imgCar.setEnabled(false);
                    RB1.setEnabled(false);
                    RB2.setEnabled(false);
                    RB3.setEnabled(false);
                    RB4.setEnabled(false);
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
                    // performClick calls BtnSave's listener directly, even though BtnSave was just
                    // disabled, so relocking always stores what is shown. That includes BtnSave's
                    // low-above-high check and the conversion of the other axes.
                    BtnSave.performClick();
                    cb1.setEnabled(false);

                }
                // Incremented after the branch so the next click takes the other branch.
                toggleCount++;
            }
        });

        //cb1
        cb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All eight monitored tire tables are emptied on every click, whichever way the
                // box ends up.
                delTable("monTire_FL");
                delTable("monTire_FR");
                delTable("monTire_BL");
                delTable("monTire_BR");
                delTable("monTire_AL1");
                delTable("monTire_AR1");
                delTable("monTire_AL2");
                delTable("monTire_AR2");
                // isChecked already reflects the new state when the click listener runs, so "1" is
                // stored for a box that has just been ticked.
                if (cb1.isChecked()) {
                    updSt("1");
                    //加上一個重新整理畫面的功能
                    Intent i = new Intent(getActivity(), MainActivity.class);
                    // CLEAR_TOP returns to the existing MainActivity instance and closes anything
                    // above it. The extra "no" = "defaultSetting" is passed for MainActivity to
                    // read.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("no", "defaultSetting");
                    startActivity(i);
                } else {
                    updSt("0");
                    //加上一個重新整理畫面的功能
                    Intent i = new Intent(getActivity(), MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("no", "defaultSetting");
                    startActivity(i);
                }
            }
        });
        //spCar.setOnItemSelectedListener
        spCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Reloads the checked axis for MainActivity.carID and applies it to the controls, as
            // at start-up once a stored row has been read. The selected spinner item itself is not
            // used for reading.
            @Override
            public void onItemSelected(AdapterView parent, View view, int pos, long id) {
                // Reads the row for MainActivity.carID from the checked axis's table. The controls
                // keep their defaults until some read has found a row.
                getAlert();
                if (hasData == 0) return;
                // Checking fRB first lets tRG's listener set the max to 36, and then the exact
                // offset is written. For example, tHi 158 °F gives progress 18.
                if (tStyle.equals("F")) {
                    fRB.setChecked(true);
                    tSB.setMax(36);
                    tSB.setProgress(tHi - 140);

                }
                // Celsius offset: tHi 70 gives progress 10 on the 0 to 20 scale.
                if (tStyle.equals("C")) {
                    cRB.setChecked(true);
                    tSB.setMax(20);
                    tSB.setProgress(tHi - 60);
                }
                // kPa offsets: pLow 180 gives plSB progress 130. Checking kRB first lets pRG's
                // listener set the kPa end labels.
                if (pStyle.equals("kPa")) {
                    kRB.setChecked(true);
                    plSB.setMax(587);
                    phSB.setMax(587);
                    plSB.setProgress((int) pLow - 50);
                    phSB.setProgress((int) pHi - 50);
                }
                // Bar values are turned into kPa before the offset is taken. pLow 1.8 gives 180 −
                // 50 = 130; the cast truncates after the multiplication.
                if (pStyle.equals("Bar")) {
                    bRB.setChecked(true);
                    plSB.setMax(587);
                    phSB.setMax(587);
                    plSB.setProgress((int) (pLow * 100) - 50);
                    phSB.setProgress((int) (pHi * 100) - 50);
                }
                // psi is divided by 0.14503774, the psi per kPa, to get kPa. pLow 30 gives 206.8
                // kPa; minus 50 and truncated, that is progress 156.
                if (pStyle.equals("psi")) {
                    pRB.setChecked(true);
                    plSB.setMax(587);
                    phSB.setMax(587);
                    plSB.setProgress((int) (pLow / 0.14503774f - 50));
                    phSB.setProgress((int) (pHi / 0.14503774f - 50));
                    // These texts are set after the sliders so they replace the slider listener's
                    // truncated values. Progress 156 would show (int)(206 × 0.14503774) = 29,
                    // while Math.round(30.0) restores 30.
                    pBtn1.setText(Integer.toString(Math.round(pLow)));
                    pBtn2.setText(Integer.toString(Math.round(pHi)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });
        //BtnDefault
        BtnDefault.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Asks for confirmation. On yes, it resets the screen to 80 °C and 180/300 kPa and
                // writes the CubDefinitions kPa pair, 80, "kPa" and "C" into all four axis tables
                // for MainActivity.carID. These are updates only, so an axis table without a row
                // for this car still has none afterwards.
                AlertDialog.Builder alertDg = new AlertDialog.Builder(getActivity());
                alertDg.setTitle(" ");
                alertDg.setIcon(R.drawable.t1);
                alertDg.setMessage(methods.Default(MainActivity.lang));
                alertDg.setPositiveButton(methods.yes(MainActivity.lang), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Progress is set to the top of the current scale first: 20 means 80 °C
                        // and 36 means 176 °F. Checking cRB afterwards makes tRG's listener
                        // convert 36 to 20, so both paths end at 80 °C.
                        if (cRB.isChecked()) {
                            tSB.setProgress(20);
                        }
                        if (fRB.isChecked()) {
                            tSB.setProgress(36);
                        }
                        // 130 + 50 = 180 kPa and 250 + 50 = 300 kPa. Checking kRB then makes pRG's
                        // listener rewrite both end labels and both buttons in kPa.
                        plSB.setProgress(130);
                        phSB.setProgress(250);
                        cRB.setChecked(true);
                        kRB.setChecked(true);
                        updRangeF(CubDefinitions.kPaHi, CubDefinitions.kPaLo, 80, "kPa", "C", MainActivity.carID);
                        updRangeB(CubDefinitions.kPaHi, CubDefinitions.kPaLo, 80, "kPa", "C", MainActivity.carID);
                        updRangeA1(CubDefinitions.kPaHi, CubDefinitions.kPaLo, 80, "kPa", "C", MainActivity.carID);
                        updRangeA2(CubDefinitions.kPaHi, CubDefinitions.kPaLo, 80, "kPa", "C", MainActivity.carID);

                    }

                });

                alertDg.setNegativeButton(methods.no(MainActivity.lang), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }

                });
                alertDg.show();
            }
        });

        //BtnSave
        BtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved values come from the button texts. tBtn holds whole degrees, and a
                // pressure text may carry a German comma, which is turned into a point before
                // parsing; "2,5" becomes 2.5.
                float h = Float.parseFloat((String) tBtn.getText());
                String pLowS = pBtn1.getText().toString();
                float pLowF = Float.parseFloat(pLowS.replace(",", "."));
                String pHiS = pBtn2.getText().toString();
                float pHiF = Float.parseFloat(pHiS.replace(",", "."));

                // Refreshes pStyle, pLow_tmp and pHi_tmp so the error dialog can restore the last
                // stored pair.
                getAlert();

                // Low and high are compared in the shown unit; equal values pass.
                if (pLowF > pHiF) {
                    AlertDialog.Builder alertDg = new AlertDialog.Builder(getActivity());
                    // German uses a fixed title here; other languages use methods.inPutErr.
                    if (MainActivity.lang.equals("De")) {
                        alertDg.setTitle("Achtung:");
                    } else {
                        alertDg.setTitle(methods.inPutErr(MainActivity.lang));
                    }
                    alertDg.setMessage(methods.lowGthi(MainActivity.lang));
                    alertDg.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Restores the stored pair in its stored unit. Checking that unit's
                            // button first lets pRG's listener switch the labels, and then the
                            // offsets are rebuilt as in the start-up load. A stored 2.2 Bar, for
                            // example, gives progress 170.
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
                                // Explicit texts replace the slider listener's truncated psi
                                // values: a stored 35 stays 35 instead of showing 34.
                                pBtn1.setText(Integer.toString(Math.round(pLow_tmp)));
                                pBtn2.setText(Integer.toString(Math.round(pHi_tmp)));
                            }
                        }

                    });
                    alertDg.show();
                } else {

                    // Writes the shown values to the checked axis's table under the spinner's
                    // selected carID, with unit strings taken from the checked unit buttons. One
                    // temperature button and one pressure button are always checked, so each axis
                    // branch makes one updRange call for its own table.
                    if (RB1.isChecked()) {
                        if (fRB.isChecked()) {
                            if (kRB.isChecked()) {
                                updRangeF(pHiF, pLowF, h, "kPa", "F", spCar.getSelectedItem().toString());
                            }
                            if (bRB.isChecked()) {
                                updRangeF(pHiF, pLowF, h, "Bar", "F", spCar.getSelectedItem().toString());
                            }
                            if (pRB.isChecked()) {
                                updRangeF(pHiF, pLowF, h, "psi", "F", spCar.getSelectedItem().toString());
                            }
                        }
                        if (cRB.isChecked()) {

                            if (kRB.isChecked()) {
                                updRangeF(pHiF, pLowF, h, "kPa", "C", spCar.getSelectedItem().toString());
                            }
                            if (bRB.isChecked()) {
                                updRangeF(pHiF, pLowF, h, "Bar", "C", spCar.getSelectedItem().toString());
                            }
                            if (pRB.isChecked()) {
                                updRangeF(pHiF, pLowF, h, "psi", "C", spCar.getSelectedItem().toString());
                            }
                        }
                    }
                    // For an addc6 car, the rear values are also copied into setRangeA1.
                    if (RB2.isChecked()) {
                        if (fRB.isChecked()) {
                            if (kRB.isChecked()) {
                                updRangeB(pHiF, pLowF, h, "kPa", "F", spCar.getSelectedItem().toString());
                                if (getCarType(MainActivity.carID).equals("addc6")) {
                                    updRangeA1(pHiF, pLowF, h, "kPa", "F", spCar.getSelectedItem().toString());
                                }
                            }
                            if (bRB.isChecked()) {
                                updRangeB(pHiF, pLowF, h, "Bar", "F", spCar.getSelectedItem().toString());
                                if (getCarType(MainActivity.carID).equals("addc6")) {
                                    updRangeA1(pHiF, pLowF, h, "Bar", "F", spCar.getSelectedItem().toString());
                                }
                            }
                            if (pRB.isChecked()) {
                                updRangeB(pHiF, pLowF, h, "psi", "F", spCar.getSelectedItem().toString());
                                if (getCarType(MainActivity.carID).equals("addc6")) {
                                    updRangeA1(pHiF, pLowF, h, "psi", "F", spCar.getSelectedItem().toString());
                                }
                            }
                        }
                        if (cRB.isChecked()) {
                            if (kRB.isChecked()) {
                                updRangeB(pHiF, pLowF, h, "kPa", "C", spCar.getSelectedItem().toString());
                                if (getCarType(MainActivity.carID).equals("addc6")) {
                                    updRangeA1(pHiF, pLowF, h, "kPa", "C", spCar.getSelectedItem().toString());
                                }
                            }
                            if (bRB.isChecked()) {
                                updRangeB(pHiF, pLowF, h, "Bar", "C", spCar.getSelectedItem().toString());
                                if (getCarType(MainActivity.carID).equals("addc6")) {
                                    updRangeA1(pHiF, pLowF, h, "Bar", "C", spCar.getSelectedItem().toString());
                                }
                            }
                            if (pRB.isChecked()) {
                                updRangeB(pHiF, pLowF, h, "psi", "C", spCar.getSelectedItem().toString());
                                if (getCarType(MainActivity.carID).equals("addc6")) {
                                    updRangeA1(pHiF, pLowF, h, "psi", "C", spCar.getSelectedItem().toString());
                                }
                            }
                        }
                    }
                    // Every test here also requires a car type other than addc6. RB3 is hidden for
                    // addc6 cars in onCreateView, and for them this branch writes nothing.
                    if (RB3.isChecked()) {
                        if (fRB.isChecked() & !getCarType(MainActivity.carID).equals("addc6")) {
                            if (kRB.isChecked()) {
                                updRangeA1(pHiF, pLowF, h, "kPa", "F", spCar.getSelectedItem().toString());
                            }
                            if (bRB.isChecked() & !getCarType(MainActivity.carID).equals("addc6")) {
                                updRangeA1(pHiF, pLowF, h, "Bar", "F", spCar.getSelectedItem().toString());
                            }
                            if (pRB.isChecked() & !getCarType(MainActivity.carID).equals("addc6")) {
                                updRangeA1(pHiF, pLowF, h, "psi", "F", spCar.getSelectedItem().toString());
                            }
                        }
                        if (cRB.isChecked() & !getCarType(MainActivity.carID).equals("addc6")) {
                            if (kRB.isChecked()) {
                                updRangeA1(pHiF, pLowF, h, "kPa", "C", spCar.getSelectedItem().toString());
                            }
                            if (bRB.isChecked() & !getCarType(MainActivity.carID).equals("addc6")) {
                                updRangeA1(pHiF, pLowF, h, "Bar", "C", spCar.getSelectedItem().toString());
                            }
                            if (pRB.isChecked() & !getCarType(MainActivity.carID).equals("addc6")) {
                                updRangeA1(pHiF, pLowF, h, "psi", "C", spCar.getSelectedItem().toString());
                            }
                        }
                    }
                    // A2 branch; RB4 is hidden for addc6 and addc4a2 cars.
                    if (RB4.isChecked()) {
                        if (fRB.isChecked()) {
                            if (kRB.isChecked()) {
                                updRangeA2(pHiF, pLowF, h, "kPa", "F", spCar.getSelectedItem().toString());
                            }
                            if (bRB.isChecked()) {
                                updRangeA2(pHiF, pLowF, h, "Bar", "F", spCar.getSelectedItem().toString());
                            }
                            if (pRB.isChecked()) {
                                updRangeA2(pHiF, pLowF, h, "psi", "F", spCar.getSelectedItem().toString());
                            }
                        }
                        if (cRB.isChecked()) {
                            if (kRB.isChecked()) {
                                updRangeA2(pHiF, pLowF, h, "kPa", "C", spCar.getSelectedItem().toString());
                            }
                            if (bRB.isChecked()) {
                                updRangeA2(pHiF, pLowF, h, "Bar", "C", spCar.getSelectedItem().toString());
                            }
                            if (pRB.isChecked()) {
                                updRangeA2(pHiF, pLowF, h, "psi", "C", spCar.getSelectedItem().toString());
                            }
                        }
                    }
                    // 其他軸的設定值換算成目前選擇的單位
                    if (RB1.isChecked()) {

                        // Each other axis is read with getAlertAxis, converted into the units now
                        // checked, and written back. After a save, all axes of the car therefore
                        // share one temperature unit and one pressure unit. A read that finds a
                        // row replaces all five *_axis fields, so each table's conversion starts
                        // from its own stored values.
                        getAlertAxis("setRangeB");
                        // axisTemp starts as the stored whole-degree value and changes only on a
                        // unit mismatch. A stored 80 °C with Fahrenheit shown becomes C2F(80) =
                        // 176.
                        float axisTemp = tHi_axis;
                        if (fRB.isChecked() && tStyle_axis.equals("C")) {
                            axisTemp = C2F(tHi_axis);
                            tStyle_axis = "F";
                        }
                        // The reverse case: a stored 176 °F with Celsius shown becomes F2C(176) =
                        // 80.
                        if (cRB.isChecked() && tStyle_axis.equals("F")) {
                            axisTemp = F2C(tHi_axis);
                            tStyle_axis = "C";
                        }
                        // Conversion to kPa multiplies Bar by 100 (2.5 → 250) and divides psi by
                        // 0.14503774 with rounding (30 → 206.8 → 207). A kPa value is left as it
                        // is.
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
                        // Conversion to Bar divides kPa by 100 (250 → 2.5) and psi by 14.503774
                        // without rounding (30 → about 2.07).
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
                        // Conversion to psi multiplies kPa by 0.14503774 and rounds (250 → 36.26 →
                        // 36). Bar is multiplied by 100 and then by 0.14503774 and rounded (2.5 →
                        // 36).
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
                        // Writes the converted rear row with the new unit strings under the
                        // spinner's carID.
                        updRangeB(pHi_axis, pLow_axis, axisTemp, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());


                        // Same conversion for A1. tStyle_axis and pStyle_axis are read again
                        // first, so the rear row's new labels do not leak into this row when A1
                        // has a row.
                        getAlertAxis("setRangeA1");
                        axisTemp = tHi_axis;
                        if (fRB.isChecked() && tStyle_axis.equals("C")) {
                            axisTemp = C2F(tHi_axis);
                            tStyle_axis = "F";
                        }
                        if (cRB.isChecked() && tStyle_axis.equals("F")) {
                            axisTemp = F2C(tHi_axis);
                            tStyle_axis = "C";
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
                        // A stored A1 of 2.2 Bar with kPa shown is written here as 220 kPa.
                        updRangeA1(pHi_axis, pLow_axis, axisTemp, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());

                        // Same conversion for A2, the last of the three other axes when the front
                        // is edited.
                        getAlertAxis("setRangeA2");
                        axisTemp = tHi_axis;
                        if (fRB.isChecked() && tStyle_axis.equals("C")) {
                            axisTemp = C2F(tHi_axis);
                            tStyle_axis = "F";
                        }
                        if (cRB.isChecked() && tStyle_axis.equals("F")) {
                            axisTemp = F2C(tHi_axis);
                            tStyle_axis = "C";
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
                        updRangeA2(pHi_axis, pLow_axis, axisTemp, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());

                    }
                    // Rear edited: front, A1 and A2 are converted the same way. A stored front of
                    // 200 kPa with psi shown is written as round(29.0) = 29 psi.
                    if (RB2.isChecked()) {
                        getAlertAxis("setRangeF");
                        float axisTemp = tHi_axis;
                        if (fRB.isChecked() && tStyle_axis.equals("C")) {
                            axisTemp = C2F(tHi_axis);
                            tStyle_axis = "F";
                        }
                        if (cRB.isChecked() && tStyle_axis.equals("F")) {
                            axisTemp = F2C(tHi_axis);
                            tStyle_axis = "C";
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
                        updRangeF(pHi_axis, pLow_axis, axisTemp, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());

                        // A1 after the front row, starting from A1's own stored values.
                        getAlertAxis("setRangeA1");
                        axisTemp = tHi_axis;
                        if (fRB.isChecked() && tStyle_axis.equals("C")) {
                            axisTemp = C2F(tHi_axis);
                            tStyle_axis = "F";
                        }
                        if (cRB.isChecked() && tStyle_axis.equals("F")) {
                            axisTemp = F2C(tHi_axis);
                            tStyle_axis = "C";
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
                        updRangeA1(pHi_axis, pLow_axis, axisTemp, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());

                        // A2 last for a rear edit.
                        getAlertAxis("setRangeA2");
                        axisTemp = tHi_axis;
                        if (fRB.isChecked() && tStyle_axis.equals("C")) {
                            axisTemp = C2F(tHi_axis);
                            tStyle_axis = "F";
                        }
                        if (cRB.isChecked() && tStyle_axis.equals("F")) {
                            axisTemp = F2C(tHi_axis);
                            tStyle_axis = "C";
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
                        updRangeA2(pHi_axis, pLow_axis, axisTemp, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());
                    }
                    // A1 edited: front, rear and A2 are converted. A stored rear of 158 °F with
                    // Celsius shown becomes F2C(158) = 70 °C.
                    if (RB3.isChecked()) {
                        getAlertAxis("setRangeF");
                        float axisTemp = tHi_axis;
                        if (fRB.isChecked() && tStyle_axis.equals("C")) {
                            axisTemp = C2F(tHi_axis);
                            tStyle_axis = "F";
                        }
                        if (cRB.isChecked() && tStyle_axis.equals("F")) {
                            axisTemp = F2C(tHi_axis);
                            tStyle_axis = "C";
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
                        updRangeF(pHi_axis, pLow_axis, axisTemp, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());

                        // Rear row next, read fresh from setRangeB.
                        getAlertAxis("setRangeB");
                        axisTemp = tHi_axis;
                        if (fRB.isChecked() && tStyle_axis.equals("C")) {
                            axisTemp = C2F(tHi_axis);
                            tStyle_axis = "F";
                        }
                        if (cRB.isChecked() && tStyle_axis.equals("F")) {
                            axisTemp = F2C(tHi_axis);
                            tStyle_axis = "C";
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
                        updRangeB(pHi_axis, pLow_axis, axisTemp, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());

                        // A2 last for an A1 edit.
                        getAlertAxis("setRangeA2");
                        axisTemp = tHi_axis;
                        if (fRB.isChecked() && tStyle_axis.equals("C")) {
                            axisTemp = C2F(tHi_axis);
                            tStyle_axis = "F";
                        }
                        if (cRB.isChecked() && tStyle_axis.equals("F")) {
                            axisTemp = F2C(tHi_axis);
                            tStyle_axis = "C";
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
                        updRangeA2(pHi_axis, pLow_axis, axisTemp, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());
                    }
                    // A2 edited: front, rear and A1 are converted. A stored front of 32 psi with
                    // Bar shown becomes 32 / 14.503774 ≈ 2.21 Bar.
                    if (RB4.isChecked()) {
                        getAlertAxis("setRangeF");
                        float axisTemp = tHi_axis;
                        if (fRB.isChecked() && tStyle_axis.equals("C")) {
                            axisTemp = C2F(tHi_axis);
                            tStyle_axis = "F";
                        }
                        if (cRB.isChecked() && tStyle_axis.equals("F")) {
                            axisTemp = F2C(tHi_axis);
                            tStyle_axis = "C";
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
                        updRangeF(pHi_axis, pLow_axis, axisTemp, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());

                        // Rear row next, read fresh from setRangeB.
                        getAlertAxis("setRangeB");
                        axisTemp = tHi_axis;
                        if (fRB.isChecked() && tStyle_axis.equals("C")) {
                            axisTemp = C2F(tHi_axis);
                            tStyle_axis = "F";
                        }
                        if (cRB.isChecked() && tStyle_axis.equals("F")) {
                            axisTemp = F2C(tHi_axis);
                            tStyle_axis = "C";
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
                        updRangeB(pHi_axis, pLow_axis, axisTemp, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());


                        // A1 last for an A2 edit.
                        getAlertAxis("setRangeA1");
                        axisTemp = tHi_axis;
                        if (fRB.isChecked() && tStyle_axis.equals("C")) {
                            axisTemp = C2F(tHi_axis);
                            tStyle_axis = "F";
                        }
                        if (cRB.isChecked() && tStyle_axis.equals("F")) {
                            axisTemp = F2C(tHi_axis);
                            tStyle_axis = "C";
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
                        updRangeA1(pHi_axis, pLow_axis, axisTemp, pStyle_axis, tStyle_axis, spCar.getSelectedItem().toString());
                    }
                }
            }
        });


        //phSB
        phSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            //SeekBar可以透過 progress 得到 SeekBar 當前的值 =參數 progress/
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The text follows the progress whether or not the user moved the slider, because
                // fromUser is not checked. Bar is (progress + 50) / 100 as a float: 150 gives
                // "2.0", with the point turned into a comma for German.
                if (bRB.isChecked()) {
                    float bar = (float) (progress + 50) / 100;
                    if (MainActivity.lang.equals("De")) {
                        pBtn2.setText(String.valueOf(bar).replace(".", ","));
                    } else {
                        pBtn2.setText(String.valueOf(bar));
                    }
                }
                // kPa is the offset plus 50: progress 150 gives "200".
                if (kRB.isChecked()) {
                    pBtn2.setText(String.valueOf(progress + 50));
                }
                // psi is truncated: progress 150 gives 200 × 0.14503774 = 29.0 → "29". Callers
                // that know the exact psi value overwrite this text after calling setProgress.
                if (pRB.isChecked()) {
                    pBtn2.setText(String.valueOf((int) ((progress + 50) * 0.14503774f)));
                }
            }
        });

        //plSB
        plSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            //SeekBar可以透過 progress 得到 SeekBar 當前的值 =參數 progress/
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping as phSB but writes the low value to pBtn1. Progress 130 gives 180
                // kPa, "1.8" Bar or 26 psi.
                if (bRB.isChecked()) {
                    float bar = (float) (progress + 50) / 100;
                    if (MainActivity.lang.equals("De")) {
                        pBtn1.setText(String.valueOf(bar).replace(".", ","));
                    } else {
                        pBtn1.setText(String.valueOf(bar));
                    }
                }
                if (kRB.isChecked()) {
                    pBtn1.setText(String.valueOf(progress + 50));
                }
                if (pRB.isChecked()) {
                    pBtn1.setText(String.valueOf((int) ((progress + 50) * 0.14503774f)));
                }
            }
        });

        /*tSB*/
        tSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last computed temperature, kept between calls on this listener.
            int progress;

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Celsius is value + 60 (10 → 70), and Fahrenheit is value + 140 (18 → 158).
                if (cRB.isChecked())
                    progress = value + 60;
                if (fRB.isChecked())
                    progress = value + 140;
                tBtn.setText(String.valueOf(progress));
            }
        });

        //tRG
        tRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            float progress = 0f;
            int rounded;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to Celsius divides the offset by 1.8. This works because both scales
                // start at the same temperature, 60 °C = 140 °F. Offset 18 (158 °F) becomes 10,
                // which is 70 °C.
                if (cRB.isChecked()) {
                    progress = (float) tSB.getProgress() / 1.8f;
                    rounded = Math.round(progress);
                    Log.d("rawp", "getprogress=" + tSB.getProgress());
                    Log.d("rawp", "progress=" + progress);
                    // setMax(20) comes before setProgress. If it clamps a larger progress, the
                    // rounded offset written next replaces the clamped value.
                    tSB.setMax(20);
                    tSB.setProgress(rounded);
                    txtTempL.setText("60");
                    txtTempR.setText("80");
                    tBtn.setText(Integer.toString(rounded + 60));
                }
                // Switching to Fahrenheit multiplies the offset by 1.8 and rounds to whole
                // degrees. Offset 10 (70 °C) becomes 18 (158 °F), and offset 7 becomes 12.6 → 13,
                // shown as 153 °F.
                if (fRB.isChecked()) {
                    progress = (float) tSB.getProgress() * 1.8f;
                    rounded = Math.round(progress);
                    Log.d("rawp", "getprogress=" + tSB.getProgress());
                    Log.d("rawp", "progress=" + progress);
                    tSB.setMax(36);
                    tSB.setProgress(rounded);
                    txtTempL.setText("140");
                    txtTempR.setText("176");
                    tBtn.setText(Integer.toString(rounded + 140));
                }
            }
        });
        // The pressure unit: the slider ends and both button texts follow it, as in Tab2.
        pRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both sliders always get max 587, covering 50 to 637 kPa. Their progress is left
                // untouched because it means kPa − 50 in every unit; only the texts are redrawn.
                plSB.setMax(587);
                phSB.setMax(587);
                // kPa end labels and texts are the defaults; the Bar and psi branches below
                // replace them.
                String[] ends = {"50", "637"};
                String lo = Integer.toString(plSB.getProgress() + 50);
                String hi = Integer.toString(phSB.getProgress() + 50);
                // Bar: progress 130 becomes 1.8, with a comma as decimal mark for German. The end
                // labels become 0.5 and 6.37.
                if (bRB.isChecked()) {
                    String dot = MainActivity.lang.equals("De") ? "," : ".";
                    ends = new String[]{"0" + dot + "5", "6" + dot + "37"};
                    lo = String.valueOf((float) (plSB.getProgress() + 50) / 100).replace(".", dot);
                    hi = String.valueOf((float) (phSB.getProgress() + 50) / 100).replace(".", dot);
                }
                // psi texts are progress × 0.14503774 + 7.2, rounded to tenths and then to a whole
                // number. For progress 130: 18.855 + 7.2 = 26.055, which gives 26.1 and then "26".
                // The end labels 7 and 92 are 50 and 637 kPa in psi, truncated.
                if (pRB.isChecked()) {
                    ends = new String[]{"7", "92"};
                    lo = Integer.toString(Math.round(Math.round((plSB.getProgress() * 0.14503774f + 7.2f) / 0.1f) * 0.1f));
                    hi = Integer.toString(Math.round(Math.round((phSB.getProgress() * 0.14503774f + 7.2f) / 0.1f) * 0.1f));
                }
                txtpSBLo1.setText(ends[0]);
                txtpSBHi1.setText(ends[0]);
                txtpSBLo2.setText(ends[1]);
                txtpSBHi2.setText(ends[1]);
                pBtn1.setText(lo);
                pBtn2.setText(hi);
            }
        });
        // Start-up load for the front axis of MainActivity.carID. If no row has ever been found,
        // the defaults set above stay.
        getAlert();
        if (hasData == 1) {
            // Same mapping as in spCar's listener; the Fahrenheit offset is tHi − 140.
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
                // Here the psi texts are rebuilt from the slider instead of the stored value.
                // Math.round gives an int, and adding 7.2 and truncating adds 7. A stored pLow of
                // 30 gives progress 156; round(22.6) = 23, plus 7.2, truncates to 30.
                int tmp = (int) (Math.round(plSB.getProgress() * 0.14503774f) + 7.2f);
                pBtn1.setText(Integer.toString(tmp));
                tmp = (int) (Math.round(phSB.getProgress() * 0.14503774f) + 7.2f);
                pBtn2.setText(Integer.toString(tmp));
            }
        }

        //RG1
        RG1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Switching axis reloads that axis's row. The new button is already checked when this
            // runs, so getAlert reads the matching table. As at start-up, nothing is applied until
            // a stored row has been read.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                getAlert();
                if (hasData == 0) return;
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
                    // Same psi text rule as at start-up. A stored pHi of 42 gives progress 239;
                    // round(34.66) = 35, plus 7.2, truncates to 42.
                    int tmp = (int) (Math.round(plSB.getProgress() * 0.14503774f) + 7.2f);
                    pBtn1.setText(Integer.toString(tmp));
                    tmp = (int) (Math.round(phSB.getProgress() * 0.14503774f) + 7.2f);
                    pBtn2.setText(Integer.toString(tmp));
                }

            }
        });

        //sp_lang
        sp_lang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView parent, View view, int pos, long id) {
                // Maps the shown name to a language code in lang; any other name leaves lang
                // unchanged.
                if (parent.getSelectedItem().toString().equals("繁體中文"))
                    lang = "Cht";
                if (parent.getSelectedItem().toString().equals("简体中文"))
                    lang = "Cn";
                if (parent.getSelectedItem().toString().equals("日本語"))
                    lang = "Jp";
                if (parent.getSelectedItem().toString().equals("English"))
                    lang = "En";
                if (parent.getSelectedItem().toString().equals("Deutsch"))
                    lang = "De";
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });

        // imgCar is created after the listeners that use it. Those listeners and runnable1 run
        // only after onCreateView returns, and by then it exists.
        imgCar = new ImageView(getActivity());
        mElmtCar = new imgElement(960f * scaleH, 30f * scaleW, (int) (300f * scaleW), (int) (300f * scaleH));
        layout.addView(imgCar, mElmtCar.LayoutParams);


        // ------------txtCar start------------
        txtCar = new TextView(getActivity());
        // The caption shows the carID text as stored.
        txtCar.setText(MainActivity.carID);
        txtCar.setTextColor(Color.GRAY);
        txtCar.setGravity(Gravity.CENTER_HORIZONTAL);
        txtCar.setTextSize(20f);
        txtElement txtCarR = new txtElement(980f * scaleH, 350f * scaleW, (int) (400f * scaleW), (int) (400f * scaleH));
        layout.addView(txtCar, txtCarR.LayoutParams);

        imgCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Offers three choices: the camera (onGet), the gallery (onPick), or a return to
                // the built-in picture.
                AlertDialog.Builder alertDg = new AlertDialog.Builder(getActivity());
                alertDg.setTitle(methods.reCar(MainActivity.lang));
                alertDg.setMessage(methods.reCarm(MainActivity.lang));
                alertDg.setPositiveButton(methods.Camera(MainActivity.lang), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onGet(v);
                    }
                });
                alertDg.setNegativeButton(methods.Gallery(MainActivity.lang), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPick(v);
                    }
                });
                alertDg.setNeutralButton(methods.defaultCar(MainActivity.lang), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // Deletes the file in cubAssets named by the current CarImage entry unless
                        // MainActivity.carID equals "defaultCar.jpg". File.delete just returns
                        // false when there is no such file.
                        if (!MainActivity.carID.equals("defaultCar.jpg")) {
                            String root = Environment.getExternalStorageDirectory() + File.separator + "cubAssets";
                            File file1 = new File(root + File.separator + getCarImage(MainActivity.carID));
                            file1.delete();
                        }
                        // Each of the seven known car types gets its drawable, and the entry is
                        // reset to "defaultCar.jpg". Any other type leaves both the picture and
                        // the entry unchanged.
                        switch (getCarType(MainActivity.carID)) {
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
                        // SINGLE_TOP reuses MainActivity when it is already on top; the extra "no"
                        // = "go2" is passed for it to read.
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("no", "go2");
                        startActivity(intent);
                    }

                });

                alertDg.show();
            }
        });

        //tBtn
        tBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Builds the range hint for the checked unit. With Celsius the Fahrenheit part is
                // emptied again, so only one range is shown.
                String eCZH = "";
                String eFZH = "";
                if (cRB.isChecked())
                    eCZH = "(60-80)˚C";
                if (fRB.isChecked())
                    eFZH = "(140-176)˚F";
                if (cRB.isChecked())
                    eFZH = "";
                AlertDialog.Builder alertDg = new AlertDialog.Builder(getActivity());
                alertDg.setTitle(methods.tmpMEntr(MainActivity.lang));
                alertDg.setMessage(eCZH + eFZH);

                // The field is prefilled with the current value, so confirming without editing
                // keeps it.
                final EditText editText = new EditText(getActivity());
                editText.setText(tBtn.getText());
                alertDg.setView(editText);

                alertDg.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only whole digit strings within the unit's range are accepted: 75 °C
                        // gives progress 15, and 150 °F gives progress 10. Out-of-range input
                        // shows the out-of-range toast, anything else shows the input-error toast,
                        // and the value stays as it was.
                        if (cRB.isChecked() & isNumeric(editText.getText().toString())) {
                            if (Integer.parseInt(editText.getText().toString()) > 80 | Integer.parseInt(editText.getText().toString()) < 60) {
                                Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_LONG).show();
                            } else {

                                tSB.setProgress(Integer.parseInt(editText.getText().toString()) - 60);
                                tBtn.setText(editText.getText().toString());
                            }
                        } else {
                            if (fRB.isChecked() & isNumeric(editText.getText().toString())) {
                                if (Integer.parseInt(editText.getText().toString()) > 176 | Integer.parseInt(editText.getText().toString()) < 140) {
                                    Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
                                } else {

                                    tSB.setProgress(Integer.parseInt(editText.getText().toString()) - 140);
                                    tBtn.setText(editText.getText().toString());

                                }
                            } else {
                                Toast.makeText(getActivity(), methods.inPutErr(MainActivity.lang), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });
                alertDg.setNegativeButton(methods.Cancel(MainActivity.lang), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                });

                alertDg.show();
            }

        });

        //pBtn1
        pBtn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // s carries the kPa range and v the Bar or psi range. With kPa checked v is
                // cleared, so the message shows one range.
                String s = "";
                String v = "";
                if (kRB.isChecked())
                    s = "(50-637)kPa";
                if (bRB.isChecked()) {
                    if (MainActivity.lang.equals("De")) {
                        v = "(0,5-6,37)Bar";
                    } else {
                        v = "(0.5-6.37)Bar";
                    }
                }
                if (pRB.isChecked())
                    v = "(7-92)psi";
                if (kRB.isChecked())
                    v = "";
                AlertDialog.Builder alertDg = new AlertDialog.Builder(getActivity());
                alertDg.setTitle(methods.pressMEntr(MainActivity.lang));
                alertDg.setMessage(methods.tmpMEntrLR(MainActivity.lang) + s + v);

                final EditText editText = new EditText(getActivity());
                editText.setText(pBtn1.getText());
                alertDg.setView(editText);

                alertDg.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // kPa accepts digits only, from 50 to 637, and sets progress to value − 50
                        // (180 → 130).
                        if (kRB.isChecked() & isNumeric(editText.getText().toString())) {
                            if (Integer.parseInt(editText.getText().toString()) > 637 | Integer.parseInt(editText.getText().toString()) < 50) {
                                Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
                            } else {
                                plSB.setProgress(Integer.parseInt(editText.getText().toString()) - 50);
                                pBtn1.setText(editText.getText().toString());
                            }

                        } else {

                            // Bar accepts "2", "2.5" or "2,5", within 0.5 to 6.37. The value × 100
                            // is truncated to an int before 50 is subtracted: 2.5 → 250 → 200. For
                            // German, the shown text gets a comma.
                            if (bRB.isChecked() & (isReal(editText.getText().toString()) | isNumeric(editText.getText().toString()))) {
                                if (Float.parseFloat(editText.getText().toString().replace(",", ".")) > 6.37 | Float.parseFloat(editText.getText().toString().replace(",", ".")) < 0.5) {
                                    Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
                                } else {
                                    int tmp = (int) (Float.parseFloat(editText.getText().toString().replace(",", ".")) * 100);
                                    plSB.setProgress(tmp - 50);
                                    if (MainActivity.lang.equals("De")) {
                                        pBtn1.setText(editText.getText().toString().replace(".", ","));
                                    } else {
                                        pBtn1.setText(editText.getText().toString());
                                    }
                                }
                            } else {
                                // psi accepts digits only, from 7 to 92. Progress is value /
                                // 0.14503774 − 50, truncated (30 → 156). The typed value is
                                // written after setProgress, so it replaces the slider listener's
                                // truncated 29.
                                if (pRB.isChecked() & isNumeric(editText.getText().toString())) {
                                    if (Integer.parseInt(editText.getText().toString()) > 92 | Integer.parseInt(editText.getText().toString()) < 7) {
                                        Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
                                    } else {
                                        int k = (int) (Integer.parseInt(editText.getText().toString()) / 0.14503774f - 50);
                                        plSB.setProgress(k);
                                        pBtn1.setText(editText.getText().toString());
                                    }
                                } else {
                                    Toast.makeText(getActivity(), methods.inPutErr(MainActivity.lang), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    }

                });
                alertDg.setNegativeButton(methods.Cancel(MainActivity.lang), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                });

                alertDg.show();
            }

        });

        //pBtn2
        pBtn2.setOnClickListener(new View.OnClickListener() {

            // Same entry dialog for the high pressure, driving phSB instead of plSB. The slider
            // listener runs inside setProgress, and the typed text is set after it.
            @Override
            public void onClick(View view) {

                String s = "";
                String v = "";
                if (kRB.isChecked())
                    s = "(50-637)kPa";
                if (bRB.isChecked()) {
                    if (MainActivity.lang.equals("De")) {
                        v = "(0,5-6,37)Bar";
                    } else {
                        v = "(0.5-6.37)Bar";
                    }
                }
                if (pRB.isChecked())
                    v = "(7-92)psi";
                if (kRB.isChecked())
                    v = "";
                AlertDialog.Builder alertDg = new AlertDialog.Builder(getActivity());
                alertDg.setTitle(methods.pressMEntr(MainActivity.lang));
                alertDg.setMessage(methods.tmpMEntrHR(MainActivity.lang) + s + v);

                final EditText editText = new EditText(getActivity());
                editText.setText(pBtn2.getText());
                alertDg.setView(editText);

                alertDg.setPositiveButton(methods.Confirm(MainActivity.lang), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (kRB.isChecked() & isNumeric(editText.getText().toString())) {
                            if (Integer.parseInt(editText.getText().toString()) > 637 | Integer.parseInt(editText.getText().toString()) < 50) {
                                Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
                            } else {
                                // kPa: an entry of 300 gives phSB progress 250.
                                phSB.setProgress(Integer.parseInt(editText.getText().toString()) - 50);
                                pBtn2.setText(editText.getText().toString());

                            }
                        } else {

                            if (bRB.isChecked() & (isReal(editText.getText().toString()) | isNumeric(editText.getText().toString()))) {
                                if (Float.parseFloat(editText.getText().toString().replace(",", ".")) > 6.37 | Float.parseFloat(editText.getText().toString().replace(",", ".")) < 0.5) {
                                    Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
                                } else {
                                    // Bar: 3.0 → 300 → progress 250, the same position as 300 kPa.
                                    int tmp = (int) (Float.parseFloat(editText.getText().toString().replace(",", ".")) * 100);
                                    phSB.setProgress(tmp - 50);
                                    if (MainActivity.lang.equals("De")) {
                                        pBtn2.setText(editText.getText().toString().replace(".", ","));
                                    } else {
                                        pBtn2.setText(editText.getText().toString());
                                    }

                                }
                            } else {
                                if (pRB.isChecked() & isNumeric(editText.getText().toString())) {
                                    if (Integer.parseInt(editText.getText().toString()) > 92 | Integer.parseInt(editText.getText().toString()) < 7) {
                                        Toast.makeText(getActivity(), methods.inPutOFR(MainActivity.lang), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // psi: 44 → 303.4 − 50 → progress 253, and pBtn2 keeps the
                                        // typed 44.
                                        int k = (int) (Integer.parseInt(editText.getText().toString()) / 0.14503774f - 50);
                                        phSB.setProgress(k);
                                        pBtn2.setText(editText.getText().toString());
                                    }
                                } else {
                                    Toast.makeText(getActivity(), methods.inPutErr(MainActivity.lang), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                });
                alertDg.setNegativeButton(methods.Cancel(MainActivity.lang), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                });

                alertDg.show();
            }


        });
        // The picture stays unclickable until the lock is opened. Both spinners are hidden but
        // keep their adapters, so spCar still supplies the carID for saves.
        imgCar.setEnabled(false);
        sp_lang.setVisibility(View.GONE);
        spCar.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Formats with "#.##", which keeps at most two decimals, and parses the text back: 1.23456 →
     * "1.23" → 1.23.
     */
    float roundOne(float a) {
        DecimalFormat df = new DecimalFormat("#.##");

        return Float.valueOf(df.format(a));
    }

    /**
     * Inserts a complete front row including carID. Because carID is the primary key, a second
     * insert for the same car fails, and insert reports that by returning -1 instead of throwing.
     * The 5 given to ContentValues is only a size hint for the six values.
     */
    public void setRangeF(float Hi, float Low, float Temp, String pSty, String tSty, String carId) {
        ContentValues cv = new ContentValues(5);
        cv.put("pHi", Hi);
        cv.put("pLow", Low);
        cv.put("tHi", Temp);
        cv.put("pStyle", pSty);
        cv.put("tStyle", tSty);
        cv.put("carID", carId);
        db.insert("setRangeF", null, cv);
    }

    /**
     * Updates only the existing front row of carId. When no row matches, nothing is written and no
     * row is created, so a row for that car must already exist.
     */
    public void updRangeF(float Hi, float Low, float Temp, String pSty, String tSty, String carId) {
        ContentValues cv = new ContentValues(5);
        cv.put("pHi", Hi);
        cv.put("pLow", Low);
        cv.put("tHi", Temp);
        cv.put("pStyle", pSty);
        cv.put("tStyle", tSty);
        db.update("setRangeF", cv, "carID=?", new String[]{carId});
    }

    /**
     * Rear counterpart of updRangeF; no row changes when carId has no rear row.
     */
    public void updRangeB(float Hi, float Low, float Temp, String pSty, String tSty, String carId) {
        ContentValues cv = new ContentValues(5);
        cv.put("pHi", Hi);
        cv.put("pLow", Low);
        cv.put("tHi", Temp);
        cv.put("pStyle", pSty);
        cv.put("tStyle", tSty);
        db.update("setRangeB", cv, "carID=?", new String[]{carId});
    }

    /**
     * A1 counterpart of updRangeF, writing to setRangeA1 by carID.
     */
    public void updRangeA1(float Hi, float Low, float Temp, String pSty, String tSty, String carId) {
        ContentValues cv = new ContentValues(5);
        cv.put("pHi", Hi);
        cv.put("pLow", Low);
        cv.put("tHi", Temp);
        cv.put("pStyle", pSty);
        cv.put("tStyle", tSty);
        db.update("setRangeA1", cv, "carID=?", new String[]{carId});
    }

    /**
     * A2 counterpart of updRangeF, writing to setRangeA2 by carID.
     */
    public void updRangeA2(float Hi, float Low, float Temp, String pSty, String tSty, String carId) {
        ContentValues cv = new ContentValues(5);
        cv.put("pHi", Hi);
        cv.put("pLow", Low);
        cv.put("tHi", Temp);
        cv.put("pStyle", pSty);
        cv.put("tStyle", tSty);
        db.update("setRangeA2", cv, "carID=?", new String[]{carId});
    }


    /**
     * Rear counterpart of setRangeF; it fails with -1 when the car already has a rear row.
     */
    public void setRangeB(float Hi, float Low, float Temp, String pSty, String tSty, String carId) {
        ContentValues cv = new ContentValues(5);
        cv.put("pHi", Hi);
        cv.put("pLow", Low);
        cv.put("tHi", Temp);
        cv.put("pStyle", pSty);
        cv.put("tStyle", tSty);
        cv.put("carID", carId);
        db.insert("setRangeB", null, cv);
    }

    /*Function About Range------------------------------------------------------------*/

    public void del(String F) {   //F:"monTire_FL" and/or "monTire_FL"...
        // Empties the named table. The name is concatenated into the SQL text, so F must be a
        // table name, not user input.
        String sql = "delete from " + F;
        db.execSQL(sql);
    }

    /**
     * Reads MainActivity.carID's row from the checked axis's table into the shared fields. Columns
     * are read by position, and REAL values come back as text such as "180.0" before being parsed.
     * If several rows matched, the last one would win. With no row, the fields keep their old
     * values and hasData is not changed.
     */
    public void getAlert() {


        String sql = "";
        String table = "";

        // Later checks would win, but RG1 keeps one button checked, so exactly one table is
        // chosen.
        if (RB1.isChecked()) {
            table = "setRangeF";
        }
        if (RB2.isChecked()) {
            table = "setRangeB";
        }
        if (RB3.isChecked()) {
            table = "setRangeA1";
        }
        if (RB4.isChecked()) {
            table = "setRangeA2";
        }
        if (!MainActivity.carID.equals("noID"))
            spCar.getSelectedItem().toString();
        // The table name goes into the SQL text, while the carID is passed as a bound argument.
        sql = "select * from  " + table + " where carID=?";
        Cursor cursor = db.rawQuery(sql, new String[]{MainActivity.carID});
        while (cursor.moveToNext()) {
            pHi = Float.parseFloat(cursor.getString(0));
            pLow = Float.parseFloat(cursor.getString(1));
            pHi_tmp = Float.parseFloat(cursor.getString(0));
            pLow_tmp = Float.parseFloat(cursor.getString(1));
            // Rounded to whole degrees: 79.6 → 80.
            tHi = Math.round(Float.parseFloat(cursor.getString(2)));
            pStyle = cursor.getString(3);
            tStyle = cursor.getString(4);
        }
        if (cursor.getCount() > 0)
            hasData = 1;
        cursor.close();

    }

    /**
     * Adds a lang row with language code L, car C and the fixed co value "cub".
     */
    public void addLang(String L, String C) {
        ContentValues cv = new ContentValues(2);
        cv.put("lang", L);
        cv.put("car", C);
        cv.put("co", "cub");
        db.insert("lang", null, cv);
    }

    /**
     * Removes every row of lang.
     */
    public void delLang() {
        String sql = "delete from lang";
        db.execSQL(sql);
    }

    /**
     * Sets status S on the mact row whose act equals A.
     */
    public void updmAct(String A, int S) {
        ContentValues cv = new ContentValues(1);
        cv.put("status", S);
        db.update("mact", cv, "act=?", new String[]{A});
    }

    /**
     * Returns column 6 of setTireId for carId, the car type compared with strings such as "addc6".
     * It returns "" when no row matches.
     */
    public String getCarType(String carId) {
        String table = "setTireId";

        String sql2 = "select * from " + table + " where carID=?";

        Cursor cursor2 = db.rawQuery(sql2, new String[]{carId});

        String carType = "";

        while (cursor2.moveToNext()) {
            carType = cursor2.getString(6);
        }
        cursor2.close();

        return carType;
    }


    /**
     * Posting with zero delay makes runnable1 run on a later turn of the UI thread, after onResume
     * has returned, instead of inside it.
     */
    @Override
    public void onResume() {
        handler.postDelayed(runnable1, 0);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns column 5 of setTireId for carId, the stored picture file name, or "" when no row
     * matches.
     */
    public String getCarImage(String carId) {
        String table = "setTireId";

        String sql2 = "select * from " + table + " where carID=?";

        Cursor cursor2 = db.rawQuery(sql2, new String[]{carId});
        String carImage = "";

        while (cursor2.moveToNext()) {
            carImage = cursor2.getString(5);
        }
        cursor2.close();


        return carImage;
    }

    void showImg(String carId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        String root = Environment.getExternalStorageDirectory() + File.separator + "cubAssets";
        imgUri = Uri.parse("file://" + root + "/" + getCarImage(carId));
        Bitmap oldbitmap = TPMSUtils.getBitmapFromUri(getActivity(), imgUri);
        int degrees = tpmsUtils.readPictureDegree(imgUri.getPath());
        Bitmap newbitmap = tpmsUtils.rotateToDegrees(oldbitmap, degrees);
        imgCar.setImageBitmap(newbitmap);
    }

    //呼叫相機
    public void onGet(View view) {
        carIMAGE = "p" + System.currentTimeMillis() + ".jpg";
        File outputDir = new File(Environment.getExternalStorageDirectory(), "cubAssets");
        File outputFile = new File(outputDir, carIMAGE);
        imgUri = FileProvider.getUriForFile(getActivity(),
                getActivity().getPackageName() + ".fileprovider",
                outputFile);
        Intent get = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        get.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(get, 100);
    }

    /**
     * Lets the user pick any image; the result comes back under request code 101.
     */
    public void onPick(View view) {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        startActivityForResult(pick, 101);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or picker leaves the picture and the table
     * untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    lastRequestCode = 100;
                    // Broadcasts a media scan for the new picture's URI.
                    Intent shoot = new Intent();
                    shoot.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    shoot.setData(imgUri);
                    getActivity().sendBroadcast(shoot);
                    // The old file is deleted before updCarImg because getCarImage still returns
                    // the old name at this point. After updCarImg it would return the new
                    // picture's name.
                    if (!MainActivity.carID.equals("defaultCar.jpg")) {
                        String root = Environment.getExternalStorageDirectory() + File.separator + "cubAssets";
                        File file1 = new File(root + File.separator + getCarImage(MainActivity.carID));
                        file1.delete();
                    }
                    updCarImg(carIMAGE);
                    break;
                case 101:

                    lastRequestCode = 101;
                    // A gallery pick may return a content URI. convertUri turns it into a file
                    // path that savefile can copy.
                    imgUri = convertUri(data.getData());
                    if (!savefile(imgUri)) break;   // no copy: the old picture and its name stay
                    if (!MainActivity.carID.equals("defaultCar.jpg")) {
                        String root = Environment.getExternalStorageDirectory() + File.separator + "cubAssets";
                        File file1 = new File(root + File.separator + getCarImage(MainActivity.carID));
                        file1.delete();
                    }
                    updCarImg(carIMAGE);
                    break;
            }
        }
    }

    Uri convertUri(Uri uri) {
        if (uri.toString().substring(0, 7).equals("content")) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            ContentResolver contentResolver = getActivity().getContentResolver();
            Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            uri = Uri.parse("file://" + cursor.getString(0));
        }
        return uri;
    }

    /**
     * Copies the file at the URI's path into cubAssets as "p<millis>.jpg" in 1 KB chunks,
     * replacing any file of that name. Returns false when the file can't be read or the copy
     * fails, so the caller keeps the old picture and name.
     */
    boolean savefile(Uri uri) {
        // Each copy gets a new name, so this copy never overwrites an older picture of the same
        // car.
        carIMAGE = "p" + System.currentTimeMillis() + ".jpg";
        String oripath = uri.getPath();
        String topath = Environment.getExternalStorageDirectory() + File.separator + "cubAssets" + File.separator + carIMAGE;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        boolean copied = false;
        try {
            bis = new BufferedInputStream(new FileInputStream(oripath));
            // append set to false truncates any existing file of this name.
            bos = new BufferedOutputStream(new FileOutputStream(topath, false));
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at the end of the stream. Each pass writes only len bytes, so a
            // short final chunk is not padded.
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            copied = true;
        } catch (IOException e) {

        } finally {
            try {
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            } catch (IOException e) {
                // Closing can flush buffered bytes, so a failure while closing also counts as a
                // failed copy.
                copied = false;
            }
        }
        return copied;
    }

    /**
     * Sets CarImage for MainActivity.carID in setTireId.
     */
    public void updCarImg(String image) {
        ContentValues cv = new ContentValues(5);
        cv.put("CarImage", image);
        db.update("setTireId", cv, "carID=?", new String[]{MainActivity.carID});
    }

    /**
     * Matches a whole string of one or more ASCII digits: "180" is true, while "", "-5" and "2.5"
     * are false.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }

    /**
     * Matches digits, exactly one point or comma, then digits: "2.5" and "2,5" are true, while
     * ".5", "2." and "2" are false. The Bar dialogs therefore also accept isNumeric input.
     */
    public static boolean isReal(String str) {
        Pattern pattern = Pattern.compile("[0-9]+[.,]{1}[0-9]+");
        return pattern.matcher(str).matches();
    }

    /**
     * Same column order as getAlert, but for any named table and into the *_axis fields. A table
     * without a row for MainActivity.carID leaves those fields as they were.
     */
    public void getAlertAxis(String table) {
        String sql = "select * from  " + table + " where carID=?";
        Cursor cursor = db.rawQuery(sql, new String[]{MainActivity.carID});
        while (cursor.moveToNext()) {
            pHi_axis = Float.parseFloat(cursor.getString(0));
            pLow_axis = Float.parseFloat(cursor.getString(1));
            tHi_axis = Math.round(Float.parseFloat(cursor.getString(2)));
            pStyle_axis = cursor.getString(3);
            tStyle_axis = cursor.getString(4);
        }
        if (cursor.getCount() > 0)
            hasData = 1;
        cursor.close();

    }

    /**
     * Converts Celsius to Fahrenheit: 80 × 9 / 5 + 32 = 176.
     */
    public float C2F(float inval) {
        return inval * 9.0f / 5.0f + 32;
    }

    /**
     * Converts Fahrenheit to Celsius: (176 − 32) × 5 / 9 = 80.
     */
    public float F2C(float inval) {
        return (inval - 32) * 5.0f / 9.0f;
    }

    /**
     * Keeps column 0 of the last row of st; with no rows st keeps its previous value.
     */
    public void getSt() {
        String sql = "";
        sql = "select * from  st";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            st = cursor.getString(0);
        }
        cursor.close();
    }

    /**
     * Writes st1 on the row whose co is 'cub'; no row changes if none matches.
     */
    public void updSt(String St1) {
        ContentValues cv = new ContentValues(1);
        cv.put("st1", St1);
        db.update("st", cv, "co='cub'", null);
    }

    /**
     * Same as del: empties the named table.
     */
    public void delTable(String f) {   //F:"monTire_FL" and/or "monTire_FL"...
        String sql = "delete from " + f;
        db.execSQL(sql);
    }
}
