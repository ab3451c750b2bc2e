// Stand-in for the MoEngage PushAmp module's campaign parser (one server message into the string
// map a push payload is built from); the tree calls it remote.CampaignParser. Not served.
package remote;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CampaignParser {

    // Returns null for a message without a payload, which the caller skips.
    public Map<String, String> parseCampaign(JSONObject message, boolean onAppOpen) {
        JSONObject data = message.optJSONObject("data");
        if (data == null) {
            return null;
        }
        Map<String, String> campaign = new HashMap<>();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            campaign.put(key, data.optString(key));
        }
        campaign.put("from_appOpen", String.valueOf(onAppOpen));
        return campaign;
    }
}
