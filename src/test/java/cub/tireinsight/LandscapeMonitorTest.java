/*
 * The tests seed the database the landscape monitors read: a car in use, its range rows, the
 * latest monTire_BL/BR readings, History and tireTimeOut rows, plus the MainActivity statics. They
 * then build the activity directly. After the first poll they check the displayed text, the alarm
 * icons, the latest dialog and the Alarm rows; later polls run by advancing the looper in 2 s
 * steps, which also covers repeat and rapid-deflation behaviour.
 */
package cub.tireinsight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * car_lan and motorcycle_lan, the landscape monitors of the BL and BR tyres, started as the system
 * starts them (nothing in the app does): they read the monTire_BL/BR rows every 2 s and show them in
 * the car's units, with their alarms.
 */
public class LandscapeMonitorTest extends AppTest {

    @Before
    public void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void carMonitorShowsRearReadingsInTheCarsUnitsAndTheirAlarms() {
        // Limits are 44/26 psi and 176 ℉, in psi and ℉.
        car("Mine", "addc4", "psi", "F", 44, 26, 176, "1AAAA", "1BBBB", "1CCCC", "1DDDD");
        // A stored BL Temp of 87 shows the History temperature instead: 30 ℃ → 86 ℉, together with
        // the battery icon.
        history("Mine", "1CCCC", 30, "BL");
        reading("BL", "1CCCC", 87, 240);
        // 160 kPa ≈ 23.2 psi, below pLow 26, so BR raises the pressure alarm; 31 ℃ = 87.8 ℉ is
        // shown as "87 ℉".
        reading("BR", "1DDDD", 31, 160);
        timeOut(0, 1);

        car_lan lan = Robolectric.buildActivity(car_lan.class).setup().get();

        assertEquals("86 ℉", lan.txtBLtemp.getText().toString());
        // 240 kPa × 0.145 ≈ 34.8 psi, inside 26–44, so BL shows no pressure icon.
        assertEquals("34.8 psi", lan.txtBLpress.getText().toString());
        assertEquals("87 ℉", lan.txtBRtemp.getText().toString());
        assertEquals("23.2 psi", lan.txtBRpress.getText().toString());
        assertEquals(View.VISIBLE, lan.img_AL_BL_bw.getVisibility());
        assertEquals(View.GONE, lan.img_AL_BL_pw.getVisibility());
        assertEquals(View.VISIBLE, lan.img_AL_BR_pw.getVisibility());
        assertEquals(View.VISIBLE, lan.img_AL_BR_sw.getVisibility());
        assertEquals(methods.press("En"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        idle(2000);   // the next poll reads the same: no further alarm rows
        // One row for each alarm, in the order the first poll wrote them.
        assertEquals("BL BATTERY LOW,BR PRESS LOW", alarms());
    }

    @Test
    public void motorcycleMonitorShowsLastGoodTemperatureOnLowBatteryAndATemperatureAlarm() {
        car("Moto", "addm2", "kPa", "C", 300, 180, 60, "", "", "7711A2B", "7711A2C");
        history("Moto", "7711A2B", 25, "BL");
        // As in the car test, Temp 87 on BL shows the last History temperature, 25 ℃, and the
        // battery icon.
        reading("BL", "7711A2B", 87, 250);
        // 70 ℃ is above tHi 60, so BR shows the temperature icon and dialog.
        reading("BR", "7711A2C", 70, 250);

        motorcycle_lan lan = Robolectric.buildActivity(motorcycle_lan.class).setup().get();

        assertEquals("25 ℃", lan.txtBLtemp.getText().toString());
        assertEquals(View.VISIBLE, lan.img_AL_BL_bw.getVisibility());
        assertEquals("70 ℃", lan.txtBRtemp.getText().toString());
        assertEquals("250 kPa", lan.txtBRpress.getText().toString());
        assertEquals(View.VISIBLE, lan.img_AL_BR_tw.getVisibility());
        assertEquals(methods.temp("En"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        idle(2000);
        // Only the battery alarm is written to the Alarm table; the temperature alarm is not.
        assertEquals("BL BATTERY LOW", alarms());
    }

    /** A car's BL is checked against the rear limits in the rear unit; only "addm2" uses the front ones. */
    @Test
    public void rearLeftPressureIsCheckedAgainstTheRearLimits() {
        car("Mine", "adda2", "kPa", "C", 300, 180, 80, "", "", "1CCCC", "1DDDD");
        SQLiteDatabase db = db();
        // The rear limits become 40/26 psi, while the front limits stay at 300/180 kPa.
        db.execSQL("update setRangeB set pHi = 40, pLow = 26, pStyle = 'psi'");
        db.close();
        reading("BL", "1CCCC", 30, 250);   // 36.3 psi: inside the rear limits, below the front 180 kPa

        car_lan lan = Robolectric.buildActivity(car_lan.class).setup().get();
        motorcycle_lan moto = Robolectric.buildActivity(motorcycle_lan.class).setup().get();

        assertEquals(View.GONE, lan.img_AL_BL_pw.getVisibility());
        assertEquals(View.GONE, moto.img_AL_BL_pw.getVisibility());
        // Neither monitor writes an Alarm row.
        assertEquals("", alarms());
    }

    @Test
    public void aDropOfTenKpaBetweenTwoPollsIsRapidDeflation() {
        car("Mine", "addc4", "kPa", "C", 300, 180, 80, "1AAAA", "1BBBB", "1CCCC", "1DDDD");
        // The first poll reads 240 kPa, which becomes the baseline for the drop check.
        reading("BL", "1CCCC", 30, 240);
        car_lan lan = Robolectric.buildActivity(car_lan.class).setup().get();
        assertEquals(View.GONE, lan.img_AL_BL_fl.getVisibility());

        // 240 → 231 is a 9 kPa drop, under ten, so no alarm.
        reading("BL", "1CCCC", 30, 231);
        idle(2000);
        assertEquals("", alarms());

        // 231 → 220 is an 11 kPa drop between consecutive polls, which raises rapid deflation.
        reading("BL", "1CCCC", 30, 220);
        idle(2000);
        assertEquals(View.VISIBLE, lan.img_AL_BL_fl.getVisibility());
        assertEquals(methods.rap("En"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("BL RAPID DEFLATION", alarms());
        // After 10 s more of looper time, the deflation icon is hidden again.
        idle(10000);
        assertEquals(View.GONE, lan.img_AL_BL_fl.getVisibility());
    }

    /** A saved car in use, its front and back limits, and the statics MainActivity leaves. */
    static void car(String carID, String type, String pStyle, String tStyle, float pHi, float pLow, float tHi,
                    String... ids) {
        saveCar(carID, type, "defaultCar.jpg", ids);
        useCar(carID, "1");
        SQLiteDatabase db = db();
        // The same limits and units go to both the front and the back table.
        for (String table : new String[]{"setRangeF", "setRangeB"}) {
            db.execSQL("insert into " + table + " values (?, ?, ?, ?, ?, ?)",
                    new Object[]{pHi, pLow, tHi, pStyle, tStyle, carID});
        }
        db.close();
        // The monitors read these statics directly, so they must be set before the activity is
        // built.
        MainActivity.carID = carID;
        MainActivity.lang = "En";
        MainActivity.no = type;
        MainActivity.ScreenWidth = 720;
        MainActivity.ScreenHeight = 1280;
    }

    /** The tyre's latest reading, as the sensor path keeps it (one row). */
    static void reading(String tire, String id, int temp, int press) {
        SQLiteDatabase db = db();
        // Clearing first keeps exactly one row, so the monitor always reads the row written here.
        db.execSQL("delete from monTire_" + tire);
        db.execSQL("insert into monTire_" + tire + " (TireID, Temp, Press) values (?, ?, ?)",
                new Object[]{id, temp, press});
        db.close();
    }

    static void history(String carID, String id, int temp, String tire) {
        SQLiteDatabase db = db();
        // Press and Rssi are fixed; only the temperature matters to the tests.
        db.execSQL("insert into History (CarID, TireID, Temp, Press, Rssi, Tire) values (?, ?, ?, 250, -60, ?)",
                new Object[]{carID, id, temp, tire});
        db.close();
    }

    static void timeOut(int bl, int br) {
        SQLiteDatabase db = db();
        // The row is keyed by MainActivity.carID, so car() must run first; bl and br fill the
        // fourth and fifth columns and all other columns are 0.
        db.execSQL("insert into tireTimeOut values (?, 0, 0, ?, ?, 0, 0, 0, 0)",
                new Object[]{MainActivity.carID, bl, br});
        db.close();
    }

    /** The Alarm events, comma-separated in the order written. */
    static String alarms() {
        // Reuses CBServiceTest.rows to join the event column.
        return CBServiceTest.rows("select event from Alarm order by rowid");
    }
}
