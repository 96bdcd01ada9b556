package rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    private static final long THREE_DAYS_MS = 3L * 24 * 60 * 60 * 1000;

    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // The shared instance outlives a test; drop it so settings start fresh.
        Field field = RatingDialog.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = activity.getSharedPreferences("rating", Context.MODE_PRIVATE);
    }

    /** Runs one launch and returns the prompt it showed, or null. */
    private AlertDialog launch() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        RatingDialog.getInstance(activity).startMonitoring();
        AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
        return after == before ? null : after;
    }

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void moveBack(String key) {
        prefs.edit().putLong(key, prefs.getLong(key, 0) - THREE_DAYS_MS).commit();
    }

    @Test
    public void showsOnceLaunchesReachedAndNotAfterNever() {
        RatingDialog.getInstance(activity).setLaunchesUntilPrompt(3).setNeverText("Never");
        assertNull(launch());
        assertNull(launch());
        AlertDialog prompt = launch();
        assertNotNull(prompt);
        click(prompt, AlertDialog.BUTTON_NEGATIVE);
        assertNull(launch());
    }

    @Test
    public void showsOnlyAfterDaysSinceFirstLaunch() {
        RatingDialog.getInstance(activity).setDaysUntilPrompt(2);
        assertNull(launch());
        moveBack("first_launch");
        assertNotNull(launch());
    }

    @Test
    public void laterWaitsForRemindInterval() {
        RatingDialog.getInstance(activity).setRemindInterval(2).setShowLaterButton(true)
                .setLaterText("Later");
        click(launch(), AlertDialog.BUTTON_NEUTRAL);
        assertNull(launch());
        moveBack("later_time");
        assertNotNull(launch());
    }

    @Test
    public void lowRatingPassesTypedTextToListener() {
        List<String> messages = new ArrayList<>();
        RatingDialog.getInstance(activity).setSorryPositiveText("Submit")
                .setOnMessageListener(messages::add);
        FrameLayout frame = (FrameLayout) shadowOf(launch()).getView();
        ((RatingBar) frame.getChildAt(0)).setRating(2f);
        AlertDialog sorry = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(sorry).getView()).setText("Buttons too small");
        click(sorry, AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("Buttons too small"), messages);
        assertNull(launch());
    }
}
