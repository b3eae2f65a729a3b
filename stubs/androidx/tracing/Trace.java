/* Stand-in for AndroidX's Trace: whether system tracing is on. */
package androidx.tracing;

import android.os.Build;

public final class Trace {
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && android.os.Trace.isEnabled();
    }
}
