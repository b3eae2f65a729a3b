package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.bulletin.BulletinDatabase;
import app.bulletin.BulletinLoader;
import app.bulletin.VolcanoSyncThread;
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

    /** Points the app's HTTP at a server that answers each request with an error page and that status; counts the requests. */
    static AtomicInteger errorPageServer(int status) throws IOException {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] page = "<html><body>Service unavailable</body></html>".getBytes();
            exchange.sendResponseHeaders(status, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return requests;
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
        return start().get();
    }

    static ActivityController<MainActivity> start() {
        ComponentInitializer.instance = null;
        Robolectric.setupContentProvider(StartupProvider.class);
        return Robolectric.buildActivity(MainActivity.class).setup();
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

    /** Runs the main looper until the server has had at least that many requests and the app's fetching threads have ended. */
    static void waitForFetches(AtomicInteger requests, int count) throws InterruptedException {
        waitFor(() -> requests.get() >= count && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread instanceof BulletinLoader || thread instanceof VolcanoSyncThread));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The threads of scheduled executors. */
    static Set<Thread> scheduledThreads() {
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(thread -> Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().contains("ScheduledThreadPoolExecutor")))
                .map(Map.Entry::getKey).collect(Collectors.toSet());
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
