package rating;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;

/**
 * Stand-in for a rating-prompt library (not served by any registry here). Counts launches and,
 * once enough days and launches have passed, asks for a star rating. A high rating offers the
 * store page; a low one asks what went wrong and hands the typed text to the listener.
 */
public class RatingDialog {
    private static final String PREFS = "rating";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_LATER = "later_time";
    private static final String KEY_NEVER = "never";
    private static final float HIGH_RATING = 4f;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static RatingDialog instance;

    private Context context;
    private int daysUntilPrompt;
    private int launchesUntilPrompt;
    private int remindInterval;
    private boolean showLaterButton;
    private OnMessageListener listener;
    private String ratingTitle = "Rate this app", laterText = "Later", neverText = "Never";
    private String thanksTitle, thanksMessage, thanksPositiveText, thanksNegativeText;
    private String sorryTitle, sorryMessage, sorryPositiveText, sorryNegativeText;
    private boolean ratingCancelable = true, thanksCancelable = true, sorryCancelable = true;

    /** Returns the shared instance; dialogs are shown on the context passed most recently. */
    public static RatingDialog getInstance(Context context) {
        if (instance == null) {
            instance = new RatingDialog();
        }
        instance.context = context;
        return instance;
    }

    public RatingDialog setDaysUntilPrompt(int days) { daysUntilPrompt = days; return this; }
    public RatingDialog setLaunchesUntilPrompt(int n) { launchesUntilPrompt = n; return this; }
    public RatingDialog setRemindInterval(int days) { remindInterval = days; return this; }
    public RatingDialog setShowLaterButton(boolean show) { showLaterButton = show; return this; }
    public RatingDialog setOnMessageListener(OnMessageListener l) { listener = l; return this; }
    public RatingDialog setRatingTitle(String s) { ratingTitle = s; return this; }
    public RatingDialog setLaterText(String s) { laterText = s; return this; }
    public RatingDialog setNeverText(String s) { neverText = s; return this; }
    public RatingDialog setRatingCancelable(boolean b) { ratingCancelable = b; return this; }
    public RatingDialog setThanksTitle(String s) { thanksTitle = s; return this; }
    public RatingDialog setThanksMessage(String s) { thanksMessage = s; return this; }
    public RatingDialog setThanksPositiveText(String s) { thanksPositiveText = s; return this; }
    public RatingDialog setThanksNegativeText(String s) { thanksNegativeText = s; return this; }
    public RatingDialog setThanksCancelable(boolean b) { thanksCancelable = b; return this; }
    public RatingDialog setSorryTitle(String s) { sorryTitle = s; return this; }
    public RatingDialog setSorryMessage(String s) { sorryMessage = s; return this; }
    public RatingDialog setSorryPositiveText(String s) { sorryPositiveText = s; return this; }
    public RatingDialog setSorryNegativeText(String s) { sorryNegativeText = s; return this; }
    public RatingDialog setSorryCancelable(boolean b) { sorryCancelable = b; return this; }

    /**
     * Counts this launch and shows the rating prompt when the days and launches thresholds are
     * reached, the remind interval after "later" has passed, and the user has neither chosen
     * "never" nor already rated.
     */
    public void startMonitoring() {
        SharedPreferences prefs = prefs();
        long now = System.currentTimeMillis();
        long first = prefs.getLong(KEY_FIRST_LAUNCH, now);
        int launches = prefs.getInt(KEY_LAUNCHES, 0) + 1;
        prefs.edit().putLong(KEY_FIRST_LAUNCH, first).putInt(KEY_LAUNCHES, launches).apply();
        long later = prefs.getLong(KEY_LATER, 0);
        if (!prefs.getBoolean(KEY_NEVER, false)
                && now - first >= daysUntilPrompt * DAY_MS
                && launches >= launchesUntilPrompt
                && (later == 0 || now - later >= remindInterval * DAY_MS)) {
            showRatingPrompt();
        }
    }

    private void markNever() {
        prefs().edit().putBoolean(KEY_NEVER, true).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void showRatingPrompt() {
        RatingBar bar = new RatingBar(context);
        bar.setNumStars(5);
        bar.setStepSize(1f);
        // RatingBar shows numStars only at wrap_content width, so it sits inside a frame.
        FrameLayout frame = new FrameLayout(context);
        frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(ratingTitle)
                .setView(frame)
                .setCancelable(ratingCancelable)
                .setNegativeButton(neverText, (d, w) -> markNever());
        if (showLaterButton) {
            builder.setNeutralButton(laterText, (d, w) ->
                    prefs().edit().putLong(KEY_LATER, System.currentTimeMillis()).apply());
        }
        AlertDialog dialog = builder.show();
        bar.setOnRatingBarChangeListener((b, rating, fromUser) -> {
            dialog.dismiss();
            markNever(); // the user has rated, so the prompt does not come back
            if (rating >= HIGH_RATING) {
                showThanksDialog();
            } else {
                showSorryDialog();
            }
        });
    }

    private void showThanksDialog() {
        String page = "details?id=" + context.getPackageName();
        new AlertDialog.Builder(context)
                .setTitle(thanksTitle)
                .setMessage(thanksMessage)
                .setCancelable(thanksCancelable)
                .setPositiveButton(thanksPositiveText, (d, w) -> {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://" + page)));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/" + page)));
                    }
                })
                .setNegativeButton(thanksNegativeText, null)
                .show();
    }

    private void showSorryDialog() {
        EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle(sorryTitle)
                .setMessage(sorryMessage)
                .setView(input)
                .setCancelable(sorryCancelable)
                .setPositiveButton(sorryPositiveText, (d, w) -> {
                    if (listener != null) {
                        listener.onMessage(input.getText().toString());
                    }
                })
                .setNegativeButton(sorryNegativeText, null)
                .show();
    }
}
