/* Stand-in for app_bar_main's view binding. */
package m;

import androidx.appcompat.widget.Toolbar;

public final class a1_2 {
    public final Toolbar f;

    public a1_2(Toolbar toolbar) {
        f = toolbar;
    }
}
