// Stand-in for com.google.firebase.firestore.DocumentReference (one document, read and written
// through the stand-in backend).
package com.google.firebase.firestore;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.StandInBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public CollectionReference collection(String collectionPath) {
        return firestore.collection(path + "/" + FirebaseFirestore.normalize(collectionPath));
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<DocumentSnapshot> get(Source source) {
        // The source argument is ignored in this stub, unlike the SDK, where Source.CACHE reads
        // only the local cache and Source.SERVER only the server; every read here asks the
        // backend.
        return StandInBackend.call(this::fetch);
    }

    DocumentSnapshot fetch() throws FirebaseFirestoreException {
        JsonObject answer = firestore.fetchDocument(path);
        Map<String, Object> data = null;
        if (answer.has("exists") && answer.get("exists").getAsBoolean()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) StandInCodec.decode(answer.get("data"), firestore);
            data = m == null ? new HashMap<>() : m;
        }
        return new DocumentSnapshot(this, data);
    }

    public Task<Void> set(Object data) {
        return firestore.commit(ops(setOp(data, null)));
    }

    public Task<Void> set(Object data, SetOptions options) {
        return firestore.commit(ops(setOp(data, options)));
    }

    public Task<Void> update(Map<String, Object> data) {
        return firestore.commit(ops(updateOp(data)));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return firestore.commit(ops(updateOp(pairs(field, value, moreFieldsAndValues))));
    }

    public Task<Void> delete() {
        return firestore.commit(ops(deleteOp()));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        // New events come only after writes committed through this instance or reported to
        // noticeWritesByOthers, unlike the SDK, which also streams changes the server pushes.
        FirebaseFirestore.SnapshotWatch watch = new FirebaseFirestore.SnapshotWatch(firestore) {
            @Override
            boolean touchedBy(Set<String> docPaths) {
                return docPaths.contains(path);
            }

            @Override
            Object fetch() throws FirebaseFirestoreException {
                return DocumentReference.this.fetch();
            }

            @Override
            void deliver(Object value, FirebaseFirestoreException error) {
                listener.onEvent((DocumentSnapshot) value, error);
            }
        };
        watch.start();
        return watch;
    }

    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<DocumentSnapshot> listener) {
        // The activity is ignored in this stub, unlike the SDK, which removes the listener when
        // that activity stops; the caller must call remove() itself.
        return addSnapshotListener(listener);
    }

    // ---- write ops shared with WriteBatch ----

    static JsonArray ops(JsonObject op) {
        JsonArray a = new JsonArray();
        a.add(op);
        return a;
    }

    JsonObject setOp(Object data, SetOptions options) {
        JsonObject op = new JsonObject();
        op.addProperty("op", "set");
        op.addProperty("path", path);
        op.add("data", StandInCodec.encodeData(data));
        if (options != null && options.merge) {
            op.addProperty("merge", true);
            if (options.fields != null) {
                JsonArray fields = new JsonArray();
                for (String f : options.fields) fields.add(f);
                op.add("fields", fields);
            }
        }
        return op;
    }

    JsonObject updateOp(Map<String, Object> data) {
        JsonObject op = new JsonObject();
        op.addProperty("op", "update");
        op.addProperty("path", path);
        op.add("data", StandInCodec.encode(data));
        return op;
    }

    JsonObject deleteOp() {
        JsonObject op = new JsonObject();
        op.addProperty("op", "delete");
        op.addProperty("path", path);
        return op;
    }

    static Map<String, Object> pairs(String field, Object value, Object[] more) {
        if (more.length % 2 != 0) throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        Map<String, Object> m = new HashMap<>();
        m.put(field, value);
        for (int i = 0; i < more.length; i += 2) {
            Object k = more[i];
            m.put(k instanceof FieldPath ? k.toString() : (String) k, more[i + 1]);
        }
        return m;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
