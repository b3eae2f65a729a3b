/*
 * Robolectric tests of the per-volcano lists and the newest-bulletin list, driven through
 * TestHost. Most tests prepare the server or the store, launch MainActivity, open a drawer item
 * and wait for rows. They check each row's text, that the progress ends hidden, what lands in the
 * vmpedbulletin table, and how the date formatters treat their input.
 */
package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bulletin.BulletinDatabase;
import app.bulletin.BulletinLoader;

@RunWith(RobolectricTestRunner.class)
public class BulletinListTest {
    @Test
    public void eachVolcanoListsAndStoresItsBulletinsFromTheServer() throws Exception {
        TestHost.startServer();
        TestHost.offline(); // no first-run sync: only the lists fetch, as they do offline too
        MainActivity activity = TestHost.launch();
        // Each expected row reads day, month, volcano name and type text, listed newest first.
        Map<String, List<String>> expected = Map.of(
                "Bulusan Volcano", List.of("15 Dec Bulusan Volcano - Eruption",
                        "10 Dec Bulusan Volcano - Volcano Bulletin", "20 Nov Bulusan Volcano - Volcano Advisory"),
                "Kanlaon Volcano", List.of("16 Dec Kanlaon Volcano - Volcano Advisory",
                        "01 Dec Kanlaon Volcano - Raising/Lowering of Alert Level",
                        "02 Nov Kanlaon Volcano - Raising/Lowering of Alert Level"),
                "Mayon Volcano", List.of("17 Dec Mayon Volcano - Volcano Bulletin",
                        "12 Dec Mayon Volcano - Press Release", "05 Oct Mayon Volcano - Volcano Update"),
                "Pinatubo Volcano", List.of("03 Dec Pinatubo Volcano - Volcano Information",
                        "30 Sep Pinatubo Volcano - Statement"),
                "Taal Volcano", List.of("17 Dec Taal Volcano - Volcano Bulletin",
                        "14 Dec Taal Volcano - Volcano Advisory", "28 Nov Taal Volcano - Announcement"));
        // Map.of has no fixed iteration order, so the volcanoes open in no set order and each
        // check has to stand on its own.
        for (Map.Entry<String, List<String>> volcano : expected.entrySet()) {
            TestHost.open(activity, volcano.getKey());
            TestHost.waitFor(() -> !TestHost.rows(activity).isEmpty());
            assertEquals(volcano.getValue(), TestHost.rows(activity));
            // Progress set to GONE shows that showItems ran after that volcano's load.
            assertEquals(View.GONE, activity.findViewById(R.id.bulletin_progress).getVisibility());
        }
        BulletinDatabase database = new BulletinDatabase(activity);
        try (Cursor stored = database.getReadableDatabase().rawQuery("SELECT * FROM vmpedbulletin", null)) {
            // 14 is the total of the rows expected above (3+3+3+2+3), so across the five lists
            // each fetched bulletin is stored exactly once.
            assertEquals(14, stored.getCount());
        }
    }

    @Test
    public void listStaysEmptyWhenTheServerFailsOrSendsAnErrorPage() throws Exception {
        TestHost.offline();
        MainActivity activity = TestHost.launch();
        // Each key is the status the error server answers with: 503 for a failed request, and 200
        // for an error page sent with a success status.
        Map<Integer, String> volcanoes = Map.of(503, "Taal Volcano", 200, "Mayon Volcano");
        for (Map.Entry<Integer, String> volcano : volcanoes.entrySet()) {
            AtomicInteger requests = TestHost.errorPageServer(volcano.getKey());
            TestHost.open(activity, volcano.getValue());
            // The test waits for the single request instead of for rows, because no row should
            // ever appear.
            TestHost.waitForFetches(requests, 1);
            assertEquals(View.GONE, activity.findViewById(R.id.bulletin_progress).getVisibility());
            assertTrue(TestHost.rows(activity).isEmpty());
        }
    }

    @Test
    public void newestStoredBulletinsAreListed() throws Exception {
        // Each line gives b_id, volcano id, type, bdate and creation time. Rows 8 and 9 share the
        // newest bdate 2026-12-02, so row 7 is left out. Row 9 comes first because it was created
        // an hour after row 8.
        TestHost.store("7 571 advisory 2026-12-01 2026-12-01 08:00:00",
                "8 580 raising 2026-12-02 2026-12-02 08:00:00",
                "9 583 eruption 2026-12-02 2026-12-02 09:00:00");
        TestHost.offline();
        MainActivity activity = TestHost.launch();
        TestHost.waitFor(() -> !TestHost.rows(activity).isEmpty());
        // Pinatubo's unlisted type "eruption" is capitalised, while Taal's "raising" gets the
        // shared Raising/Lowering text.
        assertEquals(List.of("02 Dec Pinatubo Volcano - Eruption", "02 Dec Taal Volcano - Raising/Lowering of Alert Level"),
                TestHost.rows(activity));
    }

    @Test
    public void datesThatDoNotParseStayAsTheyAre() {
        // The first line shows a date that parses being reformatted to its month. The second shows
        // text that formatDateTaal cannot parse coming back unchanged.
        assertEquals("Feb", BulletinLoader.formatDate("2026-02-09", "MMM"));
        assertEquals("9 Feb", BulletinLoader.formatDateTaal("9 Feb", "dd"));
    }
}
