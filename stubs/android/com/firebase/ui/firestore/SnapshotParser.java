// Stand-in for FirebaseUI Firestore's SnapshotParser: turns a document snapshot into a model.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;

public interface SnapshotParser<T> {
    T parseSnapshot(DocumentSnapshot snapshot);
}
