// Stand-in for the MoEngage SDK's JSON check (the tree calls it json.JsonValidator). Not served.
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonValidator {

    private JsonValidator() {}

    // Whether the text is a JSON object or array.
    public static boolean isValidJson(String text) {
        if (text == null) {
            return false;
        }
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException e2) {
                return false;
            }
        }
    }
}
