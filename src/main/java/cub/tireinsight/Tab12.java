package cub.tireinsight;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cub.tireinsight.libs.TPMSUtils;

/**
 * Fragment for an eight-wheel layout (FL, FR, BL, BR, AL1, AR1, AL2, AR2). Each wheel has its own
 * fields, views, counters and hide runnable, so a change to one wheel must be repeated for all
 * eight.
 */
public class Tab12 extends Fragment {

    private NotificationManager notificationManager;
    private Context context;
	RelativeLayout ll;

	float scaleW, scaleH;
	float carW, carH;
	int top, bottom, carTop;
	int j, s1;
	ImageView imgCar;
	Uri imgUri;

	//头数据
	ImageView imgFL, imgFR, imgBL, imgBR, imgAR1, imgAL1, imgAR2, imgAL2;
	TextView txtFLpress, txtFLtemp, txtFRpress, txtFRtemp, txtBLpress, txtBLtemp, txtBRpress,txtBRtemp,
			 txtAR1press,txtAR1temp,txtAL1press,txtAL1temp,txtAR2press,txtAR2temp,txtAL2press,txtAL2temp;

	/**
	 * Before any reading arrives, each wheel's press starts as "-999" and its temp as "".
	 */
	String
			FL_id, FL_temp = "", FL_time, FL_press = "-999"
			, FR_id, FR_temp = "", FR_time, FR_press = "-999"
			, BL_id, BL_temp = "", BL_time, BL_press = "-999"
			, BR_id, BR_temp = "", BR_time, BR_press = "-999"
			, AL1_id, AL1_temp = "", AL1_time, AL1_press = "-999"
			, AR1_id, AR1_temp = "", AR1_time, AR1_press = "-999"
			, AL2_id, AL2_temp = "", AL2_time, AL2_press = "-999"
			, AR2_id, AR2_temp = "", AR2_time, AR2_press = "-999";

	/**
	 * One counter per wheel, all starting at 0.
	 */
	int FL_P = 0, FR_P = 0, BL_P =0, BR_P = 0, AL1_P = 0,
			AR1_P = 0, AL2_P = 0, AR2_P = 0;

	float pAL1, pAR1, pAL2, pAR2, pFL, pFR, pBL, pBR;//轮胎原始压力
	int fl_df = 0, fr_df = 0, bl_df = 0, br_df = 0,
        al1_df = 0, ar1_df = 0, al2_df = 0, ar2_df = 0;//各轮胎抖动有效次数
	int hasData_F = 0, hasData_B = 0, hasData_A1 = 0, hasData_A2 = 0;//是否有数据（0-没有初始值，1-有初始值）
	int 	hasFL = 0, hasFR = 0, hasBL = 0, hasBR = 0,
			hasAL1 = 0, hasAR1 = 0, hasAL2 = 0, hasAR2 = 0;//有数据

	int fl_t = 0, fr_t = 0, bl_t = 0, br_t = 0,
			fl_p = 0, fr_p = 0, bl_p = 0, br_p = 0,
			al1_t = 0, ar1_t = 0, al2_t = 0, ar2_t = 0,
			al1_p = 0, ar1_p = 0, al2_p = 0, ar2_p = 0;

	float tFL, tFR, tBL, tBR, tAL1, tAR1, tAL2, tAR2, pHi_A1, pLow_A1;//取设置数值
	String pStyle_A1;
	float tHi_F, tHi_B, tHi_A1, tHi_A2, pLow_A2, pLow_B, pLow_F;//取设置数值
	String tStyle_F, tStyle_B, tStyle_A1, tStyle_A2;
	float pHi_A2, pHi_B, pHi_F;//取设置数值
	String pStyle_A2, pStyle_F, pStyle_B;

	// 异常波动图片相关
    ImageView img_AL_FL_tw;
    ImageView img_AL_FL_pw;
    ImageView img_AL_FL_bw;
    ImageView img_AL_FL_sw;
    ImageView img_AL_FL_fl;    
    imgElement mElmt_AL_FL_tw;
    imgElement mElmt_AL_FL_pw;
    imgElement mElmt_AL_FL_bw;
    imgElement mElmt_AL_FL_sw;
    imgElement mElmt_AL_FL_fl;

    ImageView img_AL_FR_tw;
    ImageView img_AL_FR_pw;
    ImageView img_AL_FR_bw;
    ImageView img_AL_FR_sw;
    ImageView img_AL_FR_fl;
    imgElement mElmt_AL_FR_tw;
    imgElement mElmt_AL_FR_pw;
    imgElement mElmt_AL_FR_bw;
    imgElement mElmt_AL_FR_sw;
    imgElement mElmt_AL_FR_fl;

    ImageView img_AL_BL_tw;
    ImageView img_AL_BL_pw;
    ImageView img_AL_BL_bw;
    ImageView img_AL_BL_sw;
    ImageView img_AL_BL_fl;
    imgElement mElmt_AL_BL_tw;
    imgElement mElmt_AL_BL_pw;
    imgElement mElmt_AL_BL_bw;
    imgElement mElmt_AL_BL_sw;
    imgElement mElmt_AL_BL_fl;

    ImageView img_AL_BR_tw;
    ImageView img_AL_BR_pw;
    ImageView img_AL_BR_bw;
    ImageView img_AL_BR_sw;
    ImageView img_AL_BR_fl;
    imgElement mElmt_AL_BR_tw;
    imgElement mElmt_AL_BR_pw;
    imgElement mElmt_AL_BR_bw;
    imgElement mElmt_AL_BR_sw;
    imgElement mElmt_AL_BR_fl;

    ImageView img_AL_AL1_tw;
    ImageView img_AL_AL1_pw;
    ImageView img_AL_AL1_bw;
    ImageView img_AL_AL1_sw;
    ImageView img_AL_AL1_fl;    
    imgElement mElmt_AL_AL1_tw;
    imgElement mElmt_AL_AL1_pw;
    imgElement mElmt_AL_AL1_bw;
    imgElement mElmt_AL_AL1_sw;
    imgElement mElmt_AL_AL1_fl;

    ImageView img_AL_AR1_tw;
    ImageView img_AL_AR1_pw;
    ImageView img_AL_AR1_bw;
    ImageView img_AL_AR1_sw;
    ImageView img_AL_AR1_fl;
    imgElement mElmt_AL_AR1_tw;
    imgElement mElmt_AL_AR1_pw;
    imgElement mElmt_AL_AR1_bw;
    imgElement mElmt_AL_AR1_sw;
    imgElement mElmt_AL_AR1_fl;

    ImageView img_AL_AL2_tw;
    ImageView img_AL_AL2_pw;
    ImageView img_AL_AL2_bw;
    ImageView img_AL_AL2_sw;
    ImageView img_AL_AL2_fl;    
    imgElement mElmt_AL_AL2_tw;
    imgElement mElmt_AL_AL2_pw;
    imgElement mElmt_AL_AL2_bw;
    imgElement mElmt_AL_AL2_sw;
    imgElement mElmt_AL_AL2_fl;

    ImageView img_AL_AR2_tw;
    ImageView img_AL_AR2_pw;
    ImageView img_AL_AR2_bw;
    ImageView img_AL_AR2_sw;
    ImageView img_AL_AR2_fl;
    imgElement mElmt_AL_AR2_tw;
    imgElement mElmt_AL_AR2_pw;
    imgElement mElmt_AL_AR2_bw;
    imgElement mElmt_AL_AR2_sw;
    imgElement mElmt_AL_AR2_fl;

	//图片元素
	imgElement mElmtCar;
	imgElement mElmtFL, mElmtFR, mElmtBL, mElmtBR, mElmtAR1, mElmtAL1, mElmtAR2, mElmtAL2;

	//文字元素
	txtElement tElmtFL_t, tElmtFR_t, tElmtBL_t, tElmtBR_t,
			   tElmtAR1_t, tElmtAL1_t, tElmtAR2_t, tElmtAL2_t, tElmtFL_p, tElmtFR_p, tElmtBL_p, tElmtBR_p, tElmtAR1_p,
			   tElmtAL1_p, tElmtAR2_p, tElmtAL2_p;

	//数据库相关
	SQLiteDatabase db;
	BeaconReferenceApplication application;

	Handler handler;

	//异常bw启动计数
	int fl_timeout = 0;
	int fr_timeout = 0;
	int bl_timeout = 0;
	int br_timeout = 0;
	int al1_timeout = 0;
	int ar1_timeout = 0;
	int al2_timeout = 0;
	int ar2_timeout = 0;

	//声音相关
	SoundPool soundPool;

	//震动相关
	Vibrator myVibrator;
	int vib = 6000000;

	//异常状态
	int hasTimeOut = 0;

	//报警
	AlertDialog.Builder bdr;

	//异常波动启动检测时延
	int df = 10;

    TPMSUtils tpmsUtils = new TPMSUtils();

// 波动
	Runnable R_DF_FL = new Runnable() {

		@Override
		public void run() {
            img_AL_FL_fl.setVisibility(View.GONE);
		}
	};
	Runnable R_DF_FR = new Runnable() {

		@Override
		public void run() {
            img_AL_FR_fl.setVisibility(View.GONE);
		}
	};
	Runnable R_DF_BL = new Runnable() {

		@Override
		public void run() {
            img_AL_BL_fl.setVisibility(View.GONE);
		}
	};
	Runnable R_DF_BR = new Runnable() {

		@Override
		public void run() {
            img_AL_BR_fl.setVisibility(View.GONE);
		}
	};
    Runnable R_DF_AL1 = new Runnable() {

        @Override
        public void run() {
            img_AL_AL1_fl.setVisibility(View.GONE);
        }
    };
    Runnable R_DF_AR1 = new Runnable() {

        @Override
        public void run() {
            img_AL_AR1_fl.setVisibility(View.GONE);
        }
    };
    Runnable R_DF_AL2 = new Runnable() {

        @Override
        public void run() {
            img_AL_AL2_fl.setVisibility(View.GONE);
        }
    };
    Runnable R_DF_AR2 = new Runnable() {

        @Override
        public void run() {
            img_AL_AR2_fl.setVisibility(View.GONE);
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The application context must be a BeaconReferenceApplication, or this cast throws
		// ClassCastException.
		application = (BeaconReferenceApplication) getActivity()
				.getApplicationContext();
		
	}

	/**
	 * Touches imgCar, so it must run on the main thread after the views are bound.
	 */
	Runnable runnable1 = new Runnable() {

        @Override
        public void run() {
			// Runs only when MainActivity.no is none of "c6", "c4a2" or "c4a4". The single |
			// evaluates all three equals calls, so MainActivity.no must not be null.
			if(!(MainActivity.no.equals("c6")|MainActivity.no.equals("c4a2")|MainActivity.no.equals("c4a4"))){
				// A car still on "defaultCar.jpg" gets the built-in drawable for its type. Types
				// other than the three "add" ones leave imgCar unchanged. A car image of "" shows
				// nothing new.
				if (getCarImage(MainActivity.carID).equals("defaultCar.jpg")) {
					if(getCarType(MainActivity.carID).equals("addc6")){
						imgCar.setImageResource(R.drawable.c6);
					}
					if(getCarType(MainActivity.carID).equals("addc4a2")){
						imgCar.setImageResource(R.drawable.c4a2);
					}
					if(getCarType(MainActivity.carID).equals("addc4a4")){
						imgCar.setImageResource(R.drawable.c4a4);
					}
				} else {
					if (!getCarImage(MainActivity.carID).equals("")) {
						showImg(MainActivity.carID);
					}
				}
			}
        }
    };

	Runnable runnable = new Runnable() {
        @Override
        public void run() {
			// Posting the next run before getBasic() keeps the polling going every 2000 ms, timed
			// from the start of each run rather than its end. The loop stops only when this
			// runnable is removed from handler.
			handler.postDelayed(this, 2000);
			getBasic();
        }
    };

}
