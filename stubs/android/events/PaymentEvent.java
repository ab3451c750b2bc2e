// Stand-in for the Cashfree PG SDK 1.x (not served) payment session event. Name as the tree uses it.
package events;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.JsonSerializable;

public class PaymentEvent implements JsonSerializable {
    public final String token;
    public final String appId;
    public final String environment;
    public final String sdkVersionCode;
    public final String platform;
    public final String requestId;
    public final String sdkVersion;
    public final String info;
    public final long time;
    public final ArrayList<Object> items;

    public PaymentEvent(String token, String appId, String environment, String sdkVersionCode, String platform,
            String requestId, String sdkVersion, String info, long time, ArrayList<Object> items) {
        this.token = token;
        this.appId = appId;
        this.environment = environment;
        this.sdkVersionCode = sdkVersionCode;
        this.platform = platform;
        this.requestId = requestId;
        this.sdkVersion = sdkVersion;
        this.info = info;
        this.time = time;
        this.items = items;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", appId);
            json.put("environment", environment);
            json.put("version_code", sdkVersionCode);
            json.put("platform", platform);
            json.put("request_id", requestId);
            json.put("sdk_version", sdkVersion);
            json.put("info", info);
            json.put("time", time);
            json.put("events", new JSONArray(items));
        } catch (JSONException e) {
            // put only fails on non-finite numbers, which this event does not hold
        }
        return json;
    }
}
