/*
 * Hosts the drawer-based navigation screen. onCreate applies the saved language and inflates and
 * checks the layout by numeric ids. It then installs the toolbar as the action bar, wires the
 * drawer and NavController together, and starts a VolcanoSyncThread when online. onResume starts a
 * five-minute recurring MainActivityRunnable when connected and posts a notification on API 26 and
 * later; onPause shuts that executor down, so the two calls must stay paired. onSupportNavigateUp
 * opens the drawer on top-level screens and otherwise runs the up-navigation steps inline,
 * including rebuilding the task stack for deep links.
 */
package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.os.BundleKt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.Openable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.ActionBarOnDestinationChangedListener;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationViewOnDestinationChangedListener;
import androidx.navigation.ui.NavigationViewOnItemSelectedListener;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.bulletin.BulletinDatabase;
import app.bulletin.VolcanoSyncThread;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.databinding.ActivityMainBinding;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.databinding.AppBarMainBinding;
import tasks.MainActivityRunnable;
import util.LocaleHelper;

public class MainActivity extends AppCompatActivity {
    /**
     * Built in onCreate and read by onSupportNavigateUp; a call before onCreate would fail the
     * not-null check there.
     */
    public AppBarConfiguration appBarConfiguration;
    public ActivityMainBinding binding;
    public BulletinDatabase dbHelper;
    public final Handler handler = new Handler();
    public static final int INITIAL_INDEX = 0;
    /**
     * Replaced on each connected resume; after an offline resume it still points at the executor
     * that was already shut down, and shutting that down again has no effect.
     */
    private ScheduledExecutorService executor;

    @Override
    public final boolean onSupportNavigateUp() {
        // Stays true for the drawer branch and the task-rebuilding returns; only the fallback path
        // replaces it with the superclass result.
        boolean navigatedUp = true;

        NavController navController = Navigation.findNavController(this);

        AppBarConfiguration appBarConfiguration = this.appBarConfiguration;
        Intrinsics.checkNotNullParameter(appBarConfiguration, "configuration");
        NavDestination currentDestination = navController.getCurrentDestination();
        Openable openableLayout = (Openable) appBarConfiguration.openableLayout;
        // The drawer opens only when the configuration holds a drawer and the current destination
        // is one of the top-level ids set in onCreate.
        if (openableLayout != null && currentDestination != null && appBarConfiguration.isTopLevelDestination(currentDestination)) {
            // Top-level destination: open the drawer instead of navigating up
            DrawerLayout drawerLayout = (DrawerLayout) openableLayout;
            View drawerView = drawerLayout.findDrawerWithGravity(Gravity.START);
            if (drawerView == null) {
                // Fails loudly if the drawer layout has no start-edge drawer, rather than doing
                // nothing.
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
            }
            drawerLayout.openDrawer(drawerView);
        } else {
            // Counts the position within the remaining deep-link ids, so that each id is paired
            // with the args bundle at the same position.
            int index = 0;
            // Any break out of this labelled block, or any fall-through, ends in the superclass up
            // handling below.
            navigateUp:
            {
                // This branch runs only when one destination is on the back stack; whether the
                // launch intent carries deep-link ids picks one of the two paths below.
                if (navController.getDestinationCountOnBackStack() == 1) {
                    Activity activity = navController.activity;
                    Intent intent;
                    Bundle extras;
                    if (activity != null && (intent = activity.getIntent()) != null) {
                        extras = intent.getExtras();
                    } else {
                        extras = null;
                    }
                    // With no deep-link ids in the launch extras, up means starting a fresh task
                    // at the nearest enclosing graph.
                    if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
                        // Walk up to the first parent graph whose start destination is not the node below it
                        NavDestination node = navController.getCurrentDestination();
                        Intrinsics.checkNotNull(node);
                        int destId;
                        NavGraph parent;
                        // Example: if the current node D is not the start of its graph G1, the
                        // loop stops with node set to G1; if D starts G1 and G1 starts the root,
                        // it reaches a null parent and breaks to the fallback.
                        do {
                            destId = node.id;
                            parent = node.parent;
                            node = parent;
                            if (node == null) {
                                break navigateUp;
                            }
                        } while (parent.startDestinationId == destId);
                        Bundle parentArgs = new Bundle();
                        // Only a launch intent with a data URI forwards the original intent and
                        // the args of the matching deep link to the parent destination.
                        if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                            parentArgs.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                            NavGraph graph = navController.graph;
                            Intrinsics.checkNotNull(graph);
                            Intent activityIntent = activity.getIntent();
                            Intrinsics.checkNotNullExpressionValue(activityIntent, "activity!!.intent");
                            NavDestination.DeepLinkMatch match = graph.matchDeepLink(new NavDeepLinkRequest(activityIntent));
                            if (match != null && match.matchingArgs != null) {
                                parentArgs.putAll(match.destination.addInDefaultArgs(match.matchingArgs));
                            }
                        }
                        NavDeepLinkBuilder navBuilder = new NavDeepLinkBuilder(navController);
                        int parentId = node.id;
                        ArrayList destinations = navBuilder.destinations;
                        // The list is cleared so the new task holds only the parent graph and no
                        // leftover entries.
                        destinations.clear();
                        destinations.add(new NavDeepLinkBuilder.DeepLinkDestination(parentId, null));
                        if (navBuilder.graph != null) {
                            navBuilder.fillInIntent();
                        }
                        navBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", parentArgs);
                        // The new task stack is started before this activity finishes, so the user
                        // lands on the parent and not on the old screen.
                        navBuilder.createTaskStackBuilder().startActivities();
                        if (activity != null) {
                            activity.finish();
                        }
                        return true;
                    }
                    // Reaches here only when deep-link ids were present; if the deep link was not
                    // handled, control falls through to the fallback.
                    if (navController.deepLinkHandled) {
                        // Started from a deep link: rebuild the stack the deep link pointed to
                        Intrinsics.checkNotNull(activity);
                        Intent launchIntent = activity.getIntent();
                        Bundle launchExtras = launchIntent.getExtras();
                        Intrinsics.checkNotNull(launchExtras);
                        int[] deepLinkIdArray = launchExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                        Intrinsics.checkNotNull(deepLinkIdArray);
                        int length = deepLinkIdArray.length;
                        ArrayList deepLinkIds = new ArrayList(length);
                        for (int i = 0; i < length; i++) {
                            deepLinkIds.add(deepLinkIdArray[i]);
                        }
                        ArrayList deepLinkArgs = launchExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                        if (deepLinkIds.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        // The last id is the current target and the rest are its ancestors; for
                        // example ids [R, G1, D] give target D and leave [R, G1]. The args list
                        // loses its last entry too, so the indices stay aligned.
                        int targetId = ((Number) deepLinkIds.remove(CollectionsKt.getLastIndex(deepLinkIds))).intValue();
                        if (deepLinkArgs != null) {
                            if (deepLinkArgs.isEmpty()) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            deepLinkArgs.remove(CollectionsKt.getLastIndex(deepLinkArgs));
                        }
                        // A deep link with a single id leaves no ancestors to rebuild, so it goes
                        // on to the fallback.
                        if (!deepLinkIds.isEmpty()) {
                            NavDestination targetDestination = NavController.findDestination(navController.getGraph(), targetId);
                            // A graph target is replaced by its start destination so that it can
                            // match the concrete current destination.
                            if (targetDestination instanceof NavGraph) {
                                targetId = NavGraph.findStartDestination((NavGraph) targetDestination).id;
                            }
                            NavDestination currentDest = navController.getCurrentDestination();
                            // The stack is rebuilt only when the screen shown is still the
                            // deep-link target; otherwise the fallback handles up.
                            if (currentDest != null && targetId == currentDest.id) {
                                NavDeepLinkBuilder parentBuilder = new NavDeepLinkBuilder(navController);
                                // The original launch intent and any saved deep-link extras travel
                                // with the rebuilt stack.
                                Bundle finalArgs = BundleKt.bundleOf(new Pair("android-support-nav:controller:deepLinkIntent", launchIntent));
                                Bundle deepLinkExtras = launchExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                                if (deepLinkExtras != null) {
                                    finalArgs.putAll(deepLinkExtras);
                                }
                                parentBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", finalArgs);
                                for (Object id : deepLinkIds) {
                                    int nextIndex = index + 1;
                                    // Kotlin's index-overflow guard; the index goes negative only
                                    // after passing the int maximum.
                                    if (index < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    int destinationId = ((Number) id).intValue();
                                    Bundle args = deepLinkArgs != null ? (Bundle) deepLinkArgs.get(index)
                                            : null;
                                    parentBuilder.destinations.add(new NavDeepLinkBuilder.DeepLinkDestination(destinationId, args));
                                    if (parentBuilder.graph != null) {
                                        parentBuilder.fillInIntent();
                                    }
                                    index = nextIndex;
                                }
                                parentBuilder.createTaskStackBuilder().startActivities();
                                activity.finish();
                                return true;
                            }
                        }
                    }
                } else if (!navController.backQueue.isEmpty()) {
                    NavDestination current = navController.getCurrentDestination();
                    Intrinsics.checkNotNull(current);
                    if (navController.popBackStackInternal(current.id, true, false) && navController.dispatchOnDestinationChanged()) {
                        return true;
                    }
                }
            }

            // Fallback shared by every path that did not return: AppCompat's own up handling
            // decides the result.
            navigatedUp = super.onSupportNavigateUp();
        }

        return navigatedUp;
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String defaultLanguage = Locale.getDefault().getLanguage();
        final String language = PreferenceManager
                .getDefaultSharedPreferences(this)
                .getString("Locale.Helper.Selected.Language", defaultLanguage);

        // Any saved or device language other than "en" maps to "phi"; for example, a device set to
        // "fil" with no saved choice gets "phi".
        if (language.equals("en")) {
            LocaleHelper.setLocale(this, "en");
        } else {
            LocaleHelper.setLocale(this, "phi");
        }

        // The binding is built by hand: the app bar, the toolbar inside it and the navigation view
        // must all exist, or the method throws.
        View rootView = getLayoutInflater().inflate(2131492893, null, false);
        // Starts as the app bar id and changes to the navigation view id only when the app bar was
        // found but the navigation view was not.
        int missingId = 2131296337;
        View appBarView = ViewBindings.findChildViewById(rootView, 2131296337);
        if (appBarView != null) {
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(appBarView, 2131296779);
            if (toolbar == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(appBarView.getResources().getResourceName(2131296779)));
            }
            CoordinatorLayout appBarLayout = (CoordinatorLayout) appBarView;
            AppBarMainBinding appBarBinding = new AppBarMainBinding(toolbar);
            DrawerLayout drawerRoot = (DrawerLayout) rootView;
            NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, 2131296599);
            if (navView != null) {
                // The root view is passed twice, as the binding root and as the drawer layout.
                binding = new ActivityMainBinding(drawerRoot, appBarBinding, drawerRoot, navView);
                setContentView(drawerRoot);

                // Use the app bar's toolbar as the support action bar
                Toolbar supportToolbar = binding.appBarMain.toolbar;
                AppCompatDelegateImpl delegate = getDelegate();
                // The toolbar is installed only when the delegate's host is an Activity; otherwise
                // the window keeps its previous action bar setup.
                if (delegate.mHost instanceof Activity) {
                    delegate.initWindowDecorActionBar();
                    ActionBar currentActionBar = delegate.mActionBar;
                    if (currentActionBar instanceof WindowDecorActionBar) {
                        // A theme that already supplies a window decor action bar cannot also use
                        // the toolbar, so this fails early.
                        throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                    }
                    // Clearing the cached menu inflater lets the next getMenuInflater call build
                    // one for the new bar.
                    delegate.mMenuInflater = null;
                    if (currentActionBar != null) {
                        currentActionBar.onDestroy();
                    }
                    delegate.mActionBar = null;
                    if (supportToolbar != null) {
                        Object host = delegate.mHost;
                        // The toolbar starts with the activity's current title, or the delegate's
                        // stored title for other hosts.
                        CharSequence title = host instanceof Activity ? ((Activity) host).getTitle() : delegate.mTitle;
                        AppCompatDelegateImpl.AppCompatWindowCallback windowCallback = delegate.mAppCompatWindowCallback;
                        ToolbarActionBar toolbarActionBar = new ToolbarActionBar(supportToolbar, title, windowCallback);
                        delegate.mActionBar = toolbarActionBar;
                        // Window menu callbacks now go to the toolbar bar; with no toolbar, they
                        // are cleared instead.
                        delegate.mAppCompatWindowCallback.mActionBarCallback = toolbarActionBar.mMenuCallback;
                        supportToolbar.setBackInvokedCallbackEnabled(true);
                    } else {
                        delegate.mAppCompatWindowCallback.mActionBarCallback = null;
                    }
                    // Rebuilds the options menu so that it shows on the newly installed bar.
                    delegate.invalidateOptionsMenu();
                }

                DrawerLayout drawer = binding.drawerLayout;
                NavigationView navigationView = binding.navView;
                // Passing each menu ID as a set of Ids because each
                // menu should be considered as top-level destinations.
                appBarConfiguration = new AppBarConfiguration(new HashSet(Arrays.asList(2131296590, 2131296598, 2131296593, 2131296594, 2131296588, 2131296595, 2131296587, 2131296596, 2131296597)), 10, drawer);
                NavController navController = Navigation.findNavController(this);
                Intrinsics.checkNotNullParameter(appBarConfiguration, "configuration");
                // Updates the action bar title and up indicator whenever the destination changes.
                navController.addOnDestinationChangedListener(new ActionBarOnDestinationChangedListener(this, appBarConfiguration));
                Intrinsics.checkNotNullParameter(navigationView, "navigationView");
                // Drawer item taps navigate through the controller.
                navigationView.setNavigationItemSelectedListener(new NavigationViewOnItemSelectedListener(navController, navigationView));
                WeakReference weakReference = new WeakReference(navigationView);
                // The weak reference lets the navigation view be freed even though the controller
                // keeps this listener.
                navController.addOnDestinationChangedListener(new NavigationViewOnDestinationChangedListener(weakReference, navController));
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null
                        && activeNetwork.isConnected();

                // Offline at creation means this path never starts a sync thread; only the
                // periodic task in onResume runs later.
                if (isConnected) {
                    new VolcanoSyncThread(0, this).start();
                }
                // Success returns here; any missing required view falls through to the throw
                // below.
                return;
            }
            missingId = 2131296599;
        }
        // Names the missing view by its resource name, using whichever id missingId last held.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Null until a connected resume has happened; shutdown stops future runs but lets a run
        // already in progress finish.
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * On resume handler.
     */
    @Override
    public final void onResume() {

        super.onResume();

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null
                && activeNetwork.isConnected();

        if (isConnected) {
            // Each resume creates its own executor, shut down at pause. The task runs at once, then
            // five minutes after each run finishes, since the delay is fixed rather than the rate.
            executor = Executors.newSingleThreadScheduledExecutor();
            // The runnable gets a handler tied to the main looper while it runs on the executor's
            // thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            executor.scheduleWithFixedDelay(new MainActivityRunnable(this, 4, handler), 0L, 5L, TimeUnit.MINUTES);
        }

        // CLEAR_TOP brings an existing MainActivity to the front and removes activities above it,
        // instead of stacking another copy.
        Intent intent1 = new Intent(this, MainActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // API 31 and later require the mutability flag to be stated; request code 100 with
        // UPDATE_CURRENT reuses one PendingIntent across resumes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 100, intent1, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 100, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        NotificationCompat.Builder cbld = new NotificationCompat.Builder(MainActivity.this);
        cbld.mNotification.icon = R.drawable.alert;
        cbld.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(getString(R.string.notification_title));
        cbld.mContentText = NotificationCompat.Builder.limitCharSequenceLength(getString(R.string.notification_msg));
        cbld.mContentIntent = pendingIntent;
        // Priority 0 is the default notification priority.
        cbld.mPriority = 0;

        NotificationManager mNotificationMgr = getSystemService(NotificationManager.class);

        // The notification is posted only on API 26 and later, after its channel is registered;
        // earlier versions show nothing. Each resume posts id 10 again, which replaces the
        // previous notification.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = L.d.b(getString(R.string.default_notification_channel_id));
            L.d.e(notificationChannel);
            mNotificationMgr.createNotificationChannel(notificationChannel);
            mNotificationMgr.notify(10, cbld.build());
        }
    }

    /**
     * On create options menu handler.
     *
     * @param menu the menu
     * @return the boolean
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131623937, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * On options item selected handler.
     *
     * @param item the item
     * @return the boolean
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Matches on the item's string form; anything other than "SETTINGS" goes straight to the
        // superclass.
        String flag = item.toString();
        if (!Objects.equals(flag, "SETTINGS")) {
            return super.onOptionsItemSelected(item);
        }

        startActivity(new Intent(this, MainActivity.class));

        return super.onOptionsItemSelected(item);
    }
}
