/*
 * Shows the tire IDs stored for the current car (MainActivity.carID) as up to eight bold-italic
 * labels placed around a car picture, plus a lock image that opens ChangeTire. onCreateView opens
 * the SQLite database, sizes the labels from MainActivity's screen metrics, and adds labels and an
 * empty car ImageView only for the car types addc6, addc4a2 and addc4a4 read from the setTireId
 * table. onResume reopens the database, reloads the label texts and posts a runnable that fills
 * the car ImageView from a bundled drawable or from an image file. The db and imgCar fields are
 * shared by these steps, so onCreateView must run before onResume and the runnable.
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
import android.widget.Spinner;
import android.widget.TextView;

import cub.tireinsight.libs.TPMSUtils;

import java.io.File;

public class Tab32 extends Fragment {
	Uri imgUri;
	ImageView imgCar,lockToggle;
	imgElement mElmtCar;
	Spinner spCar;

	RelativeLayout container;

	/**
	 * Used by showImg for the rotation helpers.
	 */
	TPMSUtils tpmsUtils = new TPMSUtils();
	TextView txtFL, txtFR, txtBL, txtBR, txtAL1,txtAR1, txtAL2, txtAR2;
	/**
	 * top and carTop are unscaled offsets that are multiplied by scaleH when the views are placed.
	 */
	int top, bottom,carTop, textSize;
	float txtWidth, txtHeight, scaleW, scaleH, carW, carH;

	/**
	 * Filled by getTireID from columns 0-3 and 7-10 of the matching setTireId row.
	 */
	String FL, FR, BL, BR, AL1, AR1, AL2, AR2;
	Handler handler;
	/**
	 * Opened in onCreateView, closed and reopened in every onResume, and used by every query
	 * helper below.
	 */
	SQLiteDatabase db;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {    	
    	// Created without a Looper argument, so it posts to the thread running onCreateView, the
    	// UI thread, which lets the runnable touch views.
    	handler = new Handler();
    	// The database name is CubAssetsMgr.FILE_SYSTEM converted to a String.
    	db = this.getActivity().openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM),
    			Context.MODE_PRIVATE, null);
    	View rootView = inflater.inflate(R.layout.tab_32, container, false);
    	
    	// All labels, the lock and the car image are added to this RelativeLayout in code rather
    	// than declared in the layout file.
    	this.container = (RelativeLayout)rootView.findViewById(R.id.viewObj32);
    	
    	txtFL = new TextView(this.getActivity());
    	txtFR = new TextView(this.getActivity());
    	txtBL = new TextView(this.getActivity());
    	txtBR = new TextView(this.getActivity());
    	txtAL1 = new TextView(this.getActivity());
    	txtAR1 = new TextView(this.getActivity());
    	txtAL2 = new TextView(this.getActivity());
    	txtAR2 = new TextView(this.getActivity());
    	
    	txtFL.setBackgroundResource(R.drawable.frame1);
    	txtFR.setBackgroundResource(R.drawable.frame1);
    	txtBL.setBackgroundResource(R.drawable.frame1);
    	txtBR.setBackgroundResource(R.drawable.frame1);
    	// getCarType returns "" when no row matches, so an unknown car falls into the else branch
    	// and gets frame1.
    	if(getCarType(MainActivity.carID).equals("addc6") ) {
    		txtAL1.setBackgroundResource(R.drawable.frame11);
    		txtAR1.setBackgroundResource(R.drawable.frame11);
    	}
    	else {
    		txtAL1.setBackgroundResource(R.drawable.frame1);
    		txtAR1.setBackgroundResource(R.drawable.frame1);
    	}
    	txtAL2.setBackgroundResource(R.drawable.frame1);
    	txtAR2.setBackgroundResource(R.drawable.frame1);
    	
    	// The 100 px top padding pushes each label's text down inside its frame background.
    	txtFL.setPadding(10, 100, 0, 0);
    	txtFR.setPadding(10, 100, 0, 0);
    	txtBL.setPadding(10, 100, 0, 0);
    	txtBR.setPadding(10, 100, 0, 0);
    	txtAL1.setPadding(10, 100, 0, 0);
    	txtAR1.setPadding(10, 100, 0, 0);
    	txtAL2.setPadding(10, 100, 0, 0);
    	txtAR2.setPadding(10, 100, 0, 0);
    	
    	// The non-short-circuit | still evaluates both sides and gives the same result as ||; a
    	// small screen only moves the car image up, from 250 to 200 before scaling.
    	if(MainActivity.getDpH()<=480 | MainActivity.getDpW()<=320) {
    		top =100; bottom=450; carTop = 200;
    	}
    	else {
    		top=100; bottom=550; carTop = 250;
    	}
    	
    	scaleW = MainActivity.scaleW;
    	scaleH = MainActivity.scaleH;
    	// Scale factor relative to a 360 dp wide screen, e.g. dpW 540 gives 1.5.
    	float scale = MainActivity.dpW/360f;
    	// Label box is 80% of a 240 x 310 base, e.g. scaleW 1.5 gives (int)288.0 = 288 px wide.
    	txtWidth = (int)(scaleW*240f*0.8);
    	txtHeight= (int)(scaleH*310f*0.8);
    	float x = 0;
    	// x shifts every label column right. Example: dpW 360 at density 2 gives scale 1, textSize
    	// 26, x 25; at density 3 it gives 24 and 35; at density 1.5 it falls to the else branch
    	// with 20 and 15. dpW 500 still counts as the middle range.
    	if ( MainActivity.getDpW()>500) {
    		textSize = 35;
    		x = scale*15f;
    	}
    	else if ((MainActivity.getDpW()>=360) & (MainActivity.getDpW()<=500) &(MainActivity.density == 2f)) {
    		textSize = 26;
    		x = scale*25f;
    	}    	
    	else if ((MainActivity.getDpW()>=360) & (MainActivity.getDpW()<=500) &(MainActivity.density == 3f)) {
    		textSize = 24;
    		x = scale*35f;
    	}    	
    	else {
    		textSize = 20; 
    		x = scale*15f;
    	}
    	// The int widens to float, so TextView.setTextSize reads it in sp units.
    	txtFL.setTextSize(textSize);
    	txtFR.setTextSize(textSize);
    	txtBL.setTextSize(textSize);
    	txtBR.setTextSize(textSize);
    	txtAL1.setTextSize(textSize);
    	txtAR1.setTextSize(textSize);    	
    	txtAL2.setTextSize(textSize);
    	txtAR2.setTextSize(textSize);
    	    		
		txtFL.setTextColor(Color.parseColor("#666666"));
		txtFR.setTextColor(Color.parseColor("#666666"));
		txtBL.setTextColor(Color.parseColor("#666666"));
		txtBR.setTextColor(Color.parseColor("#666666"));
		txtAL1.setTextColor(Color.parseColor("#666666"));
		txtAR1.setTextColor(Color.parseColor("#666666"));
		txtAL2.setTextColor(Color.parseColor("#666666"));
		txtAR2.setTextColor(Color.parseColor("#666666"));

    	
    	
    	lockToggle = new ImageView(this.getActivity());
    	lockToggle.setImageResource(R.drawable.lock_57x57);
    	// Centers the square 114*scaleW lock across the screen: half ScreenWidth minus half its
    	// width; its vertical offset is half of top*scaleH, e.g. 50 when scaleH is 1.
    	imgElement mElmtlockToggle = new imgElement(top*scaleH/2f, MainActivity.ScreenWidth/2-114*this.scaleW/2f, (int)(114f*scaleW), (int)(114f*scaleW));
    	this.container.addView(lockToggle,mElmtlockToggle.LayoutParams);
    	// Runs right after db is opened, so hasData_tireid reflects the table before any label is
    	// filled.
    	chkTireID();
    	//輪胎不可更換的車種
		if(MainActivity.no.equals("m2")|MainActivity.no.equals("a2")|MainActivity.no.equals("c4")|MainActivity.no.equals("a4")|MainActivity.no.equals("c6")|MainActivity.no.equals("c4a2")|MainActivity.no.equals("c4a4")) {
			// A disabled view does not deliver clicks, so ChangeTire cannot be opened for these
			// codes.
			lockToggle.setEnabled(false);
		}		
		
		lockToggle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {		
				// Explicit intent; when the user comes back, onResume reloads the label texts from
				// the database.
				Intent intent = new Intent();
				intent.setClass(getActivity(), ChangeTire.class);
				startActivity(intent);
			}
		});
    	
		// For the c6, c4a2 and c4a4 codes no label or car image is added, and imgCar stays null;
		// the runnable tests the same condition before touching imgCar.
		if(!(MainActivity.no.equals("c6")|MainActivity.no.equals("c4a2")|MainActivity.no.equals("c4a4"))) {
	    	// Texts are set before placement; when no row matches, the fields keep their earlier
	    	// values, which are null on the first load.
	    	getTireID();
	    	txtFL.setText(FL);
	    	txtFR.setText(FR);
	    	txtBL.setText(BL);
	    	txtBR.setText(BR);
	    	txtAL1.setText(AL1);
	    	txtAR1.setText(AR1);
	    	txtAL2.setText(AL2);
	    	txtAR2.setText(AR2);	   
			
			// The three type checks are separate ifs, each running its own query, but one string
			// can match at most one. Rows sit at top, top+270 and top+540 times scaleH, e.g. 100,
			// 370 and 640 when scaleH is 1.
			if(getCarType(MainActivity.carID).equals("addc6") ) {
				carW = 198f*scaleW; carH = 411f*scaleH;
				imgCar = new ImageView(this.getActivity());
				 mElmtCar = new imgElement((carTop*scaleH), 260f*scaleW, (int)carW, (int)carH);
				this.container.addView(imgCar,mElmtCar.LayoutParams);
		    	this.txtFL.setVisibility(View.VISIBLE);
		    	this.txtFR.setVisibility(View.VISIBLE);
		    	this.txtBL.setVisibility(View.VISIBLE);
		    	this.txtBR.setVisibility(View.VISIBLE);
		    	this.txtAL1.setVisibility(View.VISIBLE);
		    	this.txtAR1.setVisibility(View.VISIBLE);
		    	txtElement mElmtFL = new txtElement(top*scaleH, 35f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtFL,mElmtFL.LayoutParams);
		    	txtElement mElmtFR = new txtElement(top*scaleH, 445f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtFR,mElmtFR.LayoutParams);
		    	txtElement mElmtBL = new txtElement((top+270)*scaleH, 35f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtBL,mElmtBL.LayoutParams);
		    	txtElement mElmtBR = new txtElement((top+270)*scaleH, 445f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtBR,mElmtBR.LayoutParams);
		    	// For addc6 the axle labels sit farther in (85 and 395) than the outer columns (35
		    	// and 445).
		    	txtElement mElmtAL1 = new txtElement((top+540)*scaleH, 85f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtAL1,mElmtAL1.LayoutParams);
		    	txtElement mElmtAR1 = new txtElement((top+540)*scaleH, 395f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtAR1,mElmtAR1.LayoutParams);			
			}
			// Same layout as addc6 except that the axle row lines up with the outer columns.
			if(getCarType(MainActivity.carID).equals("addc4a2") ) {
				carW = 198f*scaleW; carH = 411f*scaleH;
				imgCar = new ImageView(this.getActivity());
				 mElmtCar = new imgElement((carTop*scaleH), 260f*scaleW, (int)carW, (int)carH);
				this.container.addView(imgCar,mElmtCar.LayoutParams);
		    	this.txtFL.setVisibility(View.VISIBLE);
		    	this.txtFR.setVisibility(View.VISIBLE);
		    	this.txtBL.setVisibility(View.VISIBLE);
		    	this.txtBR.setVisibility(View.VISIBLE);
		    	this.txtAL1.setVisibility(View.VISIBLE);
		    	this.txtAR1.setVisibility(View.VISIBLE);
		    	txtElement mElmtFL = new txtElement(top*scaleH, 35f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtFL,mElmtFL.LayoutParams);
		    	txtElement mElmtFR = new txtElement(top*scaleH, 445f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtFR,mElmtFR.LayoutParams);
		    	txtElement mElmtBL = new txtElement((top+270)*scaleH, 35f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtBL,mElmtBL.LayoutParams);
		    	txtElement mElmtBR = new txtElement((top+270)*scaleH, 445f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtBR,mElmtBR.LayoutParams);
		    	txtElement mElmtAL1 = new txtElement((top+540)*scaleH, 35f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtAL1,mElmtAL1.LayoutParams);
		    	txtElement mElmtAR1 = new txtElement((top+540)*scaleH, 445f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtAR1,mElmtAR1.LayoutParams);			
			}
			// Uses a wider 231 x 436 car image placed at 245 and adds a fourth row at top+810,
			// e.g. 910 when scaleH is 1, holding AL2 and AR2.
			if(getCarType(MainActivity.carID).equals("addc4a4")) {
				carW = 231f*scaleW; carH = 436f*scaleH;
				imgCar = new ImageView(this.getActivity());
				 mElmtCar = new imgElement((this.carTop*this.scaleH), 245f*this.scaleW, (int)this.carW, (int)this.carH);
				this.container.addView(imgCar,mElmtCar.LayoutParams);
		    	txtElement mElmtFL = new txtElement(top*scaleH, 35f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtFL,mElmtFL.LayoutParams);
		    	txtElement mElmtFR = new txtElement(top*scaleH, 445f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtFR,mElmtFR.LayoutParams);
		    	txtElement mElmtBL = new txtElement((top+270)*scaleH, 35f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtBL,mElmtBL.LayoutParams);
		    	txtElement mElmtBR = new txtElement((top+270)*scaleH, 445f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtBR,mElmtBR.LayoutParams);
		    	txtElement mElmtAL1 = new txtElement((top+540)*scaleH, 35f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtAL1,mElmtAL1.LayoutParams);
		    	txtElement mElmtAR1 = new txtElement((top+540)*scaleH, 445f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtAR1,mElmtAR1.LayoutParams);
		    	txtElement mElmtAL2 = new txtElement((top+810)*scaleH, 35f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtAL2,mElmtAL2.LayoutParams);
		    	txtElement mElmtAR2 = new txtElement((top+810)*scaleH, 445f*scaleW+x, (int)txtWidth, (int)txtHeight);
		    	this.container.addView(txtAR2,mElmtAR2.LayoutParams);		
		    	
		    	this.txtFL.setVisibility(View.VISIBLE);
		    	this.txtFR.setVisibility(View.VISIBLE);
		    	this.txtBL.setVisibility(View.VISIBLE);
		    	this.txtBR.setVisibility(View.VISIBLE);
		    	this.txtAL1.setVisibility(View.VISIBLE);
		    	this.txtAR1.setVisibility(View.VISIBLE);
		    	this.txtAL2.setVisibility(View.VISIBLE);
		    	this.txtAR2.setVisibility(View.VISIBLE);
			}			
		}
		// A null typeface with a style applies bold italic to the default font; all eight labels
		// get it, including any that were never added.
		this.txtFL.setTypeface(null, Typeface.BOLD_ITALIC);
		this.txtFR.setTypeface(null, Typeface.BOLD_ITALIC);
		this.txtBL.setTypeface(null, Typeface.BOLD_ITALIC);
		this.txtBR.setTypeface(null, Typeface.BOLD_ITALIC);
		this.txtAL1.setTypeface(null, Typeface.BOLD_ITALIC);
		this.txtAR1.setTypeface(null, Typeface.BOLD_ITALIC);
		this.txtAL2.setTypeface(null, Typeface.BOLD_ITALIC);
		this.txtAR2.setTypeface(null, Typeface.BOLD_ITALIC);
    	return rootView;
    }
    
    /**
     * Loops over every row for the current car, so the last matching row wins; with no match the
     * fields are left unchanged.
     */
    public void getTireID() {
    	Cursor cur = db.rawQuery("select * from setTireId where carID=?",new String[]{String.valueOf(MainActivity.carID)});

    	while(cur.moveToNext()) {
    		FL = cur.getString(0);
    		FR = cur.getString(1);
    		BL = cur.getString(2);
    		BR = cur.getString(3);    			
    		AL1 = cur.getString(7);
    		AR1 = cur.getString(8);
    		AL2 = cur.getString(9);
    		AR2 = cur.getString(10);
    	}
    	cur.close();
    }  	   
    
    /**
     * Set to 1 by chkTireID when setTireId has any row; the shown code never sets it back to 0.
     */
    int hasData_tireid = 0;
    
    public void chkTireID() {
    	Cursor cur = db.rawQuery("select * from setTireId",null);

    	while(cur.moveToNext());
    	
    	// getCount gives the row total no matmatter where the cursor stands after the loop.
    	if(cur.getCount()>0) hasData_tireid = 1;
    	cur.close();
    }
    
    
    /**
     * Builds a file URI of the form external storage root/cubAssets/name, where name is column 5
     * for carID, decodes it through TPMSUtils and rotates it by the degree read from that path
     * before showing it; imgCar must already exist.
     */
    void showImg(String carID) {
		BitmapFactory.Options opts1 = new BitmapFactory.Options();
		opts1.inJustDecodeBounds = true;			
		String dirPath = Environment.getExternalStorageDirectory()+File.separator+"cubAssets";
		imgUri = Uri.parse("file://"+dirPath+"/"+getCarImage(carID));
		Bitmap tmpBitmap = TPMSUtils.getBitmapFromUri(this.getActivity(), imgUri);
		int degree = tpmsUtils.readPictureDegree(imgUri.getPath());
		Bitmap rotBitmap = tpmsUtils.rotateToDegrees(tmpBitmap, degree);
		imgCar.setImageBitmap(rotBitmap);	
	}  
    
    /**
     * Returns column 6 of the last row matching carID, or "" when none matches.
     */
    public String getCarType(String carID) {
    	String carType="";
    	Cursor cur = db.rawQuery("select * from setTireId where carID=?",new String[]{String.valueOf(carID)});
    	while(cur.moveToNext()) {
    		carType = cur.getString(6);
    	}    	
    	cur.close();
    	return carType;
    }
    
    /**
     * Returns column 5 of the last row matching carID, or "" when none matches.
     */
    public String getCarImage(String carID) {
    	String carImage ="";
    	Cursor cur = db.rawQuery("select * from setTireId where carID=?",new String[]{String.valueOf(carID)});
    	while(cur.moveToNext()) { 
    		carImage = cur.getString(5);    		
    	}    	
    	cur.close();
    	return carImage;
    }
    
    /**
     * "defaultCar.jpg" picks the bundled drawable for the car type, any other non-empty name is
     * loaded from storage through showImg, and an empty name leaves imgCar as it is.
     */
    Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			
			if(!(MainActivity.no.equals("c6")|MainActivity.no.equals("c4a2")|MainActivity.no.equals("c4a4"))) {
				if( getCarImage(MainActivity.carID ).equals("defaultCar.jpg") ) {	
					if(getCarType(MainActivity.carID).equals("addc6") ) {
						imgCar.setImageResource(R.drawable.c6);
					}
					if(getCarType(MainActivity.carID).equals("addc4a2") ) {
						imgCar.setImageResource(R.drawable.c4a2);
					}
					if(getCarType(MainActivity.carID).equals("addc4a4") ) {
						imgCar.setImageResource(R.drawable.c4a4);
					}
				}
				else if(!getCarImage(MainActivity.carID).equals("") ) {
					showImg(MainActivity.carID);
				}
			}
		}
	};
    
    @Override
    public void onPause() {
    	super.onPause();
    }
    @Override
    public void onResume() {
    	// Assumes db was opened in onCreateView; it is closed and reopened before the queries
    	// below.
    	db.close();
    	db = this.getActivity().openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM),
    			Context.MODE_PRIVATE, null); 	
    	
    	// Reloading here updates the labels whenever the fragment resumes, including after
    	// ChangeTire closes.
    	getTireID();
    	txtFL.setText(FL);
    	txtFR.setText(FR);
    	txtBL.setText(BL);
    	txtBR.setText(BR);
    	txtAL1.setText(AL1);
    	txtAR1.setText(AR1);
    	txtAL2.setText(AL2);
    	txtAR2.setText(AR2);
    	
    	// A zero delay still queues the runnable behind onResume, so the image is set after resume
    	// finishes, on the handler's UI thread.
    	handler.postDelayed(runnable, 0);
    	super.onResume();
    }
    
    
    
}
