/* Stand-in for AndroidX's ViewCompat. */
package N;

import android.view.View;

public final class G_2 {
    public static void u(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
