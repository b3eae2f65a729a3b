/* Stand-in for AppCompat's ActionBar over the framework's, with the navigation statics that the app reaches through this class. */
package Y;

import android.app.ActionBar;
import android.app.Activity;
import android.view.View;

import i0.A_2;
import i0.C_2;
import i0.y_2;
import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.R;

public abstract class k_2 {
    protected final ActionBar bar;

    protected k_2(ActionBar bar) {
        this.bar = bar;
    }

    public void O(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void T(CharSequence title) {
        bar.setTitle(title);
    }

    /** Called when this action bar is replaced; the framework's action bar holds nothing to release. */
    public void D() {
    }

    /** The activity's navigation controller over its content container, made on first use. */
    public static C_2 g(Activity activity) {
        View host = activity.findViewById(R.id.nav_host_fragment_content_main);
        if (host.getTag() == null) {
            host.setTag(new C_2(activity, host.getId(), R.xml.mobile_navigation));
        }
        return (C_2) host.getTag();
    }

    /** The graph's start destination, followed through nested graphs. */
    public static y_2 i(A_2 graph) {
        y_2 destination = graph;
        while (destination instanceof A_2) {
            destination = C_2.f((A_2) destination, ((A_2) destination).l);
        }
        return destination;
    }
}
