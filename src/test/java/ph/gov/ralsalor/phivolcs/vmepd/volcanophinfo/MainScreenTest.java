/*
 * Tests MainActivity under Robolectric with no active network: the drawer's items, the start
 * destination, drawer navigation, the up button, the options menu and the notification posted on
 * resume. Before each test, launchOffline clears the network and then launches through TestHost,
 * so every test gets a fresh activity that has been created and resumed. Screens are checked
 * through the fragment that the navigation host shows and through the action bar's title. Started
 * activities and posted notifications are read from Robolectric shadows rather than the real
 * system.
 */
package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home.MayonFragment;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.ui.home.SyncFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * A fresh activity for each test, set by launchOffline.
     */
    private MainActivity activity;

    /**
     * The network is cleared before the launch, so the activity starts with no connection already
     * in place.
     */
    @Before
    public void launchOffline() {
        TestHost.offline();
        activity = TestHost.launch();
    }

    /**
     * The navigation controller swaps framework fragments into this container, so the framework
     * fragment manager is the one to ask.
     */
    private Object shownFragment() {
        return activity.getFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    @Test
    public void showsTheDrawerItemsAndTheStartDestination() {
        ViewGroup drawer = activity.findViewById(R.id.nav_view);
        // Each drawer item is a TextView child: index 0 is the start destination's item and index
        // 5 is the last one.
        assertEquals(6, drawer.getChildCount());
        assertEquals("Latest Bulletins", ((TextView) drawer.getChildAt(0)).getText().toString());
        assertEquals("Taal Volcano", ((TextView) drawer.getChildAt(5)).getText().toString());
        assertTrue(shownFragment() instanceof SyncFragment);
        assertEquals("Latest Bulletins", activity.getActionBar().getTitle());
    }

    @Test
    public void drawerItemOpensItsScreenAndClosesTheDrawer() {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // At a top-level destination, up opens the drawer instead of leaving the screen.
        activity.onSupportNavigateUp();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // open clicks the matching item and then idles the main looper, so the fragment change has
        // run before the checks.
        TestHost.open(activity, "Mayon Volcano");
        assertTrue(shownFragment() instanceof MayonFragment);
        assertEquals("Mayon Volcano", activity.getActionBar().getTitle());
        assertTrue(drawer.getMenu().findItem(R.id.nav_mayon).isChecked());
        // Choosing an item also hides the drawer again.
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void upAtATopLevelDestinationOpensTheDrawer() {
        // The drawer layout hides its drawers once inflation finishes, so the drawer starts GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.nav_view).getVisibility());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_view).getVisibility());
    }

    @Test
    public void settingsStartsTheMainScreenAgainAndOtherItemsDoNot() {
        // The PopupMenu with no anchor only supplies an empty Menu for onCreateOptionsMenu to
        // fill.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertEquals("SETTINGS", menu.getItem(0).getTitle());
        activity.onOptionsItemSelected(menu.getItem(0));
        // getNextStartedActivity consumes the intent, so the null check further down sees only
        // activities started after this point.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Added after the inflated items, so "About" sits at index 1.
        menu.add("About");
        activity.onOptionsItemSelected(menu.getItem(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resumePostsTheBulletinNotification() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // Notification id 10 was posted while setup resumed the activity; a missing notification
        // would fail below with a NullPointerException.
        Notification notification = shadowOf(manager).getNotification(10);
        assertEquals(activity.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals(R.drawable.alert, notification.getSmallIcon().getResId());
        assertEquals(activity.getString(R.string.notification_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(activity.getString(R.string.notification_msg), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The pending intent's saved intent shows that tapping the notification opens
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
