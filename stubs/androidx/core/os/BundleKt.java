/* Stand-in for AndroidX's bundleOf. */
package androidx.core.os;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class BundleKt {
    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Pair<String, ?> pair : pairs) {
            if (pair.getSecond() instanceof Parcelable) {
                bundle.putParcelable(pair.getFirst(), (Parcelable) pair.getSecond());
            } else {
                // Other value types throw ClassCastException here, where AndroidX's bundleOf
                // throws IllegalArgumentException.
                bundle.putSerializable(pair.getFirst(), (Serializable) pair.getSecond());
            }
        }
        return bundle;
    }
}
