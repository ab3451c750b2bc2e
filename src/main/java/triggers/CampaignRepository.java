/*
 * Declares the storage contract for trigger campaigns: saving and expiring campaigns, looking them
 * up by event or id, recording display stats, and holding scalar settings such as the DND window,
 * minimum delay and last sync and show times.
 */
package triggers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

import me.DeviceInfo;

import model.Campaign;

import model.DndWindow;

import vf.CampaignProcessor;

public interface CampaignRepository {

    void setDndTime(@NonNull DndWindow dndTime);

    void setMinimumDelay(long minDelay);

    void addOrUpdateCampaigns2(@NonNull List<Campaign> triggerCampaigns);

    /**
     * In CampaignRepositoryImpl the int result is the number of rows removed, or 0 when the delete
     * fails.
     */
    int removeExpiredCampaigns2(long currentTime);

    int updateShowStats(@NonNull Campaign campaign);

    @NonNull
    DeviceInfo getDeviceInfo();

    @NonNull
     Set<String> getTriggerEvents2();

    @NonNull
     Set<String> getActiveCampaignIds2();

    @NonNull
    List<Campaign> getCampaignsForEvent2(@NonNull String eventName);

    boolean isDndEnabled();

    /**
     * Callers must handle null, which the implementation returns when no active campaign has that
     * id.
     */
    @Nullable
    Campaign getCampaignById2(@NonNull String campaignId);

    void setLastShowTime(long time);

    void setLastSyncTime(long time);

    long getLastSyncTime();

    long getLastShowTime();

    long getMinimumDelay();

    DndWindow getDndTime();

    CampaignProcessor getProcessor();

    void clearAll();
}
