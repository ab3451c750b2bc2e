/*
 * Writes a message at error level only when the build flavor string is local or staging; with
 * release fixed here, nothing is logged.
 */
package app.helpers;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLog {
    public static final void log(String tag, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (Intrinsics.areEqual("release", "local") || Intrinsics.areEqual("release", "staging")) {
            Log.e(tag, message);
        }
    }
}
