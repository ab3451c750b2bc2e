// Stand-in for the Cashfree PG SDK 1.x (not served) key-value store the crash reporter reads the
// payment token from. Kept in memory. Name as the tree uses it.
package prefs;

import java.util.concurrent.ConcurrentHashMap;

public class KeyValueStore {
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public String getString(String key) {
        return values.get(key);
    }

    public void putString(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
