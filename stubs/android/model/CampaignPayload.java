// Stand-in for the MoEngage in-app module's CampaignPayload (a campaign ready to show: ids,
// context, whether the user may cancel it, its primary container); the tree calls it
// model.CampaignPayload and, with accessor letters, gg.d_2. Not served.
package model;

public class CampaignPayload {

    public final String campaignId;

    public final String campaignName;

    public final CampaignContext context;

    public boolean isCancellable = true;

    // the outer container; its style is a style.ContainerStyle
    public Container primaryContainer;

    // A laid-out container with its style.
    public static class Container {
        public final Object style;

        public Container(Object style) {
            this.style = style;
        }
    }

    public CampaignPayload(String campaignId, String campaignName, CampaignContext context) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.context = context;
    }

    public CampaignContext getContext() {
        return context;
    }
}
