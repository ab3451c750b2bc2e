// Stand-in for the MoEngage in-app module's triggering event (name and attributes); the tree calls
// it evaluation.EnvironmentTrigger. Not served.
package evaluation;

import org.json.JSONObject;

public class EnvironmentTrigger {

    public final String eventName;

    public final JSONObject attributes;

    public EnvironmentTrigger(String eventName, JSONObject attributes) {
        this.eventName = eventName;
        this.attributes = attributes;
    }
}
