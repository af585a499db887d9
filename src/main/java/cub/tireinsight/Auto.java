/*
 * Turns a tire tap into a timed wait for a sensor. scanQR clears id_Temp, shows a countdown dialog
 * that can't be dismissed by tapping outside it, and posts waitForSensor once a second on the
 * main-thread handler. Each run reads id_Temp. The first ID found goes to learnTire and the dialog
 * closes. Otherwise the count drops and the check is posted again until it reaches zero. The
 * handler, dialog and secondsLeft are shared by the tap, the runnable and the Cancel button, so
 * every path that starts or ends a wait first removes pending checks.
 */
package cub.tireinsight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/**
 * Deflation learning: the Qr screen, where a tap on a tire waits for the first sensor that
 * CBSingleton.beaconProcess hears (it writes that ID into the emptied id_Temp) and gives its ID to
 * the tire.
 */
public class Auto extends Qr {

	/** How long a tap waits for a deflated tire's sensor, in seconds. */
	static final int WAIT_SECONDS = 60;

	final Handler handler = new Handler();
	AlertDialog waitDialog;
	int secondsLeft;

	final Runnable waitForSensor = new Runnable() {
		@Override
		public void run() {
			String id = null;
			Cursor cursor = db.rawQuery("select id from id_Temp", null);
			// Only the first row counts: if several sensors were heard, whichever row the query
			// returns first is learned.
			if (cursor.moveToFirst()) {
				id = cursor.getString(0);
			}
			cursor.close();
			if (id != null) {
				waitDialog.dismiss();
				learnTire(id);
				new AlertDialog.Builder(Auto.this)
						.setMessage(methods.carFlate(MainActivity.lang))
						.setPositiveButton(Confirm, null)
						.show();
			} else if (--secondsLeft > 0) {
				// The count drops before the test, so from 60 the check runs at most 60 times. The
				// run that brings it from 1 to 0 closes the dialog without learning.
				waitDialog.setMessage(secondsLeft + " " + methods.second(MainActivity.lang));
				handler.postDelayed(this, 1000);
			} else {
				waitDialog.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTire.setText(methods.touchAuto(MainActivity.lang));
	}

	/**
	 * A tap on tire tireN: empties id_Temp and waits, counting down, for a sensor to be heard.
	 */
	@Override
	public void scanQR(View v) {
		// Without this, a second tap during a wait would leave two checks posted, each
		// decrementing secondsLeft and each able to call learnTire.
		handler.removeCallbacks(waitForSensor);
		// Emptying first means only an ID heard after this tap can end the wait, not a row left
		// from earlier.
		delTable("id_Temp");
		secondsLeft = WAIT_SECONDS;
		waitDialog = new AlertDialog.Builder(this)
				.setTitle(methods.Auto(MainActivity.lang))
				.setMessage(secondsLeft + " " + methods.second(MainActivity.lang))
				.setCancelable(false)
				.setNegativeButton(Cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						handler.removeCallbacks(waitForSensor);
					}
				})
				.show();
		handler.postDelayed(waitForSensor, 1000);
	}

	@Override
	protected void onDestroy() {
		// A check still posted after the screen is gone would keep polling id_Temp and touch the
		// dialog of a finished activity.
		handler.removeCallbacks(waitForSensor);
		super.onDestroy();
	}
}
