/*
 * Drives CBService through Robolectric with an enabled adapter and one locked four-tire car, then
 * feeds hand-built scan results straight into the callback the service registered. Each test
 * checks the database afterwards. A reading lands in the tire's monTire table, in History and in
 * id_Temp. Another UUID or an unknown ID leaves them empty. Silence past the limit sets the tire's
 * tireTimeOut flag and adds one Alarm row. The helpers build the advertisement bytes and flatten
 * query results into one string for comparison.
 */
package cub.tireinsight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * CBService, the raw BLE scanner, started as the system starts it (nothing in the app does): the
 * iBeacon advertisements of the car's sensors, delivered to the scan callback it registers, become
 * monTire, History and id_Temp rows, as CBSingleton.beaconProcess writes them.
 */
@Config(instrumentedPackages = "cub.tireinsight") // its clock (System.currentTimeMillis) follows the looper's
public class CBServiceTest extends AppTest {
    /**
     * Written into the record's UUID bytes by advertisement; the second test shows a different
     * UUID is ignored.
     */
    static final UUID SENSOR_UUID = UUID.fromString("b54adc00-67f9-11d9-9669-0800200c9a66");

    ScanCallback scanner;

    @Before
    public void startService() {
        // Turned on before the service starts, so the service finds Bluetooth on when it begins
        // scanning.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        saveCar("Mine", "addc4", "defaultCar.jpg", "1AAAA", "1BBBB", "1CCCC", "1DDDD", "", "", "", "");
        useCar("Mine", "1");
        SQLiteDatabase db = db();
        // Zero for all eight tires, so no tire starts out flagged.
        db.execSQL("insert into tireTimeOut values ('Mine', 0, 0, 0, 0, 0, 0, 0, 0)");
        db.close();
        // Set directly, because no MainActivity runs here to fill these static fields.
        MainActivity.carID = "Mine";
        MainActivity.no = "addc4";
        Robolectric.buildService(CBService.class, new Intent(RuntimeEnvironment.getApplication(), CBService.class))
                .create().startCommand(0, 1);
        // Runs the service's posted start-up work so its callback is registered. iterator().next()
        // takes the first callback and throws if none was registered.
        idle(0);
        scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .getScanCallbacks().iterator().next();
    }

    @Test
    public void aSensorsAdvertisementBecomesItsTyresRows() {
        // sensor 1CCCC: id bit 1 and major 0xCCCC; minor 0xC6 0x60: 0x46 - 40 = 30 C, 0x60 * 2.5 = 240 kPa
        scanner.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement(SENSOR_UUID, 0xCCCC, 0xC660));

        // 1CCCC is the car's third id, which is BL, so only monTire_BL gets the reading.
        assertEquals("1CCCC 30 240", rows("select TireID, Temp, Press from monTire_BL"));
        // -60 is the rssi that advertisement gives the ScanResult.
        assertEquals("Mine 1CCCC 30 240 -60 BL", rows("select CarID, TireID, Temp, Press, Rssi, Tire from History"));
        assertEquals("1CCCC", rows("select id from id_Temp"));
        // rows returns an empty string when the query finds no rows.
        assertEquals("", rows("select * from monTire_BR"));
    }

    @Test
    public void anotherUuidOrAnUnknownSensorWritesNoReading() {
        // The first call uses a different UUID. The second uses the right UUID with a major that
        // matches none of the car's ids.
        scanner.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                advertisement(UUID.fromString("e2c56db5-dffb-48d2-b060-d0f5a71096e0"), 0xCCCC, 0xC660));
        assertEquals("", rows("select * from id_Temp"));
        scanner.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement(SENSOR_UUID, 0x1234, 0xC660));
        assertEquals("", rows("select * from History"));
    }

    @Test
    public void aTyreNotHeardForOver600SecondsLosesItsSignal() {
        // Time runs on the looper's clock. BL is heard at 300 s. At 600 s neither tire is past the
        // limit. At 605 s BR, silent since the start, is past it, while BL, heard 305 s ago, is
        // not.
        idle(300_000);
        scanner.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement(SENSOR_UUID, 0xCCCC, 0xC660));
        idle(300_000);
        assertEquals("0 0", rows("select BL, BR from tireTimeOut"));
        idle(5_000);
        assertEquals("0 1", rows("select BL, BR from tireTimeOut"));
        idle(10_000);
        assertEquals("BR LOSS SIGNAL", rows("select event from Alarm where event like 'B%'"));   // once, not each tick
    }

    /** An iBeacon advertisement: flags, then Apple's manufacturer data 02 15, UUID, major, minor, tx power. */
    static ScanResult advertisement(UUID uuid, int major, int minor) {
        // 30 bytes: a 9-byte header, then the UUID at 9 and 17, major at 25, minor at 27 and tx
        // power at 29.
        byte[] b = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, b, 0, head.length);
        for (int i = 0; i < 8; i++) {
            // Shifts of 56 down to 0 take each long's bytes from the most significant end, so the
            // UUID is written big-endian.
            b[9 + i] = (byte) (uuid.getMostSignificantBits() >>> (56 - 8 * i));
            b[17 + i] = (byte) (uuid.getLeastSignificantBits() >>> (56 - 8 * i));
        }
        // Major and minor are 16-bit big-endian: 0xCCCC becomes the bytes 0xCC, 0xCC.
        b[25] = (byte) (major >> 8);
        b[26] = (byte) major;
        b[27] = (byte) (minor >> 8);
        b[28] = (byte) minor;
        b[29] = (byte) 0xC5;
        // This rssi is what the Rssi column of History records.
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:3F"),
                ScanRecord.parseFromBytes(b), -60, SystemClock.elapsedRealtimeNanos());
    }

    /** The rows of a query, columns joined by spaces and rows by commas. */
    static String rows(String sql) {
        SQLiteDatabase db = db();
        Cursor c = db.rawQuery(sql, null);
        StringBuilder s = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) {
                // A row's first column gets a comma before it unless nothing has been written yet;
                // later columns get a space. A null column prints as "null".
                s.append(i == 0 ? (s.length() == 0 ? "" : ",") : " ").append(c.getString(i));
            }
        }
        c.close();
        db.close();
        return s.toString();
    }
}
