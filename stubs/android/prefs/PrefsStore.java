// Stand-in for the Cashfree PG SDK 1.x (not served) preference store of the current payment:
// SharedPreferences, each key under the SDK's prefix. Name as the tree uses it.
package prefs;

import android.content.SharedPreferences;

public class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String buildKey(String key) {
        return "cf_" + key;
    }

    public void put(String key, String value) {
        preferences.edit().putString(buildKey(key), value).apply();
    }

    public String get(String key) {
        return preferences.getString(buildKey(key), null);
    }
}
