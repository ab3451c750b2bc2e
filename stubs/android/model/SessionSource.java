// Stand-in for the MoEngage SDK's traffic source of a session (utm source, medium, campaign); the
// tree calls it model.SessionSource. Not served.
package model;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionSource {

    public String source;
    public String medium;
    public String campaignName;

    public static boolean isEmpty(SessionSource s) {
        return s.source == null && s.medium == null && s.campaignName == null;
    }

    public static JSONObject toJson(SessionSource s) throws JSONException {
        JSONObject json = new JSONObject();
        if (s.source != null) json.put("source", s.source);
        if (s.medium != null) json.put("medium", s.medium);
        if (s.campaignName != null) json.put("campaign_name", s.campaignName);
        return json;
    }
}
