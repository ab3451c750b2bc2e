// Stand-in for the MoEngage SDK's JsonBuilder (wraps the JSONObject a request body or its query
// params are put into); the tree calls it jsonutil.JsonBuilder. The SDK is not served.
package jsonutil;

import org.json.JSONObject;

public class JsonBuilder {

    // the JSONObject being built
    public final Object value;

    // The int is the R8 class-merge id the tree passes; every id builds an empty object.
    public JsonBuilder(int kind) {
        this.value = new JSONObject();
    }
}
