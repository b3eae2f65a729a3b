/* Stand-in for AppCompat's ActionBar over the framework's. */
package androidx.appcompat.app;

public abstract class ActionBar {
    protected final android.app.ActionBar bar;

    protected ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    /** Called when this action bar is replaced; the framework's action bar holds nothing to release. */
    public void onDestroy() {
    }
}
