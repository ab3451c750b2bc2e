// Stand-in for the MoEngage SDK's parsed remote settings (the tree calls it
// settings.SettingsResult). Not served.
package settings;

import org.json.JSONObject;

public class SettingsResult {

    public final int version;

    public final JSONObject settings;

    public SettingsResult(int version, JSONObject settings) {
        this.version = version;
        this.settings = settings;
    }
}
