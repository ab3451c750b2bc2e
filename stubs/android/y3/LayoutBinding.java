// Stand-in for the MoEngage in-app module's campaign shown on an activity (the tree calls it
// y3.LayoutBinding; it is not a view binding). Not served.
package y3;

public class LayoutBinding {

    public final String campaignId;

    public final String campaignName;

    public LayoutBinding(String campaignId, String campaignName) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
    }

    @Override
    public String toString() {
        return "InAppCampaign{campaignId='" + campaignId + "', campaignName='" + campaignName + "'}";
    }
}
