/* Stand-in for AppCompat's AppCompatActivity: an Activity with the delegate, action bar, back dispatcher and up handling that the app calls. */
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

public class AppCompatActivity extends Activity {
    private AppCompatDelegateImpl delegate;

    public final AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    /** The theme's window action bar, or the toolbar set as action bar; null when neither. */
    public final ActionBar getSupportActionBar() {
        AppCompatDelegateImpl d = getDelegate();
        d.initWindowDecorActionBar();
        return d.mActionBar;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return new OnBackPressedDispatcher();
    }

    /** Up: to the manifest's parent activity, when there is one. */
    public boolean onSupportNavigateUp() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) {
            return false;
        }
        navigateUpTo(upIntent);
        return true;
    }

    /** The action bar's or toolbar's up button. */
    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public final class OnBackPressedDispatcher {
        public void onBackPressed() {
            AppCompatActivity.this.onBackPressed();
        }
    }
}
