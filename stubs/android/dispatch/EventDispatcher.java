// Stand-in for the Cashfree PG SDK 1.x (not served) analytics dispatcher. The SDK uploads events
// to its servers; here they only go to logcat, in order, from one background thread. Name as the
// tree uses it.
package dispatch;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.JsonSerializable;

public class EventDispatcher {
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "cf-analytics");
        thread.setDaemon(true);
        return thread;
    });

    /** Sends one event; call it on the executor. */
    public void send(JsonSerializable event) {
        Log.i("CFAnalytics", event.toJson().toString());
    }
}
