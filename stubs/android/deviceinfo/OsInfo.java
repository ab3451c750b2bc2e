// Stand-in for the Cashfree PG SDK 1.x (not served) OS description sent with a payment session.
// Name as the tree uses it.
package deviceinfo;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class OsInfo {
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", "android");
        json.put("version", Build.VERSION.RELEASE);
        json.put("sdk_int", Build.VERSION.SDK_INT);
        return json;
    }
}
