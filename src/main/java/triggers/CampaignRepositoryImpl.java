/*
 * Persists trigger campaigns in the DEVICE_TRIGGERS table and keeps scalar trigger settings (last
 * sync and show times, DND window, minimum delay) in a preference store. The database, controller
 * and preference store are process-wide singletons held in ControllerHolder static fields. Every
 * accessor repeats the same double-checked creation under the ControllerHolder class lock, so any
 * method may be the first to run. Reads map cursors through CampaignMapper and, except
 * readStoredCampaigns, log and swallow failures, returning an empty collection, null or zero.
 * Writes go straight to the table without a surrounding transaction, and clearAll wipes both the
 * table and the sync, show and DND preferences.
 */
package triggers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import query.QueryParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import storage.Database;

import kotlin.collections.EmptyList;

import mf.ControllerHolder;

import model.Campaign;
import model.DndWindow;

import instanceid.TaggedPayload;

import app.push2.CampaignMapper;

import app.richpush.AppContextHelper;
import entity.TriggerEntity;
import logging.Logger2;
import qf.CoreController;
import prefs.PreferenceStore;
import sf.Delay;
import sf.DelayStrategy;
import utils.DeviceInfoProvider;
import utils.StringUtils;
import me.DeviceInfo;
import oe.SdkConfig;
import vf.CampaignProcessor;

public final class CampaignRepositoryImpl implements CampaignRepository {

    public final Context context;
    /**
     * Passed into every lazily created AppContextHelper, CoreController and PreferenceStore.
     */
    public final SdkConfig config;
    /**
     * Prefix for every log message this class writes.
     */
    public final String TAG = "RTT_1.2.00_LocalRepositoryImpl";
    /**
     * Converts cursor rows to Campaign objects and Campaign objects to ContentValues for every
     * query and write in this class.
     */
    public final CampaignMapper mapper = new CampaignMapper(3);

    /**
     * Taken from ControllerHolder in the constructor, so every repository instance reads and
     * writes the same database.
     */
    public final Database database;


    public CampaignRepositoryImpl(@NonNull Context context, @NonNull SdkConfig config) {
        this.context = context;
        this.config = config;
        // Shared database instance, created lazily once per process
        Database database = ControllerHolder.database;
        // The unlocked read avoids taking the lock once the database exists; the second read
        // inside the lock stops two threads that both saw null from each creating a Database.
        if (database == null) {
            synchronized (ControllerHolder.class) {
                database = ControllerHolder.database;
                if (database == null) {
                    database = new Database(context);
                }
                // Written back even when another thread created it first, which only reassigns the
                // same instance.
                ControllerHolder.database = database;
            }
        }
        this.database = database;
    }

    /**
     * Returns every row mapped to Campaign objects, with no status filter. An empty table, a null
     * cursor or any exception yields the shared immutable EmptyList, so callers must not add to
     * the result.
     */
    public List<Campaign> getStoredCampaigns2() {
        List<Campaign> storedCampaigns2 = null;
        Cursor cursor = null;

        try {
            Database database = this.database;

            cursor = database.query("DEVICE_TRIGGERS", new QueryParams(TriggerEntity.PROJECTION, null, null, null, null, 0, 60));

            if (cursor != null && cursor.moveToFirst()) {
                storedCampaigns2 = mapper.toCampaigns(cursor);
                // The finally block still closes the cursor after this return, once mapping has
                // consumed it.
                return storedCampaigns2;
            }

        } catch (Exception e) {
            Logger2.error(TAG + " getStoredCampaigns() : ", e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return EmptyList.INSTANCE;
    }

    /** Reads stored rows of every status; a failing query throws instead of returning empty. */
    private List<Campaign> readStoredCampaigns() throws Exception {
        // There is no catch here, so when the read fails addOrUpdateCampaigns2 aborts before
        // writing anything.
        Cursor cursor = database.query("DEVICE_TRIGGERS", new QueryParams(TriggerEntity.PROJECTION, null, null, null, null, 0, 60));
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return mapper.toCampaigns(cursor);
            }
        } finally {
            // Runs on both return paths and when the mapper throws, so the cursor never outlives
            // this call.
            if (cursor != null) cursor.close();
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Builds the shared CoreController on first use, with a DelayStrategy around Delay(0), and
     * returns its processor; isDndEnabled uses the same instance, so whichever runs first
     * constructs it.
     */
    @Override
    public CampaignProcessor getProcessor() {
        // Shared controller instance, created lazily once per process
        CoreController controller = ControllerHolder.controller;
        if (controller == null) {
            synchronized (ControllerHolder.class) {
                controller = ControllerHolder.controller;
                if (controller == null) {
                    controller = new CoreController(new DelayStrategy(new Delay(0)), new AppContextHelper(context, config), config);
                }
                ControllerHolder.controller = controller;
            }
        }
        return controller.getProcessor();
    }

    /**
     * Removes the last sync, last show and both DND preferences, then deletes every
     * DEVICE_TRIGGERS row by passing a null selection. The dt_minimum_delay key is not removed, so
     * getMinimumDelay keeps its value after a clear.
     */
    @Override
    public void clearAll() {
        PreferenceStore preferences = ControllerHolder.preferences;
        if (preferences == null) {
            synchronized (ControllerHolder.class) {
                preferences = ControllerHolder.preferences;
                if (preferences == null) {
                    preferences = new PreferenceStore(context, config);
                }
                ControllerHolder.preferences = preferences;
            }
        }
        preferences.removePref("dt_last_sync_time");
        preferences.removePref("dt_last_show_time");
        preferences.removePref("dt_dnd_end");
        preferences.removePref("dt_dnd_start");
        database.delete("DEVICE_TRIGGERS", null);
    }

    /**
     * Answers from the shared controller's status flag; the dt_dnd_start and dt_dnd_end
     * preferences are not read here.
     */
    @Override
    public boolean isDndEnabled() {
        CoreController controller = ControllerHolder.controller;
        if (controller == null) {
            synchronized (ControllerHolder.class) {
                controller = ControllerHolder.controller;
                if (controller == null) {
                    controller = new CoreController(new DelayStrategy(new Delay(0)), new AppContextHelper(context, config), config);
                }
                ControllerHolder.controller = controller;
            }
        }
        return controller.getStatus().enabled;
    }

    @Override
    public long getLastSyncTime() {
        PreferenceStore preferences = ControllerHolder.preferences;
        if (preferences == null) {
            synchronized (ControllerHolder.class) {
                preferences = ControllerHolder.preferences;
                if (preferences == null) {
                    preferences = new PreferenceStore(context, config);
                }
                ControllerHolder.preferences = preferences;
            }
        }
        // Returns 0 when no sync time has been stored, including right after clearAll.
        return preferences.getLongPref("dt_last_sync_time", 0L);
    }

    @Override
    public List<Campaign> getCampaignsForEvent2(String eventName) {
        Cursor cursor = null;
        try {
            Database database = this.database;
            cursor = database.query("DEVICE_TRIGGERS",
                    new QueryParams(TriggerEntity.PROJECTION,
                            new TaggedPayload("event_name = ? AND status = ?", new String[]{eventName, "active"}),
                            null,
                            null,
                            "priority DESC, last_updated_time DESC",
                            0,
                            44));
            if (cursor == null) return EmptyList.INSTANCE;
            return mapper.toCampaigns(cursor);
        } catch (Exception e) {
            Logger2.error(TAG + " getCampaignsForEvent() : ", e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return EmptyList.INSTANCE;
    }

    @Override
    public void setLastSyncTime(long time) {
        PreferenceStore preferences = ControllerHolder.preferences;
        if (preferences == null) {
            synchronized (ControllerHolder.class) {
                preferences = ControllerHolder.preferences;
                if (preferences == null) {
                    preferences = new PreferenceStore(context, config);
                }
                ControllerHolder.preferences = preferences;
            }
        }
        // Overwrites any earlier value; after clearAll removes it, getLastSyncTime falls back to
        // 0.
        preferences.putLongPref("dt_last_sync_time", time);
    }

    @Override
    public long getLastShowTime() {
        PreferenceStore preferences = ControllerHolder.preferences;
        if (preferences == null) {
            synchronized (ControllerHolder.class) {
                preferences = ControllerHolder.preferences;
                if (preferences == null) {
                    preferences = new PreferenceStore(context, config);
                }
                ControllerHolder.preferences = preferences;
            }
        }
        // Returns 0 when nothing has been stored, including after clearAll.
        return preferences.getLongPref("dt_last_show_time", 0L);
    }

    @Override
    public void setLastShowTime(long time) {
        PreferenceStore preferences = ControllerHolder.preferences;
        if (preferences == null) {
            synchronized (ControllerHolder.class) {
                preferences = ControllerHolder.preferences;
                if (preferences == null) {
                    preferences = new PreferenceStore(context, config);
                }
                ControllerHolder.preferences = preferences;
            }
        }
        preferences.putLongPref("dt_last_show_time", time);
    }

    @Override
    public void addOrUpdateCampaigns2(List<Campaign> campaigns) {
        try {
            List<Campaign> storedCampaigns = readStoredCampaigns();

            // insert all campaigns if table has no campaigns
            if (storedCampaigns.isEmpty()) {
                // Sized to the input; an empty input list leads to a bulkInsert call with no rows.
                ArrayList<ContentValues> values = new ArrayList<>(campaigns.size());
                for (Campaign campaign : campaigns) {
                    values.add(mapper.toContentValues(campaign));
                }
                database.bulkInsert("DEVICE_TRIGGERS",values);
                return;
            }
            // Table has campaigns, let's check for update and new added records
            for (Campaign campaign : campaigns) {
                // Only a single stored campaign with the same campaignId counts as a match
                Campaign storeCampaign = null;
                boolean found = false;
                for (Campaign stored : storedCampaigns) {
                    if (!Objects.equals(stored.campaignId, campaign.campaignId)) {
                        continue;
                    }
                    // A second stored row with the same campaignId clears storeCampaign and stops
                    // the scan, so the incoming campaign is inserted as yet another row.
                    // Objects.equals also lets a null campaignId match a stored null one.
                    if (found) {
                        storeCampaign = null;
                        break;
                    }
                    found = true;
                    storeCampaign = stored;
                }
                // Campaign already exists. Update it with new values on the basis of campaignId
                if (storeCampaign != null) {
                    // Example: stored row _id 5 with expiryTime 2000, and an incoming campaign
                    // with the same campaignId and expiryTime -1. The incoming campaign takes _id
                    // 5, the stored displayStats and expiryTime 2000, then overwrites row 5, so
                    // the stored display stats are written back instead of the incoming ones.
                    campaign.id = storeCampaign.id;
                    campaign.displayStats = storeCampaign.displayStats;
                    if (campaign.expiryTime == -1) {
                        campaign.expiryTime = storeCampaign.expiryTime;
                    }
                    // Keyed by row _id rather than campaignId, so only the single matched row
                    // changes.
                    database.update("DEVICE_TRIGGERS",mapper.toContentValues(campaign),new TaggedPayload("_id = ? ", new String[]{String.valueOf(campaign.id)}));
                } else {
                    // The return value of insert is ignored, so campaign.id is not set from the
                    // new row here.
                    database.insert("DEVICE_TRIGGERS",mapper.toContentValues(campaign));
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG + " addOrUpdateCampaigns() : ", e);
        }
    }

    @Override
    public DndWindow getDndTime() {
        PreferenceStore preferences = ControllerHolder.preferences;
        if (preferences == null) {
            synchronized (ControllerHolder.class) {
                preferences = ControllerHolder.preferences;
                if (preferences == null) {
                    preferences = new PreferenceStore(context, config);
                }
                ControllerHolder.preferences = preferences;
            }
        }
        long startTime = preferences.getLongPref("dt_dnd_start", -1L);
        PreferenceStore endPreferences = ControllerHolder.preferences;
        if (endPreferences == null) {
            synchronized (ControllerHolder.class) {
                endPreferences = ControllerHolder.preferences;
                if (endPreferences == null) {
                    endPreferences = new PreferenceStore(context, config);
                }
                ControllerHolder.preferences = endPreferences;
            }
        }
        long endTime = endPreferences.getLongPref("dt_dnd_end", -1L);
        return new DndWindow(startTime, endTime);
    }

    @Override
    public long getMinimumDelay() {
        PreferenceStore preferences = ControllerHolder.preferences;
        if (preferences == null) {
            synchronized (ControllerHolder.class) {
                preferences = ControllerHolder.preferences;
                if (preferences == null) {
                    preferences = new PreferenceStore(context, config);
                }
                ControllerHolder.preferences = preferences;
            }
        }
        // Returns 0 when never set; clearAll leaves this key alone.
        return preferences.getLongPref("dt_minimum_delay", 0L);
    }

    @Override
    public void setDndTime(DndWindow dndTime) {
        PreferenceStore preferences = ControllerHolder.preferences;
        if (preferences == null) {
            synchronized (ControllerHolder.class) {
                preferences = ControllerHolder.preferences;
                if (preferences == null) {
                    preferences = new PreferenceStore(context, config);
                }
                ControllerHolder.preferences = preferences;
            }
        }
        preferences.putLongPref("dt_dnd_start", dndTime.startTime);
        preferences.putLongPref("dt_dnd_end", dndTime.endTime);
    }

    @Override
    public int updateShowStats(Campaign campaign) {
        ContentValues values = new ContentValues();
        values.put("last_show_time", campaign.displayStats.lastShowTime);
        values.put("show_count", campaign.displayStats.showCount);
        return database.update("DEVICE_TRIGGERS",values,new TaggedPayload("_id = ? ", new String[]{String.valueOf(campaign.id)}));
    }

    @Override
    public void setMinimumDelay(long minimumDelay) {
        PreferenceStore preferences = ControllerHolder.preferences;
        if (preferences == null) {
            synchronized (ControllerHolder.class) {
                preferences = ControllerHolder.preferences;
                if (preferences == null) {
                    preferences = new PreferenceStore(context, config);
                }
                ControllerHolder.preferences = preferences;
            }
        }
        // clearAll does not remove this key, so the value persists across clears.
        preferences.putLongPref("dt_minimum_delay", minimumDelay);
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Computed from the context on each call; this class caches nothing here.
        return DeviceInfoProvider.getDeviceInfo(context);
    }

    @Override
    public Campaign getCampaignById2(String campaignId) {
        Cursor cursor = null;
        try {
            Database database = this.database;
            cursor = database.query("DEVICE_TRIGGERS",
                    new QueryParams(TriggerEntity.PROJECTION,
                            new TaggedPayload("campaign_id = ? AND status = ?", new String[]{campaignId, "active"}),
                            null,
                            null,
                            "priority DESC, last_updated_time DESC",
                            0,
                            44));
            if(cursor!= null && cursor.moveToFirst())
                return mapper.toCampaign(cursor);
        } catch (Exception e2) {
            Logger2.error(TAG + " getCampaignById() : ", e2);
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    @Override
    public int removeExpiredCampaigns2(long currentTime) {
        int totalDeleted = 0;
        try {
            Database database = this.database;
            totalDeleted += database.delete("DEVICE_TRIGGERS",
                    new TaggedPayload("expiry_time < ? OR status = ?", new String[]{String.valueOf(currentTime), "expired"}));
            Logger2.verbose(" " + TAG + " removeExpiredCampaigns(): Number of device triggers records deleted: " + totalDeleted);
            return totalDeleted;
        } catch (Exception e2) {
            Logger2.error(TAG + " removeExpiredCampaigns() : ", e2);
        }
        return totalDeleted;
    }

    @Override
    public Set<String> getActiveCampaignIds2() {
        Set<String> set = new LinkedHashSet<>();
        Cursor cursor = null;
        try {
            Database database = this.database;
            cursor = database.query("DEVICE_TRIGGERS",
                            new QueryParams(
                                    new String[]{"campaign_id"},
                                    new TaggedPayload("status = ?", new String[]{"active"}),
                                    null,
                                    null,
                                    null,
                                    0,
                                    60));
            if (cursor != null && cursor.getCount() != 0) {

                // A cursor starts before the first row, so moveToNext here visits every row
                // beginning with the first.
                while (cursor.moveToNext()) {
                    String campaignId = cursor.getString(0);
                    if(StringUtils.isNullOrEmpty(campaignId))
                        continue;
                    set.add(campaignId);
                }
                // The finally block closes the cursor after this return.
                return set;
            } if (cursor != null)  cursor.close();
        } catch (Exception e2) {
            Logger2.error(TAG + " getActiveCampaignIds() : ", e2);
        } finally {
            if (cursor != null) cursor.close();
        }
        return set;
    }

    @Override
    public Set<String> getTriggerEvents2() {
        HashSet<String> eventsSet = new HashSet<>();
        Cursor cursor = null;
        try {
            Database database = this.database;
            cursor =database.query("DEVICE_TRIGGERS",
                            new QueryParams(
                                    new String[]{"event_name"},
                                    new TaggedPayload("status = ?", new String[]{"active"}),
                                    null,
                                    null,
                                    null,
                                    0,
                                    60));
            // moveToFirst guards the empty result, so the do-while body runs only when at least
            // one row exists.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    eventsSet.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e2) {
            Logger2.error(this.TAG + " getTriggerEvents() : ", e2);
        } finally {
            if (cursor != null) cursor.close();
        }
        return eventsSet;
    }
}
