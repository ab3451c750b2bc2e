// Stand-in for the MoEngage push module's notification action (type and its JSON payload); the
// tree calls it actions.Action. Not served.
package actions;

import org.json.JSONObject;

public class Action {

    public final String actionType;

    public final JSONObject payload;

    public Action(String actionType, JSONObject payload) {
        this.actionType = actionType;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "Action{actionType='" + actionType + "', payload=" + payload + "}";
    }
}
