/* Stand-in for the navigation library's deep-link match: the destination and its arguments. */
package i0;

import android.os.Bundle;

public final class w_2 {
    public y_2 a;
    public Bundle b;
}
