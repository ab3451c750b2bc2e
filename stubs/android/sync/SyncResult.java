// Stand-in for the MoEngage PushAmp module's sync result (success and the campaigns received); the
// tree calls it sync.SyncResult. Not served.
package sync;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SyncResult {

    public final boolean isSuccessful;

    public final List<Map<String, String>> campaigns;

    public SyncResult(boolean isSuccessful) {
        this(isSuccessful, Collections.<Map<String, String>>emptyList());
    }

    public SyncResult(boolean isSuccessful, List<Map<String, String>> campaigns) {
        this.isSuccessful = isSuccessful;
        this.campaigns = campaigns;
    }
}
