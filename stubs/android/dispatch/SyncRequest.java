// Stand-in for a Cashfree PG SDK 1.x (not served) analytics internal: the sync the runtime starts
// when the device is back online (the tree calls it sync.SyncRequest, a name the MoEngage stand-in
// holds, so it sits here beside the dispatcher). It goes to the dispatcher as one event.
package dispatch;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.JsonSerializable;
import payments.PaymentRuntime;

public class SyncRequest implements JsonSerializable {
    public final PaymentRuntime runtime;
    public final long requestedAt;

    public SyncRequest(PaymentRuntime runtime) {
        this.runtime = runtime;
        this.requestedAt = System.currentTimeMillis();
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "sync");
            json.put("requested_at", requestedAt);
        } catch (JSONException e) {
            // Keys and values are plain; nothing to report.
        }
        return json;
    }
}
