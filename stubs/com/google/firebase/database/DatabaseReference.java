package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Stand-in for the Firebase Realtime Database client (a server that cannot be had here): a path into the JSON tree. */
public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the node and calls the listener back on the main thread. The JSON file does not
     * change, so that is the only call.
     */
    public void addValueEventListener(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            File file = new File(System.getProperty("firebase.data", "stubs/firebase-data.json"));
            Object node = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            String key = null;
            for (String part : path.split("/")) {
                if (part.isEmpty()) {
                    continue;
                }
                key = part;
                node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
            }
            final DataSnapshot snapshot = new DataSnapshot(key, node);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (final Exception e) {
            main.post(() -> listener.onCancelled(new DatabaseError(e)));
        }
    }
}
