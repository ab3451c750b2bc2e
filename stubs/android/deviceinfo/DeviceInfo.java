// Stand-in for the Cashfree PG SDK 1.x (not served) device description sent with a payment
// session, keyed by the SDK's user id. Name as the tree uses it.
package deviceinfo;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    public final String userId;

    public DeviceInfo(String userId) {
        this.userId = userId;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", userId);
        json.put("manufacturer", Build.MANUFACTURER);
        json.put("model", Build.MODEL);
        return json;
    }
}
