// Stand-in for the MoEngage in-app module's campaign entry that matched a rule (the campaign and
// its payload); the tree calls it app.rules.RuleMatch. Not served.
package app.rules;

import model.CampaignPayload;

public class RuleMatch {

    public final CampaignPayload payload;

    public RuleMatch(CampaignPayload payload) {
        this.payload = payload;
    }
}
