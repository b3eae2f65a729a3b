/* Stand-in for the navigation library's navigation-view listener: checks the current destination's item. */
package l0;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

import i0.C_2;
import i0.y_2;

public final class b_2 implements C_2.a {
    private final WeakReference<NavigationView> view;

    public b_2(WeakReference<NavigationView> view, C_2 controller) {
        this.view = view;
    }

    @Override
    public void a(C_2 controller, y_2 destination) {
        NavigationView navigationView = view.get();
        MenuItem item = navigationView == null ? null : navigationView.getMenu().findItem(destination.h_2);
        if (item != null) {
            item.setChecked(true);
        }
    }
}
