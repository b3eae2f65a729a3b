/* Stand-in for the navigation library's AppBarConfiguration: the top-level destinations and the drawer. */
package androidx.navigation.ui;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavDestination;

import java.util.Set;

public final class AppBarConfiguration {
    public final Object openableLayout;
    private final Set<Integer> topLevelDestinations;

    /** The int is the original's mask of defaulted arguments; none are defaulted here. */
    public AppBarConfiguration(Set<Integer> topLevelDestinations, int defaults, DrawerLayout openable) {
        this.topLevelDestinations = topLevelDestinations;
        openableLayout = openable;
    }

    public boolean isTopLevelDestination(NavDestination destination) {
        return topLevelDestinations.contains(destination.id);
    }
}
