// Stand-in for the MoEngage SDK's holder of the shared data cache (created once per process,
// under the class lock); the tree calls it dispatcher.DataCacheHolder. Not served.
package dispatcher;

import cache.EventCache;

public final class DataCacheHolder {

    public static EventCache cache;

    private DataCacheHolder() {
    }
}
