// Stand-in for firebase-iid's package-private request deduplicator (pending token requests by
// sender/scope pair), which has no public API; the tree calls it instanceid.PendingPairs.
package instanceid;

import android.util.Pair;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class PendingPairs {

    // requests in flight
    public final Map<Pair<String, String>, Task<?>> pending = new java.util.HashMap<>();
}
