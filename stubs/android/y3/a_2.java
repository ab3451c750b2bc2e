// Stand-in for the MoEngage in-app module's click data handed to the listener (campaign id and
// name, the action, the campaign context; scrambled name y3.a_2). Not served.
package y3;

public class a_2 {

    public final String campaignId;
    public final String campaignName;
    public final rg.a_2 action;
    public final Object campaignContext;

    public a_2(String campaignId, String campaignName, rg.a_2 action, Object campaignContext) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.action = action;
        this.campaignContext = campaignContext;
    }

    @Override
    public String toString() {
        return "ClickData{campaignId='" + campaignId + "', campaignName='" + campaignName + "', action=" + action + "}";
    }
}
