/* Stand-in for AppCompat's Toolbar: the framework's toolbar. */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back collapses an expanded action view; this toolbar has none, so there is nothing to register. */
    public void setBackInvokedCallbackEnabled(boolean enabled) {
    }
}
