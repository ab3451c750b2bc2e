// Stand-in for the MoEngage in-app module's campaign context (campaign id and the formatted
// attributes sent with stats); the tree calls it model.CampaignContext. Not served.
package model;

import org.json.JSONObject;

public class CampaignContext {

    public final String campaignId;

    public final JSONObject attributes;

    public CampaignContext(String campaignId, JSONObject attributes) {
        this.campaignId = campaignId;
        this.attributes = attributes;
    }
}
