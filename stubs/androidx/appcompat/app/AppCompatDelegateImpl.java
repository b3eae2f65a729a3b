/* Stand-in for AppCompat's activity delegate: the host, its action bar, title and window callback. */
package androidx.appcompat.app;

import android.app.Activity;

public final class AppCompatDelegateImpl {
    public final Object mHost;
    public ActionBar mActionBar;
    public Object mMenuInflater;
    public CharSequence mTitle;
    public final AppCompatWindowCallback mAppCompatWindowCallback = new AppCompatWindowCallback();

    AppCompatDelegateImpl(Activity host) {
        mHost = host;
    }

    /** Where the theme gives a window action bar, wraps it. */
    public void initWindowDecorActionBar() {
        android.app.ActionBar windowBar = ((Activity) mHost).getActionBar();
        if (mActionBar == null && windowBar != null) {
            mActionBar = new WindowDecorActionBar(windowBar);
        }
    }

    public void invalidateOptionsMenu() {
        ((Activity) mHost).invalidateOptionsMenu();
    }

    /** The window callback: mActionBarCallback holds what serves the toolbar's menu (the framework's action bar here). */
    public static final class AppCompatWindowCallback {
        public Object mActionBarCallback;
    }
}
