package w;

/** Stand-in for the Firebase Realtime Database client (a server that cannot be had here): a failed read. */
public class a_2 {

    private final Exception exception;

    public a_2(Exception exception) {
        this.exception = exception;
    }

    public Exception g() {
        return exception;
    }
}
