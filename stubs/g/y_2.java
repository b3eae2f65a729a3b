/* Stand-in for AppCompat's window callback wrapper: field g holds what serves the toolbar's menu (the framework's action bar here). */
package g;

public final class y_2 {
    public Object g;
}
