/* Stand-in for the navigation library's NavDestination: id, parent graph, label and fragment class. */
package androidx.navigation;

import android.os.Bundle;

public class NavDestination {
    public int id;
    public NavGraph parent;
    public String label;
    public String className;

    /** The arguments for this destination: the given ones, as the graph declares no defaults. */
    public Bundle addInDefaultArgs(Bundle args) {
        return args == null ? null : new Bundle(args);
    }

    /** A deep-link match: the destination and its arguments. */
    public static final class DeepLinkMatch {
        public NavDestination destination;
        public Bundle matchingArgs;
    }
}
