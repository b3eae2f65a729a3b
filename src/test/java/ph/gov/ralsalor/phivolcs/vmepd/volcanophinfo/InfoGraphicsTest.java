/*
 * Robolectric tests of InfoGraphics, the bulletin page. The ids saved in the "pref" preferences
 * choose the URL the WebView loads, and the saved language chooses its lang parameter. Offline,
 * the page loads nothing and shows a toast. launchWithStored and openPage prepare the app and the
 * ids; loadedUrl reads the last URL from the WebView's Robolectric shadow.
 */
package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoGraphicsTest {
    /**
     * Prefix of every page URL the tests expect; each expected URL adds a path and maybe a query
     * to it.
     */
    private static final String PAGES = "https://vmepd.phivolcs.ralsalor.gov.ph/bulletin/";

    /** Launches the app online with one stored bulletin, newer than the server's, so that no sync changes the store. */
    private static MainActivity launchWithStored(String bulletin) throws Exception {
        TestHost.startServer();
        TestHost.store(bulletin);
        return TestHost.launch();
    }

    private static InfoGraphics openPage(String vdId, String bId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).edit()
                .putString("vdId", vdId).putString("bID", bId).commit();
        // setup takes the activity through create, start and resume, so the page load has already
        // been requested when it returns.
        return Robolectric.buildActivity(InfoGraphics.class).setup().get();
    }

    private static String loadedUrl(InfoGraphics graphics) {
        return shadowOf((WebView) graphics.findViewById(R.id.webView2)).getLastLoadedUrl();
    }

    @Test
    public void tappedBulletinOpensItsPage() throws Exception {
        MainActivity activity = launchWithStored("5003 580 bulletin 2026-12-17 2027-01-01 00:00:00");
        TestHost.waitFor(() -> !TestHost.rows(activity).isEmpty());
        ListView list = activity.findViewById(R.id.bulletin_list);
        // Tapping the first row saves its ids and starts InfoGraphics. The page is then built from
        // the started intent, as the app would build it, and its URL carries bid=5003 and the
        // default lang=en.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        InfoGraphics graphics = Robolectric.buildActivity(InfoGraphics.class, started).setup().get();
        assertEquals(PAGES + "activity-tvo?bid=5003&lang=en", loadedUrl(graphics));

        WebView webView = graphics.findViewById(R.id.webView2);
        // Calling the WebViewClient's callbacks directly checks two rules: a finished page hides
        // the progress, and a followed link opens in the same WebView, since
        // shouldOverrideUrlLoading returns true and the link becomes the last loaded URL.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGES);
        assertEquals(View.GONE, graphics.progressBar.getVisibility());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, PAGES + "archive"));
        assertEquals(PAGES + "archive", loadedUrl(graphics));

        // The action bar's home item finishes the page.
        shadowOf(graphics).clickMenuItem(android.R.id.home);
        assertTrue(graphics.isFinishing());
    }

    @Test
    public void savedLanguageReachesThePageAndOtherVolcanoesGetTheGeneralPage() throws Exception {
        // With "fil" saved under the language key before launch, the page URL carries lang=phi and
        // the app configuration reports the language "phi".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Locale.Helper.Selected.Language", "fil").commit();
        launchWithStored("1 571 advisory 2026-12-17 2027-01-01 00:00:00");
        assertEquals(PAGES + "activity-bvo?bid=1&lang=phi", loadedUrl(openPage("571", "1")));
        assertEquals("phi", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Volcano 999 has no page of its own, so it gets the general activity page, with no bid or
        // lang.
        assertEquals(PAGES + "activity", loadedUrl(openPage("999", "1")));
    }

    @Test
    public void offlineShowsAToastAndLoadsNothing() {
        TestHost.offline();
        // Offline, nothing is loaded into the WebView, so its last URL stays null, and the user
        // sees the connect toast instead.
        assertNull(loadedUrl(openPage("571", "1")));
        assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast());
    }
}
