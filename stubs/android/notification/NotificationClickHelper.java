// Stand-in for the MoEngage push module's click bookkeeping after a notification is opened:
// the clicked campaign id is stored in SharedPreferences "moe_push" (the inbox marks it clicked).
// The tree calls it notification.NotificationClickHelper. Not served.
package notification;

import android.content.Context;
import android.os.Bundle;

import logging.Logger2;

public final class NotificationClickHelper {

    private NotificationClickHelper() {
    }

    public static void onNotificationClicked(Context context, Bundle payload) {
        String campaignId = payload.getString("gcm_campaign_id");
        if (campaignId == null || campaignId.isEmpty()) {
            return;
        }
        context.getSharedPreferences("moe_push", Context.MODE_PRIVATE)
                .edit().putLong("clicked_" + campaignId, System.currentTimeMillis()).apply();
        Logger2.log("PushBase_NotificationClickHelper onNotificationClicked() : " + campaignId);
    }
}
