// Stand-in for a Cashfree PG SDK 1.x (not served) analytics internal: the hook told whether the
// device is online, so queued analytics can be sent. Name as the tree uses it.
package analytics;

public interface AnalyticsHook<T> {
    void accept(T value);
}
