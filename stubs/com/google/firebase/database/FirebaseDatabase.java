package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client (a server that cannot be had here). The tree is read from the JSON file named by the system property firebase.data, by
 * default stubs/firebase-data.json.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The reference to the node at a slash-separated path. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
