/*
 * Checks the screen the app shows when the phone has no IR emitter. A send attempt from the main
 * screen opens it, its two info buttons show dialogs, and its mail button starts a wrapped mail to
 * a fixed address carrying the device name and the typed model. Its back key first asks for a
 * rating and then returns home. setUp does not install the IR service, so every test here runs
 * without an emitter.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.talvavia.universaldvdremotecontrol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NonIRTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        Screens.reset();
    }

    /**
     * Types the model, taps mail and unwraps the started intent's EXTRA_INTENT to check the mailto
     * recipient and return the body. Screens.started() drains the start queue, so a second call
     * sees only its own intent, which is why exactly one is expected.
     */
    private static String mailText(NonIR screen, String model) {
        ((EditText) screen.findViewById(R.id.modelNo)).setText(model);
        screen.findViewById(R.id.email).performClick();
        List<Intent> started = Screens.started();
        assertEquals(1, started.size());
        Intent mail = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(screen.getString(R.string.noiremail), mail.getData().getSchemeSpecificPart());
        return mail.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void phoneWithoutEmitterOpensTheHelpScreenAndItsFormMailsTheModel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = new View(main);
        // With no emitter registered, a click on a code sender is expected to open the help screen
        // rather than transmit.
        new IrCodeSender(main, 38000, "1,2", button).onClick(button);
        assertEquals(".remotecontrol.NonIR", Screens.last());

        NonIR screen = Robolectric.buildActivity(NonIR.class).setup().get();
        screen.findViewById(R.id.whatisirblaster).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.externalir).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Device Name : " + NonIR.getDeviceName() + "\n\nSetTop Box Model : DVP-SR210",
                mailText(screen, "DVP-SR210"));
        // An empty model still yields the whole template, ending in the label with nothing after
        // it.
        assertTrue(mailText(screen, "").endsWith("SetTop Box Model : "));
    }

    @Test
    public void firstBackShowsTheRatingPromptWhoseComplaintIsToastedAndTheSecondGoesHome() {
        NonIR screen = Robolectric.buildActivity(NonIR.class).setup().get();
        screen.onBackPressed();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        ((RatingBar) ((ViewGroup) shadowOf(prompt).getView()).getChildAt(0)).setRating(1);
        AlertDialog sorry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("We're Really Sorry", shadowOf(sorry).getTitle().toString());
        ((EditText) shadowOf(sorry).getView()).setText("Volume keys do nothing");
        sorry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the toast posted by the positive button reach the main looper before its text is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("Volume keys do nothing", ShadowToast.getTextOfLatestToast());

        // The second back press skips the prompt and finishes, starting the main screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(".remotecontrol.MainActivity", Screens.last());
    }
}
