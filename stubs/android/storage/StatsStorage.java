// Stand-in for the MoEngage in-app module's local stats store (the tree calls it
// storage.StatsStorage): batches wait in SharedPreferences "moe_inapp_stats" until sent.
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.StatsModel;
import oe.SdkConfig;

public class StatsStorage {

    private final SharedPreferences prefs;

    public StatsStorage(Context context, SdkConfig config) {
        this.prefs = context.getSharedPreferences("moe_inapp_stats", Context.MODE_PRIVATE);
    }

    public synchronized void save(StatsModel model) throws JSONException {
        JSONArray batches = new JSONArray(prefs.getString("batches", "[]"));
        JSONObject batch = new JSONObject();
        batch.put("app_id", model.appId);
        batch.put("device_id", model.deviceId);
        batch.put("stats", model.stats);
        batches.put(batch);
        prefs.edit().putString("batches", batches.toString()).apply();
    }

    public synchronized JSONArray pending() throws JSONException {
        return new JSONArray(prefs.getString("batches", "[]"));
    }

    public synchronized void clear() {
        prefs.edit().remove("batches").apply();
    }
}
