// Stand-in for com.google.firebase.firestore.DocumentSnapshot (one document's data as read from the backend).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data; // null: no such document

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public Map<String, Object> getData() {
        return data == null ? null : new HashMap<>(data);
    }

    public boolean contains(String field) {
        return lookup(field, true) != MISSING;
    }

    public Object get(String field) {
        Object v = lookup(field, true);
        return v == MISSING ? null : v;
    }

    public Object get(FieldPath fieldPath) {
        // Segments are joined with dots and split again here, so FieldPath.of("a.b") reads the
        // nested field b of a, unlike the SDK, which treats "a.b" as one field name.
        return get(fieldPath.dotted);
    }

    public <T> T get(String field, Class<T> valueType) {
        return valueType.cast(StandInCodec.convert(get(field), valueType));
    }

    public String getString(String field) {
        return (String) typed(field, String.class);
    }

    public Boolean getBoolean(String field) {
        return (Boolean) typed(field, Boolean.class);
    }

    public Long getLong(String field) {
        Number n = (Number) typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    public Double getDouble(String field) {
        Number n = (Number) typed(field, Number.class);
        return n == null ? null : n.doubleValue();
    }

    public Timestamp getTimestamp(String field) {
        return (Timestamp) typed(field, Timestamp.class);
    }

    public Date getDate(String field) {
        Timestamp t = getTimestamp(field);
        return t == null ? null : t.toDate();
    }

    public GeoPoint getGeoPoint(String field) {
        return (GeoPoint) typed(field, GeoPoint.class);
    }

    public DocumentReference getDocumentReference(String field) {
        return (DocumentReference) typed(field, DocumentReference.class);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : StandInCodec.toObject(data, valueType, reference);
    }

    private static final Object MISSING = new Object();

    private Object lookup(String dotted, boolean splitDots) {
        if (data == null) return MISSING;
        if (FieldPath.DOCUMENT_ID.equals(dotted)) return getId();
        Object current = data;
        for (String part : splitDots ? dotted.split("\\.") : new String[]{dotted}) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(part)) return MISSING;
            current = ((Map<?, ?>) current).get(part);
        }
        return current;
    }

    private Object typed(String field, Class<?> type) {
        Object v = get(field);
        if (v != null && !type.isInstance(v)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return v;
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}";
    }
}
