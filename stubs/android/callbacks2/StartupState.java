// Stand-in for a Firebase In-App Messaging (not served) flag that a completed step sets. Name as
// the tree uses it.
package callbacks2;

public final class StartupState {
    public static volatile boolean ready;

    private StartupState() {
    }
}
