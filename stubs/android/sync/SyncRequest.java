// Stand-in for the MoEngage PushAmp module's sync request (app id, query params, whether it runs
// on app open, last sync time); the tree calls it sync.SyncRequest. Not served.
package sync;

import payload.RequestPayload;

public class SyncRequest {

    public final Object appId;
    public final Object payload;
    public final boolean onAppOpen;
    public final long lastUpdated;

    public SyncRequest(String appId, RequestPayload payload, boolean onAppOpen, long lastUpdated) {
        this.appId = appId;
        this.payload = payload;
        this.onAppOpen = onAppOpen;
        this.lastUpdated = lastUpdated;
    }
}
