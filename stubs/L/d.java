/* Stand-in for AndroidX's notification-channel helpers. */
package L;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class d {
    public static NotificationChannel b(String id) {
        return new NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void e(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
