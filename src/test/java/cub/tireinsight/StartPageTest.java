/*
 * Builds StartPage with Robolectric and checks where its splash leads. On a first launch it
 * creates the database and opens Intro1; with a locked car it opens MainActivity with the car's
 * type; closed early, it starts nothing. idle moves the main looper past the splash delay before
 * each check.
 */
package cub.tireinsight;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start from its launcher activity. Run alone, it is the README's start command: it
 * prints the screens reached and writes their pictures under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPageTest extends AppTest {

    @Test
    public void firstLaunchCreatesTablesAndGoesToIntro() throws Exception {
        StartPage start = Robolectric.buildActivity(StartPage.class).setup().get();
        System.out.println("screen: StartPage, picture " + screenshot(start, "1-StartPage"));
        idle(2000);

        // The database is opened directly, flags 0 meaning read-write, to inspect what the first
        // launch created.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(CubAssetsMgr.FILE_SYSTEM.getPath(), null, 0);
        Cursor tables = db.rawQuery("select name from sqlite_master where type = 'table' and name != 'android_metadata'", null);
        assertEquals(17, tables.getCount());   // setRangeF/B, temp_T, id_Temp, setTireId, lang, 8 monTire, History, Alarm, st
        tables.close();
        Cursor st = db.rawQuery("select st1, co from st", null);
        assertEquals(1, st.getCount());
        st.moveToFirst();
        // st1 starts at "0", the value the Settings lock test later changes to "1".
        assertEquals("0", st.getString(0));
        assertEquals("cub", st.getString(1));
        st.close();
        db.close();

        Intro1 intro = follow(start, Intro1.class);
        System.out.println("screen: Intro1, picture " + screenshot(intro, "2-Intro1"));
    }

    @Test
    public void lockedCarGoesStraightToMainActivityWithItsType() {
        saveCar("Mine", "addc4", "defaultCar.jpg", "1AAAA", "1BBBB", "1CCCC", "1DDDD");
        useCar("Mine", "1");
        StartPage start = Robolectric.buildActivity(StartPage.class).setup().get();
        idle(3000);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The car type reaches MainActivity as the "no" extra, the same one the other tests pass
        // to launch.
        assertEquals("addc4", next.getStringExtra("no"));
    }

    @Test
    public void backBeforeTheSplashEndsOrWhileAskingPermissionsCloses() {
        org.robolectric.android.controller.ActivityController<StartPage> start =
                Robolectric.buildActivity(StartPage.class).setup();
        // The activity is torn down before the splash delay ends.
        start.pause().stop().destroy();
        idle(3000);   // the splash's runnable no longer runs on the closed database
        assertEquals(null, org.robolectric.Shadows.shadowOf(start.get()).getNextStartedActivity());

        // With the camera permission denied, the activity is closed while permissions are being
        // asked; the test passes if no exception escapes.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .denyPermissions("android.permission.CAMERA");
        Robolectric.buildActivity(StartPage.class).setup().pause().stop().destroy();
    }
}
