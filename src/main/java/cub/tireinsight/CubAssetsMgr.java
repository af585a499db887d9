/*
 * Collects the storage paths and SQL schema for the app's local database. These are a folder on
 * external storage with a database file inside it, table-name constants, and CREATE statements for
 * vehicle setup, per-tire readings, history, alarms, limits and device info. Every statement uses
 * IF NOT EXISTS, so running the whole set on each start leaves existing tables and their rows
 * untouched. Timestamped tables fill their first column with local time when an insert leaves it
 * out.
 */
package cub.tireinsight;

import android.os.Environment;

import java.io.File;

public class CubAssetsMgr {
    /**
     * Resolved once, when the class loads, as the folder cubAssets directly under the external
     * storage root.
     */
    public static final File FDR_SYSTEM =  new File(Environment.getExternalStorageDirectory() + File.separator+"cubAssets");
    /**
     * A relative folder name that ends in a separator, so a file name can be appended directly.
     */
    public static final String FDR_OTHERS = "Others" + File.separator;
    /**
     * The database file cubDB inside FDR_SYSTEM, for example externalRoot/cubAssets/cubDB.
     */
    public static final File FILE_SYSTEM = new File( FDR_SYSTEM + File.separator+"cubDB");
    /**
     * An instance field, unlike the rest, so each CubAssetsMgr object holds its own value.
     */
    public int ScreenWidth;

    /**
     * These names match tables created below; the AL and AR reading tables have no name constant
     * here.
     */
    public static final String setTireId = "setTireId";
    public static final String monTire_FL = "monTire_FL";
    public static final String monTire_FR = "monTire_FR";
    public static final String monTire_BL = "monTire_BL";
    public static final String monTire_BR = "monTire_BR";

    /**
     * CarID is the primary key, so there is one row per car, and inserting a CarID already present
     * fails unless the insert replaces or ignores conflicts. Column names written right against
     * their type, as in `FL`TEXT, still parse, because the closing backtick ends the name.
     */
    public static final String SetTireId = "CREATE TABLE IF NOT EXISTS `setTireId` (\n" +
            "`FL`TEXT,\n" +
            "`FR`TEXT,\n" +
            "`BL`TEXT,\n" +
            "`BR`TEXT,\n" +
            "`CarID`TEXT PRIMARY KEY,\n" +
            "`CarImage`TEXT,\n" +
            "`CarType`TEXT,\n" +
            "`AL1`TEXT,\n" +
            "`AR1`TEXT,\n" +
            "`AL2`TEXT,\n" +
            "`AR2`TEXT\n"+
            ")";

    /**
     * Has no key, so the same CARID can appear in several rows; the eight position columns are
     * integers here, unlike the text columns of setTireId.
     */
    public static final String tireTimeOut =
            "CREATE TABLE IF NOT EXISTS \"tireTimeOut\" (\n" +
                    "`CARID`TEXT,\n" +
                    "`FL`INTEGER,\n" +
                    "`FR`INTEGER,\n" +
                    "`BL`INTEGER,\n" +
                    "`BR`INTEGER,\n" +
                    "`AL1`INTEGER,\n" +
                    "`AR1`INTEGER,\n" +
                    "`AL2`INTEGER,\n" +
                    "`AR2`INTEGER\n" +
                    ")";
    /**
     * No key or constraint, so each insert adds a row rather than replacing one.
     */
    public static final String Lang =
            "CREATE TABLE IF NOT EXISTS \"lang\" (\n" +
                    "`lang`TEXT,\n" +
                    "`car`TEXT,\n" +
                    "`co`TEXT\n" +
                    ")";
    public static final String st =
            "CREATE TABLE IF NOT EXISTS \"st\" (\n" +
                    "`st1`TEXT,\n" +
                    "`st2`TEXT,\n" +
                    "`st3`TEXT,\n" +
                    "`st4`TEXT,\n" +
                    "`st5`TEXT,\n" +
                    "`co`TEXT\n" +
                    ")";
    /**
     * A single text column with no key, so duplicate ids are kept.
     */
    public static final String Id_Temp =
            "CREATE TABLE IF NOT EXISTS \"id_Temp\" (\n" +
                    "`id`TEXT\n" +
                    ")";
    /**
     * Holds screen metrics and device build strings in one unkeyed table.
     */
    public static final String ScreenSize =
            "CREATE TABLE IF NOT EXISTS \"ScreenSize\" (\n" +
                    "`width`INTEGER,\n" +
                    "`height`INTEGER,\n" +
                    "`density`REAL,\n" +
                    "`MANUFACTURER`TEXT,\n" +
                    "`MODEL`TEXT,\n" +
                    "`RELEASE`TEXT\n" +
                    ")";

    /**
     * datetime('now','localtime') stores device local time as text in the fixed form YYYY-MM-DD
     * HH:MM:SS, so text comparison sorts it by time. The DATE type gives NUMERIC affinity, but
     * such text is not a number and stays stored as text.
     */
    public static final String Temp_T =
            "CREATE TABLE IF NOT EXISTS \"temp_T\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                    "`Pos`TEXT,\n" +
                    "`T`REAL\n" +
                    ")";
    /**
     * Same local-time default; carid ties each event row to a car.
     */
    public static final String Alarm =
            "CREATE TABLE IF NOT EXISTS \"Alarm\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                    "`carid`TEXT,\n" +
                    "`event`TEXT\n" +
                    ")";
    // Collect data of tire information from sensor.
    public static final String History =
            "CREATE TABLE IF NOT EXISTS \"History\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                    "`CarID`TEXT,\n" +
                    "`TireID`TEXT,\n" +
                    "`Temp`REAL,\n" +
                    "`Press`REAL,\n" +
                    "`Rssi`REAL,\n" +
                    "`Tire`TEXT\n" +
                    ")";
    /**
     * The index leads with timestamp, so it serves lookups and ordering that start from time; a
     * filter on CarID or TireID alone does not match its leading column.
     */
    public static final String HistoryIndex =
            "CREATE INDEX IF NOT EXISTS HistoryIndex\n"+
                    "ON History (timestamp,CarID,TireID)";
    // Temperature and pressure readings per tire position.
    public static final String MonTire_FL =
            "CREATE TABLE IF NOT EXISTS \"monTire_FL\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                    "`TireID`TEXT,\n" +
                    "`Temp`REAL,\n" +
                    "`Press`REAL\n" +
                    ")";
    /**
     * All eight monTire tables share one layout and differ only in the position in their name, so
     * a query written for one works for any of them by changing the table name.
     */
    public static final String MonTire_FR =
            "CREATE TABLE IF NOT EXISTS \"monTire_FR\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                    "`TireID`TEXT,\n" +
                    "`Temp`REAL,\n" +
                    "`Press`REAL\n" +
                    ")";
    public static final String MonTire_BL =
            "CREATE TABLE IF NOT EXISTS \"monTire_BL\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                    "`TireID`TEXT,\n" +
                    "`Temp`REAL,\n" +
                    "`Press`REAL\n" +
                    ")";
    public static final String MonTire_BR =
            "CREATE TABLE IF NOT EXISTS \"monTire_BR\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                    "`TireID`TEXT,\n" +
                    "`Temp`REAL,\n" +
                    "`Press`REAL\n" +
                    ")";
    public static final String MonTire_AL1 =
            "CREATE TABLE IF NOT EXISTS \"monTire_AL1\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                    "`TireID`TEXT,\n" +
                    "`Temp`REAL,\n" +
                    "`Press`REAL\n" +
                    ")";
    public static final String MonTire_AL2 =
            "CREATE TABLE IF NOT EXISTS \"monTire_AL2\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                    "`TireID`TEXT,\n" +
                    "`Temp`REAL,\n" +
                    "`Press`REAL\n" +
                    ")";
    public static final String MonTire_AR1 =
            "CREATE TABLE IF NOT EXISTS \"monTire_AR1\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                    "`TireID`TEXT,\n" +
                    "`Temp`REAL,\n" +
                    "`Press`REAL\n" +
                    ")";
    public static final String MonTire_AR2 =
            "CREATE TABLE IF NOT EXISTS \"monTire_AR2\" (timestamp DATE DEFAULT (datetime('now','localtime')),\n" +
                    "`TireID`TEXT,\n" +
                    "`Temp`REAL,\n" +
                    "`Press`REAL\n" +
                    ")";

    /**
     * carID is the primary key, giving at most one row per car, with three REAL limit columns and
     * two TEXT style columns.
     */
    public static final String SetRangeF =
            "CREATE TABLE IF NOT EXISTS `setRangeF` (\n" +
                    "`pHi`REAL,\n" +
                    "`pLow`REAL,\n" +
                    "`tHi`REAL,\n" +
                    "`pStyle`TEXT,\n" +
                    "`tStyle`TEXT\n" +
                    ",`carID`TEXT PRIMARY KEY\n" +
                    ")";
    public static final String SetRangeB =
            "CREATE TABLE IF NOT EXISTS `setRangeB` (\n" +
                    "`pHi`REAL,\n" +
                    "`pLow`REAL,\n" +
                    "`tHi`REAL,\n" +
                    "`pStyle`TEXT,\n" +
                    "`tStyle`TEXT\n" +
                    ",`carID`TEXT PRIMARY KEY\n" +
                    ")";
    public static final String SetRangeA1 =
            "CREATE TABLE IF NOT EXISTS `setRangeA1` (\n" +
                    "`pHi`REAL,\n" +
                    "`pLow`REAL,\n" +
                    "`tHi`REAL,\n" +
                    "`pStyle`TEXT,\n" +
                    "`tStyle`TEXT\n" +
                    ",`carID`TEXT PRIMARY KEY\n" +
                    ")";
    /**
     * Same layout as the other three range tables; each is keyed on its own, so a car can have a
     * row in one and not in another.
     */
    public static final String SetRangeA2 =
            "CREATE TABLE IF NOT EXISTS `setRangeA2` (\n" +
                    "`pHi`REAL,\n" +
                    "`pLow`REAL,\n" +
                    "`tHi`REAL,\n" +
                    "`pStyle`TEXT,\n" +
                    "`tStyle`TEXT\n" +
                    ",`carID`TEXT PRIMARY KEY\n" +
                    ")";

}
