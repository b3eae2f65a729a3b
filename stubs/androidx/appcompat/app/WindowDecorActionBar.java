/* Stand-in for AppCompat's window-decor action bar: the framework's action bar of the theme. */
package androidx.appcompat.app;

public final class WindowDecorActionBar extends ActionBar {
    WindowDecorActionBar(android.app.ActionBar bar) {
        super(bar);
    }
}
