// Stand-in for the MoEngage in-app module's stats batch (app id, device id, stats JSON); the tree
// calls it model.StatsModel. Not served.
package model;

import org.json.JSONObject;

public class StatsModel {

    public final String appId;
    public final String deviceId;
    public final JSONObject stats;

    public StatsModel(String appId, String deviceId, JSONObject stats) {
        this.appId = appId;
        this.deviceId = deviceId;
        this.stats = stats;
    }
}
