/* Stand-in for AppCompat's window-decor action bar: the framework's action bar of the theme. */
package g;

import android.app.ActionBar;

public final class P_2 extends Y.k_2 {
    P_2(ActionBar bar) {
        super(bar);
    }
}
