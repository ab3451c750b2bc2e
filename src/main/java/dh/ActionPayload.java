/*
 * Holds four final values, a title, an icon, an action ID and a JSON object, which are set once in
 * the constructor.
 */
package dh;

import org.json.JSONObject;

public class ActionPayload {

    public final String title;
    public final String icon;
    public final String actionId;
    public final JSONObject action;

    public ActionPayload(String title, String icon, String actionId, JSONObject action) {
        this.title = title;
        this.icon = icon;
        this.actionId = actionId;
        this.action = action;
    }

    @Override
    public String toString() {
        // Values go in without escaping, so a quote inside title ends that string early. A null
        // field prints as null, inside quotes for the first three.
        return "{\n" +
                "\"title\": \"" + title + "\" ,\n" +
                " \"icon\": \"" + icon + "\" ,\n" +
                " \"actionId\": \"" + actionId + "\" ,\n" +
                " \"action\": " + action + ",\n" +
                '}';
    }
}
