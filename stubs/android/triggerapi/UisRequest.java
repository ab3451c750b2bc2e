// Stand-in for the MoEngage RTT module's user-in-segment request (the tree calls it
// triggerapi.UisRequest). The SDK is not served.
package triggerapi;

import org.json.JSONObject;

import requests.DeviceInfo;

public class UisRequest {

    public final Object appId;
    public final DeviceInfo baseRequest;
    public final String campaignId;
    public final JSONObject body;
    public final String deviceTimezone;

    public UisRequest(DeviceInfo baseRequest, String campaignId, JSONObject body, String deviceTimezone) {
        this.baseRequest = baseRequest;
        this.appId = baseRequest.appId;
        this.campaignId = campaignId;
        this.body = body;
        this.deviceTimezone = deviceTimezone;
    }
}
