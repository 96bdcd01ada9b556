package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database client (a server that cannot be had here): a failed read. */
public class DatabaseError {

    private final Exception exception;

    public DatabaseError(Exception exception) {
        this.exception = exception;
    }

    public Exception toException() {
        return exception;
    }
}
