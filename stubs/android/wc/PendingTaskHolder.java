// Stand-in for firebase-messaging's package-private request deduplicator (pending token requests
// by scope), which has no public API; the tree calls it wc.PendingTaskHolder.
package wc;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class PendingTaskHolder {

    // requests in flight
    public final Map<String, Task<?>> pending = new java.util.HashMap<>();
}
