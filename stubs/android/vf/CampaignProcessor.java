// Stand-in for the MoEngage SDK's local key-value repository (the tree calls it
// vf.CampaignProcessor, also campaign. and processing.CampaignProcessor). Values are kept in the
// private SharedPreferences file "moe_core". The SDK is not served.
package vf;

import android.content.Context;
import android.content.SharedPreferences;

import model.CategoryCardAdapter;

public class CampaignProcessor {

    private final SharedPreferences prefs;

    public CampaignProcessor(Context context) {
        this.prefs = context.getSharedPreferences("moe_core", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    // Keeps the batch's latest JSON under "batch_<id>".
    public void updateBatch(CategoryCardAdapter batch) {
        prefs.edit().putString("batch_" + batch.id, batch.batchData.toString()).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
