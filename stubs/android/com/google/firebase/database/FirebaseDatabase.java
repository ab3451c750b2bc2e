// Stand-in for com.google.firebase.database.FirebaseDatabase: the JSON tree lives in the stand-in
// backend; listeners hear changes made through this process.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.standin.StandInBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final List<Watch> watches = new CopyOnWriteArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /**
     * The app and URL arguments are ignored, so every database name shares one instance and one
     * tree, unlike Firebase, which keeps an instance per app and URL.
     */
    public static FirebaseDatabase getInstance(FirebaseApp app) {
        return getInstance();
    }

    public static FirebaseDatabase getInstance(String url) {
        return getInstance();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    /** Kept for callers; the stand-in always reads from the backend. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    // ---- stand-in internals ----

    static String normalize(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (p.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid Firebase Database path: " + path + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
        return p;
    }

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** 8 chars of time then 12 random chars, so keys sort by creation time. */
    static synchronized String pushId() {
        long now = System.currentTimeMillis();
        char[] time = new char[8];
        for (int i = 7; i >= 0; i--) {
            time[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        StringBuilder b = new StringBuilder(new String(time));
        // Fresh random characters are drawn each time, so two keys made in the same millisecond
        // may sort out of creation order; Firebase increments the previous random part instead.
        for (int i = 0; i < 12; i++) b.append(PUSH_CHARS.charAt(RANDOM.nextInt(64)));
        return b.toString();
    }

    DataSnapshot read(DatabaseReference ref) throws DatabaseException {
        JsonObject body = new JsonObject();
        body.addProperty("path", ref.path);
        try {
            return new DataSnapshot(ref, decode(StandInBackend.post("database/get", body).get("value")));
        } catch (IOException e) {
            throw new DatabaseException("Firebase Database error: " + e.getMessage(), e);
        }
    }

    Task<Void> write(String route, String path, Object value) {
        JsonObject body = new JsonObject();
        body.addProperty("path", path);
        body.add("value", StandInBackend.GSON.toJsonTree(plain(value)));
        List<String> touched = new ArrayList<>();
        if (value instanceof Map && route.endsWith("update")) {
            for (Object k : ((Map<?, ?>) value).keySet()) touched.add(path.isEmpty() ? normalize((String) k) : path + "/" + normalize((String) k));
        } else {
            touched.add(path);
        }
        return StandInBackend.call(() -> {
            try {
                StandInBackend.post(route, body);
            } catch (IOException e) {
                throw new DatabaseException("Firebase Database error: " + e.getMessage(), e);
            }
            for (Watch w : watches) {
                for (String t : touched) {
                    // A listener whose path overlaps a write is called with onDataChange again
                    // even when its data is unchanged; Firebase calls it only when the value
                    // differs.
                    if (related(w.query.path, t)) {
                        w.refresh();
                        break;
                    }
                }
            }
            return null;
        });
    }

    /** True when one path is the other or lies under it. */
    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    /** App values (maps, lists, scalars, beans) as JSON-ready plain values. */
    private static Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        if (value instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put(String.valueOf(e.getKey()), plain(e.getValue()));
            return out;
        }
        if (value instanceof Iterable) {
            List<Object> out = new ArrayList<>();
            for (Object x : (Iterable<?>) value) out.add(plain(x));
            return out;
        }
        return value; // a bean: Gson writes its fields
    }

    static Object decode(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            String text = p.getAsString();
            if (text.contains(".") || text.contains("e") || text.contains("E")) {
                double d = p.getAsDouble();
                // the database hands whole numbers back as Long
                return d == Math.rint(d) && Math.abs(d) < 9.0e15 ? (Object) (long) d : (Object) d;
            }
            return p.getAsLong();
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) list.add(decode(x));
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            Object v = decode(x.getValue());
            if (v != null) map.put(x.getKey(), v);
        }
        return map.isEmpty() ? null : map;
    }

    void watch(Query query, ValueEventListener listener, boolean once) {
        Watch w = new Watch(query, listener, once);
        if (!once) watches.add(w);
        w.refresh();
    }

    void unwatch(Query query, ValueEventListener listener) {
        for (Watch w : watches) {
            if (w.listener == listener && w.query.path.equals(query.path)) {
                w.active = false;
                watches.remove(w);
            }
        }
    }

    private final class Watch {
        final Query query;
        final ValueEventListener listener;
        final boolean once;
        volatile boolean active = true;
        private int generation;

        Watch(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }

        void refresh() {
            final int gen;
            synchronized (this) {
                gen = ++generation;
            }
            StandInBackend.execute(() -> {
                DataSnapshot snapshot = null;
                DatabaseError error = null;
                try {
                    snapshot = read(query.getRef());
                } catch (RuntimeException e) {
                    // Any failed read, a network failure included, cancels the listener as
                    // DISCONNECTED; Firebase keeps listeners through network loss and cancels them
                    // chiefly when access is denied.
                    error = DatabaseError.disconnected(e);
                }
                final DataSnapshot s = snapshot;
                final DatabaseError err = error;
                StandInBackend.postMain(() -> {
                    synchronized (this) {
                        if (gen != generation) return;
                    }
                    if (!active) return;
                    if (once || err != null) {
                        active = false;
                        watches.remove(this);
                    }
                    if (err != null) listener.onCancelled(err);
                    else listener.onDataChange(s);
                });
            });
        }
    }
}
