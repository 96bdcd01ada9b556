package w;

import com.google.firebase.database.DataSnapshot;

/** Stand-in for the Firebase Realtime Database client (a server that cannot be had here): the listener of one read. */
public interface h_2 {
    void b(DataSnapshot snapshot);

    void a(a_2 error);
}
