// Stand-in for com.google.firebase.firestore.SetOptions (merge choice for set()).
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public final class SetOptions {
    final boolean merge;
    final List<String> fields; // null: merge every given field

    private SetOptions(boolean merge, List<String> fields) {
        this.merge = merge;
        this.fields = fields;
    }

    public static SetOptions merge() {
        return new SetOptions(true, null);
    }

    /**
     * The names are kept as given, unlike the library, which parses each as a dotted field path
     * and rejects one that is not valid.
     */
    public static SetOptions mergeFields(String... fields) {
        return new SetOptions(true, Arrays.asList(fields));
    }

    public static SetOptions mergeFields(List<String> fields) {
        return new SetOptions(true, fields);
    }
}
