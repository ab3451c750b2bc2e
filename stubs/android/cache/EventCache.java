// Stand-in for the MoEngage SDK's data cache manager (events waiting for the next batch); the
// tree calls it cache.EventCache. Not served. Events are kept in memory and in SharedPreferences
// "moe_event_cache"; eventCounter counts the events cached since the cache was created.
package cache;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import model.Event;

public class EventCache {

    private final SharedPreferences prefs;

    public int eventCounter;

    public EventCache(Context context) {
        this.prefs = context.getSharedPreferences("moe_event_cache", Context.MODE_PRIVATE);
    }

    public synchronized void insertEvent(Event event) throws JSONException {
        JSONArray events = new JSONArray(prefs.getString("events", "[]"));
        events.put(event.details);
        prefs.edit().putString("events", events.toString()).apply();
    }

    // hands back the cached events and empties the cache
    public synchronized JSONArray drainEvents() throws JSONException {
        JSONArray events = new JSONArray(prefs.getString("events", "[]"));
        prefs.edit().remove("events").apply();
        return events;
    }
}
