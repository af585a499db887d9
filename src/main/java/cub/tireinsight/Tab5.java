/*
 * Shows the fifth tab, made of a full-size background image chosen by MainActivity.lang and a blue
 * text line pinned to the bottom that opens a web page when tapped. The text and its click handler
 * are built once in onCreateView. The background bitmap is decoded in onResume and recycled in
 * onPause, so a decoded image is held only while the tab is resumed. onResume depends on layout
 * and bitmapLoader, which onCreateView sets and which the fragment lifecycle runs first.
 */
package cub.tireinsight;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 *
 * 第五頁分頁
 */
public class Tab5 extends Fragment{

    /**
     * Kept as a field so onResume and onPause can swap the background after onCreateView returns.
     */
    RelativeLayout layout;
    float scaleW, scaleH;

    SQLiteDatabase db;

    // 各語系圖片
    Bitmap bg_cht, bg_cn, bg_en, bg_jp, bg_de, bg_es;

    txtElement txtElmt_Url;
    TextView txtUrl;

    /**
     * Used only to decode the per-language drawables into Bitmaps in onResume.
     */
    methods bitmapLoader;

    //生命週期 Fragment被建立
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_5, container, false);

        layout = view.findViewById(R.id.viewObj5);
        layout.setGravity(Gravity.TOP);
        scaleW = MainActivity.scaleW;
        scaleH = MainActivity.scaleH;
        txtUrl = new TextView( getActivity() );
        txtUrl.setText("http://www.tire-maker.example/");
        txtUrl.setTextColor(Color.BLUE);
        txtUrl.setGravity(Gravity.CENTER);
        // Height is a fixed 80 pixels and the bottom margin a fixed 20 pixels, neither multiplied
        // by scaleH, so the pinned bar keeps the same pixel size on every screen.
        RelativeLayout.LayoutParams txtUrlParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 80 );
        txtUrlParams.bottomMargin = 20;
        txtUrlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        txtUrl.setLayoutParams(txtUrlParams);
        layout.addView(txtUrl);

        bitmapLoader = new methods();

        txtUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An implicit ACTION_VIEW intent with an http Uri lets the system choose a
                // browser. If no app can handle it, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://www.tire-maker.example/");
                intent.setData(uri);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume(){
        // 設定各語言中首頁圖片
        switch ( MainActivity.lang ){
            // Each resume sets only the one bitmap field for the current language. The default
            // case loads the English image into bg_en, the same as "En".
            case "Cht":
                bg_cht = bitmapLoader.getLocalBitmap( getActivity() , R.drawable.bgcht , 1);
                layout.setBackgroundDrawable( new BitmapDrawable( bg_cht ) );
                break;
            case "Cn":
                bg_cn = bitmapLoader.getLocalBitmap( getActivity() , R.drawable.bgcn , 1);
                layout.setBackgroundDrawable( new BitmapDrawable( bg_cn ) );
                break;
            case "En":
                bg_en = bitmapLoader.getLocalBitmap( getActivity() , R.drawable.bgen , 1);
                layout.setBackgroundDrawable( new BitmapDrawable( bg_en ) );
                break;
            case "Jp":
                bg_jp = bitmapLoader.getLocalBitmap( getActivity() , R.drawable.bgjp , 1);
                layout.setBackgroundDrawable( new BitmapDrawable( bg_jp ) );
                break;
            case "De":
                bg_de = bitmapLoader.getLocalBitmap( getActivity() , R.drawable.bgde , 1);
                layout.setBackgroundDrawable( new BitmapDrawable( bg_de ) );
                break;
            case "Es":
                bg_es = bitmapLoader.getLocalBitmap( getActivity() , R.drawable.bges , 1);
                layout.setBackgroundDrawable( new BitmapDrawable( bg_es ) );
                break;
            default:
                bg_en = bitmapLoader.getLocalBitmap( getActivity() , R.drawable.bgen , 1);
                layout.setBackgroundDrawable( new BitmapDrawable( bg_en ) );
                break;
        }

        super.onResume();
    }

    @Override
    public void onPause(){
        // The background is cleared before recycling so the layout no longer points at a bitmap
        // about to be recycled, since drawing a recycled bitmap throws.
        layout.setBackgroundResource(0);
        releaseBmpResource();
        super.onPause();
    }

    // 釋放內存
    private void releaseBmpResource(){
        // All six fields are checked because which one is set depends on the language at the last
        // resume. The null and isRecycled tests make repeat calls do nothing, and nulling each
        // field lets its Bitmap object be collected.
        if(bg_cht != null && !bg_cht.isRecycled()){
            bg_cht.recycle();
            bg_cht = null;
        }
        if(bg_cn != null && !bg_cn.isRecycled()){
            bg_cn.recycle();
            bg_cn = null;
        }
        if(bg_en != null && !bg_en.isRecycled()){
            bg_en.recycle();
            bg_en = null;
        }
        if(bg_jp != null && !bg_jp.isRecycled()){
            bg_jp.recycle();
            bg_jp = null;
        }
        if(bg_de != null && !bg_de.isRecycled()){
            bg_de.recycle();
            bg_de = null;
        }
        if(bg_es != null && !bg_es.isRecycled()){
            bg_es.recycle();
            bg_es = null;
        }
        // System.gc only asks the runtime for a collection and does not guarantee one runs.
        System.gc();
    }
}
