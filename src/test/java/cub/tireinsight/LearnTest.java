/*
 * Tests of the Learn tab: each opens MainActivity with a vehicle type, taps a learn button on
 * Tab4, confirms the warning, and follows to the Hand, Auto or Qr screen. Dialog helpers read the
 * latest dialog and type into its first EditText. row() reads a car's setTireId row back to check
 * what Save stored. Auto learning is driven by calling CBSingleton.beaconProcess directly, and QR
 * learning by returning a fake scan result.
 */
package cub.tireinsight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.util.function.Function;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Learn tab: manual (Hand), deflation (Auto) and QR learning of a vehicle's sensor ids. */
public class LearnTest extends AppTest {

    /** MainActivity opened with no (car in use: useCar's), its Learn tab's button tapped, the warning confirmed. */
    static <T extends Qr> T learn(String no, Function<Tab4, Button> button, Class<T> screen) {
        // The "no" extra picks the vehicle type; whether this is a new car or an update depends on
        // the car useCar put in use.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("no", no)).get();
        Tab4 tab4 = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Scans every fragment and keeps the last Tab4 found; a missing tab fails at isShown
            // with a NullPointerException.
            if (f instanceof Tab4) tab4 = (Tab4) f;
        }
        org.junit.Assert.assertTrue(button.apply(tab4).isShown());
        button.apply(tab4).performClick();
        // Each learn button first shows a warning that must be confirmed before the screen opens.
        press(DialogInterface.BUTTON_POSITIVE);
        return follow(main, screen);
    }

    static void press(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        idle(0);
    }

    static String title() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString();
    }

    static String message() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }

    static void savedCarInUse() {
        saveCar("Mine", "addc4", "defaultCar.jpg", "1AAAA", "1BBBB", "1CCCC", "1DDDD", "", "", "", ""); // as Qr stores a c4
        useCar("Mine", "0");
    }

    /** Save on a saved car's screen: its row holds ids, and MainActivity comes back. */
    static void savesUpdate(Qr screen, String... ids) {
        screen.saveBtn.performClick();
        // Only the first four columns are compared; the type column and the trailing ids are not
        // checked.
        org.junit.Assert.assertArrayEquals(ids, java.util.Arrays.copyOf(row("Mine"), 4));
        // Saving an update returns to MainActivity with "no" set to "fromPage3".
        assertEquals("fromPage3", shadowOf(screen).getNextStartedActivity().getStringExtra("no"));
    }

    /** Types text into the latest dialog's field and confirms it. */
    static void type(String text) {
        // Only the first EditText found depth-first in the dialog's decor view is filled.
        field(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getWindow().getDecorView()).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        // The instanceof check in the loop condition stops the search at leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = field(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    static String[] row(String carID) {
        SQLiteDatabase db = db();
        Cursor c = db.rawQuery("select FL, FR, BL, BR, AL1, AR1, AL2, AR2, CarType from setTireId where CarID=?", new String[]{carID});
        // Assumes the car has a setTireId row; with none, getString throws.
        c.moveToFirst();
        String[] row = new String[9];
        for (int i = 0; i < 9; i++) row[i] = c.getString(i);
        c.close();
        db.close();
        return row;
    }

    @Test
    public void manualLearningOfANewCarSavesItAndMakesItTheCarInUse() {
        useCar("noID", "0"); // as Intro1 leaves it before selectMenu
        Hand hand = learn("c4a4", t -> t.btnHand, Hand.class);
        assertEquals(methods.touchHand("En"), hand.txtTire.getText().toString());
        // Mixed-case input, expected to be stored upper-cased.
        String[] ids = {"1aaaa", "1BBBB", "0cccc", "0DDDD", "1EEEE", "1FFFF", "0aaa1", "0AAA2"};
        View[] tires = {hand.txtFL, hand.txtFR, hand.txtBL, hand.txtBR, hand.txtAL1, hand.txtAR1, hand.txtAL2, hand.txtAR2};
        for (int i = 0; i < 8; i++) {
            scrollTo(tires[i]);   // tyres 7 and 8, and Save, lie below the screen's edge
            tap(tires[i]);
            type(ids[i]);
        }
        scrollTo(hand.saveBtn);
        tap(hand.saveBtn);
        press(DialogInterface.BUTTON_NEUTRAL); // the default picture
        type("Family");

        // The stored type is "add" followed by the type passed in, here "addc4a4".
        org.junit.Assert.assertArrayEquals(new String[]{"1AAAA", "1BBBB", "0CCCC", "0DDDD", "1EEEE", "1FFFF", "0AAA1", "0AAA2", "addc4a4"}, row("Family"));
        SQLiteDatabase db = db();
        for (String t : new String[]{"setRangeF", "setRangeB", "setRangeA1", "setRangeA2"}) {
            Cursor c = db.rawQuery("select pHi, pLow, tHi from " + t + " where carID=?", new String[]{"Family"});
            c.moveToFirst();
            // A new car gets default limits of 300/180/80 in all four range tables.
            assertEquals("300.0 180.0 80.0", c.getFloat(0) + " " + c.getFloat(1) + " " + c.getFloat(2));
            c.close();
        }
        Cursor lang = db.rawQuery("select car from lang", null);
        lang.moveToFirst();
        // The new car becomes the car in the lang row.
        assertEquals("Family", lang.getString(0));
        lang.close();
        db.close();
        Intent next = shadowOf(hand).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // "newone" makes MainActivity show the new-car dialog.
        assertEquals("newone", next.getStringExtra("no"));
    }

    @Test
    public void manualLearningRefusesWrongAndRepeatedIds() {
        savedCarInUse();
        Hand hand = learn("addc4", t -> t.btnHand, Hand.class);
        hand.txtFL.performClick();
        assertEquals(methods.TireTile1("En") + methods.TireMessage1("En"), title() + message());
        // Four characters, six characters, and the non-hex "G" are each rejected with the same
        // error, and the id prompt comes back.
        for (String wrong : new String[]{"1AAA", "1AAAAA", "1AAAG"}) {
            type(wrong);
            assertEquals(methods.idErr("En") + methods.idRen("En"), title() + message());
            press(DialogInterface.BUTTON_POSITIVE); // asked again
            assertEquals(methods.TireTile1("En"), title());
        }
        // An id already used by another tyre of the car is refused as a repeat.
        type("1bbbb"); // FR's id
        assertEquals(methods.idRep("En") + methods.idRen("En"), title() + message());
        // After the refusals, FL still shows its saved id.
        assertEquals("1AAAA", hand.txtFL.getText().toString());
    }

    @Test
    public void motorcycleIdsHaveSevenCharacters() {
        useCar("noID", "0");
        Hand hand = learn("m2", t -> t.btnHand, Hand.class);
        hand.txtBL.performClick();
        assertEquals(methods.TireTile1("En") + methods.TireMessage17("En"), title() + message());
        // Five characters are rejected for a motorcycle, which needs seven.
        type("10A1B");
        assertEquals(methods.idErr("En"), title());
        press(DialogInterface.BUTTON_POSITIVE);
        // A seven-character id is accepted and upper-cased.
        type("3f10a1b");
        assertEquals("3F10A1B", hand.txtBL.getText().toString());
    }

    @Test
    public void deflationLearningTakesTheSensorHeardDuringTheWait() {
        savedCarInUse();
        Auto auto = learn("addc4", t -> t.btnAuto, Auto.class);
        assertEquals(methods.touchAuto("En"), auto.txtTire.getText().toString());
        CBSingleton.db = db(); // as CBSingleton.onCreate opens it
        String uuid = "b54adc00-67f9-11d9-9669-0800200c9a66";
        CBSingleton.beaconProcess("AA:BB:CC:DD:EE:01", -60, uuid, "65535", "23190"); // 0FFFF, before the tap
        auto.txtFL.performClick();
        // The wait starts at 60 seconds.
        assertEquals(methods.Auto("En") + "60 seconds", title() + message());
        idle(3000);
        // The countdown drops by one each second: 3 s of looper time leave 57.
        assertEquals("57 seconds", message());
        CBSingleton.beaconProcess("AA:BB:CC:DD:EE:3F", -60, uuid, "2587", "55958"); // 0x0A1B, 0xDA96: 10A1B
        // The sensor heard during the wait is taken within a second, and the dialog switches to
        // the inflate message.
        idle(1000);
        assertEquals("10A1B", auto.txtFL.getText().toString());
        assertEquals(methods.carFlate("En"), message());
        savesUpdate(auto, "10A1B", "1BBBB", "1CCCC", "1DDDD");
        CBSingleton.db.close();
    }

    @Test
    public void qrLearningStoresTheScannersResult() {
        savedCarInUse();
        Tab4[] tab = new Tab4[1];
        Qr qr = learn("addc4", t -> (tab[0] = t).btnQr, Qr.class);
        // The QR button sits at the same spacing below Auto as Auto sits below Hand.
        assertEquals(tab[0].btnAuto.getTop() - tab[0].btnHand.getTop(), tab[0].btnQr.getTop() - tab[0].btnAuto.getTop());
        qr.txtBR.performClick();
        Intent scan = shadowOf(qr).getNextStartedActivity();
        assertEquals(Qr.ACTION_SCAN, scan.getAction());
        // The scanner's answer arrives as the "SCAN_RESULT" extra, and the tapped tyre takes it
        // unchanged.
        shadowOf(qr).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "0E5E5"));
        assertEquals("0E5E5", qr.txtBR.getText().toString());
        savesUpdate(qr, "1AAAA", "1BBBB", "1CCCC", "0E5E5");
    }
}
