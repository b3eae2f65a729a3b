/* Stand-in for two minified classes under one name: activity_main's view binding, and a deep-link request. */
package M0;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import m.a1_2;

public final class h {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d_2;

    public h(View root, a1_2 appBarMain, DrawerLayout drawerLayout, NavigationView navView) {
        a = root;
        b = appBarMain;
        c = drawerLayout;
        d_2 = navView;
    }

    /** The request of an intent: its data, action and type. */
    public h(Intent intent) {
        a = intent.getData();
        b = intent.getAction();
        c = intent.getType();
        d_2 = null;
    }
}
