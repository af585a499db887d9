/*
 * Shows a screen where the tire ID boxes of the current vehicle can be dragged onto other wheel
 * slots, then saved as the new slot assignment. onCreate reads the IDs from setTireId and places
 * one draggable box per slot for the layout named by MainActivity.carStyle, plus a save and an
 * exit button. The shared touch listener records each box's dragged top-left corner in fields. The
 * save handler runs those corners through chkPos to find each box's target slot. It accepts the
 * result only if all eight slots receive exactly one box, then empties the monTire_ tables and
 * writes the new order back. onPause closes the database and onResume reopens it, reloads the IDs
 * and refreshes the car picture, so every query helper here needs db to be open.
 */
package cub.tireinsight;

import android.content.ContentValues;
import android.content.Intent;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cub.tireinsight.libs.TPMSUtils;

import java.io.File;

/**
 * All state lives in fields shared by onCreate, the touch listener, the save handler and
 * carImageUpdater; all of them run on the main thread, so they never see each other half-done.
 */
public class ChangeTire extends ActionBarActivity {
    /**
     * top is halved into the top margin of the hidden lock icon. carTop is the unscaled top of the
     * car image for the six- and eight-wheel styles. Both are picked by screen size in onCreate.
     */
    int top,carTop,bottom;
    /**
     * carW/carH are the car image size for the chosen style. boxWidth/boxHeight are 80% of a
     * 240x310 design box after scaling, truncated to whole pixels. scaleW/scaleH come from
     * MainActivity and multiply every design coordinate on this screen.
     */
    float carW,carH,boxWidth,boxHeight,scaleW,scaleH;
    /**
     * Holds the layout parameters used to attach imgCar to root.
     */
    imgElement mElmtCar;
    RelativeLayout root;
    /**
     * imgCar is only created by one of the carStyle branches in onCreate. tog is a lock icon that
     * is added but left GONE.
     */
    ImageView  imgCar,tog;
    /**
     * Opened in onCreate and again in every onResume, closed in onPause.
     */
    SQLiteDatabase db;
    /**
     * One draggable box per wheel slot; its text is the tire ID currently assigned to that slot.
     */
    TextView txtFL,txtFR,txtBL,txtBR,txtAL1,txtAR1,txtAL2,txtAR2;
    /**
     * FL..AR2 hold the IDs as loaded from setTireId or as last saved. nFL..nAR2 collect the order
     * the save handler builds, and only become current after its check passes.
     */
    String FL,FR,BL,BR,AL1,AR1,AL2,AR2,
           nFL,nFR,nBL,nBR,nAL1,nAR1,nAL2,nAR2;
    /**
     * Positioned in code per car style, in one row below the last row of boxes.
     */
    Button BtnSave,BtnExit;
    /**
     * Per box: the last dragged top-left corner, where (0,0) means not moved since the last save.
     * Per slot: how many boxes the save handler mapped onto it. All are set back to zero at the
     * end of every save click.
     */
    int flX = 0,flY = 0,frX = 0,frY = 0,blX = 0,blY = 0,brX = 0,brY = 0,
                                       al1X = 0,al1Y = 0,ar1X = 0,ar1Y = 0,
                                       al2X = 0,al2Y = 0,ar2X = 0,ar2Y = 0,
                                       FL_FLAG=0,FR_FLAG=0,BL_FLAG=0,BR_FLAG=0,AL1_FLAG=0,AR1_FLAG=0,AL2_FLAG=0,AR2_FLAG=0;
    /**
     * Offset of the finger inside each box at ACTION_DOWN, so a drag keeps the same point of the
     * box under the finger.
     */
    float flTouchX,flTouchY,frTouchX,frTouchY,blTouchX,blTouchY,brTouchX,brTouchY,
                                         al1TouchX,al1TouchY,ar1TouchX,ar1TouchY,
                                         al2TouchX,al2TouchY,ar2TouchX,ar2TouchY;

    /**
     * Created on the main thread in onCreate, so runnables posted to it, such as carImageUpdater,
     * run on that thread.
     */
    Handler handler;

    /**
     * Used by showImg to read an image's rotation and to rotate the bitmap.
     */
    TPMSUtils tpmsUtils = new TPMSUtils();
    /**
     * Last image URI built by showImg.
     */
    Uri imgUri;
    /**
     * Text size for all eight boxes, passed to TextView.setTextSize, which reads it as scaled
     * pixels.
     */
    int textSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_tire);

        handler = new Handler();
        // The database name is the string form of CubAssetsMgr.FILE_SYSTEM; MODE_PRIVATE keeps the
        // file private to this app.
        db = openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), this.MODE_PRIVATE, null);
        // Must run after db is opened and before the setText calls below, which read FL..AR2.
        getTireID();
        root = (RelativeLayout)findViewById(R.id.ChangeTire);
        txtFL = new TextView(this);
        txtFR = new TextView(this);
        txtBL = new TextView(this);
        txtBR = new TextView(this);
        txtAL1 = new TextView(this);
        txtAR1 = new TextView(this);
        txtAL2 = new TextView(this);
        txtAR2 = new TextView(this);
        BtnSave=new Button(this);
        BtnExit=new Button(this);

        // Either a height of at most 480dp or a width of at most 320dp counts as a small screen.
        // On a small screen carTop is 200 instead of 250, so the car image of the larger styles
        // starts higher.
        if(  MainActivity.getDpH() <= 480 | MainActivity.getDpW() <= 320){
            top=2;
            bottom=450;
            carTop=200;
        }else{
            top=2;
            bottom=550;
            carTop=250;
        }
        scaleW = MainActivity.scaleW;
        scaleH = MainActivity.scaleH;
        // Example: with scaleW and scaleH at 1.5, boxWidth is (int)(360*0.80)=288 and boxHeight is
        // (int)(465*0.80)=372. The cast drops the fraction even though both fields are float.
        boxWidth = (int)((240* scaleW)*0.80);
        boxHeight = (int)((310*scaleH)*0.80);

        // The branches are tried in order. A 411dp wide screen at density 2.625 matches neither
        // exact density and falls to 20. Anything wider than 500dp gets 36, whatever its density.
        if(MainActivity.getDpW() > 500){
            textSize=36;
        }else if(MainActivity.getDpW() >= 360 & MainActivity.getDpW() <= 500 & MainActivity.density == 2.0f){
            textSize=24;
        }else if(MainActivity.getDpW() >= 360 & MainActivity.getDpW() <= 500 & MainActivity.density == 3.0f){
            textSize=22;
        }else{
            textSize=20;
        }

        txtFL.setTextSize(textSize);
        txtFR.setTextSize(textSize);
        txtBL.setTextSize(textSize);
        txtBR.setTextSize(textSize);
        txtAL1.setTextSize(textSize);
        txtAR1.setTextSize(textSize);
        txtAL2.setTextSize(textSize);
        txtAR2.setTextSize(textSize);

        txtFL.setText(FL);
        txtFR.setText(FR);
        txtBL.setText(BL);
        txtBR.setText(BR);
        txtAL1.setText(AL1);
        txtAR1.setText(AR1);
        txtAL2.setText(AL2);
        txtAR2.setText(AR2);

        txtFL.setTextColor(Color.parseColor("#666666"));
        txtFR.setTextColor(Color.parseColor("#666666"));
        txtBL.setTextColor(Color.parseColor("#666666"));
        txtBR.setTextColor(Color.parseColor("#666666"));
        txtAL1.setTextColor(Color.parseColor("#666666"));
        txtAR1.setTextColor(Color.parseColor("#666666"));
        txtAL2.setTextColor(Color.parseColor("#666666"));
        txtAR2.setTextColor(Color.parseColor("#666666"));

        // The whole layout depends on MainActivity.no not being one of these seven codes;
        // carImageUpdater repeats the same test before it touches imgCar.
        if(!(MainActivity.no.equals("m2")|MainActivity.no.equals("a2")
                |MainActivity.no.equals("c4")|MainActivity.no.equals("a4")
                |MainActivity.no.equals("C6")|MainActivity.no.equals("c4a2")
                |MainActivity.no.equals("c4a4"))){
            // Two-wheel style: only the BL and BR boxes are attached, both in the row at 272. The
            // unattached boxes still keep their IDs and still count in the save check.
            if (MainActivity.carStyle.equals("addm2")) {

                carW=522*scaleW;
                carH=284*scaleH;

                imgCar = new ImageView(this);
                // Here the car image is drawn at 80% of its scaled size, unlike in the other
                // styles.
                mElmtCar = new imgElement(10 * scaleH, 150 * scaleW, (int) (carW * 0.80), (int) (carH * 0.80));
                root.addView(imgCar, mElmtCar.LayoutParams);

                txtBL.setVisibility(View.VISIBLE);
                txtBR.setVisibility(View.VISIBLE);

                // The scaleH value comes first and the scaleW value second; the save handler uses
                // the same pair as y and x when it moves the box home.
                txtElement tBL = new txtElement((int) (272*scaleH),(int) (60*scaleW),(int) boxWidth,(int) boxHeight);
                root.addView(txtBL, tBL.LayoutParams);

                txtElement tBR = new txtElement((int) (272*scaleH),(int) (470*scaleW),(int) boxWidth,(int) boxHeight);
                root.addView(txtBR, tBR.LayoutParams);


                // That row sits at 550 design pixels for up to four boxes, 850 for six and 1100
                // for eight.
                RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p.topMargin=(int) (550*scaleH);
                p.leftMargin=(int) (50*scaleW);
                BtnSave.setText(methods.Save(MainActivity.lang));
                root.addView(BtnSave, p);
                RelativeLayout.LayoutParams p2=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p2.topMargin=(int) (550*scaleH);
                p2.leftMargin=(int) (410*scaleW);
                BtnExit.setText(methods.Exit(MainActivity.lang));
                root.addView(BtnExit, p2);
            }
            // Same boxes and buttons as addm2; only the car image size and position differ.
            if (MainActivity.carStyle.equals("adda2")) {

                carW=(int)(227*scaleW*0.9);
                carH=(int)(439*scaleH*0.9);

                imgCar = new ImageView(this);
                mElmtCar = new imgElement(10 * scaleH, 260 * scaleW, (int)carW,(int) carH);
                root.addView(imgCar, mElmtCar.LayoutParams);
                txtBL.setVisibility(View.VISIBLE);
                txtBR.setVisibility(View.VISIBLE);

                txtElement tBL = new txtElement((int) (272*scaleH),(int) (60*scaleW),(int) boxWidth,(int) boxHeight);
                root.addView(txtBL, tBL.LayoutParams);

                txtElement tBR = new txtElement((int) (272*scaleH),(int) (470*scaleW),(int) boxWidth,(int) boxHeight);
                root.addView(txtBR, tBR.LayoutParams);


                RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p.topMargin=(int) (550*scaleH);
                p.leftMargin=(int) (50*scaleW);
                BtnSave.setText(methods.Save(MainActivity.lang));
                root.addView(BtnSave, p);
                RelativeLayout.LayoutParams p2=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p2.topMargin=(int) (550*scaleH);
                p2.leftMargin=(int) (410*scaleW);
                BtnExit.setText(methods.Exit(MainActivity.lang));
                root.addView(BtnExit, p2);
            }
            // Four-wheel style: FL and FR in the top row at 2, BL and BR in the row at 272.
            if (MainActivity.carStyle.equals("adda4")) {

                carW=227*scaleW;
                carH=439*scaleH;

                imgCar = new ImageView(this);
                mElmtCar = new imgElement(10 * scaleH, 245 * scaleW, (int) carW, (int) carH);
                root.addView(imgCar, mElmtCar.LayoutParams);

                txtFL.setVisibility(View.VISIBLE);
                txtFR.setVisibility(View.VISIBLE);
                txtBL.setVisibility(View.VISIBLE);
                txtBR.setVisibility(View.VISIBLE);

                txtElement tFL = new txtElement((int) (2*scaleH),(int) (60*scaleW),(int) boxWidth,(int) boxHeight);
                root.addView(txtFL, tFL.LayoutParams);

                txtElement tFR = new txtElement((int) (2*scaleH),(int) (470*scaleW),(int) boxWidth,(int) boxHeight);
                root.addView(txtFR, tFR.LayoutParams);

                txtElement tBL = new txtElement((int) (272*scaleH),(int) (60*scaleW),(int) boxWidth,(int) boxHeight);
                root.addView(txtBL, tBL.LayoutParams);

                txtElement tBR = new txtElement((int) (272*scaleH),(int) (470*scaleW),(int) boxWidth,(int) boxHeight);
                root.addView(txtBR, tBR.LayoutParams);


                RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p.topMargin=(int) (550*scaleH);
                p.leftMargin=(int) (50*scaleW);
                BtnSave.setText(methods.Save(MainActivity.lang));
                root.addView(BtnSave, p);
                RelativeLayout.LayoutParams p2=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p2.topMargin=(int) (550*scaleH);
                p2.leftMargin=(int) (410*scaleW);
                BtnExit.setText(methods.Exit(MainActivity.lang));
                root.addView(BtnExit, p2);
            }
            // Same four boxes as adda4, with a smaller car image placed 20 design pixels down.
            if (MainActivity.carStyle.equals("addc4")) {
                carW=198*scaleW;
                carH=411*scaleH;

                imgCar = new ImageView(this);
                mElmtCar = new imgElement(20*scaleH,260*scaleW,(int)carW,(int)carH);
                root.addView(imgCar, mElmtCar.LayoutParams);

                txtFL.setVisibility(View.VISIBLE);
                txtFR.setVisibility(View.VISIBLE);
                txtBL.setVisibility(View.VISIBLE);
                txtBR.setVisibility(View.VISIBLE);

                txtElement tFL = new txtElement((int) (2*scaleH),(int) (60*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtFL, tFL.LayoutParams);

                txtElement tFR = new txtElement((int) (2*scaleH),(int)(470*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtFR, tFR.LayoutParams);

                txtElement tBL = new txtElement((int) (272*scaleH),(int) (60*scaleW),(int)boxWidth,(int) boxHeight);
                root.addView(txtBL, tBL.LayoutParams);

                txtElement tBR = new txtElement((int) (272*scaleH),(int)(470*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtBR, tBR.LayoutParams);


                RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p.topMargin=(int) (550*scaleH);
                p.leftMargin=(int) (50*scaleW);
                BtnSave.setText(methods.Save(MainActivity.lang));
                root.addView(BtnSave, p);
                RelativeLayout.LayoutParams p2=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p2.topMargin=(int) (550*scaleH);
                p2.leftMargin=(int) (410*scaleW);
                BtnExit.setText(methods.Exit(MainActivity.lang));
                root.addView(BtnExit, p2);
            }
            // Six-wheel style. The extra AL1/AR1 row at 542 is pulled inward to x 90 and 440, and
            // the save handler repeats these two values when carStyle is addc6.
            if (MainActivity.carStyle.equals("addc6")) {
                carW=198*scaleW;
                carH=411*scaleH;

                imgCar = new ImageView(this);
                // carTop, chosen by screen size above, sets how far down the car image starts for
                // this style and the two below.
                mElmtCar = new imgElement(carTop*scaleH,260*scaleW,(int)carW,(int)carH);
                root.addView(imgCar, mElmtCar.LayoutParams);
                txtFL.setVisibility(View.VISIBLE);
                txtFR.setVisibility(View.VISIBLE);
                txtBL.setVisibility(View.VISIBLE);
                txtBR.setVisibility(View.VISIBLE);
                txtAL1.setVisibility(View.VISIBLE);
                txtAR1.setVisibility(View.VISIBLE);

                txtElement tFL = new txtElement((int) (2*scaleH),(int) (60*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtFL, tFL.LayoutParams);

                txtElement tFR = new txtElement((int) (2*scaleH),(int)(470*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtFR, tFR.LayoutParams);

                txtElement tBL = new txtElement((int) (272*scaleH),(int) (60*scaleW),(int)boxWidth,(int) boxHeight);
                root.addView(txtBL, tBL.LayoutParams);

                txtElement tBR = new txtElement((int) (272*scaleH),(int)(470*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtBR, tBR.LayoutParams);

                // The scaled row spacing is 270 design pixels: 2, 272, 542 and 812 for the four
                // possible rows.
                txtElement tAL1 = new txtElement((int) (542*scaleH),(int) (90*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtAL1, tAL1.LayoutParams);

                txtElement tAR1 = new txtElement((int) (542*scaleH),(int)(440*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtAR1, tAR1.LayoutParams);

                RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p.topMargin=(int) (850*scaleH);
                p.leftMargin=(int) (50*scaleW);
                BtnSave.setText(methods.Save(MainActivity.lang));
                root.addView(BtnSave, p);
                RelativeLayout.LayoutParams p2=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p2.topMargin=(int) (850*scaleH);
                p2.leftMargin=(int) (410*scaleW);
                BtnExit.setText(methods.Exit(MainActivity.lang));
                root.addView(BtnExit, p2);
            }
            // Six boxes like addc6, but the AL1/AR1 row uses the same 60/470 columns as the other
            // rows.
            if (MainActivity.carStyle.equals("addc4a2")) {
                carW=198*scaleW;
                carH=411*scaleH;

                imgCar = new ImageView(this);
                mElmtCar = new imgElement(carTop*scaleH,260*scaleW,(int)carW,(int)carH);
                root.addView(imgCar, mElmtCar.LayoutParams);
                txtFL.setVisibility(View.VISIBLE);
                txtFR.setVisibility(View.VISIBLE);
                txtBL.setVisibility(View.VISIBLE);
                txtBR.setVisibility(View.VISIBLE);
                txtAL1.setVisibility(View.VISIBLE);
                txtAR1.setVisibility(View.VISIBLE);

                txtElement tFL = new txtElement((int) (2*scaleH),(int) (60*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtFL, tFL.LayoutParams);

                txtElement tFR = new txtElement((int) (2*scaleH),(int)(470*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtFR, tFR.LayoutParams);

                txtElement tBL = new txtElement((int) (272*scaleH),(int) (60*scaleW),(int)boxWidth,(int) boxHeight);
                root.addView(txtBL, tBL.LayoutParams);

                txtElement tBR = new txtElement((int) (272*scaleH),(int)(470*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtBR, tBR.LayoutParams);

                txtElement tAL1 = new txtElement((int) (542*scaleH),(int) (60*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtAL1, tAL1.LayoutParams);

                txtElement tAR1 = new txtElement((int) (542*scaleH),(int)(470*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtAR1, tAR1.LayoutParams);

                RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p.topMargin=(int) (850*scaleH);
                p.leftMargin=(int) (50*scaleW);
                BtnSave.setText(methods.Save(MainActivity.lang));
                root.addView(BtnSave, p);
                RelativeLayout.LayoutParams p2=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p2.topMargin=(int) (850*scaleH);
                p2.leftMargin=(int) (410*scaleW);
                BtnExit.setText(methods.Exit(MainActivity.lang));
                root.addView(BtnExit, p2);
            }
            // Eight-wheel style: all eight boxes in four rows at 2, 272, 542 and 812, with the
            // buttons below at 1100.
            if (MainActivity.carStyle.equals("addc4a4")) {
                carW=198*scaleW;
                carH=411*scaleH;

                imgCar = new ImageView(this);
                mElmtCar = new imgElement(carTop*scaleH,260*scaleW,(int)carW,(int)carH);
                root.addView(imgCar, mElmtCar.LayoutParams);
                txtFL.setVisibility(View.VISIBLE);
                txtFR.setVisibility(View.VISIBLE);
                txtBL.setVisibility(View.VISIBLE);
                txtBR.setVisibility(View.VISIBLE);
                txtAL1.setVisibility(View.VISIBLE);
                txtAR1.setVisibility(View.VISIBLE);
                txtAL2.setVisibility(View.VISIBLE);
                txtAR2.setVisibility(View.VISIBLE);

                txtElement tFL = new txtElement((int) (2*scaleH),(int) (60*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtFL, tFL.LayoutParams);

                txtElement tFR = new txtElement((int) (2*scaleH),(int)(470*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtFR, tFR.LayoutParams);

                txtElement tBL = new txtElement((int) (272*scaleH),(int) (60*scaleW),(int)boxWidth,(int) boxHeight);
                root.addView(txtBL, tBL.LayoutParams);

                txtElement tBR = new txtElement((int) (272*scaleH),(int)(470*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtBR, tBR.LayoutParams);

                txtElement tAL1 = new txtElement((int) (542*scaleH),(int) (60*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtAL1, tAL1.LayoutParams);

                txtElement tAR1 = new txtElement((int) (542*scaleH),(int)(470*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtAR1, tAR1.LayoutParams);

                txtElement tAL2 = new txtElement((int) (812*scaleH),(int) (60*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtAL2, tAL2.LayoutParams);

                txtElement tAR2 = new txtElement((int) (812*scaleH),(int)(470*scaleW),(int)boxWidth,(int)boxHeight);
                root.addView(txtAR2, tAR2.LayoutParams);

                RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p.topMargin=(int) (1100*scaleH);
                p.leftMargin=(int) (50*scaleW);
                BtnSave.setText(methods.Save(MainActivity.lang));
                root.addView(BtnSave, p);
                RelativeLayout.LayoutParams p2=new RelativeLayout.LayoutParams((int) (250*scaleW),(int) (100*scaleH));
                p2.topMargin=(int) (1100*scaleH);
                p2.leftMargin=(int) (410*scaleW);
                BtnExit.setText(methods.Exit(MainActivity.lang));
                root.addView(BtnExit, p2);
            }
        }
        // The lock icon is centred: its left edge is ScreenWidth/2 minus half of its 114*scaleW
        // width. It is added GONE, so it takes no space in the layout.
        tog=new ImageView(this);
        tog.setImageResource(R.drawable.lock_57x57);
        imgElement togElmt=new imgElement((top*scaleH)/2,MainActivity.ScreenWidth/2-(114*scaleW)/2,(int)(114*scaleW),(int)(114*scaleW));
        root.addView(tog, togElmt.LayoutParams);
        tog.setVisibility(View.GONE);
        txtFL.setBackgroundResource(R.drawable.frame1);
        txtFR.setBackgroundResource(R.drawable.frame1);
        txtBL.setBackgroundResource(R.drawable.frame1);
        txtBR.setBackgroundResource(R.drawable.frame1);
        // The frame is chosen from the car type stored in the database, while the layout above
        // follows MainActivity.carStyle. The AL1/AR1 boxes get frame11 only for addc6.
        if(getCarType(MainActivity.carID).equals("addc6")){
            txtAL1.setBackgroundResource(R.drawable.frame11);
            txtAR1.setBackgroundResource(R.drawable.frame11);
        }else{
            txtAL1.setBackgroundResource(R.drawable.frame1);
            txtAR1.setBackgroundResource(R.drawable.frame1);
        }
        txtAL2.setBackgroundResource(R.drawable.frame1);
        txtAR2.setBackgroundResource(R.drawable.frame1);
        // Starts the ID text 100 pixels below the box top and 10 from its left edge.
        txtFL.setPadding(10,100,0,0);
        txtFR.setPadding(10,100,0,0);
        txtBL.setPadding(10,100,0,0);
        txtBR.setPadding(10,100,0,0);
        txtAL1.setPadding(10,100,0,0);
        txtAR1.setPadding(10,100,0,0);
        txtAL2.setPadding(10,100,0,0);
        txtAR2.setPadding(10,100,0,0);
        ////////////監聽事件/////////////////////
        txtFL.setOnTouchListener(imgListener);
        // All eight boxes share imgListener, which tells them apart by comparing the touched view
        // with each field.
        txtFR.setOnTouchListener(imgListener);
        txtBL.setOnTouchListener(imgListener);
        txtBR.setOnTouchListener(imgListener);
        txtAL1.setOnTouchListener(imgListener);
        txtAR1.setOnTouchListener(imgListener);
        txtAL2.setOnTouchListener(imgListener);
        txtAR2.setOnTouchListener(imgListener);
        txtFL.setEnabled(true);
        txtFR.setEnabled(true);
        txtBL.setEnabled(true);
        txtBR.setEnabled(true);
        txtAL1.setEnabled(true);
        txtAR1.setEnabled(true);
        txtAL2.setEnabled(true);
        txtAR2.setEnabled(true);

        // Turns the dragged corners into a new slot-to-ID mapping. Each of the eight chkPos
        // switches sends one box's ID to the slot its corner falls in and bumps that slot's
        // counter. The new order is accepted only when every counter is exactly 1, so the drops
        // must form a one-to-one swap over all eight slots.
        BtnSave.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
              // 檢查所有胎位是否不同
              Log.d("RAW TIRE","FL_FLAG="+chkPos("FL",flX,flY)+",FR_FLAG="+chkPos("FR",frX,frY)+",BL_FLAG="+chkPos("BL",blX,blY)+",BR_FLAG="+chkPos("BR",brX,brY));
              // A box left at (0,0) makes chkPos return its own name, so it keeps its slot.
              // Example at scale 1: FL dropped with its corner at (500,100) maps to FR, so nFR
              // takes FL's ID. If FR is then dropped at (60,50) it maps to FL, and both counters
              // end at 1. A drop outside every region returns "false", matches no case and leaves
              // some counter at 0.
              switch (chkPos("FL",flX,flY)){
                  case "FL":nFL = FL;FL_FLAG++;break;
                  case "FR":nFR = FL;FR_FLAG++;break;
                  case "BL":nBL = FL;BL_FLAG++;break;
                  case "BR":nBR = FL;BR_FLAG++;break;
                  case "AL1":nAL1 = FL;AL1_FLAG++;break;
                  case "AR1":nAR1 = FL;AR1_FLAG++;break;
                  case "AL2":nAL2 = FL;AL2_FLAG++;break;
                  case "AR2":nAR2 = FL;AR2_FLAG++;break;
              }
                switch (chkPos("FR",frX,frY)){
                    case "FL":nFL = FR;FL_FLAG++;break;
                    case "FR":nFR = FR;FR_FLAG++;break;
                    case "BL":nBL = FR;BL_FLAG++;break;
                    case "BR":nBR = FR;BR_FLAG++;break;
                    case "AL1":nAL1 = FR;AL1_FLAG++;break;
                    case "AR1":nAR1 = FR;AR1_FLAG++;break;
                    case "AL2":nAL2 = FR;AL2_FLAG++;break;
                    case "AR2":nAR2 = FR;AR2_FLAG++;break;
                }
                switch (chkPos("BL",blX,blY)){
                    case "FL":nFL = BL;FL_FLAG++;break;
                    case "FR":nFR = BL;FR_FLAG++;break;
                    case "BL":nBL = BL;BL_FLAG++;break;
                    case "BR":nBR = BL;BR_FLAG++;break;
                    case "AL1":nAL1 = BL;AL1_FLAG++;break;
                    case "AR1":nAR1 = BL;AR1_FLAG++;break;
                    case "AL2":nAL2 = BL;AL2_FLAG++;break;
                    case "AR2":nAR2 = BL;AR2_FLAG++;break;
                }
                switch (chkPos("BR",brX,brY)){
                    case "FL":nFL = BR;FL_FLAG++;break;
                    case "FR":nFR = BR;FR_FLAG++;break;
                    case "BL":nBL = BR;BL_FLAG++;break;
                    case "BR":nBR = BR;BR_FLAG++;break;
                    case "AL1":nAL1 = BR;AL1_FLAG++;break;
                    case "AR1":nAR1 = BR;AR1_FLAG++;break;
                    case "AL2":nAL2 = BR;AL2_FLAG++;break;
                    case "AR2":nAR2 = BR;AR2_FLAG++;break;
                }
                switch (chkPos("AL1",al1X,al1Y)){
                    case "FL":nFL = AL1;FL_FLAG++;break;
                    case "FR":nFR = AL1;FR_FLAG++;break;
                    case "BL":nBL = AL1;BL_FLAG++;break;
                    case "BR":nBR = AL1;BR_FLAG++;break;
                    case "AL1":nAL1 = AL1;AL1_FLAG++;break;
                    case "AR1":nAR1 = AL1;AR1_FLAG++;break;
                    case "AL2":nAL2 = AL1;AL2_FLAG++;break;
                    case "AR2":nAR2 = AL1;AR2_FLAG++;break;
                }
                switch (chkPos("AR1",ar1X,ar1Y)){
                    case "FL":nFL = AR1;FL_FLAG++;break;
                    case "FR":nFR = AR1;FR_FLAG++;break;
                    case "BL":nBL = AR1;BL_FLAG++;break;
                    case "BR":nBR = AR1;BR_FLAG++;break;
                    case "AL1":nAL1 = AR1;AL1_FLAG++;break;
                    case "AR1":nAR1 = AR1;AR1_FLAG++;break;
                    case "AL2":nAL2 = AR1;AL2_FLAG++;break;
                    case "AR2":nAR2 = AR1;AR2_FLAG++;break;
                }
                switch (chkPos("AL2",al2X,al2Y)){
                    case "FL":nFL = AL2;FL_FLAG++;break;
                    case "FR":nFR = AL2;FR_FLAG++;break;
                    case "BL":nBL = AL2;BL_FLAG++;break;
                    case "BR":nBR = AL2;BR_FLAG++;break;
                    case "AL1":nAL1 = AL2;AL1_FLAG++;break;
                    case "AR1":nAR1 = AL2;AR1_FLAG++;break;
                    case "AL2":nAL2 = AL2;AL2_FLAG++;break;
                    case "AR2":nAR2 = AL2;AR2_FLAG++;break;
                }
                switch (chkPos("AR2",ar2X,ar2Y)){
                    case "FL":nFL = AR2;FL_FLAG++;break;
                    case "FR":nFR = AR2;FR_FLAG++;break;
                    case "BL":nBL = AR2;BL_FLAG++;break;
                    case "BR":nBR = AR2;BR_FLAG++;break;
                    case "AL1":nAL1 = AR2;AL1_FLAG++;break;
                    case "AR1":nAR1 = AR2;AR1_FLAG++;break;
                    case "AL2":nAL2 = AR2;AL2_FLAG++;break;
                    case "AR2":nAR2 = AR2;AR2_FLAG++;break;
                }
                // A counter of 0 (slot left empty) or of 2 or more (two boxes on one slot) rejects
                // the save. Nothing is written, and every box is moved back to its start position.
                if(FL_FLAG != 1|FR_FLAG != 1|BL_FLAG != 1|BR_FLAG != 1|
                   AL1_FLAG != 1|AR1_FLAG != 1|AL2_FLAG != 1|AR2_FLAG != 1){
                    // These home positions repeat the txtElement values from onCreate; if a
                    // style's positions there change, these calls and the ones in the success
                    // branch have to change with them.
                    txtFL.layout((int)(60*scaleW),(int)(2*scaleH), (int) (60*scaleW) + txtFL.getWidth(), (int) (2*scaleH) + txtFL.getHeight());//控制起始的位置
                    txtFR.layout((int)(470*scaleW),(int)(2*scaleH), (int) (470*scaleW) + txtFR.getWidth(), (int) (2*scaleH) + txtFR.getHeight());//控制起始的位置
                    txtBL.layout((int)(60*scaleW),(int)(272*scaleH), (int) (60*scaleW) + txtBL.getWidth(), (int) (272*scaleH) + txtBL.getHeight());//控制起始的位置
                    txtBR.layout((int)(470*scaleW),(int)(272*scaleH), (int) (470*scaleW) + txtBR.getWidth(), (int) (272*scaleH) + txtBR.getHeight());//控制起始的位置
                    if(MainActivity.carStyle.equals("addc6")){
                        txtAL1.layout((int)(90*scaleW),(int)(542*scaleH), (int) (90*scaleW) + txtAL1.getWidth(), (int) (542*scaleH) + txtAL1.getHeight());//控制起始的位置
                        txtAR1.layout((int)(440*scaleW),(int)(542*scaleH), (int) (440*scaleW) + txtAR1.getWidth(), (int) (542*scaleH) + txtAR1.getHeight());//控制起始的位置
                    }else{
                        txtAL1.layout((int)(60*scaleW),(int)(542*scaleH), (int) (60*scaleW) + txtAL1.getWidth(), (int) (542*scaleH) + txtAL1.getHeight());//控制起始的位置
                        txtAR1.layout((int)(470*scaleW),(int)(542*scaleH), (int) (470*scaleW) + txtAR1.getWidth(), (int) (542*scaleH) + txtAR1.getHeight());//控制起始的位置
                    }
                    txtAL2.layout((int)(60*scaleW),(int)(812*scaleH), (int) (60*scaleW) + txtAL2.getWidth(), (int) (812*scaleH) + txtAL2.getHeight());//控制起始的位置
                    txtAR2.layout((int)(470*scaleW),(int)(812*scaleH), (int) (470*scaleW) + txtAR2.getWidth(), (int) (812*scaleH) + txtAR2.getHeight());//控制起始的位置
                    Toast.makeText(ChangeTire.this, methods.failChg(MainActivity.lang), Toast.LENGTH_LONG).show();
                    Log.d("RAW FLAG","FL_FLAG="+FL_FLAG+",FR_FLAG="+FR_FLAG+",BL_FLAG="+BL_FLAG+",BR_FLAG="+BR_FLAG+",AL1_FLAG="+AL1_FLAG+",AR1_FLAG="+AR1_FLAG+",AL2_FLAG="+AL2_FLAG+",AR2_FLAG="+AR2_FLAG);
                }else{
                    // Persist first, then copy into FL..AR2. The next save then starts from the
                    // new order, since untouched boxes carry these IDs. The boxes are moved home
                    // because their texts now show the new order.
                    // 先清空後註冊
                    delTable("monTire_FL");
                    delTable("monTire_FR");
                    delTable("monTire_BL");
                    delTable("monTire_BR");
                    delTable("monTire_AL1");
                    delTable("monTire_AR1");
                    delTable("monTire_AL2");
                    delTable("monTire_AR2");
                    // Writes all eight n values into the setTireId row for MainActivity.carID and
                    // shows the success toast.
                    updTire(nFL,nFR,nBL,nBR,nAL1,nAR1,nAL2,nAR2);
                    FL=nFL;
                    FR=nFR;
                    BL=nBL;
                    BR=nBR;
                    AL1=nAL1;
                    AR1=nAR1;
                    AL2=nAL2;
                    AR2=nAR2;
                    txtFL.setText(nFL);
                    txtFR.setText(nFR);
                    txtBL.setText(nBL);
                    txtBR.setText(nBR);
                    txtAL1.setText(nAL1);
                    txtAR1.setText(nAR1);
                    txtAL2.setText(nAL2);
                    txtAR2.setText(nAR2);
                    txtFL.layout((int)(60*scaleW),(int)(2*scaleH), (int) (60*scaleW) + txtFL.getWidth(), (int) (2*scaleH) + txtFL.getHeight());//控制起始的位置
                    txtFR.layout((int)(470*scaleW),(int)(2*scaleH), (int) (470*scaleW) + txtFR.getWidth(), (int) (2*scaleH) + txtFR.getHeight());//控制起始的位置
                    txtBL.layout((int)(60*scaleW),(int)(272*scaleH), (int) (60*scaleW) + txtBL.getWidth(), (int) (272*scaleH) + txtBL.getHeight());//控制起始的位置
                    txtBR.layout((int)(470*scaleW),(int)(272*scaleH), (int) (470*scaleW) + txtBR.getWidth(), (int) (272*scaleH) + txtBR.getHeight());//控制起始的位置
                    if(MainActivity.carStyle.equals("addc6")){
                        txtAL1.layout((int)(90*scaleW),(int)(542*scaleH), (int) (90*scaleW) + txtAL1.getWidth(), (int) (542*scaleH) + txtAL1.getHeight());//控制起始的位置
                        txtAR1.layout((int)(440*scaleW),(int)(542*scaleH), (int) (440*scaleW) + txtAR1.getWidth(), (int) (542*scaleH) + txtAR1.getHeight());//控制起始的位置
                    }else{
                        txtAL1.layout((int)(60*scaleW),(int)(542*scaleH), (int) (60*scaleW) + txtAL1.getWidth(), (int) (542*scaleH) + txtAL1.getHeight());//控制起始的位置
                        txtAR1.layout((int)(470*scaleW),(int)(542*scaleH), (int) (470*scaleW) + txtAR1.getWidth(), (int) (542*scaleH) + txtAR1.getHeight());//控制起始的位置
                    }
                    txtAL2.layout((int)(60*scaleW),(int)(812*scaleH), (int) (60*scaleW) + txtAL2.getWidth(), (int) (812*scaleH) + txtAL2.getHeight());//控制起始的位置
                    txtAR2.layout((int)(470*scaleW),(int)(812*scaleH), (int) (470*scaleW) + txtAR2.getWidth(), (int) (812*scaleH) + txtAR2.getHeight());//控制起始的位置

                    Log.d("RAW TIRE", "FL_FLAG=" + FL_FLAG + ",FR_FLAG=" + FR_FLAG + ",BL_FLAG=" + BL_FLAG + ",BR_FLAG=" + BR_FLAG);
                }

                // Runs after both outcomes. Zeroing the corners makes every box count as undragged
                // on the next click, and zeroing the counters lets the next check start from
                // nothing. The n fields are not cleared, but a passing check means all eight of
                // them were reassigned in that same click.
                flX = 0;frX=0;blX=0;brX=0;al1X=0;ar1X=0;al2X=0;ar2X=0;
                flY = 0;frY=0;blY=0;brY=0;al1Y=0;ar1Y=0;al2Y=0;ar2Y=0;
                FL_FLAG = 0;FR_FLAG = 0;BL_FLAG = 0;BR_FLAG = 0;AL1_FLAG = 0;AR1_FLAG = 0;AL2_FLAG = 0;AR2_FLAG = 0;

            }
        });

        // Save is disabled first so it cannot fire while leaving. FLAG_ACTIVITY_CLEAR_TOP removes
        // activities above an existing MainActivity instance in the task, and the intent carries
        // "fromPage3" under the key "no".
        BtnExit.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                BtnSave.setEnabled(false);
                Intent i= new Intent(ChangeTire.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("no", "fromPage3");
                startActivity(i);
            }
        });
        // A null typeface with BOLD_ITALIC applies that style to the default font family.
        txtFL.setTypeface(null, Typeface.BOLD_ITALIC);
        txtFR.setTypeface(null, Typeface.BOLD_ITALIC);
        txtBL.setTypeface(null, Typeface.BOLD_ITALIC);
        txtBR.setTypeface(null, Typeface.BOLD_ITALIC);
        txtAL1.setTypeface(null, Typeface.BOLD_ITALIC);
        txtAR1.setTypeface(null, Typeface.BOLD_ITALIC);
        txtAL2.setTypeface(null, Typeface.BOLD_ITALIC);
        txtAR2.setTypeface(null, Typeface.BOLD_ITALIC);
    }

    /**
     * Loads the IDs for MainActivity.carID from setTireId by column position: 0–3 go to FL, FR, BL
     * and BR, and 7–10 to AL1 through AR2. Columns 5 and 6 are read by getCarImage and getCarType.
     * With several matching rows the last one wins; with none, the fields keep their previous
     * values.
     */
    public void getTireID(){
        Cursor cursor = db.rawQuery("select * from setTireId where CarID=?",new String[]{String.valueOf(MainActivity.carID)});
        while (cursor.moveToNext()){
            FL=cursor.getString(0);
            FR=cursor.getString(1);
            BL=cursor.getString(2);
            BR=cursor.getString(3);
            AL1=cursor.getString(7);
            AR1=cursor.getString(8);
            AL2=cursor.getString(9);
            AR2=cursor.getString(10);
        }
        cursor.close();
    }

    /**
     * Writes the eight IDs in one update to every setTireId row whose CarID is MainActivity.carID.
     * It does not touch FL..AR2; the save handler copies those itself after this call.
     */
    public void updTire(String fl,String fr,String bl,String br,String al1,String ar1,String al2,String ar2) {
        ContentValues upd = new ContentValues(2);
        upd.put("FL", fl);
        upd.put("FR", fr);
        upd.put("BL", bl);
        upd.put("BR", br);
        upd.put("AL1", al1);
        upd.put("AR1", ar1);
        upd.put("AL2", al2);
        upd.put("AR2", ar2);
        String Condition = MainActivity.carID;
        db.update("setTireId", upd, "CarID=?", new String[]{String.valueOf(Condition)});
        Toast.makeText(this, methods.succChg(MainActivity.lang), Toast.LENGTH_LONG).show();
    }

        /**
         * On ACTION_DOWN it stores the touch point relative to the box, then runs on into the
         * ACTION_MOVE code, so the box is placed at once. Each move sets the box's top-left to the
         * raw screen point minus that offset. It moves the box with layout() and saves the corner
         * in that box's x/y fields for chkPos.
         */
        private View.OnTouchListener imgListener = new View.OnTouchListener(){
            private int mx, my;
            private float x, y;
            @Override
            public boolean onTouch(View v,MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN :
                        // remember where inside the box the touch started, then fall through to move it
                        if(v.equals(txtFL)){
                            flTouchX = e.getX();
                            flTouchY = e.getY();
                        }
                        if(v.equals(txtFR)){
                            frTouchX = e.getX();
                            frTouchY = e.getY();
                        }
                        if(v.equals(txtBL)){
                            blTouchX = e.getX();
                            blTouchY = e.getY();
                        }
                        if(v.equals(txtBR)){
                            brTouchX = e.getX();
                            brTouchY = e.getY();
                        }
                        if(v.equals(txtAL1)){
                            al1TouchX = e.getX();
                            al1TouchY = e.getY();
                        }
                        if(v.equals(txtAR1)){
                            ar1TouchX = e.getX();
                            ar1TouchY = e.getY();
                        }
                        if(v.equals(txtAL2)){
                            al2TouchX = e.getX();
                            al2TouchY = e.getY();
                        }
                        if(v.equals(txtAR2)){
                            ar2TouchX = e.getX();
                            ar2TouchY = e.getY();
                        }
                    case MotionEvent.ACTION_MOVE :
                        if(v.equals(txtFL)){
                            // Example: a touch that began at 30,40 inside the box and is now at
                            // raw 200,500 gives a corner of 200-30=170 and 500-40-50=410. The
                            // extra 50 is subtracted from every vertical position.
                            flX =(int) (e.getRawX() - flTouchX);
                            flY =(int) (e.getRawY() - flTouchY - 50);
                            v.layout(flX, flY, flX + v.getWidth(), flY + v.getHeight());//控制起始的位置
                        }
                        if(v.equals(txtFR)){
                            frX =(int) (e.getRawX() - frTouchX);
                            frY =(int) (e.getRawY() - frTouchY - 50);
                            v.layout(frX, frY, frX + v.getWidth(), frY + v.getHeight());//控制起始的位置
                        }
                        if(v.equals(txtBL)){
                            blX =(int) (e.getRawX() - blTouchX);
                            blY =(int) (e.getRawY() - blTouchY - 50);
                            v.layout(blX, blY, blX + v.getWidth(), blY + v.getHeight());//控制起始的位置
                        }
                        if(v.equals(txtBR)){
                            brX =(int) (e.getRawX() - brTouchX);
                            brY =(int) (e.getRawY() - brTouchY - 50);
                            v.layout(brX, brY, brX + v.getWidth(), brY + v.getHeight());//控制起始的位置
                        }
                        if(v.equals(txtAL1)){
                            al1X =(int) (e.getRawX() - al1TouchX);
                            al1Y =(int) (e.getRawY() - al1TouchY - 50);
                            v.layout(al1X, al1Y, al1X + v.getWidth(), al1Y + v.getHeight());//控制起始的位置
                        }
                        if(v.equals(txtAR1)){
                            ar1X =(int) (e.getRawX() - ar1TouchX);
                            ar1Y =(int) (e.getRawY() - ar1TouchY - 50);
                            v.layout(ar1X, ar1Y, ar1X + v.getWidth(), ar1Y + v.getHeight());//控制起始的位置
                        }
                        if(v.equals(txtAL2)){
                            al2X =(int) (e.getRawX() - al2TouchX);
                            al2Y =(int) (e.getRawY() - al2TouchY - 50);
                            v.layout(al2X, al2Y, al2X + v.getWidth(), al2Y + v.getHeight());//控制起始的位置
                        }
                        if(v.equals(txtAR2)){
                            ar2X =(int) (e.getRawX() - ar2TouchX);
                            ar2Y =(int) (e.getRawY() - ar2TouchY - 50);
                            v.layout(ar2X, ar2Y, ar2X + v.getWidth(), ar2Y + v.getHeight());//控制起始的位置
                        }
                        break;
                }
                // Logs all eight stored corners on every touch event, under tags address1 to
                // address8 in FL, FR, BL, BR, AL1, AR1, AL2, AR2 order.
                Log.e("address1",String.valueOf(flX)+"~~"+String.valueOf(flY));
                Log.e("address2",String.valueOf(frX)+"~~"+String.valueOf(frY));
                Log.e("address3",String.valueOf(blX)+"~~"+String.valueOf(blY));
                Log.e("address4",String.valueOf(brX)+"~~"+String.valueOf(brY));
                Log.e("address5",String.valueOf(al1X)+"~~"+String.valueOf(al1Y));
                Log.e("address6",String.valueOf(ar1X)+"~~"+String.valueOf(ar1Y));
                Log.e("address7",String.valueOf(al2X)+"~~"+String.valueOf(al2Y));
                Log.e("address8",String.valueOf(ar2X)+"~~"+String.valueOf(ar2Y));

                // Returning true consumes the event, so the box keeps receiving the later MOVE
                // events of the same gesture.
                return true;
            }
        };


/**
 * Maps a box's dropped top-left corner to a slot name; (0,0) returns s, the caller's own slot,
 * unchanged. Otherwise the tests run in order and the first match wins. x below 176 is the left
 * column and above 324 the right, and y bands choose the row. The bands overlap, for example
 * 114–188 for both FL and BL, so the earlier row takes the overlap. Any other point returns
 * "false".
 */
public String chkPos(String s,int x, int y){
    if(!(x==0&y==0)){
        // Example at scale 1: a corner at (60,300) fails FL because y is not below 188, fails FR,
        // then x<176 and 114<y<425 gives BL. A corner at (250,300) lies between the columns and
        // gives "false".
        if(x < 176* scaleW  & y < 188* scaleH ){
            s="FL";
        }else if(x > 324* scaleW & y < 188*scaleH ){
            s="FR";
        }else if(x < 176* scaleW & y < 425*scaleH & y > 114*scaleH ){
            s="BL";
        }else if(x > 324* scaleW & y < 425*scaleH & y > 114*scaleH ){
            s="BR";
        }else if(x < 176* scaleW & y < 694*scaleH & y > 371*scaleH ){
            s="AL1";
        }else if(x > 324* scaleW & y < 694*scaleH & y > 371*scaleH ){
            s="AR1";
        }else if(x < 176* scaleW & y < 984*scaleH & y > 656*scaleH ){
            s="AL2";
        }else if(x > 324* scaleW & y < 984*scaleH & y > 656*scaleH ){
            s="AR2";
        }else{s="false";}
    }
    return s;
}

public String chkPosC6(String s,int x, int y){
    if(!(x==0&y==0)){
        if(x < 190* scaleW  & y < 167* scaleH ){
            s="FL";
        }else if(x > 324* scaleW & y < 188*scaleH ){
            s="FR";
        }else if(x > -50* scaleW & x < 88* scaleW & y > 600*scaleH & y < 720*scaleH ){
            s="BL";
        }else if(x < 263* scaleW & x >= 88* scaleW & y > 600*scaleH & y < 720*scaleH ){
            s="BR";
        }else if(x < 440* scaleW & x >= 263* scaleW & y > 600*scaleH & y < 720*scaleH ){
            s="AL1";
        }else if(x >= 440* scaleW & y > 600*scaleH & y < 720*scaleH ){
            s="AR1";
        }else{s="false";}
    }
    return s;
}

    @Override
    public void onPause(){
        // db is reopened in onResume, so nothing may query it between the two callbacks.
        db.close();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reloads the IDs so the boxes show what is stored, then posts carImageUpdater with no
        // delay. The runnable runs on the main thread after this callback returns, using the db
        // just reopened.
        db = openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), this.MODE_PRIVATE, null);
        getTireID();
        txtFL.setText(FL);
        txtFR.setText(FR);
        txtBL.setText(BL);
        txtBR.setText(BR);
        txtAL1.setText(AL1);
        txtAR1.setText(AR1);
        txtAL2.setText(AL2);
        txtAR2.setText(AR2);
        handler.postDelayed(carImageUpdater, 0);
        super.onResume();
    }

    /**
     * Chooses the car picture. When the stored image name is "defaultCar.jpg" it uses the built-in
     * drawable for the stored car type. Otherwise it shows the stored image file if the name is
     * non-empty and the file exists under CubAssetsMgr.FDR_SYSTEM. Each getCarImage or getCarType
     * call runs its own query.
     */
    Runnable carImageUpdater = new Runnable() {
        @Override
        public void run() {
            if(!(MainActivity.no.equals("m2")|MainActivity.no.equals("a2")|MainActivity.no.equals("c4")|MainActivity.no.equals("a4")
                    |MainActivity.no.equals("C6")|MainActivity.no.equals("c4a2")|MainActivity.no.equals("c4a4"))){
                if(getCarImage(MainActivity.carID).equals("defaultCar.jpg")){
                    // Seven type names each select their own drawable; an unrecognised type leaves
                    // the image view as it was.
                    if(getCarType(MainActivity.carID).equals("addm2")){imgCar.setImageResource(R.drawable.m2);}if(getCarType(MainActivity.carID).equals("adda2")){imgCar.setImageResource(R.drawable.a2);}
                    if(getCarType(MainActivity.carID).equals("addc4")){imgCar.setImageResource(R.drawable.c4);}if(getCarType(MainActivity.carID).equals("adda4")){imgCar.setImageResource(R.drawable.a4);}
                    if(getCarType(MainActivity.carID).equals("addc6")){imgCar.setImageResource(R.drawable.c6);}
                    if(getCarType(MainActivity.carID).equals("addc4a2")){imgCar.setImageResource(R.drawable.c4a2);}
                    if(getCarType(MainActivity.carID).equals("addc4a4")){imgCar.setImageResource(R.drawable.c4a4);}
                }else if(!getCarImage(MainActivity.carID).equals("")){
                    // Only an existing file is shown; otherwise the image view keeps whatever it
                    // held before.
                    if(fileIsExists(CubAssetsMgr.FDR_SYSTEM+ File.separator+getCarImage(MainActivity.carID))){
                        showImg(MainActivity.carID);
                    }
                }
            }
        }
    };

    /**
     * Returns column 5 of the setTireId row for ID: the last row if several match, or "" if none
     * do.
     */
    public String getCarImage(String ID){
        String carImage="";
        Cursor cursor=db.rawQuery("select * from setTireId where carID=?",new String[]{String.valueOf(ID)});
        while(cursor.moveToNext()){
            carImage=(cursor.getString(5));
        }
        cursor.close();
        return carImage;
    }

    /**
     * Same query as getCarImage but returns column 6, the car type compared against the add* style
     * names.
     */
    public String getCarType(String carID){
        String carType="";
        Cursor cursor=db.rawQuery("select * from setTireId where carID=?",new String[]{String.valueOf(carID)});
        while(cursor.moveToNext()){
            carType=(cursor.getString(6));
        }
        cursor.close();
        return carType;
    }

    /**
     * Builds a file URI to the image named in the database, inside the folder cubAssets under
     * external storage, and loads it through TPMSUtils. It then passes the degree from
     * readPictureDegree to rotateToDegrees and shows the result in imgCar.
     */
    void showImg(String code){
        BitmapFactory.Options boundOptions = new BitmapFactory.Options();
        boundOptions.inJustDecodeBounds = true;
        String filePath= Environment.getExternalStorageDirectory() + File.separator + "cubAssets";
        imgUri = Uri.parse("file://" + filePath + "/" + getCarImage(code));
        Bitmap bm=TPMSUtils.getBitmapFromUri(this.getApplicationContext(),imgUri);
        int degree = tpmsUtils.readPictureDegree(imgUri.getPath());
        Bitmap newbm = tpmsUtils.rotateToDegrees(bm , degree );
        imgCar.setImageBitmap(newbm);
    }

    //檢查特殊圖片是否存在
    public boolean fileIsExists(String strFile){
        // Returns the result of File.exists for the given path.
        File f=new File(strFile);
        if(!f.exists())
        {
            return false;
        }
        return true;
    }

    /**
     * The table name is joined into the SQL text; in this file it is only called with the eight
     * fixed monTire_ names.
     */
    public void delTable(String table){
        String delT = "delete from "+table ;
        db.execSQL(delT);
    }
}
