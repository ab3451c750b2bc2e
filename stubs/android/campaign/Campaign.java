// Stand-in for the MoEngage RTT module's trigger campaign (type, name, expiry, status, shown
// state and delivery limits); the tree calls it campaign.Campaign. Not served.
package campaign;

public class Campaign {

    // when the campaign was last updated and shown, and how often it has been shown
    public static class ShownInfo {
        public long lastUpdated;
        public long lastShownTime;
        public long count;
    }

    // the minimum gap between two shows and the show limit
    public static class Stats {
        public long delay;
        public long maxCount;
    }

    public String campaignId;
    public String campaignName;
    public String campaignType = "general";
    public String status = "active";
    public long expiry;
    public ShownInfo shownInfo = new ShownInfo();
    public Stats stats = new Stats();
}
