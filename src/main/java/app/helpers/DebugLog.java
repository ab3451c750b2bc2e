package app.helpers;

import android.util.Log;

public final class DebugLog {
    /**
     * Logs at error level so the lines still appear under error-only logcat filters.
     */
    public static final void log(String tag, String message) {
        rf.c_2.o(message, "message");
        if (rf.c_2.g("release", "local") || rf.c_2.g("release", "staging")) {
            Log.e(tag, message);
        }
    }
}
