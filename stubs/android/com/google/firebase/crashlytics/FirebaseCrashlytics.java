// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics: reports go to the log only.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.e(TAG, "Non-fatal exception recorded", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, "custom key " + key + " = " + value);
    }

    public void setUserId(String identifier) {
        Log.d(TAG, "user id set");
    }

    /**
     * The flag is ignored and logging goes on either way, while Firebase stores it and uses it to
     * decide whether reports are collected and sent.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
