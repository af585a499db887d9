/*
 * Lists the saved cars from the setTireId table, each with a picture, and deletes a car after the
 * user confirms a tap on it. onCreate opens the database, reads the language, and scans every row
 * into two parallel lists: names from column 4 and bitmaps chosen from column 5 (image file) and
 * column 6 (type code). GetSearchResults pairs those lists into the rows of the list view.
 * Confirming a delete removes the car's image file and its rows in five tables by carID, then
 * restarts this activity so the list is rebuilt. onDestroy recycles the bitmaps and closes the
 * database.
 */
package cub.tireinsight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cub.tireinsight.libs.TPMSUtils;

import java.io.File;
import java.util.ArrayList;

public class delCar extends FragmentActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Reused as a scratch holder while GetSearchResults builds each row.
     */
    ListItemDetails item_details;
    ListView lv;

    Button btnAdd,btnDel;
    SQLiteDatabase db;
    /**
     * Row index of the last tap. It maps straight into text because the adapter rows follow the
     * order of text.
     */
    int selectedIndex;
    Bitmap bmp;
    TPMSUtils tpmsUtils = new TPMSUtils();
    /**
     * text and image are parallel lists: entry i of each describes the same row, and every branch
     * of the scan adds to both or to neither.
     */
    ArrayList<String> text=new ArrayList<>();
    ArrayList<Bitmap> image=new ArrayList<>();
    /**
     * Filled by getLang. It stays null when the lang table has no rows.
     */
    String lang;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_cars);
        // The database must be open before getLang and the table scan below.
        db = openOrCreateDatabase(String.valueOf(CubAssetsMgr.FILE_SYSTEM), MODE_PRIVATE, null);
        methods methodCar=new methods();
        btnAdd=(Button)findViewById(R.id.btnAdd);
        btnAdd.setBackgroundResource(R.drawable.custom_btn_arsenic);
        btnAdd.setTextColor(Color.WHITE);
        btnDel=(Button)findViewById(R.id.btnDel);
        btnDel.setVisibility(View.GONE);
        // Must run before any label or dialog text is built, since those all read lang.
        getLang();
        btnAdd.setText(methods.garage(lang));
        //扫描car segment表格
        Cursor cursorTem1=db.rawQuery("select * from "+"setTireId",null);
        int numCar;
        while (cursorTem1.moveToNext()){
            // Rows marked defaultCar.jpg use a bundled drawable chosen by type code. For example,
            // "addc4a2" gives numCar 4 and R.drawable.c4a2. An unknown code gives -1, matches no
            // case, and the row is left out of the list.
            if (cursorTem1.getString(5).equals("defaultCar.jpg")){
                switch (cursorTem1.getString(6)){
                    case "addm2":numCar = 0;break;
                    case "adda2":numCar = 1;break;
                    case "addc4":numCar = 2;break;
                    case "adda4":numCar = 3;break;
                    case "addc4a2":numCar = 4;break;
                    case "addc6":numCar = 5;break;
                    case "addc4a4":numCar = 6;break;
                    default:numCar = -1;break;
                }
                switch (numCar) {
                    case 0:
                        bmp = methodCar.getLocalBitmap(this, R.drawable.m2, 1);
                        image.add(bmp);
                        text.add(cursorTem1.getString(4));
                        break;
                    case 1:
                        bmp = methodCar.getLocalBitmap(this, R.drawable.a2, 1);
                        image.add(bmp);
                        text.add(cursorTem1.getString(4));
                        break;
                    case 2:
                        bmp = methodCar.getLocalBitmap(this, R.drawable.c4, 1);
                        image.add(bmp);
                        text.add(cursorTem1.getString(4));
                        break;
                    case 3:
                        bmp = methodCar.getLocalBitmap(this, R.drawable.a4, 1);
                        image.add(bmp);
                        text.add(cursorTem1.getString(4));
                        break;
                    case 4:
                        bmp = methodCar.getLocalBitmap(this, R.drawable.c4a2, 1);
                        image.add(bmp);
                        text.add(cursorTem1.getString(4));
                        break;
                    case 5:
                        bmp = methodCar.getLocalBitmap(this, R.drawable.c6, 1);
                        image.add(bmp);
                        text.add(cursorTem1.getString(4));
                        break;
                    case 6:
                        bmp = methodCar.getLocalBitmap(this, R.drawable.c4a4, 1);
                        image.add(bmp);
                        text.add(cursorTem1.getString(4));
                        break;
                }
            }else {
                // A row with its own photo loads it from FDR_SYSTEM and rotates it by the degree
                // readPictureDegree reports. If the file is gone, the bg drawable stands in and
                // the row is still listed.
                if (fileIsExists(CubAssetsMgr.FDR_SYSTEM+ File.separator + cursorTem1.getString(5))) {
                    Uri uri = Uri.parse("file://" + CubAssetsMgr.FDR_SYSTEM+"/" + cursorTem1.getString(5)); // 從外部SD卡讀取
                    Bitmap pic =TPMSUtils.getBitmapFromUri(getApplicationContext(),uri);
                    int degree=tpmsUtils.readPictureDegree(uri.getPath());
                    Bitmap pict =tpmsUtils.rotateToDegrees(pic,degree);
                    image.add(pict);
                    text.add(cursorTem1.getString(4));
                }else {
                    bmp = methodCar.getLocalBitmap(this, R.drawable.bg, 1);
                    image.add(bmp);
                    text.add(cursorTem1.getString(4));
                }
            }
        }
        cursorTem1.close();

        // Must follow the scan, because it reads the finished text and image lists.
        ArrayList<ListItemDetails> searchresults = GetSearchResults();
        lv = (ListView) findViewById(R.id.listView);
        lv.setAdapter(new CustomListAdapter(searchresults,getApplicationContext()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long id) {
                selectedIndex = position;

                AlertDialog.Builder builder = new AlertDialog.Builder(delCar.this);
                builder.setTitle(methods.delCar(lang));
                builder.setMessage(methods.delCar(lang) + " '" + text.get(selectedIndex)+"'?");
                builder.setPositiveButton((methods.yes(lang)), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The image file name is looked up before the rows are deleted, since
                        // getCarImage reads it from setTireId, which is deleted just below.
                        String path = Environment.getExternalStorageDirectory() + File.separator
                                + "cubAssets" + File.separator + getCarImage(text.get(selectedIndex));
                        File fileTem = new File(path); fileTem.delete();
                        // Every table is cleared by the same carID, so the car leaves no settings
                        // behind in any of the five.
                        delCar("setTireId", text.get(selectedIndex));
                        delCar("setRangeF", text.get(selectedIndex));
                        delCar("setRangeB", text.get(selectedIndex));
                        delCar("setRangeA1", text.get(selectedIndex));
                        delCar("setRangeA2", text.get(selectedIndex));

                        // Restarting this activity and finishing the current one reruns onCreate,
                        // so the list reflects the deleted rows.
                        Intent intent = new Intent(delCar.this, delCar.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        delCar.this.finish();
                    }
                });
                builder.setNegativeButton((methods.no(lang)), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                Intent intent;
                // Opens the listCars activity and closes this one.
                intent=new Intent(delCar.this,listCars.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                delCar.this.finish();
            }
        });
    }

    /**
     * Pairs text[i] with image[i] in order, which relies on both lists having the same size.
     */
    private ArrayList<ListItemDetails> GetSearchResults(){
        ArrayList<ListItemDetails> results = new ArrayList<ListItemDetails>();
        for (int i=0;i<text.size();i++){
            item_details = new ListItemDetails();
            item_details.setName(text.get(i));
            item_details.setImage(image.get(i));//vehicle image
            results.add(item_details);
        }
        return results;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Returns no loader; the list is built directly in onCreate.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    // release bitmap resources
    private void releaseBmpResource()
    {
        // Recycles each bitmap that is non-null and not already recycled. image is then set to
        // null, so nothing may touch the list after this.
        for (int i=0;i<image.size();i++)
        {
            if(image.get(i)!=null && !image.get(i).isRecycled())
            {
                image.get(i).recycle();
            }
        }
        image = null;
        System.gc();
    }

    @Override
    protected void onDestroy()
    {
        // Bitmaps and the database are released before the superclass teardown.
        releaseBmpResource();
        db.close();
        super.onDestroy();
    }

    public void getLang(){
        // Keeps the first column of the last row, so with several rows the last one wins.
        Cursor cursorTem = db.rawQuery("select * from "+" lang", null);
        while (cursorTem.moveToNext()){
            lang=cursorTem.getString(0);
        }
        cursorTem.close();
    }

    /**
     * Returns column 6 of the last row matching the car, or "" when no row matches.
     */
    public String getCarType(String name){
        Cursor cursorTem11 = db.rawQuery("select * from "+"setTireId"+" where carID=?", new String[]{name});
        String info="";
        while (cursorTem11.moveToNext()){
            info=cursorTem11.getString(6);
        }
        cursorTem11.close();
        return info;
    }

    /**
     * Returns whether the path exists, whether it is a file or a folder.
     */
    public boolean fileIsExists(String strFile)
    {
        File f=new File(strFile);
        if(!f.exists())
        {
            return false;
        }

        return true;
    }

    /**
     * The table name is spliced into the SQL, so only fixed table names are passed here. The carID
     * is bound as a parameter, and a name with no rows deletes nothing.
     */
    public void delCar(String name,String car){
        String delete="delete from "+name+" where carID=?";
        db.execSQL(delete, new Object[]{car});
    }

    /**
     * Returns column 5 (the image file name) of the last row matching the car, or "" when no row
     * matches.
     */
    public String getCarImage(String name){
        Cursor cursorTem11 = db.rawQuery("select * from "+"setTireId"+" where carID=?", new String[]{name});
        String info="";
        while (cursorTem11.moveToNext()){
            info=cursorTem11.getString(5);
        }
        cursorTem11.close();
        return info;
    }
}
