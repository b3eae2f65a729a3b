/* Stand-in for AppCompat's toolbar action bar: makes the toolbar the activity's action bar. */
package androidx.appcompat.app;

import android.app.Activity;
import android.widget.Toolbar;

public final class ToolbarActionBar extends ActionBar {
    public final Object mMenuCallback;

    /**
     * Ignores windowCallback, which AppCompat's ToolbarActionBar keeps to serve the toolbar's
     * menu.
     */
    public ToolbarActionBar(Toolbar toolbar, CharSequence title, AppCompatDelegateImpl.AppCompatWindowCallback windowCallback) {
        super(install(toolbar));
        bar.setTitle(title);
        mMenuCallback = bar;
    }

    private static android.app.ActionBar install(Toolbar toolbar) {
        Activity activity = (Activity) toolbar.getContext();
        activity.setActionBar(toolbar);
        return activity.getActionBar();
    }
}
