// Stand-in for the MoEngage push module's action parser (the tree calls it push.ActionParser): an
// action JSON needs a "name"; anything else is kept as its payload. Not served.
package push;

import org.json.JSONObject;

import actions.Action;

public class ActionParser {

    // null when the JSON names no action
    public Action parseAction(JSONObject actionJson) {
        String name = actionJson.optString("name", "");
        if (name.isEmpty()) {
            return null;
        }
        return new Action(name, actionJson);
    }
}
