/* Stand-in for a minified library class that only Defaults names. */
package S0;

public final class e_2 {
    public final int a;

    public e_2(int a) {
        this.a = a;
    }
}
