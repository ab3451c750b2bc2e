// Stand-in for the Cashfree PG SDK 1.x (not served) session tracker: the values of one checkout,
// kept in order and written to the activity's private preferences once attached. Name as the tree
// uses it.
package tracking;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushAmpRegistry {
    public final int mode;
    public final Map<String, String> values = new LinkedHashMap<>();

    public PushAmpRegistry(int mode) {
        this.mode = mode;
    }

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public synchronized void attach(Activity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("cf_tracker", Activity.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
