// Stand-in for the Firebase Realtime Database's server side: one JSON tree addressed by slash
// paths, with get, set (null removes) and multi-path update.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/**
 * Unlike the Realtime Database, the tree is read and written only through three POST routes, with
 * no listeners, queries or security rules, and every write rewrites the whole file.
 */
public class DatabaseService {
    private static final String FILE = "database.json";

    private final ShopBackend backend;
    private JsonObject root;

    DatabaseService(ShopBackend backend) {
        this.backend = backend;
        JsonElement loaded = backend.loadJson(FILE, new JsonObject());
        this.root = loaded.isJsonObject() ? loaded.getAsJsonObject() : new JsonObject();
    }

    void register() {
        backend.route("/database/get", (ex, rest) -> get(ex));
        backend.route("/database/set", (ex, rest) -> set(ex));
        backend.route("/database/update", (ex, rest) -> update(ex));
    }

    private static String[] parts(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    private static JsonElement child(JsonElement node, String key) {
        if (node == null) return null;
        if (node.isJsonObject()) return node.getAsJsonObject().get(key);
        if (node.isJsonArray() && key.matches("\\d+")) {
            int i = Integer.parseInt(key);
            return i < node.getAsJsonArray().size() ? node.getAsJsonArray().get(i) : null;
        }
        return null;
    }

    /** A copy of the value at path, or null. */
    public synchronized JsonElement getValue(String path) {
        JsonElement node = root;
        for (String k : parts(path)) node = child(node, k);
        return node == null || node.isJsonNull() ? null : node.deepCopy();
    }

    /** Sets the value at path (null removes it, and empty parents with it) and saves. */
    public synchronized void setValue(String path, JsonElement value) {
        put(parts(path), resolve(value));
        backend.saveJson(FILE, root);
    }

    private void put(String[] keys, JsonElement value) {
        boolean remove = value == null || value.isJsonNull() || (value.isJsonObject() && value.getAsJsonObject().size() == 0);
        if (keys.length == 0) {
            // A primitive value set at the root becomes an empty tree here, whereas the Realtime
            // Database can hold a plain value at its root.
            root = remove || !value.isJsonObject() ? new JsonObject() : value.getAsJsonObject();
            return;
        }
        JsonObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = node.get(keys[i]);
            if (next != null && next.isJsonArray()) { // arrays from seed data become keyed maps once written into
                JsonObject asMap = new JsonObject();
                for (int j = 0; j < next.getAsJsonArray().size(); j++) asMap.add(String.valueOf(j), next.getAsJsonArray().get(j));
                node.add(keys[i], asMap);
                next = asMap;
            }
            if (next == null || !next.isJsonObject()) {
                if (remove) return;
                next = new JsonObject();
                node.add(keys[i], next);
            }
            node = next.getAsJsonObject();
        }
        if (remove) node.remove(keys[keys.length - 1]);
        else node.add(keys[keys.length - 1], value);
        prune(root);
    }

    private static void prune(JsonObject o) {
        o.entrySet().removeIf(e -> {
            if (e.getValue().isJsonObject()) {
                prune(e.getValue().getAsJsonObject());
                return e.getValue().getAsJsonObject().size() == 0;
            }
            return e.getValue().isJsonNull();
        });
    }

    /** {".sv": "timestamp"} becomes the server's time in milliseconds. */
    private static JsonElement resolve(JsonElement v) {
        if (v == null || v.isJsonNull()) return JsonNull.INSTANCE;
        if (v.isJsonObject()) {
            JsonObject o = v.getAsJsonObject();
            // Only the timestamp server value is handled; an increment server value, whose .sv is
            // an object, does not add to the stored number as it does in the Realtime Database.
            if (o.size() == 1 && o.has(".sv") && "timestamp".equals(o.get(".sv").getAsString())) {
                return new JsonPrimitive(System.currentTimeMillis());
            }
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) out.add(e.getKey(), resolve(e.getValue()));
            return out;
        }
        return v.deepCopy();
    }

    private void get(HttpExchange ex) throws IOException {
        ShopBackend.requirePost(ex);
        JsonObject body = ShopBackend.readJson(ex);
        JsonObject answer = new JsonObject();
        JsonElement v = getValue(body.has("path") ? body.get("path").getAsString() : "");
        answer.add("value", v == null ? JsonNull.INSTANCE : v);
        ShopBackend.sendJson(ex, 200, answer);
    }

    private void set(HttpExchange ex) throws IOException {
        ShopBackend.requirePost(ex);
        JsonObject body = ShopBackend.readJson(ex);
        setValue(body.has("path") ? body.get("path").getAsString() : "", body.get("value"));
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", true);
        ShopBackend.sendJson(ex, 200, answer);
    }

    private void update(HttpExchange ex) throws IOException {
        ShopBackend.requirePost(ex);
        JsonObject body = ShopBackend.readJson(ex);
        String base = body.has("path") ? body.get("path").getAsString() : "";
        JsonElement value = body.get("value");
        if (value == null || !value.isJsonObject()) throw new ShopBackend.ApiError(400, "invalid-argument", "update needs an object of paths");
        synchronized (this) {
            // Overlapping paths in one update are applied one after another in key order, where
            // the Realtime Database rejects an update in which one path is an ancestor of another.
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                put(parts(base + "/" + e.getKey()), resolve(e.getValue()));
            }
            backend.saveJson(FILE, root);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", true);
        ShopBackend.sendJson(ex, 200, answer);
    }
}
