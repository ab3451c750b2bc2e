// Stand-in for a Cashfree PG SDK 1.x (not served) analytics internal: a job run on the
// dispatcher's executor. Kind 1 is a sync, sent to the dispatcher. Name as the tree uses it.
package dispatch;

import android.util.Log;

import analytics.JsonSerializable;

public class DispatchTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final JsonSerializable request;
    public final int kind;

    public DispatchTask(EventDispatcher dispatcher, JsonSerializable request, int kind) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            dispatcher.send(request);
        } else {
            Log.w("CFAnalytics", "unknown dispatch kind " + kind);
        }
    }
}
