// Stand-in for a Firebase In-App Messaging (not served) internal: the clock of the metrics logger.
// Name as the tree uses it.
package clock;

public class TimeProvider {
    public long now() {
        return System.currentTimeMillis();
    }
}
