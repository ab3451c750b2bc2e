// Stand-in for the MoEngage push module's payload helper (the tree calls it payload.PayloadUtils).
// Not served.
package payload;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

public final class PayloadUtils {

    private PayloadUtils() {
    }

    // the click actions, kept as a JSON array text under "moe_action"; none when absent
    public static JSONArray getActions(Bundle payload) throws JSONException {
        String actions = payload.getString("moe_action");
        return actions == null || actions.isEmpty() ? new JSONArray() : new JSONArray(actions);
    }
}
