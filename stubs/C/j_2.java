/* Stand-in for AndroidX's NotificationCompat.Builder: builds a notification on the app's channel. */
package C;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.R;

public final class j_2 {
    public final Notification m = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int h;
    private final Context context;

    public j_2(Context context) {
        this.context = context;
    }

    /** The text as a notification keeps it: at most 5120 characters. */
    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public Notification a() {
        return new Notification.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(m.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(h)
                .build();
    }
}
