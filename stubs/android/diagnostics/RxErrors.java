// Stand-in for Firebase In-App Messaging's (not served) logging helper; writes to logcat. Name as
// the tree uses it.
package diagnostics;

import android.util.Log;

public final class RxErrors {
    private static final String TAG = "FIAM.Headless";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    private RxErrors() {
    }
}
