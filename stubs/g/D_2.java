/* Stand-in for AppCompat's activity delegate: the host, its action bar, title and window callback. */
package g;

import android.app.ActionBar;
import android.app.Activity;

public final class D_2 {
    public final Object o;
    public Y.k_2 t;
    public Object u;
    public CharSequence v;
    public final y_2 r = new y_2();

    D_2(Activity host) {
        o = host;
    }

    /** Sets up the decor: where the theme gives a window action bar, wraps it. */
    public void B() {
        ActionBar windowBar = ((Activity) o).getActionBar();
        if (t == null && windowBar != null) {
            t = new P_2(windowBar);
        }
    }

    /** Invalidates the options menu. */
    public void b() {
        ((Activity) o).invalidateOptionsMenu();
    }
}
