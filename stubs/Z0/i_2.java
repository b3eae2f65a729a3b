/* Stand-in for Kotlin's collection helpers. */
package Z0;

import java.util.List;

public final class i_2 {
    /** The last index of the list. */
    public static int Z(List<?> list) {
        return list.size() - 1;
    }

    public static void b0() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
