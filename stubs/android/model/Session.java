// Stand-in for the MoEngage SDK's user session (id, start time, traffic source, last interaction);
// the tree calls it model.Session. Not served.
package model;

import org.json.JSONException;
import org.json.JSONObject;

public class Session {

    public String sessionId;
    public String startTime;
    public SessionSource source;
    public long lastInteractionTime;
    public int backgroundInitiated;

    public static JSONObject toJson(Session session) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("session_id", session.sessionId);
        json.put("start_time", session.startTime);
        json.put("last_interaction_time", session.lastInteractionTime);
        json.put("background_initiated", session.backgroundInitiated);
        return json;
    }
}
