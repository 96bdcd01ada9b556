package w;

/** Stand-in for the Firebase Realtime Database client (a server that cannot be had here): marks a class that reads the database. */
public @interface e_2 {
}
