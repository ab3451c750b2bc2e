// Stand-in for the MoEngage PushAmp module's remote campaign source (the tree calls it
// remote.CampaignSource). Not served.
package remote;

import sync.SyncRequest;
import sync.SyncResult;

public interface CampaignSource {

    SyncResult fetchCampaigns(SyncRequest syncRequest);
}
