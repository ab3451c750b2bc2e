// Stand-in for the MoEngage push module's handler holder (the tree calls it handler.ChannelHandler):
// pushHandler shows a received push as a notification. Not served.
package handler;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import logging.Logger2;

public final class ChannelHandler {

    // Shows the payload's "gcm_title" and "gcm_alert" in the "moe_default_channel" channel.
    public static class PushHandler {
        public void handle(Context context, Bundle payload) {
            String title = payload.getString("gcm_title");
            String message = payload.getString("gcm_alert");
            if (title == null && message == null) {
                Logger2.log("PushBase_PushHandler handle() : nothing to show in " + payload);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null && manager.getNotificationChannel("moe_default_channel") == null) {
                    manager.createNotificationChannel(new NotificationChannel("moe_default_channel", "General", NotificationManager.IMPORTANCE_DEFAULT));
                }
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "moe_default_channel")
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true);
            String campaignId = payload.getString("gcm_campaign_id", "");
            try {
                NotificationManagerCompat.from(context).notify(campaignId.hashCode(), builder.build());
            } catch (SecurityException e) {
                Logger2.error("PushBase_PushHandler handle() : no permission to post", e);
            }
        }
    }

    private static ChannelHandler instance;

    public final PushHandler pushHandler = new PushHandler();

    public static ChannelHandler getInstance() {
        synchronized (ChannelHandler.class) {
            if (instance == null) {
                instance = new ChannelHandler();
            }
            return instance;
        }
    }
}
