// Stand-in for com.google.firebase.firestore.FieldValue (write sentinels the backend applies).
package com.google.firebase.firestore;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

public abstract class FieldValue {

    FieldValue() {
    }

    /** The sentinel as sent to the backend: {"__fv": kind, ...}. */
    abstract JsonObject toJson();

    private static final class Sentinel extends FieldValue {
        final String kind;
        final Object operand; // Number for increment, Object[] for the array ops

        Sentinel(String kind, Object operand) {
            this.kind = kind;
            this.operand = operand;
        }

        @Override
        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("__fv", kind);
            if (operand instanceof Number) {
                o.add("n", StandInCodec.encode(operand));
            } else if (operand instanceof Object[]) {
                JsonArray values = new JsonArray();
                for (Object v : (Object[]) operand) values.add(StandInCodec.encode(v));
                o.add("v", values);
            }
            return o;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Sentinel)) return false;
            Sentinel s = (Sentinel) o;
            return kind.equals(s.kind) && (operand instanceof Object[] ? Arrays.equals((Object[]) operand, (Object[]) s.operand)
                    : operand == null ? s.operand == null : operand.equals(s.operand));
        }

        @Override
        public int hashCode() {
            return kind.hashCode();
        }
    }

    public static FieldValue delete() {
        return new Sentinel("delete", null);
    }

    public static FieldValue serverTimestamp() {
        return new Sentinel("serverTimestamp", null);
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new Sentinel("arrayUnion", elements);
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new Sentinel("arrayRemove", elements);
    }

    public static FieldValue increment(long l) {
        return new Sentinel("increment", l);
    }

    public static FieldValue increment(double l) {
        return new Sentinel("increment", l);
    }
}
