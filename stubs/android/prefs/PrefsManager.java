// Stand-in for the Cashfree PG SDK 1.x (not served) preference singleton: instance is set once
// the SDK is set up with a context, and its store is a PrefsStore. Name as the tree uses it.
package prefs;

import android.content.Context;

public class PrefsManager {
    public static volatile PrefsManager instance;

    public final Object store;

    private PrefsManager(Context context) {
        store = new PrefsStore(context.getSharedPreferences("cf_payment", Context.MODE_PRIVATE));
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context.getApplicationContext());
        }
    }
}
