// Stand-in for com.google.firebase.database.DatabaseReference (a Realtime Database location; writes go to the stand-in backend).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference getParent() {
        if (path.isEmpty()) return null;
        int i = path.lastIndexOf('/');
        return new DatabaseReference(database, i < 0 ? "" : path.substring(0, i));
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(database, "");
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }

    public DatabaseReference child(String pathString) {
        String child = FirebaseDatabase.normalize(pathString);
        if (child.isEmpty()) throw new DatabaseException("Invalid path: child path must not be empty");
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    /** A child under a new chronological key, made on the client as the SDK does. */
    public DatabaseReference push() {
        return child(FirebaseDatabase.pushId());
    }

    public Task<Void> setValue(Object value) {
        // The task finishes only once the backend answers, and listeners then re-read from it;
        // Firebase applies the write locally at once and fires listeners before the server
        // confirms.
        return database.write("database/set", path, value);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        return database.write("database/update", path, update);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return com.google.firebase.standin.StandInBackend.url("database/" + path);
    }
}
