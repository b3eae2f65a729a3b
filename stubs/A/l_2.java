/* Stand-in for the navigation library's NavDeepLinkBuilder: an intent that starts the activity anew at the given destinations. */
package A;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import i0.A_2;
import i0.C_2;
import i0.v_2;

public final class l_2 {
    public final Intent g;
    public final ArrayList<v_2> h_2 = new ArrayList<>();
    public final A_2 i;
    private final Activity activity;

    public l_2(C_2 controller) {
        activity = controller.b;
        i = controller.j();
        g = new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /** Puts the destinations' ids and arguments into the intent; each must be in the graph. */
    public void r() {
        int[] ids = new int[h_2.size()];
        ArrayList<Bundle> args = new ArrayList<>();
        for (int n = 0; n < ids.length; n++) {
            v_2 destination = h_2.get(n);
            if (C_2.f(i, destination.a) == null) {
                throw new IllegalArgumentException("Navigation destination " + destination.a + " cannot be found in the navigation graph");
            }
            ids[n] = destination.a;
            args.add(destination.b);
        }
        g.putExtra("android-support-nav:controller:deepLinkIds", ids);
        g.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", args);
    }

    public a f() {
        return new a();
    }

    public final class a {
        /** Starts the rebuilt task. */
        public void b() {
            activity.startActivity(g);
        }
    }
}
