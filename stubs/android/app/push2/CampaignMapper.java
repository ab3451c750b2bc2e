// Stand-in for the MoEngage RTT module's marshaller between model.Campaign and DEVICE_TRIGGERS
// rows (the tree calls it app.push2.CampaignMapper). Rows are read in entity.TriggerEntity's
// PROJECTION order. Not served.
package app.push2;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.richpush.RichPushParser;
import model.Campaign;
import notification.NotificationData;
import template.Template;

public class CampaignMapper {

    // The int is the R8 class-merge id the tree passes.
    public CampaignMapper(int kind) {
    }

    public ContentValues toContentValues(Campaign campaign) {
        ContentValues values = new ContentValues();
        if (campaign.id != -1) {
            values.put("_id", campaign.id);
        }
        values.put("campaign_id", campaign.campaignId);
        values.put("event_name", campaign.eventName);
        values.put("payload", campaign.payload == null ? null : campaign.payload.toString());
        values.put("campaign_type", campaign.campaignType);
        values.put("status", campaign.status);
        values.put("priority", campaign.priority);
        values.put("last_updated_time", campaign.lastUpdatedTime);
        values.put("expiry_time", campaign.expiryTime);
        values.put("last_show_time", campaign.displayStats.lastShowTime);
        values.put("show_count", campaign.displayStats.showCount);
        return values;
    }

    // The row under the cursor.
    public Campaign toCampaign(Cursor cursor) throws JSONException {
        String payload = cursor.getString(3);
        Campaign campaign = new Campaign(cursor.getString(1), cursor.getString(2),
                payload == null ? null : new JSONObject(payload), cursor.getString(4), cursor.getString(5));
        campaign.id = cursor.getLong(0);
        campaign.priority = cursor.getLong(6);
        campaign.lastUpdatedTime = cursor.getLong(7);
        campaign.expiryTime = cursor.getLong(8);
        campaign.displayStats = new Campaign.DisplayStats(cursor.getLong(9), cursor.getLong(10));
        return campaign;
    }

    // Every row from the first one.
    public List<Campaign> toCampaigns(Cursor cursor) throws JSONException {
        List<Campaign> campaigns = new ArrayList<>();
        if (!cursor.moveToFirst()) {
            return campaigns;
        }
        do {
            campaigns.add(toCampaign(cursor));
        } while (cursor.moveToNext());
        return campaigns;
    }

    // The rich push's collapsed layout type, read by the tree's parser; null without one.
    public String getTemplateType(NotificationData notificationData) {
        Template template = new RichPushParser(0).parseRichPush(notificationData);
        return template == null || template.collapsedTemplate == null ? null : template.collapsedTemplate.type;
    }

    // The expanded layout type, where the carousel templates are named; null without one.
    public String getCarouselTemplateType(NotificationData notificationData) {
        Template template = new RichPushParser(0).parseRichPush(notificationData);
        return template == null || template.expandedTemplate == null ? null : template.expandedTemplate.type;
    }
}
