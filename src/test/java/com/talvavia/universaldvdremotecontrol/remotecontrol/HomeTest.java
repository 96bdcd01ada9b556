/*
 * Runs the splash, home and share/contact screens under Robolectric. It checks the preferences
 * they write, the order of activities they start and the dialogs the home menu opens. Screens
 * records the launches, and each test starts after Screens.reset.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvavia.universaldvdremotecontrol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The application context reads the same SharedPreferences files that the activities write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        Screens.reset();
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void splashCountsToTheEndThenOpensHomeAndRecordsTheEmitter() throws InterruptedException {
        // With the emitter installed, the splash stores IrC "nmmber" true and Ads "nmmber" 1. The
        // next test expects false and 2 without it.
        IrDevice.install();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(prefs("IrC").getBoolean("nmmber", false));
        assertEquals(1, prefs("Ads").getInt("nmmber", 0));
        // The timer thread starts MainActivity and then finishes the splash: wait for both.
        for (int i = 0; i < 200 && (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null
                || !splash.isFinishing()); i++) {
            // At most 200 rounds of 50 ms, about 10 s. idleMainLooper runs the work that the timer
            // thread posted to the main thread.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(".remotecontrol.MainActivity", Screens.last());
        assertTrue(splash.isFinishing());
        // Strips the percent sign before parsing, so "100%" gives 100, which passes the 99 bound.
        assertTrue(Integer.parseInt(splash.progressText.getText().toString().replace("%", "")) >= 99);
    }

    @Test
    public void splashWithoutEmitterSetsAdsModeTwoAndClearsOnlyAnExpiredClickCount() {
        // A stored count of 3 is the value at which AdManager stops showing interstitials. An
        // expiry one minute ahead keeps it.
        prefs("counter").edit().putInt("count", 3).putLong("Expireddate", System.currentTimeMillis() + 60000).apply();
        Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals(3, prefs("counter").getInt("count", 0));
        assertFalse(prefs("IrC").getBoolean("nmmber", true));
        assertEquals(2, prefs("Ads").getInt("nmmber", 0));

        // An expiry 1 ms in the past makes the next splash reset the count to 0.
        prefs("counter").edit().putLong("Expireddate", System.currentTimeMillis() - 1).apply();
        Robolectric.buildActivity(SplashActivity.class).create();
        assertEquals(0, prefs("counter").getInt("count", 0));
    }

    @Test
    public void splashLeftBeforeTheEndOpensNothing() throws InterruptedException {
        // The whole lifecycle runs to destroy, and 3.5 s later no activity may have been started.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        Thread.sleep(3500);
        assertTrue(Screens.started().isEmpty());
    }

    @Test
    public void homeListsItsEntriesAndOpensTheTappedOne() {
        // One saved remote makes the fourth row read "(1) Your Remotes".
        Screens.saved("Sony 1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.gridview);
        String[] names = {"DVD Brands", "Share Us", "Contact Us", "(1) Your Remotes"};
        for (int i = 0; i < names.length; i++) {
            // Trimmed, so padding around a row's name does not affect the match.
            assertEquals(names[i], ((RemoteEntry) list.getItemAtPosition(i)).getName().trim());
        }
        // Row 0 must open DevicesList with "DVDPlayers" under STRING_I_NEED.
        shadowOf(list).performItemClick(0);
        List<Intent> started = Screens.started();
        assertEquals(DevicesList.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals("DVDPlayers", started.get(0).getStringExtra("STRING_I_NEED"));
        shadowOf(list).performItemClick(3);
        assertEquals(".remotecontrol.YourRemoteList", Screens.last());
    }

    @Test
    public void homeMenuShowsHowToUseAndThePrivacyPolicy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Rate_us item opens a dialog, and the first child of its first content view must show
        // how_to_use.
        shadowOf(main).clickMenuItem(R.id.Rate_us);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        TextView help = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(main.getString(R.string.how_to_use), help.getText().toString());
        shadowOf(main).clickMenuItem(R.id.Privacy);
        assertEquals(main.getString(R.string.privacy_policy),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void shareUsAndContactUsSendFromTheHomeScreen() {
        Robolectric.buildActivity(ShareUs.class).create();
        List<Intent> started = Screens.started();
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        // Index 1 is the chooser, because MainActivity is started first. The share intent is read
        // from its EXTRA_INTENT.
        Intent share = started.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + context.getPackageName()));

        Robolectric.buildActivity(ContactUs.class).create();
        started = Screens.started();
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        Intent mail = started.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        // Compares the part after the mail URI's scheme with R.string.email.
        assertEquals(context.getString(R.string.email), mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Device Name : "));
    }
}
