/* Stand-in for the navigation library's NavGraph: a destination holding destinations, with a start. */
package androidx.navigation;

import java.util.ArrayList;

public final class NavGraph extends NavDestination {
    public final int startDestinationId;
    public final ArrayList<NavDestination> nodes = new ArrayList<>();

    NavGraph(int startDestinationId) {
        this.startDestinationId = startDestinationId;
    }

    /** The graph's start destination, followed through nested graphs. */
    public static NavDestination findStartDestination(NavGraph graph) {
        NavDestination destination = graph;
        while (destination instanceof NavGraph) {
            destination = NavController.findDestination((NavGraph) destination, ((NavGraph) destination).startDestinationId);
        }
        return destination;
    }

    /** The deep link of this graph that the request matches, or null: the graph resource declares no deep links. */
    public DeepLinkMatch matchDeepLink(NavDeepLinkRequest request) {
        return null;
    }
}
