// Stand-in for the MoEngage push module's notification helpers (the tree calls it
// push.notify.NotificationUtils). Not served.
package push.notify;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class NotificationUtils {

    private NotificationUtils() {}

    public static boolean channelExists(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.getNotificationChannel(channelId) != null;
    }
}
