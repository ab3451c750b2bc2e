// Stand-in for the MoEngage RTT module's campaign sync request (the tree calls it
// triggerapi.SyncRequest). The SDK is not served.
package triggerapi;

import java.util.Set;

import requests.DeviceInfo;

public class SyncRequest {

    public final Object appId;
    public final DeviceInfo baseRequest;
    public final Set<String> campaignIds;
    public final long lastSyncTime;
    public final String deviceTimezone;

    public SyncRequest(DeviceInfo baseRequest, Set<String> campaignIds, long lastSyncTime, String deviceTimezone) {
        this.baseRequest = baseRequest;
        this.appId = baseRequest.appId;
        this.campaignIds = campaignIds;
        this.lastSyncTime = lastSyncTime;
        this.deviceTimezone = deviceTimezone;
    }
}
