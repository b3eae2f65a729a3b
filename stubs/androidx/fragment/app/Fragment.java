/* Stand-in for AndroidX's Fragment: the framework's fragment. */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
    public final String m(int resId) {
        return getString(resId);
    }
}
