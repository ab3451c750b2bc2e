// Stand-in for a Firebase In-App Messaging (not served) internal: the clock the campaign cache is
// given. Name as the tree uses it.
package prefs;

public class Preferences {
    public long now() {
        return System.currentTimeMillis();
    }
}
