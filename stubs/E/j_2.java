/* Stand-in for the navigation library's AppBarConfiguration: the top-level destinations and the drawer. */
package E;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Set;

import i0.y_2;

public final class j_2 {
    public final Object h_2;
    private final Set<Integer> topLevelDestinations;

    /** The int is the original's mask of defaulted arguments; none are defaulted here. */
    public j_2(Set<Integer> topLevelDestinations, int defaults, DrawerLayout openable) {
        this.topLevelDestinations = topLevelDestinations;
        h_2 = openable;
    }

    /** Whether the destination is a top-level one. */
    public boolean B(y_2 destination) {
        return topLevelDestinations.contains(destination.h_2);
    }
}
