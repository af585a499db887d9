/*
 * Lets the user type a tire's sensor ID in place of scanning it. scanQR picks the dialog's title
 * and prompt from tireN and from whether the car takes 7-character IDs. It then checks the typed
 * text against a hex pattern of that length before passing it, upper-cased, to learnTire. Invalid
 * input shows an error whose confirm button reopens the input dialog, so the user loops until the
 * ID is valid or they cancel.
 */
package cub.tireinsight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Manual learning: the Qr screen, where a tap on a tire asks for its sensor ID to be typed in
 * instead of scanned. IDs are 5 hex characters, 7 for a motorcycle (m2), and are stored upper-case.
 */
public class Hand extends Qr {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTire.setText(methods.touchHand(MainActivity.lang));
	}

	/**
	 * A tap on tire tireN: an input dialog titled TireTileN with TireMessageN.
	 */
	@Override
	public void scanQR(final View v) {
		// True when the car in use is m2 or the car being added is addm2. It chooses both the
		// motorcycle prompts for tires 3 and 4 and the 7-character length.
		final boolean sevenChars = MainActivity.no.equals("m2") | carType.equals("addm2");
		String lang = MainActivity.lang;
		String title;
		String message;
		// Any tireN outside 1 to 7 falls to the default and gets tire 8's texts.
		switch (tireN) {
			case 1:
				title = methods.TireTile1(lang);
				message = methods.TireMessage1(lang);
				break;
			case 2:
				title = methods.TireTile2(lang);
				message = methods.TireMessage2(lang);
				break;
			case 3:
				// a motorcycle's tires are BL and BR, its tire 1 and 2, with 7-character IDs
				title = sevenChars ? methods.TireTile1(lang) : methods.TireTile3(lang);
				message = sevenChars ? methods.TireMessage17(lang) : methods.TireMessage3(lang);
				break;
			case 4:
				title = sevenChars ? methods.TireTile2(lang) : methods.TireTile4(lang);
				message = sevenChars ? methods.TireMessage27(lang) : methods.TireMessage4(lang);
				break;
			case 5:
				title = methods.TireTile5(lang);
				message = methods.TireMessage5(lang);
				break;
			case 6:
				title = methods.TireTile6(lang);
				message = methods.TireMessage6(lang);
				break;
			case 7:
				title = methods.TireTile7(lang);
				message = methods.TireMessage7(lang);
				break;
			default:
				title = methods.TireTile8(lang);
				message = methods.TireMessage8(lang);
				break;
		}
		final EditText input = new EditText(this);
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setView(input)
				.setPositiveButton(Confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String id = input.getText().toString().trim();
						// The text is trimmed first, so surrounding spaces are accepted. matches
						// tests the whole string, so for a car "ab12f" passes but "ab12f3" does
						// not, and a motorcycle needs exactly 7 hex characters.
						if (id.matches("[0-9A-Fa-f]{" + (sevenChars ? 7 : 5) + "}")) {
							learnTire(id.toUpperCase());
						} else {
							new AlertDialog.Builder(Hand.this)
									.setTitle(methods.idErr(MainActivity.lang))
									.setMessage(methods.idRen(MainActivity.lang))
									.setPositiveButton(Confirm, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
											// Opens a fresh input dialog for the same tire; the
											// rejected text is not carried over.
											scanQR(v);
										}
									})
									.show();
						}
					}
				})
				.setNegativeButton(Cancel, null)
				.show();
	}
}
