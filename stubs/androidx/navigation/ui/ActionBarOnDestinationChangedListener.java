/* Stand-in for the navigation library's action-bar destination listener: title and up indicator. */
package androidx.navigation.ui;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class ActionBarOnDestinationChangedListener implements NavController.OnDestinationChangedListener {
    private final Activity activity;
    private final AppBarConfiguration configuration;

    public ActionBarOnDestinationChangedListener(Activity activity, AppBarConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination) {
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (destination.label != null) {
            actionBar.setTitle(destination.label);
        }
        // Up shows the drawer at a top-level destination and goes back elsewhere.
        actionBar.setDisplayHomeAsUpEnabled(configuration.openableLayout != null || !configuration.isTopLevelDestination(destination));
    }
}
