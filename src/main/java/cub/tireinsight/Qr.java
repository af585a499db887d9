/*
 * Builds a screen of tire boxes around a car picture and lets the user fill each box by scanning a
 * QR code, then saves the IDs. The layout and which boxes show depend on MainActivity.no or on the
 * car type stored for MainActivity.carID. Tapping a box sets tireN and starts the scanner.
 * onActivityResult then routes the scanned text through setTireID into that box and its matching
 * field. Save either updates the existing car's row, or asks for a picture (camera, gallery or
 * default) and then a unique name before inserting a new car. All database work goes through the
 * db handle opened in onCreate.
 */
package cub.tireinsight;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Qr extends ActionBarActivity {
	/**
	 * One box per tire position, plus txtTire, which holds the tap-to-scan hint shown above the
	 * car.
	 */
	TextView txtFL,txtFR,txtBL,txtBR,txtAL1,txtAR1,txtAL2,txtAR2,txtTire;
	/**
	 * Each flag is set to 1 when its box is tapped. tireN is 1 to 8 (FL, FR, BL, BR, AL1, AR1,
	 * AL2, AR2) and tells setTireID which box and field the next scan result fills.
	 */
	int FL_flag = 0 , FR_flag = 0 , BL_flag = 0 , BR_flag = 0,AL1_flag=0,AR1_flag=0,AL2_flag=0,AR2_flag=0,tireN;
	String carID,mbox_Title,mbox_Message,Confirm,Cancel,carType;
	/**
	 * Id given to the name EditText in the car-name dialog so onPrepareDialog can find and clear
	 * it.
	 */
	private static final int TEXT_ID = 0;
	Button saveBtn;
	ImageView imgCar;
	Uri imgUri;
	SQLiteDatabase db;
	/**
	 * requestCode records which picture source last returned: 100 for the camera, 101 for the
	 * gallery. The name dialog copies the picked file only for 101. carTop is the scaled top of
	 * most car pictures.
	 */
	int requestCode = 0,top ,bottom,carTop;
	int textSize;
	/**
	 * Tire IDs keyed by position; they start empty, are loaded by getTireID and are changed by
	 * setTireID, and updTire writes them back.
	 */
	String FL = "", FR = "", BL = "", BR = "",AL1 = "",AL2 = "",AR1 = "",AR2 = "";
	/**
	 * File name of the car picture in cubAssets; still empty when the user chose the default
	 * picture.
	 */
	String carIMAGE = "";
	float scaleW, scaleH;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr);
		RelativeLayout Qr = (RelativeLayout) findViewById(R.id.Qr);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// This handle is shared by every query and insert below and is closed in onDestroy.
		db = openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), MODE_PRIVATE, null);
		// Must run before the setText calls further down so the boxes open showing the IDs already
		// stored for this car.
		getTireID();
		// Needed before the layout branches, which also match on a stored car type such as "addc4"
		// when editing an existing car.
		carType = getCarType(MainActivity.carID);
		scaleW = MainActivity.scaleW;
		scaleH = MainActivity.scaleH;
		txtFL = new TextView(this);
		txtFR = new TextView(this);
		txtBL = new TextView(this);
		txtBR = new TextView(this);
		txtAL1 = new TextView(this);
		txtAR1 = new TextView(this);
		txtAL2 = new TextView(this);
		txtAR2 = new TextView(this);
		txtTire = new TextView(this);
		
		// Small screens, at most 480 dp tall or at most 320 dp wide, get the car picture 50 units
		// higher (carTop 200 instead of 250).
		if((MainActivity.getDpH() <= 480) | (MainActivity.getDpW() <= 320)){
			top = 150;
			bottom = 450;
			carTop = 200;
		}else{
			top = 150;
			bottom = 550;
			carTop = 250;
		}
		
		// The int cast truncates before the value is stored as a float; with scaleW 1.333,
		// 240*1.333*0.9 is 287.9, which becomes 287.
		float txtWidth = (int) (240*scaleW*0.9);
		float txtHeight = (int) (310*scaleH*0.9);

		// Text size steps by width in dp and density. For example, 411 dp at density 3 gives 24,
		// 411 dp at density 2 gives 26, 600 dp gives 36, and 340 dp gives 20.
		if(MainActivity.getDpW() > 500){
			textSize = 36;
		}else if((MainActivity.getDpW() >= 360 ) & (MainActivity.getDpW() <= 500) & (MainActivity.density == 2)){
			textSize = 26;
		}else if((MainActivity.getDpW() >= 360 ) & (MainActivity.getDpW() <= 500) & (MainActivity.density == 3)){
			textSize = 24;
		}else{
			textSize = 20;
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
		txtTire.setText(methods.touchQr(MainActivity.lang));

		txtFL.setTextColor(Color.parseColor("#666666"));
        txtFR.setTextColor(Color.parseColor("#666666"));
        txtBL.setTextColor(Color.parseColor("#666666"));
        txtBR.setTextColor(Color.parseColor("#666666"));
        txtAL1.setTextColor(Color.parseColor("#666666"));
		txtAR1.setTextColor(Color.parseColor("#666666"));
        txtAL2.setTextColor(Color.parseColor("#666666"));
		txtAR2.setTextColor(Color.parseColor("#666666"));
    
        txtFL.setPadding(30, 120, 0, 0);
        txtFR.setPadding(30, 120, 0, 0);
        txtBL.setPadding(30, 120, 0, 0);
        txtBR.setPadding(30, 120, 0, 0);
        txtAL1.setPadding(30, 120, 0, 0);
        txtAR1.setPadding(30, 120, 0, 0);
        txtAL2.setPadding(30, 120, 0, 0);
        txtAR2.setPadding(30, 120, 0, 0);
		
		txtElement t1 = new txtElement(36*scaleH, 36*scaleW,(int)(720*scaleW),(int)(50*scaleH));
		Qr.addView(txtTire, t1.LayoutParams);

		// Boxes sit on a grid with a left column at 50 and a right column at 450. The rows are 350
		// apart, starting at top; with top 150 the rows are at 150, 500, 850 and 1200.
		t1 = new txtElement(top*scaleH, 50*scaleW, (int)txtWidth, (int)txtHeight);
		Qr.addView(txtFL, t1.LayoutParams);
		// Every tire box starts hidden; the car-type branch below makes visible only the positions
		// that car has.
		txtFL.setVisibility(View.GONE);

		t1 = new txtElement(top*scaleH, 450*scaleW, (int)txtWidth, (int)txtHeight);
		Qr.addView(txtFR, t1.LayoutParams);
		txtFR.setVisibility(View.GONE);

		t1 = new txtElement((top+350)*scaleH, 50*scaleW, (int)txtWidth, (int)txtHeight);
		Qr.addView(txtBL, t1.LayoutParams);
		txtBL.setVisibility(View.GONE);

		t1 = new txtElement((top+350)*scaleH, 450*scaleW, (int)txtWidth, (int)txtHeight);
		Qr.addView(txtBR, t1.LayoutParams);
		txtBR.setVisibility(View.GONE);
		
		t1 = new txtElement((top+700)*scaleH, 50*scaleW, (int)txtWidth, (int)txtHeight);
		Qr.addView(txtAL1, t1.LayoutParams);
		txtAL1.setVisibility(View.GONE);

		t1 = new txtElement((top+700)*scaleH, 450*scaleW, (int)txtWidth, (int)txtHeight);
		Qr.addView(txtAR1, t1.LayoutParams);
		txtAR1.setVisibility(View.GONE);

		t1 = new txtElement((top+1050)*scaleH, 50*scaleW, (int)txtWidth, (int)txtHeight);
		Qr.addView(txtAL2, t1.LayoutParams);
		txtAL2.setVisibility(View.GONE);

		t1 = new txtElement((top+1050)*scaleH, 450*scaleW, (int)txtWidth, (int)txtHeight);
		Qr.addView(txtAR2, t1.LayoutParams);
		txtAR2.setVisibility(View.GONE);
		
		txtFL.setBackgroundResource(R.drawable.frame1);
		txtFR.setBackgroundResource(R.drawable.frame1);
		txtBL.setBackgroundResource(R.drawable.frame1);
		txtBR.setBackgroundResource(R.drawable.frame1);
		txtAL1.setBackgroundResource(R.drawable.frame1);
		txtAR1.setBackgroundResource(R.drawable.frame1);
		txtAL2.setBackgroundResource(R.drawable.frame1);
		txtAR2.setBackgroundResource(R.drawable.frame1);
    	// Boxes stay disabled while the layout is built and are enabled together once a car
    	// picture is in place.
    	txtFL.setEnabled(false);
    	txtFR.setEnabled(false);
    	txtBL.setEnabled(false);
    	txtBR.setEnabled(false);
    	txtAL1.setEnabled(false);
		txtAR1.setEnabled(false);
    	txtAL2.setEnabled(false);
		txtAR2.setEnabled(false);
		saveBtn = new Button(this);
		saveBtn.setText(methods.Save(MainActivity.lang));
		saveBtn.setBackgroundResource(R.drawable.custom_btn_arsenic);
		saveBtn.setTextColor(Color.WHITE);

		// Two-tire layouts (m2, a2) show only the back pair. The Save button goes at 850, one row
		// pitch below the last visible row at 500.
		if(MainActivity.no.equals("m2") | (MainActivity.no.equals("addm2")) | (carType.equals("addm2"))){
			int carWidth = (int) (417*scaleW);
			int carHeight = (int) (227*scaleH);
			imgCar = new ImageView(this);
			imgCar.setImageResource(R.drawable.m2);	
			imgElement carElement = new imgElement(carTop*scaleH, 130*scaleW, carWidth, carHeight);
			Qr.addView(imgCar, carElement.LayoutParams);	

			txtBL.setVisibility(View.VISIBLE);
			txtBR.setVisibility(View.VISIBLE);
			
			imgElement t2 = new imgElement(850*scaleH, 220*scaleW, (int)(260*scaleW), (int)(100*scaleH));
			Qr.addView(saveBtn, t2.LayoutParams);

		}
	
		if(MainActivity.no.equals("a2") | (MainActivity.no.equals("adda2")) | (carType.equals("adda2"))){
			int carWidth = (int) (227*scaleW);
			int carHeight = (int) (439*scaleH);
			imgCar = new ImageView(this);
			imgCar.setImageResource(R.drawable.a2);
			imgElement carElement = new imgElement(100*scaleH, 240*scaleW, carWidth, carHeight);
			Qr.addView(imgCar, carElement.LayoutParams);	

			txtBL.setVisibility(View.VISIBLE);
			txtBR.setVisibility(View.VISIBLE);
			
			imgElement t2 = new imgElement(850*scaleH, 220*scaleW, (int)(260*scaleW), (int)(100*scaleH));
			Qr.addView(saveBtn, t2.LayoutParams);
		}

		if(MainActivity.no.equals("c4") | (MainActivity.no.equals("addc4")) | (carType.equals("addc4"))){
			int carWidth = (int) (198*scaleW);
			int carHeight = (int) (411*scaleH);
			imgCar = new ImageView(this);
			imgCar.setImageResource(R.drawable.car_cub368x763);	
			imgElement carElement = new imgElement(carTop*scaleH, 260*scaleW, carWidth, carHeight);
			Qr.addView(imgCar, carElement.LayoutParams);	

			txtFL.setVisibility(View.VISIBLE);
			txtFR.setVisibility(View.VISIBLE);
	    	txtBL.setVisibility(View.VISIBLE);
	    	txtBR.setVisibility(View.VISIBLE);
			
			imgElement t2 = new imgElement(850*scaleH, 220*scaleW, (int)(260*scaleW), (int)(100*scaleH));
			Qr.addView(saveBtn, t2.LayoutParams);
		}

		if(MainActivity.no.equals("a4") | (MainActivity.no.equals("adda4")) | (carType.equals("adda4"))){
			float carWidth = 231*scaleW;
			float carHeight = 436*scaleH;
			imgCar = new ImageView(this);
			imgCar.setImageResource(R.drawable.a4);	
			// This picture is shrunk to 90% of its base size; with scale 1 that gives 207 by 392.
			imgElement carElement = new imgElement(carTop*scaleH, 253*scaleW, (int)(carWidth*0.9), (int)(carHeight*0.9));
			Qr.addView(imgCar, carElement.LayoutParams);	

			txtFL.setVisibility(View.VISIBLE);
			txtFR.setVisibility(View.VISIBLE);
	    	txtBL.setVisibility(View.VISIBLE);
	    	txtBR.setVisibility(View.VISIBLE);
			
			imgElement t2 = new imgElement(850*scaleH, 220*scaleW, (int)(260*scaleW), (int)(100*scaleH));
			Qr.addView(saveBtn, t2.LayoutParams);
		}

		// Six-tire layouts add the AL1/AR1 row at 850, so Save moves down to 1200. The eight-tire
		// layout adds the row at 1200 and puts Save at 1550.
		if(MainActivity.no.equals("c6") | (MainActivity.no.equals("addc6")) | (carType.equals("addc6"))){
			int carWidth = (int) (231*scaleW);
			int carHeight = (int) (436*scaleH);
			imgCar = new ImageView(this);
			imgCar.setImageResource(R.drawable.c6);	
			imgElement carElement = new imgElement(carTop*scaleH, 245*scaleW, carWidth, carHeight);	
			Qr.addView(imgCar, carElement.LayoutParams);				

			txtFL.setVisibility(View.VISIBLE);
			txtFR.setVisibility(View.VISIBLE);
	    	txtBL.setVisibility(View.VISIBLE);
	    	txtBR.setVisibility(View.VISIBLE);
			txtAL1.setVisibility(View.VISIBLE);
			txtAR1.setVisibility(View.VISIBLE);
			
			imgElement t2 = new imgElement(1200*scaleH, 220*scaleW, (int)(260*scaleW), (int)(100*scaleH));
			Qr.addView(saveBtn, t2.LayoutParams);
		}

		if(MainActivity.no.equals("c4a2") | (MainActivity.no.equals("addc4a2")) | (carType.equals("addc4a2"))){
			
			int carWidth = (int) (231*scaleW);
			int carHeight = (int) (436*scaleH);
			imgCar = new ImageView(this);
			imgCar.setImageResource(R.drawable.c4a2);	
			imgElement carElement = new imgElement(carTop*scaleH, 245*scaleW, carWidth, carHeight);	
			Qr.addView(imgCar, carElement.LayoutParams);				

			txtFL.setVisibility(View.VISIBLE);
			txtFR.setVisibility(View.VISIBLE);
			txtBL.setVisibility(View.VISIBLE);
			txtBR.setVisibility(View.VISIBLE);
			txtAL1.setVisibility(View.VISIBLE);
			txtAR1.setVisibility(View.VISIBLE);
			
			imgElement t2 = new imgElement(1200*scaleH, 220*scaleW, (int)(260*scaleW), (int)(100*scaleH));
			Qr.addView(saveBtn, t2.LayoutParams);
		}
		
		if(MainActivity.no.equals("c4a4") | (MainActivity.no.equals("addc4a4")) | (carType.equals("addc4a4"))){
			
			int carWidth = (int) (231*scaleW);
			int carHeight = (int) (436*scaleH);
			imgCar = new ImageView(this);
			imgCar.setImageResource(R.drawable.c4a4);	
			imgElement carElement = new imgElement(carTop*scaleH, 245*scaleW, carWidth, carHeight);	
			Qr.addView(imgCar, carElement.LayoutParams);				

			txtFL.setVisibility(View.VISIBLE);
			txtFR.setVisibility(View.VISIBLE);
			txtBL.setVisibility(View.VISIBLE);
			txtBR.setVisibility(View.VISIBLE);
			txtAL1.setVisibility(View.VISIBLE);
			txtAR1.setVisibility(View.VISIBLE);
			txtAL2.setVisibility(View.VISIBLE);
			txtAR2.setVisibility(View.VISIBLE);
			
			imgElement t2 = new imgElement(1550*scaleH, 220*scaleW, (int)(260*scaleW), (int)(100*scaleH));
			Qr.addView(saveBtn, t2.LayoutParams);
		}

    	txtFL.setEnabled(true);
    	txtFR.setEnabled(true);
    	txtBL.setEnabled(true);
    	txtBR.setEnabled(true);
    	txtAL1.setEnabled(true);
		txtAR1.setEnabled(true);
    	txtAL2.setEnabled(true);
		txtAR2.setEnabled(true);
    	// imgCar is assigned only inside the car-type branches above, so this line expects one of
    	// them to have matched.
    	imgCar.setEnabled(true);
    	
		saveBtn.setOnClickListener(new OnClickListener(){
    		public void onClick(final View v) {
				// A plain type code means a new car is being set up, so the picture choice starts
				// the add flow. Any other value, such as an "add..." code, means an existing car
				// is being edited: the monitored readings are cleared and the new IDs are written
				// over the row for MainActivity.carID.
				if(MainActivity.no.equals("m2") | (MainActivity.no.equals("a2")) | (MainActivity.no.equals("c4")) |
						(MainActivity.no.equals("a4")) | (MainActivity.no.equals("c6")) |
						(MainActivity.no.equals("c4a2")) |(MainActivity.no.equals("c4a4"))){
					qPhoto(v);
				}else{
					delTable("monTire_FL");
					delTable("monTire_FR");
					delTable("monTire_BL");
					delTable("monTire_BR");
					delTable("monTire_AL1");
					delTable("monTire_AR1");
					delTable("monTire_AL2");
					delTable("monTire_AR2");
					// Writes the fields rather than the box texts; setTireID keeps the two in
					// step.
					updTire(FL,FR,BL,BR,AL1,AR1,AL2,AR2);
					Intent itSave = new Intent(Qr.this, MainActivity.class);
					itSave.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					itSave.putExtra("no", "fromPage3");
					startActivity(itSave);
					Toast.makeText(Qr.this,methods.idupdSucc(MainActivity.lang) , Toast.LENGTH_SHORT).show();
				}
			}
    	});

		Confirm = methods.Confirm(MainActivity.lang);			
		Cancel = methods.Cancel(MainActivity.lang);			

		// Each tap stores its position number in tireN before scanning, so the result that arrives
		// later in onActivityResult goes to the box that was tapped.
		txtFL.setOnClickListener(new OnClickListener(){
    		public void onClick(final View v) {
				FL_flag = 1;
				tireN =1;
				scanQR(v);
			}
    	});
		
		txtFR.setOnClickListener(new OnClickListener(){
    		public void onClick(final View v) {
				FR_flag = 1;
				tireN =2;
				scanQR(v);
			}
    	});

	
	if(MainActivity.no.equals("m2") | (MainActivity.no.equals("a2")) | (carType.equals("adda2")) | (carType.equals("addm2"))){
		txtBL.setOnClickListener(new OnClickListener(){
    		public void onClick(final View v) {
				BL_flag = 1;
				tireN =3;
				scanQR(v);
			}
    	});
		
		txtBR.setOnClickListener(new OnClickListener(){
    		public void onClick(final View v) {
				BR_flag = 1;
				tireN =4;
				scanQR(v);
			}
    	});
	}else{
		txtBL.setOnClickListener(new OnClickListener(){
    		public void onClick(final View v) {
				BL_flag = 1;
				tireN =3;
				scanQR(v);
			}
    	});
		
		txtBR.setOnClickListener(new OnClickListener(){
    		public void onClick(final View v) {
				BR_flag = 1;
				tireN =4;
				scanQR(v);
			}
    	});

	}
		txtAL1.setOnClickListener(new OnClickListener(){
    		public void onClick(final View v) {
				AL1_flag = 1;
				tireN =5;
				scanQR(v);
			}
    	});

		txtAR1.setOnClickListener(new OnClickListener(){
    		public void onClick(final View v) {
				AR1_flag = 1;
				tireN =6;
				scanQR(v);
			}
    	});

		txtAL2.setOnClickListener(new OnClickListener(){
    		public void onClick(final View v) {
				AL2_flag = 1;
				tireN =7;
				scanQR(v);
			}
    	});

		txtAR2.setOnClickListener(new OnClickListener(){
    		public void onClick(final View v) {
				AR2_flag = 1;
				tireN =8;
				scanQR(v);
			}
    	});

		txtFL.setTypeface(null, Typeface.BOLD_ITALIC);
		txtFR.setTypeface(null, Typeface.BOLD_ITALIC);
		txtBL.setTypeface(null, Typeface.BOLD_ITALIC);
		txtBR.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAL1.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAR1.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAL2.setTypeface(null, Typeface.BOLD_ITALIC);
		txtAR2.setTypeface(null, Typeface.BOLD_ITALIC);
	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds the name prompt for a new car; onCreateDialog calls it for dialog 5, which is reached
	 * after the user picks a picture or the default.
	 */
	private Dialog createDialogCarID() {
		Builder alert = new AlertDialog.Builder(this);

		// Spanish gets a literal title here; every other language takes its title from
		// methods.addcar.
		if(MainActivity.lang.equals("Es")){
			alert.setTitle("Nombrar vehículo");
		}else{
			alert.setTitle(methods.addcar(MainActivity.lang));
		}
		alert.setMessage(methods.nameCar(MainActivity.lang));

		final EditText input = new EditText(this);
		input.setId(TEXT_ID);

		alert.setView(input);

		alert.setPositiveButton(Confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				carID = input.getText().toString();
				boolean isExist  = false;
				// Scans every stored CarID for an exact, case-sensitive match with the typed name.
				Cursor cursor = db.rawQuery("select CarID from setTireId", null);
				while (cursor.moveToNext()) { 
					if(cursor.getString(0).equals(carID)){
						isExist = true;
						break;
					}else{
						isExist = false;
					}
				}
				cursor.close();

                // A duplicate name shows an error, and its Confirm brings dialog 5 back;
                // onPrepareDialog empties the field first.
                if (isExist){
                    AlertDialog.Builder alert = new AlertDialog.Builder(Qr.this);

				 alert.setTitle(methods.inPutErr(MainActivity.lang));
                 alert.setMessage(methods.carName(MainActivity.lang));

                 alert.setPositiveButton(methods.Confirm(MainActivity.lang),new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int whichButton) {
						showDialog(5);
                   	}
                   });
                   alert.show();
                }else if((carID.trim().equals("")) | (carID.contains("'"))){
					AlertDialog.Builder alert = new AlertDialog.Builder(Qr.this);

					alert.setTitle(methods.inPutErr(MainActivity.lang));
					alert.setMessage(methods.namecarErr(MainActivity.lang));

					alert.setPositiveButton(methods.Confirm(MainActivity.lang),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
							  showDialog(5);
							}
						});
					alert.show();
				}else{
					if(carIMAGE.equals("")){
						carIMAGE = "defaultCar.jpg";
					}

				// Seeds the four range tables for the new car with kPaHi/kPaLo as pressure limits,
				// 80 as the temperature limit, and kPa and C as units.
				setRangeF(CubDefinitions.kPaHi,CubDefinitions.kPaLo,80,"kPa","C",carID);
				setRangeB(CubDefinitions.kPaHi,CubDefinitions.kPaLo,80,"kPa","C",carID);
				setRangeA1(CubDefinitions.kPaHi,CubDefinitions.kPaLo,80,"kPa","C",carID);
				setRangeA2(CubDefinitions.kPaHi,CubDefinitions.kPaLo,80,"kPa","C",carID);
                // A camera shot was already written into cubAssets through EXTRA_OUTPUT, so only a
                // gallery pick needs copying. savefile then replaces carIMAGE with the copy's
                // name.
                if(requestCode == 101){
                    savefile(imgUri);
                }

				// Takes the IDs from the box texts, which setTireID keeps equal to the fields.
				addTire(txtFL.getText().toString(), txtFR.getText().toString(), txtBL.getText().toString(), txtBR.getText().toString(), txtAL1.getText().toString(),
						txtAR1.getText().toString(), txtAL2.getText().toString(), txtAR2.getText().toString(), carID,carIMAGE);

				// Clearing lang before inserting leaves exactly one row, tying the current
				// language to the newly added car.
				delLang();
				addLang(MainActivity.lang,carID);
				db.close();

				Intent itSave = new Intent(Qr.this, MainActivity.class);
				itSave.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The "newone" extra tells MainActivity it is returning from adding a car;
				// CLEAR_TOP drops the screens above it.
				itSave.putExtra("no", "newone");
				startActivity(itSave);

				}
			}
		});
			return alert.create();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Managed dialogs are built once and reused, so the name field is emptied each time one is
		// shown. Only id 5 has a dialog behind it, because onCreateDialog returns null for every
		// other id.
		switch (id) {
		case 1:
			((EditText) dialog.findViewById(TEXT_ID)).setText("");
			break;

		case 2:
			((EditText) dialog.findViewById(TEXT_ID)).setText("");
			break;
		case 3:
			((EditText) dialog.findViewById(TEXT_ID)).setText("");
			break;
		case 4:
			((EditText) dialog.findViewById(TEXT_ID)).setText("");
			break;
		case 5:
			((EditText) dialog.findViewById(TEXT_ID)).setText("");
			break;
		case 6:
			((EditText) dialog.findViewById(TEXT_ID)).setText("");
			break;	
		case 7:
			((EditText) dialog.findViewById(TEXT_ID)).setText("");
			break;	
		case 8:
			((EditText) dialog.findViewById(TEXT_ID)).setText("");
			break;	
		case 9:
			((EditText) dialog.findViewById(TEXT_ID)).setText("");
			break;

		}

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {

		switch (id) {

		case 5:
			return createDialogCarID();
		}
		return null;
	}

    /**
     * Inserts the new car's row. Its CarType is "add" plus the current code, so "c4" is stored as
     * "addc4", which is the form the onCreate branches and getCarType match later.
     */
    public void addTire(String FL,String FR,String BL,String BR,String AL1,String AR1,String AL2,String AR2,String CarID,String CarImage ){
        // This closes the handle opened in onCreate and reassigns the db field to a fresh one.
        db.close();
        db = openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), MODE_PRIVATE, null);
        // The 6 is only an initial capacity; the map grows to hold all eleven values.
        ContentValues cv=new ContentValues(6);
        cv.put("FL",FL);
        cv.put("FR",FR);
		cv.put("BL",BL);
		cv.put("BR",BR);
		cv.put("AL1",AL1);
        cv.put("AR1",AR1);
		cv.put("AL2",AL2);
		cv.put("AR2",AR2);
		cv.put("CarID",CarID);
        cv.put("CarImage",CarImage);
        cv.put("CarType","add"+MainActivity.no);
        db.insert("setTireId", null, cv);
    }


	/**
	 * Inserts one range row for the front pair under the given car name; setRangeB, setRangeA1 and
	 * setRangeA2 do the same for their tables.
	 */
	public void setRangeF(float pHi,float pLow,float tHi,String pstyle,String tstyle,String carID){
		ContentValues cv=new ContentValues(6);
		cv.put("pHi", pHi);
		cv.put("pLow", pLow);
		cv.put("tHi", tHi);
		cv.put("pStyle",pstyle);
		cv.put("tStyle",tstyle);
		cv.put("carID",carID);
		db.insert("setRangeF", null, cv);
	}
	
	public void setRangeB(float pHi,float pLow,float tHi,String pstyle,String tstyle,String carID){
		ContentValues cv=new ContentValues(6);
		cv.put("pHi", pHi);
		cv.put("pLow", pLow);
		cv.put("tHi", tHi);
		cv.put("pStyle",pstyle);
		cv.put("tStyle",tstyle);
		cv.put("carID",carID);
		db.insert("setRangeB", null, cv);
	}

    public void onGet(View v){
        // A timestamped name such as p1700000000000.jpg keeps each captured picture from
        // overwriting an earlier one.
        carIMAGE = "p"+System.currentTimeMillis()+".jpg";
		File dir = new File(Environment.getExternalStorageDirectory(), "cubAssets");
		File file = new File(dir, carIMAGE);

		// The authority is the package name plus ".fileprovider", so it must match the provider
		// the app declares.
		imgUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", file);
        Intent cameraIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,imgUri);
        // Request 100 marks a camera result in onActivityResult.
        startActivityForResult(cameraIntent, 100);
    }

    public void onPick(View v){
        Intent pickIntent=new Intent(Intent.ACTION_PICK);

        pickIntent.setType("image/*");
        // Request 101 marks a gallery result in onActivityResult.
        startActivityForResult(pickIntent, 101);
    }

    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through without changing any state.
        if(resultCode == RESULT_OK){
            switch(requestCode){
                case 100:
				this.requestCode = 100;
                // Asks the media scanner to index the new photo before the name dialog opens.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imgUri);
                sendBroadcast(mediaScanIntent);
                showDialog(5);
                break;
                case 101:
				this.requestCode = 101;
                // The gallery gives a content URI; savefile needs a file path, so it is converted
                // first.
                imgUri=convertUri(data.getData());
                showDialog(5);
                break;
				// Request 0 comes from scanQR or scanBar; the scanned text arrives in the
				// SCAN_RESULT extra.
				case 0:
					String contents = data.getStringExtra("SCAN_RESULT");
					setTireID(contents);
					break;
            }
        }
    }

	/**
	 * Gives the tire that tireN names its new ID, in its view and in its field.
	 */
	void setTireID(String contents) {
		// A tireN outside 1 to 8, including the initial 0, changes nothing.
		switch (tireN) {
			case 1:
				txtFL.setText(contents);
				FL = contents;
				break;
			case 2:
				txtFR.setText(contents);
				FR = contents;
				break;
			case 3:
				txtBL.setText(contents);
				BL = contents;
				break;
			case 4:
				txtBR.setText(contents);
				BR = contents;
				break;
			case 5:
				txtAL1.setText(contents);
				AL1 = contents;
				break;
			case 6:
				txtAR1.setText(contents);
				AR1 = contents;
				break;
			case 7:
				txtAL2.setText(contents);
				AL2 = contents;
				break;
			case 8:
				txtAR2.setText(contents);
				AR2 = contents;
				break;
			default:
				break;
		}
	}

	/**
	 * Used by Hand and Auto: an ID already given to another tire is refused with idRep, any other
	 * becomes tire tireN's ID.
	 */
	void learnTire(String id) {
		String[] ids = {FL, FR, BL, BR, AL1, AR1, AL2, AR2};
		for (int i = 0; i < ids.length; i++) {
			// The check skips index tireN-1, so rescanning the same ID into the tire that already
			// holds it is accepted.
			if (i != tireN - 1 && id.equals(ids[i])) {
				new AlertDialog.Builder(this).setTitle(methods.idRep(MainActivity.lang))
						.setMessage(methods.idRen(MainActivity.lang))
						.setPositiveButton(Confirm, null).show();
				return;
			}
		}
		setTireID(id);
	}

    Uri convertUri(Uri uri){
        String strUri=uri.toString();
        // Only URIs starting with "content" are resolved; any other URI is returned unchanged. The
        // string must have at least seven characters for substring to succeed.
        if(strUri.substring(0, 7).equals("content")){                            
            String[] columns={MediaStore.Images.Media.DATA};            
            
			Cursor cursor=getContentResolver().query(uri, columns, 
                    null, null, null);
            cursor.moveToFirst();
            // Rebuilds a file URI from the DATA column of the first row returned.
            uri=Uri.parse("file://"+cursor.getString(0));
            cursor.close();
        }
        return uri;
    }

    void savefile(Uri orgUri){
        // Gives the copy its own timestamped name so the gallery original is left where it is.
        carIMAGE = "p"+System.currentTimeMillis()+".jpg";
        String orgPath=orgUri.getPath();
        String destinationPath=Environment.getExternalStorageDirectory()+
                File.separator+"cubAssets"+File.separator+carIMAGE;

        BufferedOutputStream bos=null;
        BufferedInputStream bis=null;            
        try{
            bis=new BufferedInputStream(new FileInputStream(orgPath));
            // false opens the target for overwrite rather than append.
            bos=new BufferedOutputStream(new FileOutputStream(destinationPath,false));
            
            // Copies in 1 KB chunks until read returns -1 at end of file.
            byte[] buf=new byte[1024];
            int len;
            while((len=bis.read(buf))!=-1){
                bos.write(buf,0,len);
            }

		}catch(IOException error){
			// Nothing was copied, so the car keeps the bundled picture.
			carIMAGE = "defaultCar.jpg";
			}finally{
               // Both streams are closed whether or not the copy succeeded; a failure while
               // closing is ignored.
               try{
                   if(bis!=null) bis.close();
                   if(bos!=null) bos.close();
               }catch(IOException error){
               }
        }       
    }

	public void addLang(String lang,String car){
		ContentValues cv=new ContentValues(2);
		cv.put("lang", lang);
		cv.put("car", car);
		// Every row is tagged with the fixed value "cub" in column co.
		cv.put("co", "cub");
		db.insert("lang", null, cv);
	}

	public void delLang() {
		db.execSQL("delete from lang");
	}
	
	public void setRangeA1(float pHi,float pLow,float tHi,String pstyle,String tstyle,String carID){
		ContentValues cv=new ContentValues(5);
		cv.put("pHi", pHi);
		cv.put("pLow", pLow);
		cv.put("tHi", tHi);
		cv.put("pStyle",pstyle);
		cv.put("tStyle",tstyle);
		cv.put("carID",carID);
		db.insert("setRangeA1", null, cv);
	}
	
	public void setRangeA2(float pHi,float pLow,float tHi,String pstyle,String tstyle,String carID){
		ContentValues cv=new ContentValues(5);
		cv.put("pHi", pHi);
		cv.put("pLow", pLow);
		cv.put("tHi", tHi);
		cv.put("pStyle",pstyle);
		cv.put("tStyle",tstyle);
		cv.put("carID",carID);
		db.insert("setRangeA2", null, cv);
	}

	public void qPhoto(final View v){
		// Offers three sources for the new car's picture. Camera and Gallery start their
		// activities, and the name dialog follows from onActivityResult. Default opens the name
		// dialog at once, with carIMAGE empty so defaultCar.jpg is used.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(methods.reCar(MainActivity.lang));
		builder.setMessage(methods.reCarm(MainActivity.lang));
		builder.setPositiveButton(methods.Camera(MainActivity.lang),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				onGet(v);
			}
		});
		builder.setNegativeButton(methods.Gallery(MainActivity.lang),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				onPick(v);
			}
		});
		builder.setNeutralButton(methods.defaultCar(MainActivity.lang),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Qr.this.showDialog(5);
			}
		});

		builder.show();
	}

	public void onPause() {
		super.onPause();
	}
	
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Closes whichever handle db holds now; addTire may have replaced the one opened in
		// onCreate.
		db.close();
		super.onDestroy();
	}
	
	public void getTireID(){
		// Columns are read by position, so this relies on setTireId keeping FL to BR in columns 0
		// to 3 and AL1 to AR2 in columns 7 to 10. When several rows match, the last one wins; when
		// none match, the fields stay empty.
		Cursor cursor = db.rawQuery("select * from setTireId where CarID=?", new String[]{String.valueOf(MainActivity.carID)});
		while (cursor.moveToNext()) { 
			FL=cursor.getString(0);
			FR=cursor.getString(1);
			BL=cursor.getString(2);
			BR=cursor.getString(3);
			AL1 = cursor.getString(7);
			AR1 = cursor.getString(8);
			AL2 = cursor.getString(9);
			AR2 = cursor.getString(10);
		}
		cursor.close();
	}
	
	public void updTire(String FL,String FR,String BL,String BR,String AL1,String AR1,String AL2,String AR2 ){
		// Matches every row whose CarID equals MainActivity.carID and overwrites all eight ID
		// columns.
		ContentValues cv=new ContentValues(2);
		cv.put("FL", FL);
		cv.put("FR", FR);
		cv.put("BL", BL);
		cv.put("BR", BR);
		cv.put("AL1", AL1);
		cv.put("AR1", AR1);
		cv.put("AL2", AL2);
		cv.put("AR2", AR2);
		String whereClause = "CarID=?";

		db.update("setTireId", cv, whereClause, new String[]{String.valueOf(MainActivity.carID)});
	}
	
	/**
	 * Returns the type stored in column 6 for the last matching row, or "" when the car has no
	 * row, in which case only MainActivity.no decides the layout.
	 */
	public String getCarType(String carID){
		String carType = "";
		Cursor cursor = db.rawQuery("select * from setTireId where carID=?", new String[]{String.valueOf(carID)});
		while (cursor.moveToNext()) { 
			carType = cursor.getString(6);
		}
		cursor.close();
		return carType;
	}
	
	public void delTable(String tablename){		
		// The table name is joined into the SQL text; the callers here pass only fixed monTire_
		// names.
		String sql = "delete from "+tablename;
		db.execSQL(sql);
	}

	public void scanBar(View v) {
		try {
			Intent intent = new Intent("com.google.zxing.client.android.SCAN");
			// Same request code 0 as scanQR, so its result also goes to setTireID for the current
			// tireN.
			intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException anfe) {
			showDialog(Qr.this, "No Scanner Found","Download a scanner code activity?", "Yes", "No").show();
		}
	}

	public void scanQR(View v) {

		try {
			// Requests QR mode only; request code 0 routes the result to setTireID.
			Intent intent = new Intent(ACTION_SCAN);
			intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException anfe) {
			showDialog(Qr.this, "No Scanner Found","Download a scanner code activity?", "Yes", "No").show();
		}
	}

	static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";

	/**
	 * A static helper with its own signature, separate from Activity.showDialog(int), which is
	 * used for the name dialog. Yes opens a store search for the scanner package; No only
	 * dismisses.
	 */
	private static AlertDialog showDialog(final Activity act, CharSequence title, CharSequence message, CharSequence buttonYes, CharSequence buttonNo) {
		AlertDialog.Builder downloadDialog = new AlertDialog.Builder(act);
		downloadDialog.setTitle(title);
		downloadDialog.setMessage(message);
		downloadDialog.setPositiveButton(buttonYes,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				Uri uri = Uri.parse("market://search?q=pname:"+ "com.google.zxing.client.android");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// If no app can open the store link, the tap does nothing further.
				try {
					act.startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					}
			}
		});
		downloadDialog.setNegativeButton(buttonNo,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				}
		});
		return downloadDialog.show();
	}
}
