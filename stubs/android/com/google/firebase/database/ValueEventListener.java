// Stand-in for com.google.firebase.database.ValueEventListener (value callbacks of a Realtime Database location).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
