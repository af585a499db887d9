/*
 * Shows the vehicles stored in the setTireId table as a list of pictures and names, and starts the
 * next screen for whichever vehicle, delete or add action the user picks. onCreate opens the app
 * database, empties the eight monTire tables, reads the language code to label the buttons, then
 * fills two parallel lists, text and image, from each stored row before handing them to the
 * ListView adapter. Tapping a row records that car in the lang table and opens MainActivity with
 * its type code. The db handle opened in onCreate serves every query method and is closed in
 * onDestroy, after the bitmaps are recycled.
 */
package cub.tireinsight;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cub.tireinsight.libs.TPMSUtils;

import java.io.File;
import java.util.ArrayList;

public class listCars extends FragmentActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    Button btnAdd, btnDel;
    String lang;
    SQLiteDatabase db;
    ListView lv;
    Bitmap bmp;

    /**
     * Parallel lists: text.get(i) and image.get(i) describe the same list row, so every branch
     * that adds to one adds to the other.
     */
    ArrayList<String> text = new ArrayList<>();
    ArrayList<Bitmap> image = new ArrayList<>();
    ListItemDetails item_details;
    int status = 0;

    private BluetoothAdapter bluetoothAdapter;
    TPMSUtils tpmsUtils = new TPMSUtils();


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_cars);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Must be opened before delTable and getLang below, which both use db.
        db = openOrCreateDatabase(
                String.valueOf(CubAssetsMgr.FILE_SYSTEM), //數據庫名稱
                MODE_PRIVATE, //僅本程式可存取
                null); //不使用自訂 CursorFactory

        methods m = new methods();

        btnDel = (Button) findViewById(R.id.btnDel);
        btnDel.setBackgroundResource(R.drawable.custom_btn_arsenic);
        btnDel.setTextColor(Color.WHITE);
        btnAdd = (Button) findViewById(R.id.btnAdd);
        btnAdd.setBackgroundResource(R.drawable.custom_btn_arsenic);
        btnAdd.setTextColor(Color.WHITE);

        /*清空Table*/
        delTable("monTire_FL");
        // Each time the list opens, these calls remove all rows from the eight monTire tables; the
        // tables themselves remain.
        delTable("monTire_FR");
        delTable("monTire_BL");
        delTable("monTire_BR");
        delTable("monTire_AL1");
        delTable("monTire_AR1");
        delTable("monTire_AL2");
        delTable("monTire_AR2");

        // Sets lang, which the switch and every dialog label in this class depend on; any code not
        // listed falls to the default English labels.
        getLang();
        switch (lang) {
            case "Cht":
                btnDel.setText("刪除");
                btnAdd.setText("新增車輛");
                break;
            case "En":
                btnDel.setText("Delete");
                btnAdd.setText("New Vehicles");
                break;
            case "Jp":
                btnDel.setText("削除");
                btnAdd.setText("新車");
                break;
            case "De":
                btnDel.setText("löschen");
                btnAdd.setText("neue Fahrzeuge");
                break;
            case "Es":
                btnDel.setText("Borrar");
                btnAdd.setText("Añadir nuevo vehículo");
                break;
            default:
                btnDel.setText("delete");
                btnAdd.setText("New Vehicles");
                break;
        }

        // Columns are read by position: 4 is the name shown and later used as carID, 5 is the
        // image file name, 6 is the car type code.
        Cursor cursor = db.rawQuery("select * from setTireId", null);
        /*抓取該DB裡的資訊，以用來建立List*/
        if (cursor != null && cursor.getCount() > 0) {
            // Delete is made visible only when at least one car is stored; otherwise it keeps the
            // visibility set in the layout.
            btnDel.setVisibility(Button.VISIBLE);
        }
        while (cursor.moveToNext()) {

            // A default image is picked by car type; a type outside these seven cases adds nothing
            // to either list, so the row is left out and the lists stay the same length.
            if (cursor.getString(5).equals("defaultCar.jpg")) {
                switch (cursor.getString(6)) {
                    case "addm2":
                        bmp = m.getLocalBitmap(this, R.drawable.m2, 1);
                        image.add(bmp);
                        text.add(cursor.getString(4));
                        break;
                    case "adda2":
                        bmp = m.getLocalBitmap(this, R.drawable.a2, 1);
                        image.add(bmp);
                        text.add(cursor.getString(4));
                        break;
                    case "addc4":
                        bmp = m.getLocalBitmap(this, R.drawable.c4, 1);
                        image.add(bmp);
                        text.add(cursor.getString(4));
                        break;
                    case "adda4":
                        bmp = m.getLocalBitmap(this, R.drawable.a4, 1);
                        image.add(bmp);
                        text.add(cursor.getString(4));
                        break;
                    case "addc4a2":
                        bmp = m.getLocalBitmap(this, R.drawable.c4a2, 1);
                        image.add(bmp);
                        text.add(cursor.getString(4));
                        break;
                    case "addc6":
                        bmp = m.getLocalBitmap(this, R.drawable.c6, 1);
                        image.add(bmp);
                        text.add(cursor.getString(4));
                        break;
                    case "addc4a4":
                        bmp = m.getLocalBitmap(this, R.drawable.c4a4, 1);
                        image.add(bmp);
                        text.add(cursor.getString(4));
                        break;
                }
            } else {
                // A custom photo is looked up in FDR_SYSTEM; if the file is gone, R.drawable.bg is
                // used so the car still gets a row.
                if (fileIsExists(CubAssetsMgr.FDR_SYSTEM + File.separator + cursor.getString(5))) {
                    String path = "file://" + CubAssetsMgr.FDR_SYSTEM + "/" + cursor.getString(5);
                    Uri imgUri = Uri.parse(path);
                    Bitmap photo = TPMSUtils.getBitmapFromUri(getApplicationContext(), imgUri);

                    int degree = tpmsUtils.readPictureDegree(imgUri.getPath());
                    //把图片旋转为正的方向
                    Bitmap newbitmap = tpmsUtils.rotateToDegrees(photo, degree);
                    image.add(newbitmap);
                    text.add(cursor.getString(4));
                } else {
                    bmp = m.getLocalBitmap(this, R.drawable.bg, 1);
                    image.add(bmp);
                    text.add(cursor.getString(4));
                }
            }
        }
        //关闭游标
        cursor.close();


        // Built only after the cursor loop, since GetSearchResults copies from text and image.
        final ArrayList<ListItemDetails> items = GetSearchResults();

        lv = (ListView) findViewById(R.id.listView);
        lv.setAdapter(new CustomListAdapter(items, getApplicationContext()));

        // position indexes text directly, because list rows keep the order of the query rows.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        status = 1;
                        // The chosen car's name is written to the lang table, and its type code
                        // goes out as extra "no"; e.g. a row whose column 6 is "addc4" sends
                        // "addc4".
                        updLang(text.get(position));
                        Intent intent = new Intent(listCars.this, MainActivity.class);
                        //將intent設定成開關Activity
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        //傳遞車型
                        intent.putExtra("no", getCarType(text.get(position)));
                        //呼叫該 Activity
                        startActivity(intent);
                        //關閉原本的
                        finish();
                    }
                });
            }
        });

        // Delete opens delCar and closes this list, behind a progress dialog labelled in the
        // current language.
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed as this activity finishes.
                final ProgressDialog dialog = ProgressDialog.show(listCars.this, methods.loading(lang), methods.pleaseWait(lang), true); //显示"正在加载"
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(listCars.this, delCar.class);
                        //將intent設定成開關Activity
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        //呼叫該 Activity
                        startActivity(intent);

                        //關閉原本的
                        dialog.dismiss();
                        finish();
                    }
                });
            }
        });

        // Add opens selectMenu the same way as delete does.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ProgressDialog dialog = ProgressDialog.show(listCars.this, methods.loading(lang), methods.pleaseWait(lang), true); //显示"正在加载"
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(listCars.this, selectMenu.class);
                        //將intent設定成開關Activity
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        //呼叫該 Activity
                        startActivity(intent);
                        //關閉原本的
                        dialog.dismiss();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Wraps each name and bitmap pair into a ListItemDetails, in list order; relies on text and
     * image having equal size.
     */
    private ArrayList<ListItemDetails> GetSearchResults() {
        ArrayList<ListItemDetails> results = new ArrayList<>();

        for (int i = 0; i < text.size(); i++) {
            item_details = new ListItemDetails();
            item_details.setName(text.get(i));
            item_details.setImage(image.get(i));

            results.add(item_details);
        }

        return results;
    }

    /**
     * The loader callbacks do no work; the list is filled directly in onCreate.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Sets the car column of every lang row whose co is 'cub'; if none match, nothing changes.
     */
    public void updLang(String carID) {
        ContentValues values = new ContentValues(1);
        values.put("car", carID);
        db.update("lang", values, "co='cub'", null);
    }

    /**
     * Recycles each bitmap that is not null and not already recycled, freeing its pixel memory,
     * then drops the list, so this must only run at teardown.
     */
    private void releaseBmpResource() {
        for (int i = 0; i < image.size(); i++) {
            if (image.get(i) != null && !image.get(i).isRecycled()) {
                image.get(i).recycle();
            }
        }
        image = null;
        System.gc();
    }

    @Override
    protected void onDestroy() {
        releaseBmpResource();
        db.close();
        super.onDestroy();
    }

    /**
     * Takes column 0 of each lang row in turn, so with several rows the last one decides lang.
     */
    public void getLang() {
        Cursor cursor_co = db.rawQuery("select * from  lang", null);
        while (cursor_co.moveToNext()) {
            /* 取得語系記錄 */
            lang = cursor_co.getString(0); //取得第0個欄位的資料
        }
        cursor_co.close();
    }

    /**
     * Returns column 6 of the row whose carID matches, the last one if several match, or "" when
     * none does; carID is bound as a ? parameter.
     */
    public String getCarType(String carID) {
        String cartype = "";
        Cursor cursor_temp = db.rawQuery("select * from setTireId where carID=?", new String[]{String.valueOf(carID)}); /*查詢資料表裡的資料*/
        while (cursor_temp.moveToNext()) {
            cartype = cursor_temp.getString(6);  /*取得車型*/
        }
        cursor_temp.close();
        return cartype;
    }

    /**
     * True when anything exists at the path, file or directory.
     */
    public boolean fileIsExists(String strFile) {
        File f = new File(strFile);
        if (!f.exists()) {
            return false;
        }

        return true;
    }

    /**
     * The name is concatenated into the SQL because a ? placeholder cannot stand for a table name;
     * every row is deleted.
     */
    public void delTable(String tableName) {
        final String sql =
                "delete from " + tableName;
        db.execSQL(sql);
    }


    /**
     * Yes turns off the Bluetooth adapter and then closes this activity; No just lets the dialog
     * close.
     */
    public void ConfirmExit() {
        AlertDialog.Builder ad = new AlertDialog.Builder(listCars.this);
        ad.setTitle(methods.Exit(lang));
        ad.setMessage(methods.ConfirmExit(lang));
        ad.setPositiveButton(methods.yes(lang), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                bluetoothAdapter.disable();
                listCars.this.finish();
            }
        });
        ad.setNegativeButton(methods.no(lang), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
            }
        });
        ad.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the activity stays open until the user confirms the
        // exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConfirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
