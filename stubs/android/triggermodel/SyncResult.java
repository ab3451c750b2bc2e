// Stand-in for the MoEngage RTT module's parsed sync answer (the tree calls it
// triggermodel.SyncResult). The SDK is not served.
package triggermodel;

import java.util.List;

public class SyncResult {

    public final long minimumDelay;
    public final SyncSettings settings;
    public final List<?> campaigns;

    public SyncResult(long minimumDelay, SyncSettings settings, List<?> campaigns) {
        this.minimumDelay = minimumDelay;
        this.settings = settings;
        this.campaigns = campaigns;
    }
}
