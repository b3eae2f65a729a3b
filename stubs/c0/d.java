/* Stand-in for the navigation library's navigation-view item listener: opens the item's destination and closes the drawer. */
package c0;

import android.view.MenuItem;
import android.view.ViewParent;

import com.google.android.material.navigation.NavigationView;

import i0.A_2;
import i0.C_2;
import i0.y_2;

public final class d implements NavigationView.OnNavigationItemSelectedListener {
    private final C_2 controller;
    private final NavigationView view;

    public d(C_2 controller, NavigationView view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Top-level destinations sit right above the start destination.
        y_2 target = C_2.f(controller.j(), item.getItemId());
        controller.o(A_2.findStartDestination(controller.j()).h_2, false, false);
        if (target != controller.h()) {
            controller.g.add(target);
        }
        controller.c();
        ViewParent parent = view.getParent();
        if (parent instanceof V.d) {
            ((V.d) parent).close();
        }
        return true;
    }
}
