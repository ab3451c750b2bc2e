// Stand-in for com.google.firebase.database.DataSnapshot (a Realtime Database value as read from the backend).
package com.google.firebase.database;

import com.google.firebase.standin.StandInBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value; // HashMap / ArrayList / String / Long / Double / Boolean, or null

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Object getValue() {
        return value;
    }

    /** The value mapped onto a class (boxed scalars, String, Map, List or a bean). */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        if (valueType.isInstance(value)) return valueType.cast(value);
        if (value instanceof Number) {
            Number n = (Number) value;
            if (valueType == Long.class) return valueType.cast(n.longValue());
            if (valueType == Integer.class) return valueType.cast(n.intValue());
            if (valueType == Double.class) return valueType.cast(n.doubleValue());
            if (valueType == Float.class) return valueType.cast(n.floatValue());
        }
        // Any scalar becomes a String here, so a Long 42 yields "42"; Firebase's mapper throws a
        // DatabaseException when a non-String value is read as String.
        if (valueType == String.class && !(value instanceof Map) && !(value instanceof List)) {
            return valueType.cast(String.valueOf(value));
        }
        // Beans are filled by Gson from their fields, so setters and the @PropertyName and
        // @Exclude annotations are not honoured as Firebase's class mapper honours them.
        try {
            return StandInBackend.GSON.fromJson(StandInBackend.GSON.toJsonTree(value), valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + valueType.getName(), e);
        }
    }

    private Object childValue(String key) {
        if (value instanceof Map) return ((Map<?, ?>) value).get(key);
        if (value instanceof List) {
            try {
                int i = Integer.parseInt(key);
                List<?> l = (List<?>) value;
                return i >= 0 && i < l.size() ? l.get(i) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public DataSnapshot child(String path) {
        Object v = value;
        DatabaseReference r = ref;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            v = new DataSnapshot(r, v).childValue(part);
            r = r.child(part);
        }
        return new DataSnapshot(r, v);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return getChildrenCount() > 0;
    }

    public long getChildrenCount() {
        if (value instanceof Map) return ((Map<?, ?>) value).size();
        if (value instanceof List) return ((List<?>) value).size();
        return 0;
    }

    /** Children in key order, as the database returns them. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (value instanceof Map) {
            List<String> keys = new ArrayList<>();
            for (Object k : ((Map<?, ?>) value).keySet()) keys.add((String) k);
            keys.sort(DataSnapshot::compareKeys);
            for (String k : keys) out.add(new DataSnapshot(ref.child(k), ((Map<?, ?>) value).get(k)));
        } else if (value instanceof List) {
            List<?> l = (List<?>) value;
            for (int i = 0; i < l.size(); i++) {
                if (l.get(i) != null) out.add(new DataSnapshot(ref.child(String.valueOf(i)), l.get(i)));
            }
        }
        return out;
    }

    /** Integer-like keys first in numeric order, then the rest as strings. */
    static int compareKeys(String a, String b) {
        Long x = asInt(a);
        Long y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    }

    private static Long asInt(String s) {
        try {
            // Keys with leading zeros such as "01", or beyond the int range such as "9999999999",
            // sort as integers here; Firebase orders such keys as strings.
            return s.matches("-?\\d{1,10}") ? Long.parseLong(s) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
