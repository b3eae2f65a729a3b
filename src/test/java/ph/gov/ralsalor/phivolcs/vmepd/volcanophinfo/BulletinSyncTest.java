/*
 * Robolectric tests of how bulletins reach and stay in the vmpedbulletin table. They cover the
 * first-run sync, replacing a table of an older schema, the periodic check and its toast, the
 * store's insert and query rules, server failures, and the check ending on pause. The @Before
 * method starts the bulletin server for every test. TestHost.store seeds rows from lines of b_id,
 * volcano id, type, bdate and creation time.
 */
package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.bulletin.BulletinDatabase;

@RunWith(RobolectricTestRunner.class)
public class BulletinSyncTest {
    @Before
    public void startServer() throws Exception {
        TestHost.startServer();
    }

    /** The stored b_ids, in the cursor's order. */
    private static List<Integer> ids(Cursor cursor) {
        List<Integer> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Column 1 is read from every row, and the cursor is then closed, so callers can pass
            // a query inline without leaking its cursor.
            ids.add(cursor.getInt(1));
        }
        cursor.close();
        return ids;
    }

    private static int count(BulletinDatabase database) {
        // count goes through ids, so its cursor is closed too. It counts every row, whatever the
        // volcano.
        return ids(database.getReadableDatabase().rawQuery("SELECT * FROM vmpedbulletin", null)).size();
    }

    @Test
    public void firstRunStoresEveryBulletinOfTheServer() throws Exception {
        BulletinDatabase database = new BulletinDatabase(RuntimeEnvironment.getApplication());
        TestHost.launch();
        // 14 is the number of bulletins the server holds, the same total the five lists store in
        // BulletinListTest.
        TestHost.waitFor(() -> count(database) == 14);
    }

    @Test
    public void firstRunRecreatesATableOfTheOldSchema() throws Exception {
        // Builds vmepd.db by hand, with an extra observ column and one row, before
        // BulletinDatabase or the app has opened it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("vmepd.db"), null);
        old.execSQL("CREATE TABLE vmpedbulletin (id INTEGER PRIMARY KEY, b_id INTEGER, vd_id INTEGER, isopened INTEGER, type TEXT, bdate TEXT, observ TEXT, datecreated TEXT)");
        old.execSQL("INSERT INTO vmpedbulletin VALUES (1, 9, 571, 1, 'advisory', '2020-01-01', '9999', '2020-01-01 00:00:00')");
        old.close();
        BulletinDatabase database = new BulletinDatabase(RuntimeEnvironment.getApplication());
        TestHost.launch();
        TestHost.waitFor(() -> {
            try (Cursor table = database.getReadableDatabase().rawQuery("SELECT * FROM vmpedbulletin", null)) {
                // getColumnIndex returns -1 for a missing column, so the wait ends once observ is
                // gone and the table holds no rows, the old one included.
                return table.getColumnIndex("observ") < 0 && table.getCount() == 0;
            }
        });
    }

    @Test
    public void periodicCheckStoresNewerBulletinsAndTellsTheUser() throws Exception {
        BulletinDatabase database = TestHost.store("3002 574 press 2026-12-12 2026-12-16 12:00:00");
        MainActivity activity = TestHost.launch();
        TestHost.waitFor(() -> activity.getString(R.string.notification_msg).equals(ShadowToast.getTextOfLatestToast()));
        // The check's newer bulletins 5003 and 3003 must sit above the seeded 3002 when rows are
        // ordered by creation time, newest first.
        assertEquals(List.of(5003, 3003, 3002), ids(database.getReadableDatabase()
                .rawQuery("SELECT * FROM vmpedbulletin ORDER BY datecreated DESC", null)));
    }

    @Test
    public void storeRules() throws Exception {
        // The fourth line reuses b_id 7 with a later creation time, so it replaces the first row
        // instead of adding one, leaving 3 rows.
        BulletinDatabase database = TestHost.store(
                "7 571 advisory 2026-12-01 2026-12-01 08:00:00",
                "8 571 bulletin 2026-12-02 2026-12-02 08:00:00",
                "9 580 update 2026-12-02 2026-12-02 09:00:00",
                "7 571 update 2026-11-30 2026-12-03 08:00:00");
        // The same b_id replaces its row.
        assertEquals(List.of(7, 8), ids(database.queryBulletins(571)));
        // The newest bdate, newest created first.
        assertEquals(List.of(9, 8), ids(database.queryBulletins(0)));
        // A missing key throws before anything is written.
        try {
            database.insertBulletin(new JSONObject().put("id", 10).put("vd_id", 571).put("type", "update").put("bdate", "2026-12-04"));
            fail();
        } catch (JSONException expected) {
            // 3 is the count after that replacement, so the failed insert left no partial row.
            assertEquals(3, count(database));
        }
        // A table made by BulletinDatabase has no observ column. After recreateTable the table is
        // empty, and queryBulletins(0) returns an empty cursor instead of failing.
        assertFalse(database.hasObservColumn());
        database.recreateTable();
        assertEquals(0, count(database));
        assertTrue(ids(database.queryBulletins(0)).isEmpty());
        // Only the listed volcanoes' bulletins are stored as opened.
        TestHost.store("10 571 update 2026-12-04 2026-12-04 08:00:00", "11 999 update 2026-12-04 2026-12-04 09:00:00");
        // For this SELECT, ids reads column 1, which is isopened. Ordered by b_id, row 10 (volcano
        // 571) gives 1 and row 11 (volcano 999) gives 0.
        assertEquals(List.of(1, 0), ids(database.getReadableDatabase().rawQuery("SELECT b_id, isopened FROM vmpedbulletin ORDER BY b_id", null)));
    }

    @Test
    public void serverTroubleLeavesTheStoreAndCrashesNothing() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Exceptions thrown on the app's background threads are collected instead of ending those
        // threads unseen, so the test can assert at the end that none happened.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        BulletinDatabase database = new BulletinDatabase(RuntimeEnvironment.getApplication());
        for (int status : new int[] {503, 200}) {
            // Emptying the table before each status gives every pass the same empty store to start
            // from.
            database.getWritableDatabase().delete("vmpedbulletin", null, null);
            AtomicInteger requests = TestHost.errorPageServer(status);
            ActivityController<MainActivity> screen = TestHost.start();
            TestHost.waitForFetches(requests, 1); // the first-run sync
            TestHost.store("3002 574 press 2026-12-12 2026-12-16 12:00:00");
            // Pausing and resuming runs the check again, now with one stored row, so its failed
            // fetch has that row to leave alone.
            screen.pause().resume();
            TestHost.waitForFetches(requests, 2); // the check for newer bulletins
            // Only the seeded 3002 row is left: neither response added or removed a row.
            assertEquals(1, count(database));
        }
        // Clearing the handler stops the collector from catching crashes in later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void periodicCheckEndsWhenTheScreenPauses() throws Exception {
        TestHost.store("5003 580 bulletin 2026-12-17 2027-01-01 00:00:00");
        // Scheduled threads that exist before launch are recorded, so only the check threads this
        // screen starts are tracked.
        Set<Thread> others = TestHost.scheduledThreads();
        ActivityController<MainActivity> screen = TestHost.start();
        Set<Thread> checks = new HashSet<>();
        TestHost.waitFor(() -> {
            checks.addAll(TestHost.scheduledThreads());
            checks.removeAll(others);
            // Collection continues across polls, because the check may start its thread a little
            // after the screen starts.
            return !checks.isEmpty();
        });
        screen.pause();
        // Passes only once every check thread seen has ended after the pause.
        TestHost.waitFor(() -> checks.stream().noneMatch(Thread::isAlive));
    }
}
