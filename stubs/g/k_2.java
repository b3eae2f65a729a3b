/* Stand-in for AppCompat's AppCompatActivity: an Activity with the delegate, action bar, back dispatcher and up handling that the app calls. */
package g;

import android.app.Activity;
import android.content.Intent;

public class k_2 extends Activity {
    private D_2 delegate;

    /** The activity's delegate. */
    public final D_2 s() {
        if (delegate == null) {
            delegate = new D_2(this);
        }
        return delegate;
    }

    /** The action bar: the theme's window action bar, or the toolbar set as action bar; null when neither. */
    public final Y.k_2 t() {
        D_2 d = s();
        d.B();
        return d.t;
    }

    /** The back dispatcher. */
    public final a m() {
        return new a();
    }

    /** Up: to the manifest's parent activity, when there is one. */
    public boolean B() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) {
            return false;
        }
        navigateUpTo(upIntent);
        return true;
    }

    /** The action bar's or toolbar's up button. */
    @Override
    public boolean onNavigateUp() {
        return B();
    }

    public final class a {
        /** Goes back. */
        public void b() {
            onBackPressed();
        }
    }
}
