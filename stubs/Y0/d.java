/* Stand-in for Kotlin's Pair. */
package Y0;

public final class d {
    public final String a;
    public final Object b;

    public d(String a, Object b) {
        this.a = a;
        this.b = b;
    }
}
