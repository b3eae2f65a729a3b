/* Stand-in for AndroidX's ViewBindings: the lookup that view bindings make. */
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    /** The view with that id under the root, or null. */
    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }
}
