// Stand-in for com.google.firebase.database.collection.ImmutableSortedMap (firebase-database-
// collection, not served); only the builder's key translator the tree implements.
package com.google.firebase.database.collection;

public abstract class ImmutableSortedMap<K, V> {

    public static class Builder {

        /** Turns a builder input into the map's key. */
        public interface KeyTranslator<C, D> {
            D translate(C key);
        }
    }
}
