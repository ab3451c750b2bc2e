// Stand-in for com.google.firebase.firestore.FirebaseFirestore: entry point; documents live in the
// stand-in backend (see com.google.firebase.standin.StandInBackend), reached over HTTP.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.standin.StandInBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final List<SnapshotWatch> watches = new CopyOnWriteArrayList<>();

    FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        // Needs no initialized FirebaseApp in this stub, unlike the SDK, whose getInstance()
        // throws when no default app exists.
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        // The app is ignored in this stub, unlike the SDK, which keeps a separate instance per
        // app; every app here shares the one instance.
        return getInstance();
    }

    public CollectionReference collection(String collectionPath) {
        String path = normalize(collectionPath);
        if (segments(path) % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + path + " has " + segments(path));
        }
        return new CollectionReference(this, path);
    }

    public DocumentReference document(String documentPath) {
        String path = normalize(documentPath);
        if (segments(path) % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path + " has " + segments(path));
        }
        return new DocumentReference(this, path);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    // ---- stand-in internals ----

    static String normalize(String path) {
        if (path == null || path.isEmpty()) throw new IllegalArgumentException("Provided path must not be empty.");
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (p.isEmpty() || p.contains("//")) throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        return p;
    }

    static int segments(String path) {
        return path.split("/").length;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** A 20-character document id, made on the client as the SDK does. */
    static String autoId() {
        StringBuilder b = new StringBuilder(20);
        for (int i = 0; i < 20; i++) b.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return b.toString();
    }

    static FirebaseFirestoreException toException(Exception e) {
        if (e instanceof FirebaseFirestoreException) return (FirebaseFirestoreException) e;
        if (e instanceof StandInBackend.BackendException) {
            String error = ((StandInBackend.BackendException) e).error;
            FirebaseFirestoreException.Code code = FirebaseFirestoreException.Code.INTERNAL;
            for (FirebaseFirestoreException.Code c : FirebaseFirestoreException.Code.values()) {
                if (c.name().equalsIgnoreCase(error.replace('-', '_'))) code = c;
            }
            return new FirebaseFirestoreException(e.getMessage(), code, e);
        }
        if (e instanceof IOException) {
            return new FirebaseFirestoreException("Failed to reach the backend: " + e.getMessage(), FirebaseFirestoreException.Code.UNAVAILABLE, e);
        }
        return new FirebaseFirestoreException(String.valueOf(e.getMessage()), FirebaseFirestoreException.Code.UNKNOWN, e);
    }

    /** Sends write ops ({"op":"set"|"update"|"delete", "path", ...}) as one commit, then wakes the watchers. */
    Task<Void> commit(JsonArray ops) {
        return StandInBackend.call(() -> {
            commitNow(ops);
            return null;
        });
    }

    /** commit() on the calling (worker) thread. */
    void commitNow(JsonArray ops) throws FirebaseFirestoreException {
        Set<String> paths = new HashSet<>();
        for (JsonElement op : ops) paths.add(op.getAsJsonObject().get("path").getAsString());
        JsonObject body = new JsonObject();
        body.add("ops", ops);
        try {
            StandInBackend.post("firestore/write", body);
        } catch (IOException e) {
            throw toException(e);
        }
        // Listeners hear of a write only after the backend accepts it, unlike the SDK, which
        // raises local events with pending writes at once.
        for (SnapshotWatch w : watches) {
            if (w.touchedBy(paths)) w.refresh();
        }
    }

    /** Stand-in plumbing (no SDK counterpart): wakes the live listeners that documents written by others (a server) touch. */
    public void noticeWritesByOthers(java.util.Collection<String> paths) {
        for (SnapshotWatch w : watches) {
            if (w.touchedBy(new HashSet<>(paths))) w.refresh();
        }
    }

    JsonObject fetchDocument(String path) throws FirebaseFirestoreException {
        JsonObject body = new JsonObject();
        body.addProperty("path", path);
        try {
            return StandInBackend.post("firestore/get", body);
        } catch (IOException e) {
            throw toException(e);
        }
    }

    JsonArray runQuery(JsonObject query) throws FirebaseFirestoreException {
        try {
            return StandInBackend.post("firestore/query", query).getAsJsonArray("docs");
        } catch (IOException e) {
            throw toException(e);
        }
    }

    /** A live listener: fetches on the IO pool and delivers on the main thread until removed. */
    abstract static class SnapshotWatch implements ListenerRegistration {
        final FirebaseFirestore db;
        private volatile boolean active = true;
        private int generation;

        SnapshotWatch(FirebaseFirestore db) {
            this.db = db;
        }

        abstract boolean touchedBy(Set<String> docPaths);

        /** Fetches the current state (IO thread). */
        abstract Object fetch() throws FirebaseFirestoreException;

        /** Delivers on the main thread. */
        abstract void deliver(Object value, FirebaseFirestoreException error);

        void start() {
            db.watches.add(this);
            refresh();
        }

        void refresh() {
            final int gen;
            synchronized (this) {
                gen = ++generation;
            }
            StandInBackend.execute(() -> {
                Object value = null;
                FirebaseFirestoreException error = null;
                try {
                    value = fetch();
                } catch (FirebaseFirestoreException e) {
                    error = e;
                }
                final Object v = value;
                final FirebaseFirestoreException err = error;
                StandInBackend.postMain(() -> {
                    synchronized (this) {
                        if (gen != generation) return; // a newer state is on its way
                    }
                    if (!active) return;
                    if (err != null) remove(); // an errored listener gets no further events
                    deliver(v, err);
                });
            });
        }

        @Override
        public void remove() {
            active = false;
            db.watches.remove(this);
        }
    }

    static List<String> parents(Set<String> docPaths) {
        List<String> out = new ArrayList<>();
        for (String p : docPaths) {
            int i = p.lastIndexOf('/');
            if (i > 0) out.add(p.substring(0, i));
        }
        return out;
    }
}
