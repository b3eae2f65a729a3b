/* Stand-in for the navigation library's action-bar destination listener: title and up indicator. */
package l0;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import E.j_2;
import i0.C_2;
import i0.y_2;

public final class a_2 implements C_2.a {
    private final Activity activity;
    private final j_2 configuration;

    public a_2(Activity activity, j_2 configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void a(C_2 controller, y_2 destination) {
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (destination.label != null) {
            actionBar.setTitle(destination.label);
        }
        // Up shows the drawer at a top-level destination and goes back elsewhere.
        actionBar.setDisplayHomeAsUpEnabled(configuration.h_2 != null || !configuration.B(destination));
    }
}
