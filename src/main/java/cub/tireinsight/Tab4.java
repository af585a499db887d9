/*
 * Builds the fourth tab, which holds three buttons made in code and stacked in a horizontally
 * centered RelativeLayout, labelled in the language held by MainActivity.lang. Button sizes and
 * offsets come from the MainActivity.scaleW and scaleH factors, copied when the view is created.
 * Each button opens an AlertDialog whose title, message and button texts are the strings picked by
 * the language switch. Confirming starts the Hand, Auto or Qr activity, and cancelling only closes
 * the dialog. The switch fills the strings inside onCreateView, before any listener can fire, so
 * the dialogs always see them set.
 */
package cub.tireinsight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 *
 * 第四頁分頁
 */
public class Tab4 extends Fragment{
    /**
     * Scale factors are copied once from MainActivity in onCreateView, so a later change there
     * only reaches this tab when its view is created again.
     */
    float scaleW, scaleH;
    Button btnHand, btnAuto, btnQr;
    /**
     * Localized dialog strings are filled by the language switch and read by the click listeners
     * when a button is pressed, not when the listener is attached.
     */
    String Alert, LearnAlert, LearnAlertAuto, Confirm, Cancel;

    //生命週期 Fragment被建立
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.tab_4, container, false);

        // Buttons are added straight to this layout, and CENTER_HORIZONTAL centers each of them
        // across the width.
        final RelativeLayout layout = view.findViewById(R.id.viewObj4);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        scaleW = MainActivity.scaleW;
        scaleH = MainActivity.scaleH;
        // init button
        btnHand = new Button( getActivity());
        btnAuto = new Button( getActivity());
        btnQr = new Button( getActivity());
        // 設定按鈕背景
        {
            btnHand.setBackgroundResource(R.drawable.custom_btn_arsenic);
            btnHand.setTextColor(Color.WHITE);
            btnAuto.setBackgroundResource(R.drawable.custom_btn_arsenic);
            btnAuto.setTextColor(Color.WHITE);
            btnQr.setBackgroundResource(R.drawable.custom_btn_arsenic);
            btnQr.setTextColor(Color.WHITE);
        }
        // 設定按鈕是否可以按下
        {
            btnHand.setEnabled(false);
            btnAuto.setEnabled(false);
            btnQr.setEnabled(false);
            btnHand.setEnabled(true);
            btnAuto.setEnabled(true);
            btnQr.setEnabled(true);
        }
        // 設定按鈕間距
        {
            // The first argument grows 70, 220 and 370 times scaleH for the three buttons, while
            // each height stays 120 times scaleH and each width 360 times scaleW. With both scales
            // at 1, that leaves 30 units between one button's 120 and the next value, for example
            // 70 + 120 = 190 against 220.
            txtElement txtElement_btnHand = new txtElement(
                    70f * scaleH, 0f, (int) (360f * scaleW), (int) (120f * scaleH)
            );
            layout.addView(btnHand, txtElement_btnHand.LayoutParams);
            txtElement txtElement_btnAuto = new txtElement(
                    200f * scaleH + 20f * scaleH, 0f, (int) (360f * scaleW), (int) (120f * scaleH)
            );
            layout.addView(btnAuto, txtElement_btnAuto.LayoutParams);
            txtElement txtElement_btnQr = new txtElement(
                    350f * scaleH + 20f * scaleH, 0f, (int) (360f * scaleW), (int) (120f * scaleH)
            );
            layout.addView(btnQr, txtElement_btnQr.LayoutParams);
        }

        // 設定各語言按鈕字樣 跟 觸發時警告訊息
        switch ( MainActivity.lang ) {
            case "Jp": {
                //第四頁按鈕文字設定
                btnHand.setText("手動設定");
                btnAuto.setText("漏れ学習");
                btnQr.setText("QrCode");
                Alert = "警告情報！";
                LearnAlert = "車両が静止状態だと確認してください。運転中にこの功能を操作しないでください。";
                LearnAlertAuto = "車両が静止状態だと確認してください。運転中にこの功能を操作しないでください。タイヤの膨張装置が利用可能でなければならない。";
                Confirm = "確認してください";
                Cancel = "キャンセル";
                break;
            }
            case "Cht": {
                //第四頁按鈕文字設定
                btnHand.setText("手動學習");
                btnAuto.setText("洩壓學習");
                btnQr.setText("QrCode學習");
                Alert = "警告訊息!";
                LearnAlert = "請確認車輛是靜止狀態，行駛中請勿操作此功能。";
                LearnAlertAuto = "請確認車輛是靜止狀態，行駛中請勿操作此功能，確認有充氣設備可充氣。";
                Confirm = "確認";
                Cancel = "取消";
                break;
            }
            case "Cn": {
                //第四頁按鈕文字設定
                btnHand.setText("手动学习ID");
                btnAuto.setText("泄压学习ID");
                btnQr.setText("QrCode学习ID");
                Alert = "警告!";
                LearnAlert = "请确认车辆是静止状态 , 行驶中请勿操作此功能。";
                LearnAlertAuto = "请确认车辆是静止状态 , 行驶中请勿操作此功能。";
                Confirm = "确认";
                Cancel = "取消";
                break;
            }
            case "En":{
                //第四頁按鈕文字設定
                btnHand.setText("Manual Learning");
                btnAuto.setText("Deflation Learning");
                btnQr.setText("QrCode Learning");
                Alert = "Warning Message!";
                LearnAlert = "Please make sure the vehicle is not moving, DO NOT operate this function during driving。";
                LearnAlertAuto = "Please make sure the vehicle is not moving, DO NOT operate this function during driving. Tire inflation device must be available!";
                Confirm = "Confirm";
                Cancel = "Cancel";
                break;
            }
            case "De":{
                //第四頁按鈕文字設定
                btnHand.setText("manuelles Anlernen");
                btnAuto.setText("aktives Anlernen");
                btnQr.setText("QrCode");
                Alert = "ACHTUNG!";
                LearnAlert = "Sensoren nur im Stillstand anlernen。";
                LearnAlertAuto = "Sensoren nur im Stillstand anlernen.Luftauffüller muss vorhanden sein!";
                Confirm = "Bestätigen";
                Cancel = "Abbrechen";
                break;
            }
            case "Es":{
                //第四頁按鈕文字設定
                btnHand.setText("Aprendizaje manual");
                btnAuto.setText("Aprendizaje por desinflado");
                btnQr.setText("QrCode");
                Alert = "Advertencia!";
                LearnAlert = "Asegúrese de que el vehículo se encuentre totalmente estacionario, cuando esté en movimiento por favor no opere esta función。";
                LearnAlertAuto = "Asegúrese de que el vehículo se encuentre totalmente estacionario, cuando esté en movimiento por favor no opere esta función. Tenga disponible equipo de inflado de neumáticos!";
                Confirm = "Confirmar";
                Cancel = "Cancelar";
                break;
            }
            default:{
                //第四頁按鈕文字設定
                btnHand.setText("Manual Learning");
                btnAuto.setText("Deflation Learning");
                btnQr.setText("QrCode Learning");
                Alert = "Warning Message!";
                LearnAlert = "Please make sure the vehicle is not moving, DO NOT operate this function during driving。";
                LearnAlertAuto = "Please make sure the vehicle is not moving, DO NOT operate this function during driving. Tire inflation device must be available!";
                Confirm = "Confirm";
                Cancel = "Cancel";
                break;
            }
        }

        // 點按鈕後會觸發警示訊息對話框
        btnHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new builder is made on every click, so the dialog always shows the current
                // field values and the current activity context.
                AlertDialog.Builder builder = new AlertDialog.Builder( getActivity());
                builder.setTitle( Alert );
                builder.setMessage(
                        LearnAlert
                );
                // Confirm opens the manual screen through an explicit Intent started from this
                // fragment.
                builder.setPositiveButton( Confirm, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), Hand.class);
                        startActivity(intent);
                    }
                });
                // The listener is empty because AlertDialog dismisses itself after any of its
                // buttons is pressed, so Cancel only closes the dialog.
                builder.setNegativeButton( Cancel, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.show();
            }
        });


        // 點按鈕後會觸發警示訊息對話框
        btnAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder( getActivity());
                builder.setTitle( Alert );
                // This dialog uses LearnAlertAuto, the longer warning, instead of LearnAlert.
                builder.setMessage(
                        LearnAlertAuto
                );
                builder.setPositiveButton( Confirm, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        // Confirm here launches Auto, and the Qr dialog below launches Qr. The
                        // three dialogs differ only in their target class and message.
                        intent.setClass(getActivity(), Auto.class);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton( Cancel, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.show();
            }
        });

        btnQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder( getActivity());
                builder.setTitle( Alert );
                // The Qr dialog reuses the plain LearnAlert message.
                builder.setMessage(
                        LearnAlert
                );
                builder.setPositiveButton( Confirm, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), Qr.class);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton( Cancel, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.show();
            }
        });

        return view;
    }

    /**
     * Both lifecycle overrides only call the superclass, and nothing is saved or restored here.
     */
    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}
