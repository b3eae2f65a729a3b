/*
 * Shows a volcano bulletin page inside a WebView. The chosen language comes from the default
 * preferences, and the volcano and bulletin ids come from the "pref" store. Those values select
 * and fill in a page address, which loads only if a network connection exists when the activity is
 * created. Otherwise a centred toast asks the user to connect. Any options item goes through the
 * back dispatcher, so the up arrow closes the screen.
 */
package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import java.util.Locale;

import app.bulletin.InfoGraphicsWebViewClient;
import util.WindowInsetsListener;

public class InfoGraphics extends AppCompatActivity {
    public ProgressBar progressBar;
    public static final int INITIAL_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_graphics);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        final String defaultLanguage = Locale.getDefault().getLanguage();
        // Falls back to the device language when no choice was saved, so a device set to "fil"
        // with no stored choice sends lang=fil.
        final String language = PreferenceManager.getDefaultSharedPreferences(this).getString("Locale.Helper.Selected.Language", defaultLanguage);

        progressBar = findViewById(R.id.progressBar2);
        SharedPreferences prefs = getSharedPreferences("pref", 0);

        // Both ids default to empty strings; an empty vdId matches no branch below and the generic
        // page is used.
        String vdId = prefs.getString("vdId", "");
        String bId = prefs.getString("bID", "");
        WebView webView = findViewById(R.id.webView2);
        String url;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Six vdId values each map to their own page path carrying bid and lang; for example vdId
        // "571", bID "12" and language "en" end in activity-bvo?bid=12&lang=en.
        if (vdId.equals("571")) {
            url = "https://vmepd.phivolcs.ralsalor.gov.ph/bulletin/activity-bvo?bid=" + bId + "&lang=" + language;
        } else if (vdId.equals("574")) {
            url = "https://vmepd.phivolcs.ralsalor.gov.ph/bulletin/activity-mvo?bid=" + bId + "&lang=" + language;
        } else if (vdId.equals("565")) {
            url = "https://vmepd.phivolcs.ralsalor.gov.ph/bulletin/activity-kvo?bid=" + bId + "&lang=" + language;
        } else if (vdId.equals("580")) {
            url = "https://vmepd.phivolcs.ralsalor.gov.ph/bulletin/activity-tvo?bid=" + bId + "&lang=" + language;
        } else if (vdId.equals("562")) {
            url = "https://vmepd.phivolcs.ralsalor.gov.ph/bulletin/activity-hvo?bid=" + bId + "&lang=" + language;
        } else if (vdId.equals("583")) {
            url = "https://vmepd.phivolcs.ralsalor.gov.ph/bulletin/activity-pvo?bid=" + bId + "&lang=" + language;
        } else {
            // Unknown or missing volcano ids get the generic page, which carries no bid or lang at
            // all.
            url = "https://vmepd.phivolcs.ralsalor.gov.ph/bulletin/activity";
        }
        // The client receives this activity, so it can reach the public progressBar field while
        // pages load.
        webView.setWebViewClient(new InfoGraphicsWebViewClient(this));
        getResources();
        webSettings.setTextZoom(100);


        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Connectivity is checked only once, at creation; if the network comes back later, nothing
        // here reloads the page.
        boolean isConnected = activeNetwork != null
                && activeNetwork.isConnected();

        if (isConnected) {
            webView.loadUrl(url);
        } else {

            Toast toast = Toast.makeText(this, "Please connect to the internet", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        View mainLayout = findViewById(R.id.nestedScrollView2Info);

        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new WindowInsetsListener(2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // This runs for every options item, not only home, and then returns the superclass result.
        getOnBackPressedDispatcher().onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
