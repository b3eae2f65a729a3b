/* Stand-in for the navigation library's Navigation: finds the activity's navigation controller. */
package androidx.navigation;

import android.app.Activity;
import android.view.View;

import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.R;

public final class Navigation {
    /** The activity's navigation controller over its content container, made on first use. */
    public static NavController findNavController(Activity activity) {
        View host = activity.findViewById(R.id.nav_host_fragment_content_main);
        if (host.getTag() == null) {
            host.setTag(new NavController(activity, host.getId(), R.xml.mobile_navigation));
        }
        return (NavController) host.getTag();
    }
}
