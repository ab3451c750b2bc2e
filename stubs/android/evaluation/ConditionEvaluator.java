// Stand-in for the MoEngage SDK's condition evaluator (the tree calls it
// evaluation.ConditionEvaluator, also ff.k_2). Conditions are JSON in query form: {"$and": [..]},
// {"$or": [..]}, {"attr": value} or {"attr": {"$eq"|"$ne"|"$gt"|"$gte"|"$lt"|"$lte"|"$in"|
// "$exists": value}}, or in filter form: {"filter_operator": "and"|"or", "filters": [{"name",
// "operator": "is"|"isNot"|"greaterThan"|"lessThan"|"between"|"in"|"exists", "value", "value1"}]}.
// Not served.
package evaluation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class ConditionEvaluator {

    public final JSONObject condition;

    public final JSONObject attributes;

    // The int is the R8 class-merge id the tree passes.
    public ConditionEvaluator(JSONObject condition, JSONObject attributes, int kind) {
        this.condition = condition;
        this.attributes = attributes;
    }

    public boolean evaluate() throws JSONException {
        return matches(condition);
    }

    private boolean matches(JSONObject cond) throws JSONException {
        if (cond.has("filter_operator")) {
            boolean and = "and".equals(cond.getString("filter_operator"));
            JSONArray filters = cond.getJSONArray("filters");
            boolean ok = and;
            for (int i = 0; i < filters.length(); i++) {
                boolean m = matchesFilter(filters.getJSONObject(i));
                if (and && !m) { ok = false; break; }
                if (!and && m) { ok = true; break; }
            }
            return ok;
        }
        Iterator<String> keys = cond.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            boolean ok;
            if (key.equals("$and") || key.equals("$or")) {
                JSONArray parts = cond.getJSONArray(key);
                boolean and = key.equals("$and");
                ok = and;
                for (int i = 0; i < parts.length(); i++) {
                    boolean m = matches(parts.getJSONObject(i));
                    if (and && !m) { ok = false; break; }
                    if (!and && m) { ok = true; break; }
                }
            } else {
                ok = matchesAttribute(key, cond.get(key));
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private boolean matchesAttribute(String name, Object expected) throws JSONException {
        Object actual = attributes.opt(name);
        if (!(expected instanceof JSONObject)) {
            return actual != null && same(actual, expected);
        }
        JSONObject ops = (JSONObject) expected;
        Iterator<String> keys = ops.keys();
        while (keys.hasNext()) {
            String op = keys.next();
            Object value = ops.get(op);
            boolean ok;
            switch (op) {
                case "$exists": ok = (actual != null) == ops.getBoolean(op); break;
                case "$eq": ok = actual != null && same(actual, value); break;
                case "$ne": ok = actual == null || !same(actual, value); break;
                case "$gt": ok = compare(actual, value) > 0; break;
                case "$gte": ok = compare(actual, value) >= 0; break;
                case "$lt": ok = compare(actual, value) < 0 && actual != null; break;
                case "$lte": ok = compare(actual, value) <= 0 && actual != null; break;
                case "$in": {
                    ok = false;
                    JSONArray values = ops.getJSONArray(op);
                    for (int i = 0; i < values.length() && !ok; i++) {
                        ok = actual != null && same(actual, values.get(i));
                    }
                    break;
                }
                default: ok = false;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private boolean matchesFilter(JSONObject filter) throws JSONException {
        Object actual = attributes.opt(filter.getString("name"));
        Object value = filter.opt("value");
        switch (filter.optString("operator")) {
            case "exists": return actual != null;
            case "is": return actual != null && same(actual, value);
            case "isNot": return actual == null || !same(actual, value);
            case "greaterThan": return actual != null && compare(actual, value) > 0;
            case "lessThan": return actual != null && compare(actual, value) < 0;
            case "between": return actual != null && compare(actual, value) >= 0 && compare(actual, filter.opt("value1")) <= 0;
            case "in": {
                JSONArray values = filter.optJSONArray("value");
                for (int i = 0; values != null && i < values.length(); i++) {
                    if (actual != null && same(actual, values.get(i))) {
                        return true;
                    }
                }
                return false;
            }
            default: return false;
        }
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return String.valueOf(a).equals(String.valueOf(b));
    }

    // Numbers compare by value, anything else by text; a missing attribute is smallest.
    private static int compare(Object a, Object b) {
        if (a == null) {
            return -1;
        }
        try {
            return Double.compare(Double.parseDouble(String.valueOf(a)), Double.parseDouble(String.valueOf(b)));
        } catch (NumberFormatException e) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }
}
