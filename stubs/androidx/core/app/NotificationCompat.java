/* Stand-in for AndroidX's NotificationCompat.Builder: builds a notification on the app's channel. */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import ph.gov.ralsalor.phivolcs.vmepd.volcanophinfo.R;

public final class NotificationCompat {
    public static final class Builder {
        public final Notification mNotification = new Notification();
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent mContentIntent;
        public int mPriority;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** The text as a notification keeps it: at most 5120 characters. */
        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        public Notification build() {
            // AndroidX's Builder(Context) leaves the channel id null, but this stub always uses
            // the app's default channel.
            return new Notification.Builder(context, context.getString(R.string.default_notification_channel_id))
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setPriority(mPriority)
                    .build();
        }
    }
}
