// Stand-in for the Cashfree PG SDK 1.x (not served) crash analytics event. Name as the tree uses it.
package crashmodel;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.JsonSerializable;

public class CrashEvent implements JsonSerializable {
    public final String apiKey;
    // The exceptions, already as a JSON array string.
    public final String exceptions;
    public final String level;
    public final String location;
    public final long timestamp;

    public CrashEvent(String apiKey, String exceptions, String level, String location, long timestamp) {
        this.apiKey = apiKey;
        this.exceptions = exceptions;
        this.level = level;
        this.location = location;
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("api_key", apiKey);
            json.put("exceptions", exceptions);
            json.put("level", level);
            json.put("location", location);
            json.put("timestamp", timestamp);
        } catch (JSONException ignored) {
            // Keys are never null, so put does not throw here.
        }
        return json;
    }
}
