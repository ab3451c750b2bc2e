// Stand-in for the MoEngage SDK's remote settings parser (the tree calls it
// parsing.SettingsParser). Not served.
package parsing;

import org.json.JSONException;
import org.json.JSONObject;

import settings.SettingsResult;

public class SettingsParser {

    // The R8 class-merge id the tree passes; 25 parses version 3 settings.
    public final int kind;

    public SettingsParser(int kind) {
        this.kind = kind;
    }

    // Version 3 keeps its settings under "data", older versions at the top level.
    public SettingsResult b(SettingsParser base, JSONObject settings) throws JSONException {
        int version = settings.getInt("settings_version");
        JSONObject data = version == 3 ? settings.optJSONObject("data") : settings;
        return new SettingsResult(version, data == null ? new JSONObject() : data);
    }
}
