/*
 * Abstracts the two campaign calls: a user-in-segment check and a campaign sync.
 */
package app.network;

import triggerapi.SyncRequest;
import triggerapi.SyncResponse;
import triggerapi.UisRequest;
import triggerapi.UisResponse;

public interface CampaignRepository {
    UisResponse fetchUserInSegment(UisRequest request);

    SyncResponse syncCampaigns(SyncRequest request);
}
