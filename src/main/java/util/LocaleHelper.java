package util;

import android.os.Build;
import android.os.Trace;

public final class LocaleHelper {
    /**
     * Whether system tracing is on.
     */
    public static boolean isTraceEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Trace.isEnabled();
    }
}
