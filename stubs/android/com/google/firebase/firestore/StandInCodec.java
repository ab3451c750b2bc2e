// Stand-in helper (no public Firestore counterpart): turns Firestore values and app objects into
// the backend's JSON and back, the way the SDK's object mapper does for the project's models.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StandInCodec {

    private StandInCodec() {
    }

    // ---- Java value -> backend JSON ----

    static JsonElement encode(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof String) return new JsonPrimitive((String) v);
        // A Character becomes a one-letter string here; the SDK's mapper throws and asks for
        // Strings instead.
        if (v instanceof Character) return new JsonPrimitive(String.valueOf(v));
        if (v instanceof Double || v instanceof Float) return new JsonPrimitive(((Number) v).doubleValue());
        // Short, Byte, BigInteger, BigDecimal and other Number types are stored as a long here (a
        // BigDecimal of 2.7 becomes 2); the SDK's mapper accepts only Integer, Long, Float and
        // Double and throws for the rest.
        if (v instanceof Number) return new JsonPrimitive(((Number) v).longValue());
        if (v instanceof Date) return encode(new Timestamp((Date) v));
        if (v instanceof Timestamp) {
            JsonObject o = new JsonObject();
            JsonArray a = new JsonArray();
            a.add(((Timestamp) v).getSeconds());
            a.add(((Timestamp) v).getNanoseconds());
            o.add("__ts", a);
            return o;
        }
        if (v instanceof GeoPoint) {
            JsonObject o = new JsonObject();
            JsonArray a = new JsonArray();
            a.add(((GeoPoint) v).getLatitude());
            a.add(((GeoPoint) v).getLongitude());
            o.add("__geo", a);
            return o;
        }
        if (v instanceof DocumentReference) {
            JsonObject o = new JsonObject();
            o.addProperty("__ref", ((DocumentReference) v).getPath());
            return o;
        }
        if (v instanceof FieldValue) return ((FieldValue) v).toJson();
        if (v instanceof Enum) return new JsonPrimitive(((Enum<?>) v).name());
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                o.add((String) e.getKey(), encode(e.getValue()));
            }
            return o;
        }
        // Any Collection is written as an array here, and so is a Java array below; the SDK's
        // mapper accepts only Lists and throws for other Collections and for arrays.
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(encode(x));
            return a;
        }
        if (v.getClass().isArray()) {
            JsonArray a = new JsonArray();
            for (int i = 0; i < Array.getLength(v); i++) a.add(encode(Array.get(v, i)));
            return a;
        }
        return encode(toMap(v));
    }

    /** Data given to set()/add(): a Map or an object. */
    static JsonObject encodeData(Object data) {
        if (data == null) throw new IllegalArgumentException("Provided data must not be null.");
        JsonElement e = encode(data instanceof Map ? data : toMap(data));
        if (!e.isJsonObject()) throw new IllegalArgumentException("Invalid data. Data must be a Map or a suitable POJO object");
        return e.getAsJsonObject();
    }

    // ---- backend JSON -> Java value ----

    static Object decode(JsonElement e, FirebaseFirestore db) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            String text = p.getAsString();
            if (text.contains(".") || text.contains("e") || text.contains("E")) return p.getAsDouble();
            return p.getAsLong();
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) list.add(decode(x, db));
            return list;
        }
        JsonObject o = e.getAsJsonObject();
        if (o.size() == 1 && o.has("__ts") && o.get("__ts").isJsonArray()) {
            JsonArray a = o.getAsJsonArray("__ts");
            return new Timestamp(a.get(0).getAsLong(), a.get(1).getAsInt());
        }
        if (o.size() == 1 && o.has("__geo") && o.get("__geo").isJsonArray()) {
            JsonArray a = o.getAsJsonArray("__geo");
            return new GeoPoint(a.get(0).getAsDouble(), a.get(1).getAsDouble());
        }
        if (o.size() == 1 && o.has("__ref") && o.get("__ref").isJsonPrimitive()) {
            return db.document(o.get("__ref").getAsString());
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> x : o.entrySet()) map.put(x.getKey(), decode(x.getValue(), db));
        return map;
    }

    // ---- objects <-> maps (getters/setters/public fields, with the Firestore annotations) ----

    private static final class Property {
        String name;
        Method getter;
        Method setter;
        Field field; // public field, or the backing field carrying annotations
        boolean excluded;
        boolean documentId;
        boolean serverTimestamp;
    }

    /**
     * getURL gives URL here, but the SDK's mapper lowercases the whole run of leading capitals, so
     * that getter is stored as url there and getXCoord as xcoord.
     */
    private static String propertyOf(String methodName, String prefix) {
        String rest = methodName.substring(prefix.length());
        if (rest.isEmpty()) return null;
        // getURL -> URL, getName -> name
        if (rest.length() > 1 && Character.isUpperCase(rest.charAt(1))) return rest;
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    private static String annotatedName(AnnotatedElement el, String fallback) {
        PropertyName pn = el.getAnnotation(PropertyName.class);
        return pn != null ? pn.value() : fallback;
    }

    private static void mark(Property p, AnnotatedElement el) {
        if (el.isAnnotationPresent(Exclude.class)) p.excluded = true;
        if (el.isAnnotationPresent(DocumentId.class)) p.documentId = true;
        if (el.isAnnotationPresent(ServerTimestamp.class)) p.serverTimestamp = true;
    }

    private static final Map<Class<?>, Map<String, Property>> CACHE = new HashMap<>();

    private static synchronized Map<String, Property> properties(Class<?> type) {
        Map<String, Property> cached = CACHE.get(type);
        if (cached != null) return cached;
        Map<String, Property> props = new LinkedHashMap<>();
        for (Method m : type.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class || m.isBridge()) continue;
            String n = m.getName();
            String prop = null;
            boolean getter = false;
            if (m.getParameterCount() == 0 && m.getReturnType() != void.class) {
                if (n.startsWith("get")) prop = propertyOf(n, "get");
                else if (n.startsWith("is") && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) prop = propertyOf(n, "is");
                getter = prop != null;
            } else if (m.getParameterCount() == 1 && n.startsWith("set")) {
                prop = propertyOf(n, "set");
            }
            if (prop == null) continue;
            prop = annotatedName(m, prop);
            Property p = props.computeIfAbsent(prop, k -> new Property());
            p.name = prop;
            if (getter) p.getter = m;
            else if (p.setter == null) p.setter = m;
            mark(p, m);
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                String prop = annotatedName(f, f.getName());
                boolean isPublic = Modifier.isPublic(f.getModifiers());
                Property p = props.get(prop);
                if (p == null) {
                    if (!isPublic) {
                        // a private field only lends its annotations to a getter/setter of the same name
                        continue;
                    }
                    p = new Property();
                    p.name = prop;
                    props.put(prop, p);
                }
                if (p.field == null && (isPublic || f.getAnnotations().length > 0)) p.field = f;
                mark(p, f);
            }
        }
        CACHE.put(type, props);
        return props;
    }

    static Map<String, Object> toMap(Object pojo) {
        Class<?> type = pojo.getClass();
        if (type.isPrimitive() || pojo instanceof CharSequence) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a suitable POJO object, but it was of type: " + type.getName());
        }
        Map<String, Object> map = new HashMap<>();
        for (Property p : properties(type).values()) {
            if (p.excluded || p.documentId) continue;
            Object value;
            try {
                if (p.getter != null) value = p.getter.invoke(pojo);
                else if (p.field != null && Modifier.isPublic(p.field.getModifiers())) value = p.field.get(pojo);
                else continue;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not read property " + p.name + " of " + type.getName(), e);
            }
            if (value == null && p.serverTimestamp) value = FieldValue.serverTimestamp();
            map.put(p.name, value);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static <T> T toObject(Map<String, Object> data, Class<T> type, DocumentReference ref) {
        if (type == Map.class || type == HashMap.class || type == Object.class) return (T) data;
        T obj;
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            obj = c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Class " + type.getName()
                    + " does not define a no-argument constructor.", e);
        }
        Map<String, Property> props = properties(type);
        for (Property p : props.values()) {
            Object value;
            if (p.documentId) {
                if (ref == null) continue;
                value = ref.getId();
                Class<?> target = p.setter != null ? p.setter.getParameterTypes()[0] : p.field != null ? p.field.getType() : String.class;
                if (target == DocumentReference.class) value = ref;
            } else {
                // Keys with no matching property are skipped silently; the SDK's mapper logs a
                // warning for them unless the class carries @IgnoreExtraProperties, which this
                // codec never reads.
                if (p.excluded || !data.containsKey(p.name)) continue;
                value = data.get(p.name);
            }
            try {
                if (p.setter != null) {
                    p.setter.invoke(obj, convert(value, p.setter.getGenericParameterTypes()[0]));
                } else if (p.field != null && Modifier.isPublic(p.field.getModifiers())) {
                    p.field.set(obj, convert(value, p.field.getGenericType()));
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not set property " + p.name + " of " + type.getName(), e);
            }
        }
        return obj;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object v, Type target) {
        Class<?> raw = target instanceof Class ? (Class<?>) target
                : target instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) target).getRawType() : Object.class;
        if (v == null) {
            if (raw.isPrimitive()) return raw == boolean.class ? Boolean.FALSE : convert(0L, raw);
            return null;
        }
        if (raw == Object.class) return v;
        // Any value becomes its string form here, so a stored 5 gives "5", and booleans below are
        // parsed from any text; the SDK's mapper throws unless the stored value already has the
        // target type.
        if (raw == String.class) return v instanceof String ? v : String.valueOf(v);
        if (raw == boolean.class || raw == Boolean.class) return v instanceof Boolean ? v : Boolean.valueOf(String.valueOf(v));
        if (v instanceof Number) {
            Number n = (Number) v;
            // Narrowing truncates or wraps here, so 2147483648 read as an int gives -2147483648;
            // the SDK's mapper throws for values outside the int range and refuses short and byte
            // targets.
            if (raw == int.class || raw == Integer.class) return n.intValue();
            if (raw == long.class || raw == Long.class) return n.longValue();
            if (raw == double.class || raw == Double.class) return n.doubleValue();
            if (raw == float.class || raw == Float.class) return n.floatValue();
            if (raw == short.class || raw == Short.class) return n.shortValue();
            if (raw == byte.class || raw == Byte.class) return n.byteValue();
            if (raw == Number.class) return n;
        }
        if (v instanceof String && raw.isEnum()) return Enum.valueOf((Class<Enum>) raw, (String) v);
        if (raw == Date.class && v instanceof Timestamp) return ((Timestamp) v).toDate();
        if (raw == Timestamp.class && v instanceof Date) return new Timestamp((Date) v);
        if (raw.isInstance(v) && !(v instanceof Map) && !(v instanceof List)) return v;
        // Lists convert into arrays here too; the SDK's mapper refuses arrays as deserialization
        // targets.
        if (v instanceof List && (List.class.isAssignableFrom(raw) || Collection.class.isAssignableFrom(raw) || raw.isArray())) {
            Type elem = Object.class;
            if (target instanceof ParameterizedType) elem = ((ParameterizedType) target).getActualTypeArguments()[0];
            if (raw.isArray()) elem = raw.getComponentType();
            List<Object> out = new ArrayList<>();
            for (Object x : (List<?>) v) out.add(convert(x, elem));
            if (raw.isArray()) {
                Object arr = Array.newInstance(raw.getComponentType(), out.size());
                for (int i = 0; i < out.size(); i++) Array.set(arr, i, out.get(i));
                return arr;
            }
            return out;
        }
        if (v instanceof Map) {
            if (Map.class.isAssignableFrom(raw)) {
                Type valueType = Object.class;
                if (target instanceof ParameterizedType) valueType = ((ParameterizedType) target).getActualTypeArguments()[1];
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) out.put(e.getKey(), convert(e.getValue(), valueType));
                return out;
            }
            return toObject((Map<String, Object>) v, raw, null);
        }
        throw new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + v.getClass().getName() + " to " + raw.getName());
    }
}
