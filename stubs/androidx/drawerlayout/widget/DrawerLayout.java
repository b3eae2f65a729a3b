/* Stand-in for AndroidX's DrawerLayout: content with drawers at its edges, shown when open and hidden when closed. */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.Openable;

public class DrawerLayout extends FrameLayout implements Openable {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        close();
    }

    /** The drawer child at that edge, or null. */
    public View findDrawerWithGravity(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int n = 0; n < getChildCount(); n++) {
            if (edge(getChildAt(n)) == edge) {
                return getChildAt(n);
            }
        }
        return null;
    }

    /**
     * Shows the drawer at once, with no slide and no drawer-listener calls, unlike AndroidX's
     * animated openDrawer.
     */
    public void openDrawer(View drawer) {
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
    }

    /** Closes every drawer. */
    @Override
    public void close() {
        // Unlike AndroidX's animated close, this sets the drawers GONE at once.
        for (int n = 0; n < getChildCount(); n++) {
            int edge = edge(getChildAt(n));
            if (edge == Gravity.LEFT || edge == Gravity.RIGHT) {
                getChildAt(n).setVisibility(GONE);
            }
        }
    }

    private int edge(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        return (gravity & Gravity.RIGHT) == Gravity.RIGHT ? "RIGHT" : Integer.toHexString(gravity);
    }
}
