/* Stand-in for AndroidX's Fragment: the framework's fragment. */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
