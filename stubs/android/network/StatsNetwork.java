// Stand-in for the MoEngage in-app module's stats API (the tree calls it network.StatsNetwork).
// MoEngage's servers cannot be reached from this build, so no upload succeeds.
package network;

import com.moengage.core.internal.rest.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import networking.NetworkResponse;
import utils.DeviceInfoProvider;

public class StatsNetwork {

    // Whether the server took the batches.
    public boolean upload(String appId, JSONArray batches) {
        try {
            RequestBuilder request = DeviceInfoProvider.newRequest(DeviceInfoProvider.baseUri()
                    .appendEncodedPath("v2/sdk/report/inapp").build(), RequestBuilder.RequestType.POST, appId);
            JSONObject body = new JSONObject();
            body.put("stats", batches);
            request.c = body;
            NetworkResponse response = new com.moengage.core.internal.rest.b_2(request.a()).e();
            return response.statusCode == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
