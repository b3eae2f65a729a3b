/* Stand-in for the navigation library's NavGraph: a destination holding destinations, with a start. */
package i0;

import java.util.ArrayList;

public final class A_2 extends y_2 {
    public final int l;
    public final ArrayList<y_2> nodes = new ArrayList<>();

    A_2(int startDestination) {
        l = startDestination;
    }

    /** The graph's start destination, followed through nested graphs. */
    public static y_2 findStartDestination(A_2 graph) {
        y_2 destination = graph;
        while (destination instanceof A_2) {
            destination = C_2.f((A_2) destination, ((A_2) destination).l);
        }
        return destination;
    }

    /** The deep link of this graph that the request matches, or null: the graph resource declares no deep links. */
    public w_2 e(M0.h request) {
        return null;
    }
}
