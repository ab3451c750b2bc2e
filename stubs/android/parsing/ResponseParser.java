// Stand-in for the MoEngage RTT module's response parser (sync settings and campaign list of a
// sync answer); the tree calls it parsing.ResponseParser. The SDK is not served.
package parsing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import triggermodel.SyncSettings;

public class ResponseParser {

    public final String tag = "RTT_1.2.00_ResponseParser";

    // The int is the R8 class-merge id the tree passes.
    public ResponseParser(int kind) {
    }

    // Missing keys keep the defaults: sync every 15 minutes, no do-not-disturb window.
    public SyncSettings parseSettings(JSONObject responseJson) {
        JSONObject settings = responseJson.optJSONObject("sync_settings");
        if (settings == null) {
            return new SyncSettings(15 * 60 * 1000L, -1L, -1L);
        }
        return new SyncSettings(settings.optLong("sync_interval", 15 * 60 * 1000L),
                settings.optLong("dnd_start_time", -1L), settings.optLong("dnd_end_time", -1L));
    }

    public List<JSONObject> parseCampaigns(JSONArray campaignsJson) throws JSONException {
        List<JSONObject> campaigns = new ArrayList<>();
        for (int i = 0; i < campaignsJson.length(); i++) {
            campaigns.add(campaignsJson.getJSONObject(i));
        }
        return campaigns;
    }
}
