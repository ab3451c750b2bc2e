// Stand-in for com.google.firebase.firestore.CollectionReference (a collection path; a Query over all its documents).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.StandInBackend;
import com.google.gson.JsonArray;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, emptySpec(path));
    }

    public String getId() {
        return collectionPath.substring(collectionPath.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return collectionPath;
    }

    public DocumentReference getParent() {
        int i = collectionPath.lastIndexOf('/');
        return i < 0 ? null : firestore.document(collectionPath.substring(0, i));
    }

    public DocumentReference document() {
        return document(FirebaseFirestore.autoId());
    }

    public DocumentReference document(String documentPath) {
        return firestore.document(collectionPath + "/" + FirebaseFirestore.normalize(documentPath));
    }

    /** Writes data under a new auto id; the Task gives the new document's reference. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        JsonArray ops = DocumentReference.ops(ref.setOp(data, null));
        return StandInBackend.call(() -> {
            firestore.commitNow(ops);
            return ref;
        });
    }
}
