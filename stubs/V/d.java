/* Stand-in for AndroidX's Openable: a layout that can close its drawer. */
package V;

public interface d {
    void close();
}
