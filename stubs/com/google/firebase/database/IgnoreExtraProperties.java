package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database client (a server that cannot be had here): marks a class whose instances skip the keys that have no field. */
public @interface IgnoreExtraProperties {
}
