// Stand-in for the MoEngage SDK's request payload (the JSON query params sent with a call); the
// tree calls it payload.RequestPayload. Not served.
package payload;

import org.json.JSONObject;

public class RequestPayload {

    // a JSONObject
    public final Object data;

    public RequestPayload(JSONObject data) {
        this.data = data;
    }
}
