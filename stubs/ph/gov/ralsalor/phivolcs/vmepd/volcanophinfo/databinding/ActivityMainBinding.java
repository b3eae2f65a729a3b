/* Stand-in for activity_main's view binding, which the Android build generates. */
package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.databinding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding {
    public final View rootView;
    public final AppBarMainBinding appBarMain;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;

    /**
     * This constructor is public here, while the generated binding's constructor is private and is
     * reached through its static inflate and bind methods.
     */
    public ActivityMainBinding(View rootView, AppBarMainBinding appBarMain, DrawerLayout drawerLayout, NavigationView navView) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }
}
