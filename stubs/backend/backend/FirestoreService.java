// Stand-in for Cloud Firestore's server side: documents as JSON objects keyed by slash paths, with
// gets, atomic write batches (set/merge/update/delete and FieldValue sentinels) and collection queries.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Unlike Cloud Firestore, documents live in one local JSON file that is rewritten whole after each
 * write batch, with no security rules, indexes, transactions or preconditions, and clients learn
 * of changes by polling /firestore/changes for the paths written after a sequence number, not
 * through snapshot listeners.
 */
public class FirestoreService {
    private static final String FILE = "firestore.json";
    private static final String ID = "__name__";

    private final ShopBackend backend;
    // document path -> fields; persisted as one JSON object
    private final TreeMap<String, JsonObject> docs = new TreeMap<>();
    // change log for /firestore/changes: write sequence number and the paths each write touched
    private long seq;
    private final java.util.ArrayDeque<Object[]> changes = new java.util.ArrayDeque<>(); // {Long seq, Set<String> paths}
    private static final int CHANGE_LOG = 1000;

    FirestoreService(ShopBackend backend) {
        this.backend = backend;
        JsonObject all = backend.loadJson(FILE, new JsonObject()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : all.entrySet()) docs.put(trim(e.getKey()), ago(e.getValue().getAsJsonObject()));
    }

    /** Seed times relative to the start: a field {"__ago": seconds} becomes the timestamp that long before now (negative: after). */
    private static JsonObject ago(JsonObject doc) {
        for (Map.Entry<String, JsonElement> f : doc.entrySet()) {
            if (!f.getValue().isJsonObject() || !f.getValue().getAsJsonObject().has("__ago")) continue;
            JsonArray a = new JsonArray();
            a.add(Instant.now().getEpochSecond() - f.getValue().getAsJsonObject().get("__ago").getAsLong());
            a.add(0);
            JsonObject ts = new JsonObject();
            ts.add("__ts", a);
            f.setValue(ts);
        }
        return doc;
    }

    void register() {
        backend.route("/firestore/get", (ex, rest) -> get(ex));
        backend.route("/firestore/write", (ex, rest) -> write(ex));
        backend.route("/firestore/query", (ex, rest) -> query(ex));
        backend.route("/firestore/changes", (ex, rest) -> changes(ex));
    }

    private static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private static String docPath(JsonObject body) {
        String p = body.has("path") ? trim(body.get("path").getAsString()) : "";
        if (p.isEmpty() || p.split("/").length % 2 != 0) throw new ShopBackend.ApiError(400, "invalid-argument", "Not a document path: " + p);
        return p;
    }

    // ---- for the REST part of the backend ----

    /** A copy of a document's fields, or null. */
    public synchronized JsonObject getDocument(String path) {
        JsonObject d = docs.get(trim(path));
        return d == null ? null : d.deepCopy();
    }

    /** Replaces (or with merge, merges into) a document and saves. */
    public synchronized void setDocument(String path, JsonObject data, boolean merge) {
        JsonObject op = new JsonObject();
        op.addProperty("op", "set");
        op.addProperty("path", path);
        op.add("data", data);
        op.addProperty("merge", merge);
        JsonArray ops = new JsonArray();
        ops.add(op);
        apply(ops);
    }

    /** Applies write ops ({op: set|update|delete, path, data, merge?}) as one atomic batch and saves. */
    public synchronized void write(JsonArray ops) {
        apply(ops);
    }

    /** path + data of each document directly in a collection. */
    public synchronized List<Map.Entry<String, JsonObject>> listCollection(String collectionPath) {
        List<Map.Entry<String, JsonObject>> out = new ArrayList<>();
        String prefix = trim(collectionPath) + "/";
        for (Map.Entry<String, JsonObject> e : docs.tailMap(prefix).entrySet()) {
            if (!e.getKey().startsWith(prefix)) break;
            if (e.getKey().indexOf('/', prefix.length()) < 0) out.add(new java.util.AbstractMap.SimpleEntry<>(e.getKey(), e.getValue().deepCopy()));
        }
        return out;
    }

    // ---- routes ----

    private void get(HttpExchange ex) throws IOException {
        ShopBackend.requirePost(ex);
        String path = docPath(ShopBackend.readJson(ex));
        JsonObject answer = new JsonObject();
        JsonObject d = getDocument(path);
        answer.addProperty("exists", d != null);
        if (d != null) answer.add("data", d);
        ShopBackend.sendJson(ex, 200, answer);
    }

    private void write(HttpExchange ex) throws IOException {
        ShopBackend.requirePost(ex);
        JsonObject body = ShopBackend.readJson(ex);
        if (!body.has("ops") || !body.get("ops").isJsonArray()) throw new ShopBackend.ApiError(400, "invalid-argument", "ops missing");
        synchronized (this) {
            apply(body.getAsJsonArray("ops"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", true);
        ShopBackend.sendJson(ex, 200, answer);
    }

    /** Applies all ops to a copy and keeps it only if every op succeeded. */
    private void apply(JsonArray ops) {
        JsonObject now = timestamp();
        Map<String, JsonObject> changed = new TreeMap<>();
        for (JsonElement e : ops) {
            JsonObject op = e.getAsJsonObject();
            String path = docPath(op);
            JsonObject current = changed.containsKey(path) ? changed.get(path) : docs.containsKey(path) ? docs.get(path).deepCopy() : null;
            String kind = op.get("op").getAsString();
            JsonObject data = op.has("data") && op.get("data").isJsonObject() ? op.getAsJsonObject("data") : new JsonObject();
            switch (kind) {
                case "set": {
                    boolean merge = op.has("merge") && op.get("merge").getAsBoolean();
                    if (!merge) {
                        JsonObject fresh = new JsonObject();
                        // A delete sentinel in a set without merge is accepted here and just
                        // leaves the field out, where Firestore rejects it.
                        mergeInto(fresh, data, now);
                        changed.put(path, fresh);
                    } else {
                        JsonObject target = current == null ? new JsonObject() : current;
                        if (op.has("fields") && op.get("fields").isJsonArray()) {
                            for (JsonElement f : op.getAsJsonArray("fields")) {
                                String field = f.getAsString();
                                setField(target, field, lookup(data, field), now);
                            }
                        } else {
                            mergeInto(target, data, now);
                        }
                        changed.put(path, target);
                    }
                    break;
                }
                case "update": {
                    if (current == null) throw new ShopBackend.ApiError(404, "not-found", "No document to update: " + path);
                    for (Map.Entry<String, JsonElement> f : data.entrySet()) setField(current, f.getKey(), f.getValue(), now);
                    changed.put(path, current);
                    break;
                }
                case "delete":
                    changed.put(path, null);
                    break;
                default:
                    throw new ShopBackend.ApiError(400, "invalid-argument", "Unknown op " + kind);
            }
        }
        // What the shop server does when a retailer signs up: each of the new retailer's shop ids
        // gets a shop with no address yet, which the app then asks for.
        for (Map.Entry<String, JsonObject> c : new TreeMap<>(changed).entrySet()) {
            JsonObject retailer = c.getValue();
            if (!c.getKey().startsWith("retailers/") || retailer == null || docs.containsKey(c.getKey()) || !retailer.has("shopIds")) continue;
            for (JsonElement id : retailer.getAsJsonArray("shopIds")) {
                String shopPath = "shops/" + id.getAsString();
                if (docs.containsKey(shopPath) || changed.containsKey(shopPath)) continue;
                JsonObject shop = new JsonObject();
                shop.add("shopId", id);
                if (retailer.has("phone")) shop.add("phone", retailer.get("phone"));
                JsonArray retailerIds = new JsonArray();
                retailerIds.add(c.getKey().substring("retailers/".length()));
                shop.add("retailerIds", retailerIds);
                shop.add("createdAt", now);
                changed.put(shopPath, shop);
            }
        }
        for (Map.Entry<String, JsonObject> c : changed.entrySet()) {
            if (c.getValue() == null) docs.remove(c.getKey());
            else docs.put(c.getKey(), c.getValue());
        }
        changes.addLast(new Object[]{++seq, new java.util.TreeSet<>(changed.keySet())});
        if (changes.size() > CHANGE_LOG) changes.removeFirst();
        save();
    }

    /** {since} -> {seq, paths written after since, complete (false when the log no longer reaches back that far)}. */
    private void changes(HttpExchange ex) throws IOException {
        ShopBackend.requirePost(ex);
        JsonObject body = ShopBackend.readJson(ex);
        long since = body.has("since") ? body.get("since").getAsLong() : 0;
        JsonObject answer = new JsonObject();
        JsonArray paths = new JsonArray();
        synchronized (this) {
            java.util.Set<String> all = new java.util.TreeSet<>();
            for (Object[] c : changes) {
                if ((Long) c[0] > since) {
                    @SuppressWarnings("unchecked")
                    java.util.Set<String> p = (java.util.Set<String>) c[1];
                    all.addAll(p);
                }
            }
            for (String p : all) paths.add(p);
            answer.addProperty("seq", seq);
            answer.addProperty("complete", since >= seq || !changes.isEmpty() && (Long) changes.peekFirst()[0] <= since + 1);
        }
        answer.add("paths", paths);
        ShopBackend.sendJson(ex, 200, answer);
    }

    private void save() {
        JsonObject all = new JsonObject();
        for (Map.Entry<String, JsonObject> e : docs.entrySet()) all.add(e.getKey(), e.getValue());
        backend.saveJson(FILE, all);
    }

    private static JsonObject timestamp() {
        Instant i = Instant.now();
        JsonObject ts = new JsonObject();
        JsonArray a = new JsonArray();
        a.add(i.getEpochSecond());
        // Nanoseconds are kept as Instant gives them, whereas Firestore stores timestamps to
        // microsecond precision.
        a.add(i.getNano());
        ts.add("__ts", a);
        return ts;
    }

    private static String sentinel(JsonElement v) {
        return v != null && v.isJsonObject() && v.getAsJsonObject().has("__fv") ? v.getAsJsonObject().get("__fv").getAsString() : null;
    }

    /** Deep merge of given fields into target (nested maps merge field by field). */
    private static void mergeInto(JsonObject target, JsonObject data, JsonObject now) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject() && sentinel(v) == null && !isSpecial(v) && target.has(e.getKey()) && target.get(e.getKey()).isJsonObject()) {
                mergeInto(target.getAsJsonObject(e.getKey()), v.getAsJsonObject(), now);
            } else {
                applyValue(target, e.getKey(), v, now);
            }
        }
    }

    private static boolean isSpecial(JsonElement v) {
        JsonObject o = v.getAsJsonObject();
        return o.size() == 1 && (o.has("__ts") || o.has("__geo") || o.has("__ref"));
    }

    /** Sets a dotted field path, creating maps on the way. */
    private static void setField(JsonObject doc, String dotted, JsonElement value, JsonObject now) {
        String[] parts = dotted.split("\\.");
        JsonObject o = doc;
        for (int i = 0; i < parts.length - 1; i++) {
            JsonElement next = o.get(parts[i]);
            if (next == null || !next.isJsonObject() || isSpecial(next)) {
                if ("delete".equals(sentinel(value))) return;
                next = new JsonObject();
                o.add(parts[i], next);
            }
            o = next.getAsJsonObject();
        }
        applyValue(o, parts[parts.length - 1], value == null ? JsonNull.INSTANCE : value, now);
    }

    /** Writes one field, resolving FieldValue sentinels against its current value. */
    private static void applyValue(JsonObject o, String key, JsonElement v, JsonObject now) {
        String s = sentinel(v);
        if (s == null) {
            o.add(key, resolve(v, now));
            return;
        }
        JsonObject fv = v.getAsJsonObject();
        JsonElement current = o.get(key);
        switch (s) {
            case "delete":
                o.remove(key);
                break;
            case "serverTimestamp":
                o.add(key, now.deepCopy());
                break;
            case "increment": {
                JsonPrimitive n = fv.getAsJsonPrimitive("n");
                boolean curNum = current != null && current.isJsonPrimitive() && current.getAsJsonPrimitive().isNumber();
                if (isInteger(n) && (!curNum || isInteger(current.getAsJsonPrimitive()))) {
                    long base = curNum ? current.getAsLong() : 0L;
                    o.addProperty(key, base + n.getAsLong());
                } else {
                    double base = curNum ? current.getAsDouble() : 0.0;
                    o.addProperty(key, base + n.getAsDouble());
                }
                break;
            }
            case "arrayUnion": {
                JsonArray out = current != null && current.isJsonArray() ? current.getAsJsonArray().deepCopy() : new JsonArray();
                for (JsonElement x : fv.getAsJsonArray("v")) {
                    boolean present = false;
                    for (JsonElement y : out) present |= compare(x, y) == 0 && rank(x) == rank(y);
                    if (!present) out.add(resolve(x, now));
                }
                o.add(key, out);
                break;
            }
            case "arrayRemove": {
                JsonArray out = new JsonArray();
                if (current != null && current.isJsonArray()) {
                    for (JsonElement y : current.getAsJsonArray()) {
                        boolean drop = false;
                        for (JsonElement x : fv.getAsJsonArray("v")) drop |= compare(x, y) == 0 && rank(x) == rank(y);
                        if (!drop) out.add(y);
                    }
                }
                o.add(key, out);
                break;
            }
            default:
                throw new ShopBackend.ApiError(400, "invalid-argument", "Unknown FieldValue " + s);
        }
    }

    /** Sentinels nested in maps/arrays of a plain value (serverTimestamp inside a map). */
    private static JsonElement resolve(JsonElement v, JsonObject now) {
        if (v == null) return JsonNull.INSTANCE;
        if (v.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : v.getAsJsonArray()) out.add(resolve(x, now));
            return out;
        }
        if (v.isJsonObject()) {
            if ("serverTimestamp".equals(sentinel(v))) return now.deepCopy();
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                if ("delete".equals(sentinel(e.getValue()))) continue;
                applyValue(out, e.getKey(), e.getValue(), now);
            }
            return out;
        }
        return v;
    }

    private static boolean isInteger(JsonPrimitive p) {
        String t = p.getAsString();
        return !(t.contains(".") || t.contains("e") || t.contains("E"));
    }

    // ---- queries ----

    private static JsonElement lookup(JsonObject doc, String dotted) {
        JsonElement cur = doc;
        for (String part : dotted.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) return null;
            cur = cur.getAsJsonObject().get(part);
        }
        return cur;
    }

    private static JsonElement fieldOf(String path, JsonObject data, String field) {
        if (ID.equals(field)) return new JsonPrimitive(path.substring(path.lastIndexOf('/') + 1));
        return lookup(data, field);
    }

    /** Firestore's value order: null < bool < number < timestamp < string < reference < geo < array < map. */
    static int rank(JsonElement v) {
        if (v == null || v.isJsonNull()) return 0;
        if (v.isJsonPrimitive()) {
            JsonPrimitive p = v.getAsJsonPrimitive();
            // There is no rank for bytes, which Firestore orders between strings and references,
            // and NaN sorts above all numbers through Double.compare, where Firestore puts NaN
            // before them.
            return p.isBoolean() ? 1 : p.isNumber() ? 2 : 4;
        }
        if (v.isJsonArray()) return 8;
        JsonObject o = v.getAsJsonObject();
        if (o.size() == 1 && o.has("__ts")) return 3;
        if (o.size() == 1 && o.has("__ref")) return 6;
        if (o.size() == 1 && o.has("__geo")) return 7;
        return 9;
    }

    static int compare(JsonElement a, JsonElement b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
            case 2:
                return Double.compare(a.getAsDouble(), b.getAsDouble());
            case 3: {
                JsonArray x = a.getAsJsonObject().getAsJsonArray("__ts");
                JsonArray y = b.getAsJsonObject().getAsJsonArray("__ts");
                int c = Long.compare(x.get(0).getAsLong(), y.get(0).getAsLong());
                return c != 0 ? c : Long.compare(x.get(1).getAsLong(), y.get(1).getAsLong());
            }
            case 4:
                // Strings compare by UTF-16 code units, while Firestore orders them by their UTF-8
                // bytes, so characters outside the Basic Multilingual Plane can sort differently.
                return a.getAsString().compareTo(b.getAsString());
            case 6:
                return a.getAsJsonObject().get("__ref").getAsString().compareTo(b.getAsJsonObject().get("__ref").getAsString());
            case 7: {
                JsonArray x = a.getAsJsonObject().getAsJsonArray("__geo");
                JsonArray y = b.getAsJsonObject().getAsJsonArray("__geo");
                int c = Double.compare(x.get(0).getAsDouble(), y.get(0).getAsDouble());
                return c != 0 ? c : Double.compare(x.get(1).getAsDouble(), y.get(1).getAsDouble());
            }
            case 8: {
                JsonArray x = a.getAsJsonArray();
                JsonArray y = b.getAsJsonArray();
                for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                    int c = compare(x.get(i), y.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(x.size(), y.size());
            }
            default:
                // Maps compare by their JSON text, not key by key and then value by value as in
                // Firestore.
                return a.toString().compareTo(b.toString());
        }
    }

    private static boolean matches(JsonElement value, String op, JsonElement operand) {
        switch (op) {
            case "==":
                return value != null && compare(value, operand) == 0;
            case "!=":
                return value != null && !value.isJsonNull() && compare(value, operand) != 0;
            case "<":
                return value != null && rank(value) == rank(operand) && compare(value, operand) < 0;
            case "<=":
                return value != null && rank(value) == rank(operand) && compare(value, operand) <= 0;
            case ">":
                return value != null && rank(value) == rank(operand) && compare(value, operand) > 0;
            case ">=":
                return value != null && rank(value) == rank(operand) && compare(value, operand) >= 0;
            case "array-contains":
                if (value == null || !value.isJsonArray()) return false;
                for (JsonElement x : value.getAsJsonArray()) if (compare(x, operand) == 0) return true;
                return false;
            case "in":
                if (value == null || !operand.isJsonArray()) return false;
                for (JsonElement x : operand.getAsJsonArray()) if (compare(value, x) == 0) return true;
                return false;
            // The array-contains-any and not-in operators, which Firestore supports, are rejected
            // here.
            default:
                throw new ShopBackend.ApiError(400, "invalid-argument", "Unsupported operator " + op);
        }
    }

    private void query(HttpExchange ex) throws IOException {
        ShopBackend.requirePost(ex);
        JsonObject q = ShopBackend.readJson(ex);
        String collection = q.has("path") ? trim(q.get("path").getAsString()) : "";
        // Only the direct children of one collection are searched; collection group queries are
        // not available.
        if (collection.isEmpty() || collection.split("/").length % 2 != 1) {
            throw new ShopBackend.ApiError(400, "invalid-argument", "Not a collection path: " + collection);
        }
        JsonArray filters = q.has("filters") ? q.getAsJsonArray("filters") : new JsonArray();
        List<String[]> orders = new ArrayList<>(); // {field, dir}
        if (q.has("orderBy")) {
            for (JsonElement o : q.getAsJsonArray("orderBy")) {
                orders.add(new String[]{o.getAsJsonObject().get("field").getAsString(), o.getAsJsonObject().get("dir").getAsString()});
            }
        }
        // an inequality filter without an order orders by its field, as Firestore does
        if (orders.isEmpty()) {
            for (JsonElement f : filters) {
                String op = f.getAsJsonObject().get("op").getAsString();
                if (op.startsWith("<") || op.startsWith(">") || op.equals("!=")) {
                    orders.add(new String[]{f.getAsJsonObject().get("field").getAsString(), "asc"});
                    break;
                }
            }
        }
        String lastDir = orders.isEmpty() ? "asc" : orders.get(orders.size() - 1)[1];
        List<String[]> keyOrder = new ArrayList<>(orders);
        boolean hasId = false;
        for (String[] o : orders) hasId |= ID.equals(o[0]);
        if (!hasId) keyOrder.add(new String[]{ID, lastDir});

        List<Map.Entry<String, JsonObject>> rows = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, JsonObject> e : listCollection(collection)) {
                boolean ok = true;
                for (JsonElement fe : filters) {
                    JsonObject f = fe.getAsJsonObject();
                    ok &= matches(fieldOf(e.getKey(), e.getValue(), f.get("field").getAsString()), f.get("op").getAsString(), f.get("value"));
                }
                for (String[] o : orders) ok &= fieldOf(e.getKey(), e.getValue(), o[0]) != null; // ordered fields must exist
                if (ok) rows.add(e);
            }
        }
        Comparator<Map.Entry<String, JsonObject>> cmp = (x, y) -> {
            for (String[] o : keyOrder) {
                int c = compare(fieldOf(x.getKey(), x.getValue(), o[0]), fieldOf(y.getKey(), y.getValue(), o[0]));
                if (c != 0) return "desc".equals(o[1]) ? -c : c;
            }
            return 0;
        };
        rows.sort(cmp);
        // Only start cursors are applied; endAt, endBefore and limitToLast have no counterpart
        // here.
        for (String cursorKind : new String[]{"startAt", "startAfter"}) {
            if (!q.has(cursorKind)) continue;
            JsonArray cursor = q.getAsJsonArray(cursorKind);
            List<Map.Entry<String, JsonObject>> kept = new ArrayList<>();
            for (Map.Entry<String, JsonObject> r : rows) {
                int c = 0;
                for (int i = 0; i < cursor.size() && i < keyOrder.size() && c == 0; i++) {
                    String[] o = keyOrder.get(i);
                    JsonElement v = fieldOf(r.getKey(), r.getValue(), o[0]);
                    JsonElement cv = cursor.get(i);
                    if (ID.equals(o[0]) && cv.isJsonPrimitive() && cv.getAsString().contains("/")) {
                        cv = new JsonPrimitive(cv.getAsString().substring(cv.getAsString().lastIndexOf('/') + 1));
                    }
                    c = compare(v, cv);
                    if ("desc".equals(o[1])) c = -c;
                }
                if (cursorKind.equals("startAt") ? c >= 0 : c > 0) kept.add(r);
            }
            rows = kept;
        }
        if (q.has("limit")) {
            long limit = q.get("limit").getAsLong();
            if (rows.size() > limit) rows = new ArrayList<>(rows.subList(0, (int) limit));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonObject> r : rows) {
            JsonObject d = new JsonObject();
            d.addProperty("path", r.getKey());
            d.add("data", r.getValue());
            out.add(d);
        }
        JsonObject answer = new JsonObject();
        answer.add("docs", out);
        ShopBackend.sendJson(ex, 200, answer);
    }
}
