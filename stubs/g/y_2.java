/* Stand-in for AppCompat's window callback wrapper: holds the action bar's menu callback. */
package g;

public final class y_2 {
    public Object g;
}
