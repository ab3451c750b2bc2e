// Stand-in for the MoEngage in-app module's input for building a self-handled in-app (campaign id
// and raw payload); the tree calls it model.InAppMessageData. Not served.
package model;

import org.json.JSONObject;

public class InAppMessageData {

    public final String campaignId;

    public final JSONObject payload;

    public InAppMessageData(String campaignId, JSONObject payload) {
        this.campaignId = campaignId;
        this.payload = payload;
    }
}
