/* Stand-in for the navigation library's navigation-view listener: checks the current destination's item. */
package androidx.navigation.ui;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

public final class NavigationViewOnDestinationChangedListener implements NavController.OnDestinationChangedListener {
    private final WeakReference<NavigationView> view;

    public NavigationViewOnDestinationChangedListener(WeakReference<NavigationView> view, NavController controller) {
        this.view = view;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination) {
        NavigationView navigationView = view.get();
        // Only an item with exactly the destination's id gets checked here, while the library also
        // matches the destination's parent graphs.
        MenuItem item = navigationView == null ? null : navigationView.getMenu().findItem(destination.id);
        if (item != null) {
            item.setChecked(true);
        }
    }
}
