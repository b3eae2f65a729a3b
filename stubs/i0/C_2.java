/*
 * Stand-in for the navigation library's NavController: reads the navigation graph resource, shows
 * the current destination's fragment in the content container, keeps the back stack and tells its
 * listeners of each change.
 */
package i0;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class C_2 {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** A destination listener. */
    public interface a {
        void a(C_2 controller, y_2 destination);
    }

    public final Activity b;
    public final A_2 c;
    /** Whether a deep link was handled; this controller handles none. */
    public boolean f;
    public final ArrayList<y_2> g = new ArrayList<>();
    private final int container;
    private final ArrayList<a> listeners = new ArrayList<>();

    public C_2(Activity activity, int container, int graphResource) {
        b = activity;
        this.container = container;
        c = read(activity, graphResource);
        g.add(A_2.findStartDestination(c));
        c();
    }

    /** The current destination, or null. */
    public y_2 h() {
        return g.isEmpty() ? null : g.get(g.size() - 1);
    }

    /** The number of destinations on the back stack. */
    public int i() {
        return g.size();
    }

    public A_2 j() {
        return c;
    }

    /** Pops the back stack to the last entry of the destination; true when anything was popped. */
    public boolean o(int destinationId, boolean inclusive, boolean saveState) {
        int at = g.size() - 1;
        while (at >= 0 && g.get(at).h_2 != destinationId) {
            at--;
        }
        int keep = inclusive ? at : at + 1;
        if (at < 0 || keep == g.size()) {
            return false;
        }
        g.subList(keep, g.size()).clear();
        return true;
    }

    /** Shows the current destination's fragment and tells the listeners; false when the stack is empty. */
    public boolean c() {
        y_2 current = h();
        if (current == null) {
            return false;
        }
        b.getFragmentManager().beginTransaction()
                .replace(container, Fragment.instantiate(b, current.className)).commitNow();
        for (a listener : new ArrayList<>(listeners)) {
            listener.a(this, current);
        }
        return true;
    }

    /** Adds a destination listener and tells it the current destination. */
    public void b(a listener) {
        listeners.add(listener);
        if (h() != null) {
            listener.a(this, h());
        }
    }

    /** The destination with that id in the graph or its nested graphs, or null. */
    public static y_2 f(A_2 graph, int id) {
        if (graph.h_2 == id) {
            return graph;
        }
        for (y_2 node : graph.nodes) {
            y_2 found = node instanceof A_2 ? f((A_2) node, id) : node.h_2 == id ? node : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static A_2 read(Activity activity, int graphResource) {
        ArrayDeque<A_2> open = new ArrayDeque<>();
        A_2 root = null;
        try (XmlResourceParser parser = activity.getResources().getXml(graphResource)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                boolean graph = "navigation".equals(parser.getName());
                if (event == XmlPullParser.END_TAG && graph) {
                    open.pop();
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                y_2 node = graph ? new A_2(parser.getAttributeResourceValue(null, "startDestination", 0)) : new y_2();
                node.h_2 = parser.getAttributeResourceValue(ANDROID, "id", 0);
                int label = parser.getAttributeResourceValue(ANDROID, "label", 0);
                node.label = label == 0 ? null : activity.getString(label);
                node.className = parser.getAttributeValue(ANDROID, "name");
                if (open.isEmpty()) {
                    root = (A_2) node;
                } else {
                    node.b = open.peek();
                    open.peek().nodes.add(node);
                }
                if (graph) {
                    open.push((A_2) node);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
        return root;
    }
}
