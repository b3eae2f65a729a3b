/* Stand-in for the navigation library's NavDestination: id, parent graph, label and fragment class. */
package i0;

import android.os.Bundle;

public class y_2 {
    public int h_2;
    public A_2 b;
    public String label;
    public String className;

    /** The arguments for this destination: the given ones, as the graph declares no defaults. */
    public Bundle b(Bundle args) {
        return args == null ? null : new Bundle(args);
    }
}
