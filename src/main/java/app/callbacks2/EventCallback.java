/*
 * Logs a campaign event once a task yields a String. The String and the campaign seed an event
 * builder from MessageFactory, the event type is set, and the serialized bytes go to the factory's
 * logger, which must be a CallbackRouter.
 */
package app.callbacks2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.EventType;

import analytics.CampaignEvent;
import campaign.Campaign;

/** Logs a click ({@code kind} 0) or an impression event once the id is available. */
public final class EventCallback implements OnSuccessListener {

    /**
     * 0 logs a click; any other value logs an impression.
     */
    public final int kind;
    public final MessageFactory builder;
    public final Campaign campaign;

    public EventCallback(final MessageFactory messageBuilder, final Campaign campaignMetadata, final int kind) {
        this.kind = kind;
        this.builder = messageBuilder;
        this.campaign = campaignMetadata;
    }

    @Override
    public final void onSuccess(final Object obj) {

        switch (this.kind) {
            case 0: {
                // The task result must be a String, or the cast throws.
                final CampaignEvent.Builder eventBuilder = this.builder.createEventBuilder(this.campaign, (String) obj);
                eventBuilder.setEventType(EventType.CLICK_EVENT_TYPE);
                final byte[] bytes = eventBuilder.build().toByteArray();
                ((CallbackRouter) this.builder.logger).sendBytes(bytes);
                break;
            }
            default: {
                final CampaignEvent.Builder eventBuilder = this.builder.createEventBuilder(this.campaign, (String) obj);
                eventBuilder.setEventType(EventType.IMPRESSION_EVENT_TYPE);
                final byte[] bytes = eventBuilder.build().toByteArray();
                ((CallbackRouter) this.builder.logger).sendBytes(bytes);
                break;
            }
        }
    }

}
