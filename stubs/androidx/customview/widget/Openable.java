/* Stand-in for AndroidX's Openable: a layout that can close its drawer. */
package androidx.customview.widget;

public interface Openable {
    void close();
}
