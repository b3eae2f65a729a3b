package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import model.BulletinItem;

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
        TestHost.waitFor(() -> activity.navController != null
                && activity.navController.queryBulletins(0).getCount() > 0);
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        String open = System.getProperty("open", activity.getString(R.string.menu_sync));
        StringBuilder items = new StringBuilder();
        for (int n = 0; n < drawer.getChildCount(); n++) {
            TextView item = (TextView) drawer.getChildAt(n);
            items.append("\n  ").append(item.getText());
            if (item.getText().toString().equals(open)) {
                item.performClick();
            }
        }
        ListView list = activity.findViewById(R.id.bulletin_list);
        TestHost.waitFor(() -> list.getAdapter().getCount() > 0);
        System.out.println("Toolbar: " + activity.getActionBar().getTitle());
        System.out.println("Drawer:" + items);
        System.out.println("List:");
        ListAdapter rows = list.getAdapter();
        for (int n = 0; n < rows.getCount(); n++) {
            BulletinItem row = (BulletinItem) rows.getItem(n);
            System.out.println("  " + row.day + " " + row.month + "  " + row.name + " - " + row.type);
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
