/*
 * A value object pairing a screen name with a set of context strings, convertible to JSON. toJson
 * writes screen_name only when the name is non-empty and a contexts array only when the set is
 * non-empty, so an empty Rules gives {}. equals and hashCode compare both fields, treating null as
 * equal to null, and toString prints the JSON form.
 */
package app.rules;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;
import utils.StringUtils;

public class Rules {

    public final String screenName;

    public final Set<String> contexts;

    public Rules(final String screenName, final Set<String> contexts) {
        this.screenName = screenName;
        this.contexts = contexts;
    }

    /**
     * Any exception, including one from a null argument, is logged and turns into a null return.
     */
    public static JSONObject toJson(final Rules rules) {
        try {
            final JSONObject json = new JSONObject();
            if (!StringUtils.isEmpty(rules.screenName)) {
                json.put("screen_name", rules.screenName);
            }
            if (rules.contexts != null && !rules.contexts.isEmpty()) {
                final JSONArray array = new JSONArray();

                // Array order follows the set's iteration order, while equals compares sets
                // regardless of order.
                for (String context : rules.contexts) {
                    array.put(context);
                }

                json.put("contexts", array);
            }

            return json;

        } catch (Exception e) {
            Logger2.error("Rules toJson() : ", e);
        }

        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Rules.class != o.getClass()) return false;

        final Rules rules = (Rules) o;

        if (screenName != null ? !screenName.equals(rules.screenName) : rules.screenName != null)
            return false;
        return contexts != null ? contexts.equals(rules.contexts) : rules.contexts == null;
    }

    @Override
    public int hashCode() {
        int result = screenName != null ? screenName.hashCode() : 0;
        result = 31 * result + (contexts != null ? contexts.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        try {
            final JSONObject json = toJson(this);
            if (json != null) {
                // The argument 4 indents each nested level by four spaces.
                return json.toString(4);
            }

        } catch (JSONException e) {
        }
        // Used when toJson returned null or the indented form could not be built.
        return super.toString();
    }
}
