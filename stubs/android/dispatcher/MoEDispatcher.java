// Stand-in for the MoEngage SDK's core dispatcher (com.moengage.core.internal MoEDispatcher):
// keeps the application context and flushes the cached events. Not served; MoEngage's servers
// cannot be reached, so a flush hands the batch to the log and clears the cache.
package dispatcher;

import android.content.Context;

import org.json.JSONArray;

import cache.EventCache;
import logging.Logger2;

public class MoEDispatcher {

    private static MoEDispatcher instance;

    public final Context context;

    private MoEDispatcher(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static MoEDispatcher getInstance(Context context) {
        synchronized (MoEDispatcher.class) {
            if (instance == null) {
                instance = new MoEDispatcher(context);
            }
            return instance;
        }
    }

    public void flushEvents() {
        EventCache cache = DataCacheHolder.cache;
        if (cache == null) {
            return;
        }
        try {
            JSONArray batch = cache.drainEvents();
            Logger2.log("Core_MoEDispatcher flushEvents() : " + batch.length() + " events: " + batch);
        } catch (Exception e) {
            Logger2.error("Core_MoEDispatcher flushEvents() : ", e);
        }
    }
}
