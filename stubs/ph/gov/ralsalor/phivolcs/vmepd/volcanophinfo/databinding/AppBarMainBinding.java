/* Stand-in for app_bar_main's view binding, which the Android build generates. */
package ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.databinding;

import androidx.appcompat.widget.Toolbar;

public final class AppBarMainBinding {
    public final Toolbar toolbar;

    public AppBarMainBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
