// Stand-in for the MoEngage SDK's tracked event (name, attributes, interactive flag); the tree
// calls it model.Event. Not served.
package model;

import org.json.JSONObject;

public class Event {

    public final String name;

    public final JSONObject attributes;

    // false for events the app marks non-interactive; those never touch the session
    public final boolean isInteractive;

    // the event as stored: name, attributes and the time it was tracked
    public final String details;

    public Event(String name, JSONObject attributes, boolean isInteractive) {
        this.name = name;
        this.attributes = attributes;
        this.isInteractive = isInteractive;
        JSONObject json = new JSONObject();
        try {
            json.put("EVENT_ACTION", name);
            json.put("EVENT_ATTRS", attributes != null ? attributes : new JSONObject());
            json.put("EVENT_G_TIME", String.valueOf(System.currentTimeMillis()));
            json.put("N_I_E", isInteractive ? 0 : 1);
        } catch (Exception ignored) {
            // put only fails for a null name, which is kept out of the details
        }
        this.details = json.toString();
    }

    @Override
    public String toString() {
        return "Event{name='" + name + "', attributes=" + attributes + ", isInteractive=" + isInteractive + "}";
    }
}
