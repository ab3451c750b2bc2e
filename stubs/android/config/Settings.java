// Stand-in for an SDK settings holder (unidentified) whose log level an event handler reads.
// Name as the tree uses it.
package config;

import android.util.Log;

public final class Settings {
    public static volatile int level = Log.INFO;

    private Settings() {
    }
}
