/* Stand-in for the navigation library's navigation-view item listener: opens the item's destination and closes the drawer. */
package androidx.navigation.ui;

import android.view.MenuItem;
import android.view.ViewParent;

import androidx.customview.widget.Openable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import com.google.android.material.navigation.NavigationView;

public final class NavigationViewOnItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    private final NavController controller;
    private final NavigationView view;

    public NavigationViewOnItemSelectedListener(NavController controller, NavigationView view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Top-level destinations sit right above the start destination.
        NavDestination target = NavController.findDestination(controller.getGraph(), item.getItemId());
        controller.popBackStackInternal(NavGraph.findStartDestination(controller.getGraph()).id, false, false);
        if (target != controller.getCurrentDestination()) {
            controller.backQueue.add(target);
        }
        controller.dispatchOnDestinationChanged();
        ViewParent parent = view.getParent();
        if (parent instanceof Openable) {
            ((Openable) parent).close();
        }
        // This always returns true, whereas the library's item handler returns false when
        // navigating to the item fails.
        return true;
    }
}
