package rating;

/**
 * Receives the text the user typed into the rating prompt's feedback dialog.
 */
public interface OnMessageListener {
    void onMessage(String str);
}
