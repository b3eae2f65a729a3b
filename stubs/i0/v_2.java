/* Stand-in for the navigation library's deep-link destination: a destination id and its arguments. */
package i0;

import android.os.Bundle;

public final class v_2 {
    public final int a;
    public final Bundle b;

    public v_2(int a, Bundle b) {
        this.a = a;
        this.b = b;
    }
}
