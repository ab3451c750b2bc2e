// Stand-in for the MoEngage in-app module's built in-app message (the tree calls it
// model.InAppMessage). Not served.
package model;

import org.json.JSONObject;

public class InAppMessage {

    public final String campaignId;

    public final JSONObject payload;

    public InAppMessage(String campaignId, JSONObject payload) {
        this.campaignId = campaignId;
        this.payload = payload;
    }
}
