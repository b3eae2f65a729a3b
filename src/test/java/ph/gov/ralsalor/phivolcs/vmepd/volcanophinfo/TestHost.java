package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.bulletin.BulletinDatabase;
import app.startup.ComponentInitializer;
import app.startup.StartupProvider;
import model.BulletinItem;
import server.BulletinServer;

/** What the Android host and the machine do for the app, and what a user sees and taps. */
final class TestHost {
    /** Starts the bulletin-server stand-in once and points the app's HTTP at it. */
    static void startServer() throws Exception {
        if (System.getProperty("bulletin.server.port") == null) {
            int port = BulletinServer.start(0, Path.of("stubs/server/bulletins.json")).getAddress().getPort();
            System.setProperty("bulletin.server.port", String.valueOf(port));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty("bulletin.server.port"));
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Stores bulletins given as "id vd_id type bdate created-date created-time". */
    static BulletinDatabase store(String... bulletins) throws Exception {
        BulletinDatabase database = new BulletinDatabase(RuntimeEnvironment.getApplication());
        for (String bulletin : bulletins) {
            String[] f = bulletin.split(" ");
            database.insertBulletin(new JSONObject().put("id", f[0]).put("vd_id", f[1]).put("type", f[2])
                    .put("bdate", f[3]).put("created", f[4] + " " + f[5]));
        }
        return database;
    }

    /** The app's start: the host creates the start-up provider, then launches MainActivity. */
    static MainActivity launch() {
        ComponentInitializer.instance = null;
        Robolectric.setupContentProvider(StartupProvider.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the drawer item with that title. */
    static void open(MainActivity activity, String title) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        for (int n = 0; n < drawer.getChildCount(); n++) {
            TextView item = (TextView) drawer.getChildAt(n);
            if (item.getText().toString().equals(title)) {
                item.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of the shown list, as "day month name - type". */
    static List<String> rows(MainActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.bulletin_list)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int n = 0; n < adapter.getCount(); n++) {
            BulletinItem row = (BulletinItem) adapter.getItem(n);
            rows.add(row.day + " " + row.month + " " + row.name + " - " + row.type);
        }
        return rows;
    }

    /** Runs the main looper until the condition holds, while the app's threads work. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 200 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
