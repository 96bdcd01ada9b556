package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database client (a server that cannot be had here): the listener of one read. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
