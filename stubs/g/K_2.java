/* Stand-in for AppCompat's toolbar action bar: makes the toolbar the activity's action bar. */
package g;

import android.app.Activity;
import android.widget.Toolbar;

public final class K_2 extends Y.k_2 {
    public final Object k;

    public K_2(Toolbar toolbar, CharSequence title, y_2 windowCallback) {
        super(install(toolbar));
        bar.setTitle(title);
        k = bar;
    }

    private static android.app.ActionBar install(Toolbar toolbar) {
        Activity activity = (Activity) toolbar.getContext();
        activity.setActionBar(toolbar);
        return activity.getActionBar();
    }
}
