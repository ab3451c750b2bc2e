// Stand-in for the MoEngage SDK's logger (com.moengage.core.Logger), which the registry does not
// serve; the tree calls it logging.Logger2 (also ef.Logger2, log.Logger2, app.logging.Logger2).
// Messages go to android.util.Log under the tag "MoEngage".
package logging;

import android.util.Log;

public class Logger2 {

    public static final String TAG = "MoEngage";

    protected Logger2() {}

    public static void verbose(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void print(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }

    public static void logError(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }

    public static void printError(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }

    public static void logException(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }
}
