// Stand-in for com.google.firebase.database.Query (reading and listening at a Realtime Database location).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.StandInBackend;

public class Query {
    final FirebaseDatabase database;
    final String path; // "" is the root

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public Task<DataSnapshot> get() {
        return StandInBackend.call(() -> database.read(getRef()));
    }

    /** Delivers the current value once on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.watch(this, listener, true);
    }

    /** Delivers the current value now and again after each change made through this process. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.watch(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unwatch(this, listener);
    }
}
