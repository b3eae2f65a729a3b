package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as its users run it: the bulletin-server stand-in, then Robolectric as the
 * Android host creates the start-up provider and launches MainActivity. Once the first-run sync
 * has stored the server's bulletins, taps the drawer item named by -Dopen (the newest bulletins by
 * default), prints what the screen shows and saves it to target/screen.png.
 * Run: mvn -q test -Dtest=AppStart [-Dopen="Mayon Volcano"]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        TestHost.startServer();
        MainActivity activity = TestHost.launch();
        TestHost.waitFor(() -> {
            if (activity.dbHelper == null) {
                return false;
            }
            try (Cursor stored = activity.dbHelper.queryBulletins(0)) {
                return stored.getCount() > 0;
            }
        });
        TestHost.open(activity, System.getProperty("open", activity.getString(R.string.menu_sync)));
        TestHost.waitFor(() -> !TestHost.rows(activity).isEmpty());
        System.out.println("Toolbar: " + activity.getActionBar().getTitle());
        System.out.println("Drawer:");
        ViewGroup drawer = activity.findViewById(R.id.nav_view);
        for (int n = 0; n < drawer.getChildCount(); n++) {
            System.out.println("  " + ((TextView) drawer.getChildAt(n)).getText());
        }
        System.out.println("List:");
        TestHost.rows(activity).forEach(row -> System.out.println("  " + row));
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
