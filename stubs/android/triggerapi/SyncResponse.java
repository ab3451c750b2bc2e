// Stand-in for the MoEngage RTT module's campaign sync response (the tree calls it
// triggerapi.SyncResponse). The SDK is not served.
package triggerapi;

import triggermodel.SyncResult;

public class SyncResponse {

    public final boolean isSuccessful;
    public final SyncResult result;

    public SyncResponse(boolean isSuccessful, SyncResult result) {
        this.isSuccessful = isSuccessful;
        this.result = result;
    }

    // The int is the Kotlin default-argument mask of the SDK's constructor; it changes nothing.
    public SyncResponse(boolean isSuccessful, SyncResult result, int mask) {
        this(isSuccessful, result);
    }
}
