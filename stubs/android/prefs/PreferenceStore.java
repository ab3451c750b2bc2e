// Stand-in for the MoEngage SDK's preference store (the private "pref_moe" file, the same one
// app.campaign.CampaignManager's preference accessors use); the tree calls it
// prefs.PreferenceStore. Not served.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import oe.SdkConfig;

public class PreferenceStore {

    private final SharedPreferences prefs;

    public PreferenceStore(Context context, SdkConfig config) {
        this.prefs = context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE);
    }

    public long getLongPref(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLongPref(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void removePref(String key) {
        prefs.edit().remove(key).apply();
    }
}
