/*
 * Carries the fields of one notification together with its raw Bundle payload. Defaults are set
 * for anything left unassigned: an auto-dismiss time of -1, dismissal on click, and the tag
 * "general". The fields are public and are filled in after construction. toString renders them as
 * JSON-like text.
 */
package notification;

import android.os.Bundle;

import config.AppConfig;
import dh.ActionPayload;
import dh.TextContent;
import oe.SdkConfig;

import java.util.List;

public class NotificationData {
    public String notificationType;
    public TextContent text;
    public String imageUrl;
    public String channelId;
    public long inboxExpiry;
    public String campaignId;
    public List<ActionPayload> actionButtonList;
    public boolean enableDebugLogs;
    public Bundle payload;
    public long autoDismissTime = -1;
    public boolean shouldDismissOnClick = true;
    public boolean pushToInbox;
    public boolean shouldIgnoreInbox;
    public String campaignTag = "general";
    public boolean isRichPush;
    public boolean isPersistent;
    /**
     * Read from the SdkConfig singleton each time an instance is built, because field initializers
     * run inside the constructor. The SDK settings must already hold an AppConfig by then, or the
     * cast throws ClassCastException.
     */
    public boolean shouldShowMultipleNotification = ((AppConfig) SdkConfig.getInstance().settings.appConfig).showMultipleNotification;
    public String largeIconUrl;
    public String sound;
    public boolean isDismissed;

    public NotificationData(Bundle payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        // Values are inserted as they are, with no escaping. A null string field therefore prints
        // as "null" in quotes, and defaultAction is always the text null. text, actionButtonList
        // and payload appear through their own toString.
        String output = "{\n\"notificationType\": \"" + this.notificationType + "\" ,\n" +
                " \"text\": " + this.text + ",\n" +
                " \"imageUrl\": \"" + this.imageUrl + "\" ,\n" +
                " \"channelId\": \"" + this.channelId + "\" ,\n" +
                " \"defaultAction\": \"" + null + "\" ,\n" +
                " \"inboxExpiry\": " +this.inboxExpiry + ",\n" +
                " \"campaignId\": \"" + this.campaignId + "\" ,\n" +
                " \"actionButtonList\": " +this.actionButtonList + ",\n" +
                " \"enableDebugLogs\": " +this.enableDebugLogs + ",\n" +
                " \"payload\": " +this.payload + ",\n" +
                " \"autoDismissTime\": " +this.autoDismissTime + ",\n" +
                " \"shouldDismissOnClick\": " +this.shouldDismissOnClick + ",\n" +
                " \"pushToInbox\": " +this.pushToInbox + ",\n" +
                " \"shouldIgnoreInbox\": " +this.shouldIgnoreInbox + ",\n" +
                " \"campaignTag\": \"" + this.campaignTag + "\" ,\n" +
                " \"isRichPush\": " +this.isRichPush + ",\n" +
                " \"isPersistent\": " +this.isPersistent + ",\n" +
                " \"shouldShowMultipleNotification\": " +this.shouldShowMultipleNotification + ",\n" +
                " \"largeIconUrl\": \"" + this.largeIconUrl + "\" ,\n" +
                " \"sound\": \"" + this.sound + "\" ,\n}";
        return output;
    }

}
