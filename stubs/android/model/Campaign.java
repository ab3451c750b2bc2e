// Stand-in for the MoEngage RTT module's trigger campaign as stored in DEVICE_TRIGGERS (the tree
// calls it model.Campaign). Not served.
package model;

import org.json.JSONObject;

public class Campaign {

    // How often and when the campaign was last shown.
    public static class DisplayStats {
        public long lastShowTime;
        public long showCount;

        public DisplayStats(long lastShowTime, long showCount) {
            this.lastShowTime = lastShowTime;
            this.showCount = showCount;
        }
    }

    // row id, -1 before the row exists
    public long id = -1;
    public String campaignId;
    public String eventName;
    public JSONObject payload;
    public String campaignType;
    public String status;
    public long priority;
    public long lastUpdatedTime;
    // -1: keep the stored expiry
    public long expiryTime = -1;
    public DisplayStats displayStats = new DisplayStats(0, 0);

    public Campaign(String campaignId, String eventName, JSONObject payload, String campaignType, String status) {
        this.campaignId = campaignId;
        this.eventName = eventName;
        this.payload = payload;
        this.campaignType = campaignType;
        this.status = status;
    }
}
