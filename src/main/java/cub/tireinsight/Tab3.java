/*
 * Shows a car picture with up to four tire ID boxes and a lock icon, laid out by car style and
 * screen size. onCreateView opens the app database and builds the boxes, the car ImageView and the
 * lock by hand inside carLayout, but puts no text in the boxes. Vertical values are multiplied by
 * MainActivity.scaleH and horizontal ones by scaleW. onResume reopens the database, reloads FL,
 * FR, BL and BR from setTireId, writes them into the boxes, then posts runnable1 to choose the car
 * image.
 */
package cub.tireinsight;

import android.content.Context;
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
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cub.tireinsight.libs.TPMSUtils;

import java.io.File;

/**
 * State is filled in two passes, views and sizes in onCreateView and then text and image in
 * onResume, so anything onResume reads assumes onCreateView already ran.
 */
public class Tab3 extends Fragment {

    /**
     * Tire IDs from columns 0 to 3 of the matching setTireId row, in the order of the boxes they
     * are written into; null until getTireID finds a row.
     */
    String FL;
    String FR;
    String BL;
    String BR;

    /**
     * Box size in pixels, truncated to int before it is stored, so the float always holds a whole
     * number.
     */
    float tireWidth;
    float tireHeight;

    float carW;
    float carH;

    //with different screen size must set what textsize
    int textSize;

    /**
     * Created in onCreateView on the thread that builds the view, and used only to queue runnable1
     * from onResume.
     */
    Handler handler;

    ImageView imgLock;
    /**
     * Stays null unless no is outside m2, a2, c4 and a4 and carStyle matches one of the four
     * handled styles; runnable1 and showImg both write to it.
     */
    ImageView imgCar;

    RelativeLayout carLayout;

    /**
     * Opened in onCreateView and reopened on every onResume; getTireID, getCarImage and getCarType
     * all query through it.
     */
    SQLiteDatabase db;

    TPMSUtils tpmsUtils = new TPMSUtils();
    TextView fl;
    TextView fr;
    TextView bl;
    TextView br;

    /**
     * Base offsets before scaleH is applied, chosen in onCreateView by screen size.
     */
    int top;
    int bottom;
    int carTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        handler = new Handler();
        // Must be open before getTireID runs on the next line; onResume closes this same handle.
        db = getActivity().openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), Context.MODE_PRIVATE, null);
        getTireID();

        View rootView = inflater.inflate(R.layout.tab_3, container, false);
        carLayout = (RelativeLayout) rootView.findViewById(R.id.viewObj3);

        fl = new TextView(getActivity());
        fr = new TextView(getActivity());
        bl = new TextView(getActivity());
        br = new TextView(getActivity());


        // A single | evaluates both comparisons but gives the same result as ||. A screen at most
        // 480 dp tall or 320 dp wide moves the car image up to carTop 200 instead of 250, while
        // top stays 100 in both cases.
        if ((MainActivity.getDpH() <= 480) | (MainActivity.getDpW() <= 320)) {
            top = 100;
            bottom = 450;
            carTop = 200;
        } else {
            top = 100;
            bottom = 550;
            carTop = 250;
        }


        float scaleW = MainActivity.scaleW;
        float scaleH = MainActivity.scaleH;

        // Example: scaleW 1.5 gives 240 * 1.5 * 0.9 = 324, and scaleH 1.5 gives 310 * 1.5 * 0.9 =
        // 418.5, cut to 418.
        tireWidth = (int) (240 * scaleW * .9);
        tireHeight = (int) (310 * scaleH * .9);

        // Checked from widest down, so the first match wins: over 500 dp gives 35, 360 to 500 dp
        // gives 26 at density 2 or 24 at density 3, and anything else, such as 340 dp at any
        // density or 400 dp at another density, gives 20.
        if (MainActivity.getDpW() > 500) {
            textSize = 35;
        }
        else if (MainActivity.getDpW() >= 360 & MainActivity.getDpW() <= 500 & MainActivity.density == 2) {
            textSize = 26;
        }
        //螢幕短邊低於500
        else if (MainActivity.getDpW() >= 360 & MainActivity.getDpW() <= 500 & MainActivity.density == 3) {
            textSize = 24;
        }
        //default
        else {
            textSize = 20;
        }

        // The one-argument setTextSize takes scaled pixels, so the chosen size is still multiplied
        // by the user's font scale.
        fl.setTextSize(textSize);
        fr.setTextSize(textSize);
        bl.setTextSize(textSize);
        br.setTextSize(textSize);

        fl.setTextColor(Color.parseColor("#666666"));
        fr.setTextColor(Color.parseColor("#666666"));
        bl.setTextColor(Color.parseColor("#666666"));
        br.setTextColor(Color.parseColor("#666666"));

        // The car image and tire boxes are added only when no is none of m2, a2, c4 or a4 and
        // carStyle matches a style below; otherwise the boxes never join carLayout and only the
        // lock shows.
        if (!(MainActivity.no.equals("m2") | MainActivity.no.equals("a2") |
                MainActivity.no.equals("c4") | MainActivity.no.equals("a4"))) {
            // Two-wheel layout with a wide 417 x 227 car image and only the rear boxes, enlarged
            // by 1.1, on one row at top + 450; fl and fr are never added. Example: scaleH 2 and
            // top 100 put the row at 1100 px, and a 324 px tire width becomes 356.
            if (MainActivity.carStyle.equals("addm2")) {


                imgCar = new ImageView(getActivity());
                imgElement imgEle = new imgElement(
                        scaleH * (carTop),
                        scaleW * (130),
                        (int) (scaleW * (417)),
                        (int) (scaleH * (227)));
                carLayout.addView(imgCar, imgEle.LayoutParams);

                bl.setVisibility(View.VISIBLE);
                br.setVisibility(View.VISIBLE);
                txtElement tireEle1 = new txtElement(
                        scaleH * (top + 450),
                        scaleW * (50),
                        (int) (tireWidth * 1.1),
                        (int) (tireHeight * 1.1));
                carLayout.addView(bl, tireEle1.LayoutParams);

                txtElement tireEle2 = new txtElement(
                        scaleH * (top + 450),
                        scaleW * (450),
                        (int) (tireWidth * 1.1),
                        (int) (tireHeight * 1.1));
                carLayout.addView(br, tireEle2.LayoutParams);
            }

            // Upright 227 x 439 car image shrunk to 0.9 and raised 80 units above carTop, with the
            // two rear boxes at normal size at left 90 and 420.
            if (MainActivity.carStyle.equals("adda2")) {

                int imgWidth = (int) (227 * scaleW * 0.9);
                int imgHeight = (int) (439 * scaleH * 0.9);
                imgCar = new ImageView(getActivity());
                imgElement imgEle = new imgElement(
                        scaleH * (carTop - 80),
                        scaleW * (260),
                        imgWidth,
                        imgHeight);
                carLayout.addView(imgCar, imgEle.LayoutParams);

                bl.setVisibility(View.VISIBLE);
                br.setVisibility(View.VISIBLE);
                txtElement tireEle1 = new txtElement(
                        scaleH * (top + 450),
                        scaleW * (90),
                        (int) (tireWidth),
                        (int) (tireHeight));
                carLayout.addView(bl, tireEle1.LayoutParams);

                txtElement tireEle2 = new txtElement(
                        scaleH * (top + 450),
                        scaleW * (420),
                        (int) (tireWidth),
                        (int) (tireHeight));
                carLayout.addView(br, tireEle2.LayoutParams);
            }

            // Four-wheel layout whose car image matches adda2 but is shrunk to 0.8 and raised 85
            // units; the boxes form a 2 x 2 grid with rows at top and top + 350 and columns at
            // left 50 and 450.
            if (MainActivity.carStyle.equals("adda4")) {

                int imgWidth = (int) (227 * scaleW * 0.8);
                int imgHeight = (int) (439 * scaleH * 0.8);
                imgCar = new ImageView(getActivity());
                imgElement imgEle = new imgElement(
                        scaleH * (carTop - 85),
                        scaleW * (265),
                        imgWidth,
                        imgHeight);
                carLayout.addView(imgCar, imgEle.LayoutParams);

                fl.setVisibility(View.VISIBLE);
                fr.setVisibility(View.VISIBLE);
                bl.setVisibility(View.VISIBLE);
                br.setVisibility(View.VISIBLE);

                txtElement tireEle0 = new txtElement(
                        scaleH * (top),
                        scaleW * (50),
                        (int) (tireWidth),
                        (int) (tireHeight));
                carLayout.addView(fl, tireEle0.LayoutParams);

                txtElement tireEle2 = new txtElement(
                        scaleH * (top),
                        scaleW * (450),
                        (int) (tireWidth),
                        (int) (tireHeight));
                carLayout.addView(fr, tireEle2.LayoutParams);

                txtElement tireEle1 = new txtElement(
                        scaleH * (top + 350),
                        scaleW * (50),
                        (int) (tireWidth),
                        (int) (tireHeight));
                carLayout.addView(bl, tireEle1.LayoutParams);

                txtElement tireEle3 = new txtElement(
                        scaleH * (top + 350),
                        scaleW * (450),
                        (int) (tireWidth),
                        (int) (tireHeight));
                carLayout.addView(br, tireEle3.LayoutParams);
            }

            // Same 2 x 2 box grid as adda4, with a 198 x 411 car image at carTop that is scaled
            // but not shrunk.
            if (MainActivity.carStyle.equals("addc4")) {
                imgCar = new ImageView(getActivity());
                imgElement imgEle0 = new imgElement(
                        scaleH * (carTop),
                        scaleW * (260),
                        (int) (scaleW * (198)),
                        (int) (scaleH * (411)));
                carLayout.addView(imgCar, imgEle0.LayoutParams);

                fl.setVisibility(View.VISIBLE);
                fr.setVisibility(View.VISIBLE);
                bl.setVisibility(View.VISIBLE);
                br.setVisibility(View.VISIBLE);

                txtElement tireEle0 = new txtElement(
                        scaleH * (top),
                        scaleW * (50),
                        (int) (tireWidth),
                        (int) (tireHeight));
                carLayout.addView(fl, tireEle0.LayoutParams);

                txtElement tireEle2 = new txtElement(
                        scaleH * (top),
                        scaleW * (450),
                        (int) (tireWidth),
                        (int) (tireHeight));
                carLayout.addView(fr, tireEle2.LayoutParams);

                txtElement tireEle1 = new txtElement(
                        scaleH * (top + 350),
                        scaleW * (50),
                        (int) (tireWidth),
                        (int) (tireHeight));
                carLayout.addView(bl, tireEle1.LayoutParams);

                txtElement tireEle3 = new txtElement(
                        scaleH * (top + 350),
                        scaleW * (450),
                        (int) (tireWidth),
                        (int) (tireHeight));
                carLayout.addView(br, tireEle3.LayoutParams);
            }
        }

        imgLock = new ImageView(getActivity());
        imgLock.setImageResource(R.drawable.lock_57x57);

        // The lock is a 90 * scaleW square on both sides, placed at half the scaled top and left
        // of centre by 57 * scaleW. Example: ScreenWidth 1080 and scaleW 1.5 give x = 540 - 85.5 =
        // 454.5 and a 135 px square.
        imgElement imgEle2 = new imgElement(
                (scaleH * top / 2),
                (MainActivity.ScreenWidth / 2) - (scaleW * 114 / 2),
                (int) (90 * scaleW),
                (int) (90 * scaleW));
        carLayout.addView(imgLock, imgEle2.LayoutParams);

        fl.setBackgroundResource(R.drawable.frame1);
        fr.setBackgroundResource(R.drawable.frame1);
        bl.setBackgroundResource(R.drawable.frame1);
        br.setBackgroundResource(R.drawable.frame1);

        // Padding is in raw pixels and is not scaled, so the text sits 120 px below the top of its
        // frame on every screen.
        fl.setPadding(30, 120, 0, 0);
        fr.setPadding(30, 120, 0, 0);
        bl.setPadding(30, 120, 0, 0);
        br.setPadding(30, 120, 0, 0);

        // This list adds c6, c4a2 and c4a4 to the four values that skip the car layout. A disabled
        // view does not deliver clicks, so for these values the lock never opens ChangeTire.
        if (MainActivity.no.equals("m2") | MainActivity.no.equals("a2") |
                MainActivity.no.equals("c4") | MainActivity.no.equals("a4") |
                MainActivity.no.equals("c6") | MainActivity.no.equals("c4a2") |
                MainActivity.no.equals("c4a4") )
            imgLock.setEnabled(false);

        // Starts ChangeTire; coming back from it triggers onResume, which reloads the IDs.
        imgLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), ChangeTire.class);
                startActivity(intent);
            }
        });

        fl.setTypeface(null, Typeface.BOLD_ITALIC);
        fr.setTypeface(null, Typeface.BOLD_ITALIC);
        bl.setTypeface(null, Typeface.BOLD_ITALIC);
        br.setTypeface(null, Typeface.BOLD_ITALIC);
        return rootView;
    }

    /**
     * Queries through db, which must already be open. If several rows share the CarID the last one
     * wins, and if none match the four fields keep their previous values, which are null on the
     * first load.
     */
    public void getTireID() {
        String sqlStr = "select * from setTireId where CarID=?";
        Cursor c = db.rawQuery(sqlStr, new String[]{String.valueOf(MainActivity.carID)});

        while (c.moveToNext()) {
            FL = c.getString(0);
            FR = c.getString(1);
            BL = c.getString(2);
            BR = c.getString(3);
        }
        c.close();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        // Reopened and re-read on every resume, so IDs changed in ChangeTire show up on return.
        // The text is set here, not in onCreateView. The handle opened before is closed first.
        db.close();
        // Reopened before getTireID, since a query on the closed handle would throw.
        db = getActivity().openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), Context.MODE_PRIVATE, null);
        getTireID();
        fl.setText(FL);
        fr.setText(FR);
        bl.setText(BL);
        br.setText(BR);

        // A zero delay still defers runnable1 until the main thread's queue reaches it, after this
        // onResume returns.
        handler.postDelayed(runnable1, 0);

        super.onResume();
    }

    /**
     * Returns column 5 of the last matching row, or an empty string when no row matches. SQLite
     * column names ignore case, so carID here matches the CarID used in getTireID.
     */
    public String getCarImage(String CarID) {
        String sqlStr = "select * from setTireId where carID=?";
        String CarImg = "";
        Cursor c = db.rawQuery(sqlStr, new String[]{String.valueOf(CarID)});
        while (c.moveToNext()) {
            CarImg = c.getString(5);//database car image
        }
        c.close();
        return CarImg;
    }

    /**
     * Same lookup as getCarImage but returns column 6, which runnable1 compares with carStyle
     * names such as addm2.
     */
    public String getCarType(String CarID) {
        String sqlStr = "select * from setTireId where carID=?";
        String CarType = "";
        Cursor c = db.rawQuery(sqlStr, new String[]{String.valueOf(CarID)});
        while (c.moveToNext()) {
            CarType = c.getString(6);//database car type
        }
        c.close();
        return CarType;
    }

    Uri imgUri;

    void showImg(String CarID) {

        BitmapFactory.Options factoryoptions = new BitmapFactory.Options();
        factoryoptions.inJustDecodeBounds = true;
        String fileLocalPath = Environment.getExternalStorageDirectory() + File.separator + "cubAssets";

        imgUri = Uri.parse("file://" + fileLocalPath + "/" + getCarImage(CarID));

        Bitmap bitmap = TPMSUtils.getBitmapFromUri(getActivity(), imgUri);
        int degree = tpmsUtils.readPictureDegree(imgUri.getPath());
        bitmap = tpmsUtils.rotateToDegrees(bitmap, degree);

        imgCar.setImageBitmap(bitmap);
    }

    /**
     * Picks the car image after each resume, behind the same no check as onCreateView. A stored
     * name of defaultCar.jpg selects a bundled drawable by car type, any other non-empty name
     * loads that file through showImg, and an empty name or an unknown type leaves imgCar
     * unchanged. Each getCarImage or getCarType call is a separate query, so one run may query the
     * database up to five times.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            //default car setting
            if (!(MainActivity.no.equals("m2") | MainActivity.no.equals("a2") |
                    MainActivity.no.equals("c4") | MainActivity.no.equals("a4"))) {
                if (getCarImage(MainActivity.carID).equals("defaultCar.jpg")) {

                    if (getCarType(MainActivity.carID).equals("addm2"))
                        imgCar.setImageResource(R.drawable.m2);
                    if (getCarType(MainActivity.carID).equals("adda2"))
                        imgCar.setImageResource(R.drawable.a2);
                    if (getCarType(MainActivity.carID).equals("addc4"))
                        imgCar.setImageResource(R.drawable.c4);
                    if (getCarType(MainActivity.carID).equals("adda4"))
                        imgCar.setImageResource(R.drawable.a4);
                } else {
                    //use car config picture
                    if (!getCarImage(MainActivity.carID).equals(""))
                        showImg(MainActivity.carID);
                }
            }
        }
    };

}
