package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.startup.ComponentInitializer;
import app.startup.StartupProvider;
import server.BulletinServer;

/** What the Android host and the machine do for the app: the server stand-in, the start-up provider, the launch. */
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

    /** The app's start: the host creates the start-up provider, then launches MainActivity. */
    static MainActivity launch() {
        ComponentInitializer.instance = null;
        Robolectric.setupContentProvider(StartupProvider.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, while the app's threads work. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 100 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
