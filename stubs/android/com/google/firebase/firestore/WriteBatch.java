// Stand-in for com.google.firebase.firestore.WriteBatch (set/update/delete ops sent as one commit).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonArray;

import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final JsonArray ops = new JsonArray();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /**
     * No check that the reference belongs to this batch's FirebaseFirestore; the SDK's WriteBatch
     * throws for a reference from another instance.
     */
    public WriteBatch set(DocumentReference documentRef, Object data) {
        check();
        ops.add(documentRef.setOp(data, null));
        return this;
    }

    public WriteBatch set(DocumentReference documentRef, Object data, SetOptions options) {
        check();
        ops.add(documentRef.setOp(data, options));
        return this;
    }

    public WriteBatch update(DocumentReference documentRef, Map<String, Object> data) {
        check();
        ops.add(documentRef.updateOp(data));
        return this;
    }

    public WriteBatch update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        check();
        ops.add(documentRef.updateOp(DocumentReference.pairs(field, value, moreFieldsAndValues)));
        return this;
    }

    public WriteBatch delete(DocumentReference documentRef) {
        check();
        ops.add(documentRef.deleteOp());
        return this;
    }

    public Task<Void> commit() {
        check();
        committed = true;
        return firestore.commit(ops);
    }

    private void check() {
        if (committed) throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
    }
}
