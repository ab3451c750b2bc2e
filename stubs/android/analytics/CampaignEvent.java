// Stand-in for Firebase In-App Messaging's (not served) campaign analytics proto; the tree calls
// it analytics.CampaignEvent. Serialized as JSON bytes.
package analytics;

import com.google.firebase.inappmessaging.DismissType;
import com.google.firebase.inappmessaging.EventType;
import com.google.firebase.inappmessaging.RenderErrorReason;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Builds one campaign analytics event and serializes it, but as UTF-8 JSON with enums as numbers,
 * unlike the real protobuf message, whose toByteArray gives wire-format bytes.
 */
public class CampaignEvent {
    public String campaignId;
    public String clientAppId;
    public long clientTimestampMillis;
    public EventType eventType;
    public RenderErrorReason renderErrorReason;
    public DismissType dismissType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public byte[] toByteArray() {
        JSONObject json = new JSONObject();
        try {
            json.put("campaignId", campaignId);
            json.put("clientAppId", clientAppId);
            json.put("clientTimestampMillis", clientTimestampMillis);
            if (eventType != null) json.put("eventType", eventType.getNumber());
            if (renderErrorReason != null) json.put("renderErrorReason", renderErrorReason.getNumber());
            if (dismissType != null) json.put("dismissType", dismissType.getNumber());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    // one event of each kind: only the last of eventType / renderErrorReason / dismissType set stays
    public static final class Builder {
        private final CampaignEvent event = new CampaignEvent();

        /**
         * This stub's setters take null, where protobuf-generated setters throw
         * NullPointerException.
         */
        public Builder setCampaignId(String campaignId) {
            event.campaignId = campaignId;
            return this;
        }

        public Builder setClientAppId(String clientAppId) {
            event.clientAppId = clientAppId;
            return this;
        }

        public Builder setClientTimestampMillis(long millis) {
            event.clientTimestampMillis = millis;
            return this;
        }

        public Builder setEventType(EventType eventType) {
            clearEvent();
            event.eventType = eventType;
            return this;
        }

        public Builder setRenderErrorReason(RenderErrorReason reason) {
            clearEvent();
            event.renderErrorReason = reason;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            clearEvent();
            event.dismissType = dismissType;
            return this;
        }

        private void clearEvent() {
            event.eventType = null;
            event.renderErrorReason = null;
            event.dismissType = null;
        }

        public CampaignEvent build() {
            CampaignEvent copy = new CampaignEvent();
            copy.campaignId = event.campaignId;
            copy.clientAppId = event.clientAppId;
            copy.clientTimestampMillis = event.clientTimestampMillis;
            copy.eventType = event.eventType;
            copy.renderErrorReason = event.renderErrorReason;
            copy.dismissType = event.dismissType;
            return copy;
        }
    }
}
