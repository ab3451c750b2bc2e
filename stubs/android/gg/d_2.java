// Stand-in for the MoEngage in-app module's CampaignPayload as the tree's action code sees it
// (scrambled name gg.d_2 with accessors a/b/c); same data as model.CampaignPayload. Not served.
package gg;

import model.CampaignContext;
import model.CampaignPayload;

public class d_2 extends CampaignPayload {

    // HTML content of an HTML campaign, or null
    public String r;

    public d_2(String campaignId, String campaignName, CampaignContext context) {
        super(campaignId, campaignName, context);
    }

    // campaign context
    public CampaignContext a() {
        return context;
    }

    // campaign id
    public String b() {
        return campaignId;
    }

    // campaign name
    public String c() {
        return campaignName;
    }
}
