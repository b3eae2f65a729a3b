/*
 * Applies window insets to a view as its selector chooses. With selector 2 the view is padded on
 * all four sides by the system window insets. Every selector returns the same insets object it
 * received.
 */
package util;

import android.view.View;
import android.view.WindowInsets;

/**
 * A window-insets listener, picked by its selector: 2 pads the view by the system bars.
 */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int selector;

    public WindowInsetsListener(int selector) {
        this.selector = selector;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        switch (selector) {
            case 2:
                // setPadding replaces whatever padding the layout gave the view. For example, a
                // top inset of 63 px gives a top padding of 63 px.
                view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                return insets;
            default:
                return insets;
        }
    }
}
