/*
 * Stand-in for the navigation library's NavController: reads the navigation graph resource, shows
 * the current destination's fragment in the content container, keeps the back stack and tells its
 * listeners of each change.
 */
package androidx.navigation;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class NavController {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination);
    }

    public final Activity activity;
    public final NavGraph graph;
    /** Whether a deep link was handled; this controller handles none. */
    public boolean deepLinkHandled;
    public final ArrayList<NavDestination> backQueue = new ArrayList<>();
    private final int container;
    private final ArrayList<OnDestinationChangedListener> listeners = new ArrayList<>();

    public NavController(Activity activity, int container, int graphResource) {
        this.activity = activity;
        this.container = container;
        graph = read(activity, graphResource);
        backQueue.add(NavGraph.findStartDestination(graph));
        dispatchOnDestinationChanged();
    }

    /** The current destination, or null. */
    public NavDestination getCurrentDestination() {
        return backQueue.isEmpty() ? null : backQueue.get(backQueue.size() - 1);
    }

    public int getDestinationCountOnBackStack() {
        return backQueue.size();
    }

    public NavGraph getGraph() {
        return graph;
    }

    /** Pops the back stack to the last entry of the destination; true when anything was popped. */
    public boolean popBackStackInternal(int destinationId, boolean inclusive, boolean saveState) {
        int at = backQueue.size() - 1;
        while (at >= 0 && backQueue.get(at).id != destinationId) {
            at--;
        }
        int keep = inclusive ? at : at + 1;
        if (at < 0 || keep == backQueue.size()) {
            return false;
        }
        backQueue.subList(keep, backQueue.size()).clear();
        return true;
    }

    /** Shows the current destination's fragment and tells the listeners; false when the stack is empty. */
    public boolean dispatchOnDestinationChanged() {
        NavDestination current = getCurrentDestination();
        if (current == null) {
            return false;
        }
        activity.getFragmentManager().beginTransaction()
                .replace(container, Fragment.instantiate(activity, current.className)).commitNow();
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, current);
        }
        return true;
    }

    /** Adds a destination listener and tells it the current destination. */
    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        if (getCurrentDestination() != null) {
            listener.onDestinationChanged(this, getCurrentDestination());
        }
    }

    /** The destination with that id in the graph or its nested graphs, or null. */
    public static NavDestination findDestination(NavGraph graph, int id) {
        if (graph.id == id) {
            return graph;
        }
        for (NavDestination node : graph.nodes) {
            NavDestination found = node instanceof NavGraph ? findDestination((NavGraph) node, id) : node.id == id ? node : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static NavGraph read(Activity activity, int graphResource) {
        ArrayDeque<NavGraph> open = new ArrayDeque<>();
        NavGraph root = null;
        try (XmlResourceParser parser = activity.getResources().getXml(graphResource)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                boolean graph = "navigation".equals(parser.getName());
                if (event == XmlPullParser.END_TAG && graph) {
                    open.pop();
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                NavDestination node = graph ? new NavGraph(parser.getAttributeResourceValue(null, "startDestination", 0)) : new NavDestination();
                node.id = parser.getAttributeResourceValue(ANDROID, "id", 0);
                int label = parser.getAttributeResourceValue(ANDROID, "label", 0);
                node.label = label == 0 ? null : activity.getString(label);
                node.className = parser.getAttributeValue(ANDROID, "name");
                if (open.isEmpty()) {
                    root = (NavGraph) node;
                } else {
                    node.parent = open.peek();
                    open.peek().nodes.add(node);
                }
                if (graph) {
                    open.push((NavGraph) node);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
        return root;
    }
}
