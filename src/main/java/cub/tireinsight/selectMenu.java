/*
 * Shows a row of tappable vehicle images, scaled to the screen from a 720x1280 reference, plus a
 * garage button whose label follows a language code stored in the app's private SQLite database.
 * onCreate opens that database and empties eight monTire_ tables. It reads the lang table before
 * setting the button text, and reads the st table after the views are built; a first st column of
 * "1" hides the garage button. Tapping an image opens MainActivity with a "no" extra naming that
 * image, and tapping garage opens listCars; both finish this screen. The back key asks for
 * confirmation, and onDestroy recycles the bitmaps and closes the database.
 */
package cub.tireinsight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Locale;

public class selectMenu extends ActionBarActivity implements View.OnClickListener{
	/**
	 * Display size in pixels, read once in onCreate and used only to derive the scale factors.
	 */
	int ScreenWidth ;
	int ScreenHeight ;
	/**
	 * Ratio of the screen to a 720x1280 reference; on a 1080x1920 screen both are 1.5, so each
	 * 360x800 image slot becomes 540x1200 px.
	 */
	float scaleW;
	float scaleH;
	
	/**
	 * onClick compares the clicked view against these by reference to choose the "no" extra.
	 */
	ImageView imageM2,imageA2,imageC4,imageA4,imageC6,imageC4A2,imageC4A4;
	/**
	 * Kept as fields so releaseBmpResource can recycle them when the activity is destroyed.
	 */
	Bitmap bitmapM2,bitmapA2,bitmapC4,bitmapA4,bitmapC6,bitmapC4A2,bitmapC4A4;
	LinearLayout objectLayout;
	
	/**
	 * Opened in onCreate and closed in onDestroy; getLang, getSt and delTable all need it open, so
	 * they must run between those two calls.
	 */
	SQLiteDatabase db;
	/**
	 * Columns of the last row of table st, each left at "0" if the table has no rows; only state1
	 * is checked, in onCreate.
	 */
	String state1="0";
	String state2="0";
	String state3="0";
	String state4="0";
	String state5="0";

	Button garage;
	
	/**
	 * Language code from table lang; it stays "" when the table is empty, which sends the switch
	 * to its default English label, and it is also passed to the methods text lookups in
	 * ConfirmExit.
	 */
	String lang = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_menu);
		
		DisplayMetrics dm = new DisplayMetrics();
		
		getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        ScreenWidth = dm.widthPixels;
        ScreenHeight = dm.heightPixels;
		
        scaleW =ScreenWidth/720.0f;
		scaleH =ScreenHeight/1280.0f;
		
		// The database must be open before the deletes and queries below run.
		db = openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM),  
				 MODE_PRIVATE, null);
		
		// Each call removes every row of the named table but keeps the table itself; execSQL
		// throws if a table does not exist.
		delTable("monTire_FL");
		delTable("monTire_FR");
		delTable("monTire_BL");
		delTable("monTire_BR");
		delTable("monTire_AL1");
		delTable("monTire_AR1");
		delTable("monTire_AL2");
		delTable("monTire_AR2");

		
		
		garage = (Button)findViewById(R.id.garage);
		garage.setBackgroundResource(R.drawable.custom_btn_arsenic);
		garage.setTextColor(Color.WHITE);
		
		// Must run before the switch; otherwise lang is still "" and the English label is always
		// shown.
		getLang();
		
		// A switch on a String throws NullPointerException when lang is null, which happens if the
		// stored column value is null.
		switch(lang){
		case "En":
			garage.setText("garage");
			break;
		case "Jp":
			garage.setText("ガレージ");
			break;
		case "Cht":
			garage.setText("車庫");
			break;
		case "De":
			garage.setText("Werkstatt");
			break;
		case "Es":
			garage.setText("Garaje");
			break;		
		default:
			garage.setText("garage");
		}

	
		//展示畫面： 車子圖示
		methods m = new methods();

		bitmapM2 = m.getLocalBitmap(selectMenu.this, R.drawable.addm2, 1);
		imageM2 = new ImageView(this);
		imageM2.setImageBitmap(bitmapM2);
		
		bitmapA2 = m.getLocalBitmap(selectMenu.this, R.drawable.adda2, 1);
		imageA2 = new ImageView(this);
		imageA2.setImageBitmap(bitmapA2);
		
		bitmapC4 = m.getLocalBitmap(selectMenu.this, R.drawable.addc4, 1);
		imageC4 = new ImageView(this);
		imageC4.setImageBitmap(bitmapC4);
		
		bitmapA4 = m.getLocalBitmap(selectMenu.this, R.drawable.adda4, 1);
		imageA4 = new ImageView(this);
		imageA4.setImageBitmap(bitmapA4);
		
		bitmapC6 = m.getLocalBitmap(selectMenu.this, R.drawable.addc6, 1);
		imageC6 = new ImageView(this);
		imageC6.setImageBitmap(bitmapC6);
		
		bitmapC4A2 = m.getLocalBitmap(selectMenu.this, R.drawable.addc4a2, 1);
		imageC4A2 = new ImageView(this);
		imageC4A2.setImageBitmap(bitmapC4A2);
		
		bitmapC4A4 = m.getLocalBitmap(selectMenu.this, R.drawable.addc4a4, 1);
		imageC4A4 = new ImageView(this);
		imageC4A4.setImageBitmap(bitmapC4A4);
		
		// Every image gets the same 360x800 reference slot, scaled by screen size and aligned to
		// the bottom of its row space.
		LinearLayout.LayoutParams Paramsm2 = new LinearLayout.LayoutParams((int)(360.0f * scaleW), (int)(800.0f * scaleH));
		Paramsm2.gravity = Gravity.BOTTOM;
		
		LinearLayout.LayoutParams Paramsa2 = new LinearLayout.LayoutParams((int)(360.0f * scaleW), (int)(800.0f * scaleH));
		Paramsa2.gravity = Gravity.BOTTOM;
		
		LinearLayout.LayoutParams Paramsc4 = new LinearLayout.LayoutParams((int)(360.0f * scaleW), (int)(800.0f * scaleH));
		Paramsc4.gravity = Gravity.BOTTOM;
		
		LinearLayout.LayoutParams Paramsa4 = new LinearLayout.LayoutParams((int)(360.0f * scaleW), (int)(800.0f * scaleH));
		Paramsa4.gravity = Gravity.BOTTOM;
		
		LinearLayout.LayoutParams Paramsc6 = new LinearLayout.LayoutParams((int)(360.0f * scaleW), (int)(800.0f * scaleH));
		Paramsc6.gravity = Gravity.BOTTOM;
		
		LinearLayout.LayoutParams ParamsC4A2 = new LinearLayout.LayoutParams((int)(360.0f * scaleW), (int)(800.0f * scaleH));
		ParamsC4A2.gravity = Gravity.BOTTOM;
		
		LinearLayout.LayoutParams ParamsC4A4 = new LinearLayout.LayoutParams((int)(360.0f * scaleW), (int)(800.0f * scaleH));
		ParamsC4A4.gravity = Gravity.BOTTOM;
		
		imageM2.setLayoutParams(Paramsm2);
		imageA2.setLayoutParams(Paramsa2);
		imageC4.setLayoutParams(Paramsc4);
		imageA4.setLayoutParams(Paramsa4);
		imageC6.setLayoutParams(Paramsc6);
		imageC4A2.setLayoutParams(ParamsC4A2);
		imageC4A4.setLayoutParams(ParamsC4A4);
		
		// The activity itself is the single listener for all images; onClick tells them apart by
		// reference.
		imageM2.setOnClickListener(this);
		imageA2.setOnClickListener(this);
		imageC4.setOnClickListener(this);
		imageA4.setOnClickListener(this);
		imageC6.setOnClickListener(this);
		imageC4A2.setOnClickListener(this);
		imageC4A4.setOnClickListener(this);
		
		objectLayout=(LinearLayout)findViewById(R.id.selectObj);
		
		// Checks the device locale's display language name, not the stored lang; when it is
		// "Deutsch" the m2 image is never added, so the row starts with a2.
		if(!Locale.getDefault().getDisplayLanguage().equals("Deutsch")){
			objectLayout.addView(imageM2);
		}
		
		objectLayout.addView(imageA2);
		objectLayout.addView(imageC4);
		objectLayout.addView(imageA4);
		objectLayout.addView(imageC6);
		objectLayout.addView(imageC4A2);
		objectLayout.addView(imageC4A4);
		
		garage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(selectMenu.this, listCars.class);
				// CLEAR_TOP together with finish() keeps this screen off the back stack.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		
		// Runs after the views exist because its result decides whether the garage button is
		// shown.
		getSt();
		
		// GONE removes the button from layout entirely, so it takes no space.
		if(state1.equals("1")){
			garage.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_select_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View v) {
		// Branches differ only in the "no" value: m2, a2, c4, a4, c6, c4a2 or c4a4. Any other view
		// falls through and does nothing.
		if(v==imageM2){
			Intent intent = new Intent(this,MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("no", "m2");
			startActivity(intent);
			finish();
		}else if(v==imageA2){
			Intent intent = new Intent(this,MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("no", "a2");
			startActivity(intent);
			finish();
		}else if(v==imageC4){
			Intent intent = new Intent(this,MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("no", "c4");
			startActivity(intent);
			finish();
		}else if(v==imageA4){
			Intent intent = new Intent(this,MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("no", "a4");
			startActivity(intent);
			finish();
		}else if(v==imageC6){
			Intent intent = new Intent(this,MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("no", "c6");
			startActivity(intent);
			finish();
		}else if(v==imageC4A2){
			Intent intent = new Intent(this,MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("no", "c4a2");
			startActivity(intent);
			finish();
		}else if(v==imageC4A4){
			Intent intent = new Intent(this,MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("no", "c4a4");
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * Each bitmap is recycled only if it is non-null and not already recycled, and its field is
	 * then nulled, so repeated checks or calls do nothing more; garbage collection is requested at
	 * the end.
	 */
	private void releaseBmpResource(){
		if( bitmapM2 != null && ! bitmapM2.isRecycled() ){  
			bitmapM2.recycle();   
			bitmapM2 = null;  
		}  
		
		if( bitmapA2 != null && ! bitmapA2.isRecycled() ){  
			bitmapA2.recycle();   
			bitmapA2 = null;  
		}  
		
		if( bitmapA2 != null && ! bitmapA2.isRecycled() ){  
			bitmapA2.recycle();  
			bitmapA2 = null;   
		}  
		if( bitmapC4 != null && ! bitmapC4.isRecycled() ){  
			bitmapC4.recycle();  
			bitmapC4 = null;   
		} 

		if( bitmapA4 != null && ! bitmapA4.isRecycled() ){  
			bitmapA4.recycle();  
			bitmapA4 = null;   
		}

		if( bitmapC6 != null && ! bitmapC6.isRecycled() ){  
			bitmapC6.recycle();  
			bitmapC6 = null;   
		}
		
		if( bitmapC4A2 != null && ! bitmapC4A2.isRecycled() ){  
			bitmapC4A2.recycle();  
			bitmapC4A2 = null;   
		}
		
		if( bitmapC4A4 != null && ! bitmapC4A4.isRecycled() ){  
			bitmapC4A4.recycle();  
			bitmapC4A4 = null;   
		} 

		
		if( bitmapC4A4 != null && ! bitmapC4A4.isRecycled() ){  
			bitmapC4A4.recycle();  
			bitmapC4A4 = null;   
		}
		

		
		System.gc();
	}
	
	@Override
	protected void onDestroy() {
		// Bitmaps are released and the database closed before the superclass teardown.
		releaseBmpResource();
		db.close();
		super.onDestroy();
	}
	
	public void getLang(){
		
		// Only the first column is read, and the last row wins; with no rows, lang stays "".
		Cursor cur = db.rawQuery("select * from  lang",null); 
		
		while (cur.moveToNext()){
			lang = cur.getString(0);
		}
		
		cur.close();
	}

	/**
	 * The name is inserted into the SQL text as given, so it must be a plain table name; onCreate
	 * passes only fixed monTire_ names.
	 */
	public void delTable(String s) {
		String sqlparam = "delete from "+s;
		db.execSQL(sqlparam);
	}
	
	/**
	 * Dialog text comes from methods lookups keyed by lang; the positive button finishes the
	 * activity and the negative one only dismisses the dialog.
	 */
	public void ConfirmExit(){
		AlertDialog.Builder ad=new AlertDialog.Builder(selectMenu.this);
		ad.setTitle(methods.Exit(lang));       
		ad.setMessage(methods.ConfirmExit(lang));      
		ad.setPositiveButton(methods.yes(lang),new DialogInterface.OnClickListener(){   
			public void onClick(DialogInterface dialog,int i){   
				finish();  
			}   
		});   
		ad.setNegativeButton(methods.no(lang),new DialogInterface.OnClickListener(){   

			public void onClick(DialogInterface dialog,int i){   

			}   
		});   
		ad.show();
	}
	
	//按下手機上 返回鍵事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity closes only if the dialog is
		// confirmed; other keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ConfirmExit();
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Reads columns by position, so table st needs at least five columns; with several rows the
	 * last row's values remain.
	 */
	public void getSt(){  

		Cursor cur = db.rawQuery("select * from  st",null); 
		
		while (cur.moveToNext()){  

			state1 = cur.getString(0);  
			state2 = cur.getString(1); 
			state3 = cur.getString(2); 
			state4 = cur.getString(3); 
			state5 = cur.getString(4); 
		}
		
		cur.close();
		
	}
	
}
