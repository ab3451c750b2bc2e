// Stand-in for Firebase In-App Messaging's (not served) metrics logger client: builds the
// campaign analytics events and holds the logger that sends their bytes. Name as the tree uses it.
package app.callbacks2;

import com.google.firebase.inappmessaging.DismissType;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason;
import com.google.firebase.inappmessaging.RenderErrorReason;

import java.util.EnumMap;
import java.util.Map;

import analytics.CampaignEvent;
import campaign.Campaign;
import clock.TimeProvider;

public class MessageFactory {
    // display-callback reasons and dismiss types, each to the analytics value of the same name
    public static final Map<InAppMessagingErrorReason, RenderErrorReason> renderErrorReasons = new EnumMap<>(InAppMessagingErrorReason.class);
    public static final Map<InAppMessagingDismissType, DismissType> dismissTypes = new EnumMap<>(InAppMessagingDismissType.class);

    static {
        for (InAppMessagingErrorReason reason : InAppMessagingErrorReason.values()) {
            renderErrorReasons.put(reason, RenderErrorReason.valueOf(reason.name()));
        }
        for (InAppMessagingDismissType type : InAppMessagingDismissType.values()) {
            dismissTypes.put(type, DismissType.valueOf(type.name()));
        }
    }

    // sends an event's bytes (the tree's CallbackRouter over a datatransport Transport)
    public final Object logger;
    public final TimeProvider clock;

    public MessageFactory(Object logger, TimeProvider clock) {
        this.logger = logger;
        this.clock = clock;
    }

    // an event for the campaign from this installation, stamped now; the caller sets its kind
    public CampaignEvent.Builder createEventBuilder(Campaign campaign, String installationId) {
        return CampaignEvent.newBuilder()
                .setCampaignId(campaign.campaignId)
                .setClientAppId(installationId)
                .setClientTimestampMillis(clock.now());
    }
}
