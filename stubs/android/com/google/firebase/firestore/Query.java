// Stand-in for com.google.firebase.firestore.Query (filters, order, limit and cursor over one
// collection; the stand-in backend runs it).
package com.google.firebase.firestore;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.StandInBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final JsonObject spec; // {"path", "filters":[], "orderBy":[], "limit", "startAfter"/"startAt":[]}

    Query(FirebaseFirestore firestore, String collectionPath, JsonObject spec) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.spec = spec;
    }

    static JsonObject emptySpec(String collectionPath) {
        JsonObject s = new JsonObject();
        s.addProperty("path", collectionPath);
        s.add("filters", new JsonArray());
        s.add("orderBy", new JsonArray());
        return s;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    private Query with(String key, JsonElement value) {
        JsonObject s = spec.deepCopy();
        s.add(key, value);
        return new Query(firestore, collectionPath, s);
    }

    private Query where(String field, String op, Object value) {
        JsonObject f = new JsonObject();
        f.addProperty("field", field);
        f.addProperty("op", op);
        f.add("value", StandInCodec.encode(value));
        JsonArray filters = spec.getAsJsonArray("filters").deepCopy();
        filters.add(f);
        return with("filters", filters);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, "==", value);
    }

    public Query whereEqualTo(FieldPath fieldPath, Object value) {
        return where(fieldPath.dotted, "==", value);
    }

    public Query whereNotEqualTo(String field, Object value) {
        return where(field, "!=", value);
    }

    public Query whereLessThan(String field, Object value) {
        return where(field, "<", value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, "<=", value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, ">", value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, ">=", value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, "array-contains", value);
    }

    /**
     * An empty list is passed on unchecked; the SDK throws IllegalArgumentException when building
     * an in filter from an empty list.
     */
    public Query whereIn(String field, List<?> values) {
        return where(field, "in", values);
    }

    public Query whereIn(FieldPath fieldPath, List<?> values) {
        return where(fieldPath.dotted, "in", values);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(FieldPath fieldPath, Direction direction) {
        return orderBy(fieldPath.dotted, direction);
    }

    public Query orderBy(String field, Direction direction) {
        JsonObject o = new JsonObject();
        o.addProperty("field", field);
        o.addProperty("dir", direction == Direction.DESCENDING ? "desc" : "asc");
        JsonArray orders = spec.getAsJsonArray("orderBy").deepCopy();
        orders.add(o);
        return with("orderBy", orders);
    }

    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        JsonObject s = spec.deepCopy();
        s.addProperty("limit", limit);
        return new Query(firestore, collectionPath, s);
    }

    public Query startAfter(Object... fieldValues) {
        return with("startAfter", StandInCodec.encode(fieldValues));
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return with("startAfter", cursorOf(snapshot));
    }

    public Query startAt(Object... fieldValues) {
        return with("startAt", StandInCodec.encode(fieldValues));
    }

    /** The snapshot's values of the ordered fields, then its id, as the SDK builds cursors. */
    private JsonArray cursorOf(DocumentSnapshot snapshot) {
        if (!snapshot.exists()) throw new IllegalArgumentException("Can't use a DocumentSnapshot that doesn't exist for startAfter().");
        JsonArray values = new JsonArray();
        boolean byId = false;
        for (JsonElement o : spec.getAsJsonArray("orderBy")) {
            String field = o.getAsJsonObject().get("field").getAsString();
            if (FieldPath.DOCUMENT_ID.equals(field)) {
                values.add(snapshot.getId());
                byId = true;
            } else {
                values.add(StandInCodec.encode(snapshot.get(field)));
            }
        }
        if (!byId) values.add(snapshot.getId()); // the implicit id order breaks ties
        return values;
    }

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    /**
     * The source is ignored and the backend is always asked, whereas the SDK answers Source.CACHE
     * from its local cache alone.
     */
    public Task<QuerySnapshot> get(Source source) {
        return StandInBackend.call(this::fetch);
    }

    QuerySnapshot fetch() throws FirebaseFirestoreException {
        JsonArray docs = firestore.runQuery(spec);
        List<QueryDocumentSnapshot> list = new ArrayList<>();
        for (JsonElement d : docs) {
            JsonObject o = d.getAsJsonObject();
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) StandInCodec.decode(o.get("data"), firestore);
            list.add(new QueryDocumentSnapshot(firestore.document(o.get("path").getAsString()), data));
        }
        return new QuerySnapshot(this, list);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        FirebaseFirestore.SnapshotWatch watch = new FirebaseFirestore.SnapshotWatch(firestore) {
            @Override
            boolean touchedBy(Set<String> docPaths) {
                return FirebaseFirestore.parents(docPaths).contains(collectionPath);
            }

            @Override
            Object fetch() throws FirebaseFirestoreException {
                return Query.this.fetch();
            }

            @Override
            void deliver(Object value, FirebaseFirestoreException error) {
                listener.onEvent((QuerySnapshot) value, error);
            }
        };
        watch.start();
        return watch;
    }

    /**
     * The activity is ignored, so the listener stays until remove() is called; the SDK removes an
     * activity-scoped listener when that activity stops.
     */
    public ListenerRegistration addSnapshotListener(Activity activity, EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(listener);
    }

    @Override
    public boolean equals(Object o) {
        // Only the spec is compared; the SDK's Query.equals also requires the same
        // FirebaseFirestore instance.
        return o instanceof Query && ((Query) o).spec.equals(spec);
    }

    @Override
    public int hashCode() {
        return spec.hashCode();
    }
}
