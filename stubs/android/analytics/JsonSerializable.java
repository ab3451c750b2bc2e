// Stand-in for a Cashfree PG SDK 1.x (not served) analytics internal: a record that turns itself
// into JSON for an analytics upload. Name as the tree uses it.
package analytics;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson();
}
