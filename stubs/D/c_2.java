/* Stand-in for AndroidX's bundleOf. */
package D;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import Y0.d;

public final class c_2 {
    public static Bundle g(d... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (d pair : pairs) {
            if (pair.b instanceof Parcelable) {
                bundle.putParcelable(pair.a, (Parcelable) pair.b);
            } else {
                bundle.putSerializable(pair.a, (Serializable) pair.b);
            }
        }
        return bundle;
    }
}
