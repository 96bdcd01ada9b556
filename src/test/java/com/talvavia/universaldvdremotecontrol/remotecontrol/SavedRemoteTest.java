/*
 * Checks the saved-remotes side of the app: the list of saved remotes, and the paged screen that
 * shows each saved remote as a fragment whose buttons send their stored codes. openSavedRemotes()
 * stores rows through Screens and opens the screen into the remotes field, so remote() and press()
 * work only after it has run. remote() finds a page by its "someTitle" argument, and press() finds
 * a button by a view tag equal to its stored button name.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.talvavia.universaldvdremotecontrol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedRemoteTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private FragmentLoadDVDTempleteActivity remotes;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Screens.reset();
        IrDevice.install();
        // Set before any screen is built, so each screen reads the same ads mode.
        context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit().putInt("nmmber", 3).apply();
    }

    /** Saves "Sony 1" with OK and Back, then "Sony 2" with only Select, Enter and Last, and opens page 1. */
    private void openSavedRemotes() {
        Screens.button("Sony 1", "Sony", "Power", "1,1");
        Screens.button("Sony 1", "Sony", "OK", "2,2");
        Screens.button("Sony 1", "Sony", "Back", "3,3");
        Screens.button("Sony 1", "Sony", "Volume_Up", "4,4");
        Screens.button("Sony 1", "Sony", "Play", "5,5");
        Screens.button("Sony 2", "Sony", "Select", "6,6");
        Screens.button("Sony 2", "Sony", "Enter", "7,7");
        Screens.button("Sony 2", "Sony", "Last", "8,8");
        // Saved in this order, the second remote becomes the newest entry.
        Screens.saved("Sony 1");
        Screens.saved("Sony 2");
        // The extra "1" selects the second saved remote.
        remotes = Robolectric.buildActivity(FragmentLoadDVDTempleteActivity.class,
                new Intent().putExtra("STRING_I_NEED", "1")).setup().get();
    }

    private View remote(String title) {
        for (Fragment fragment : remotes.getSupportFragmentManager().getFragments()) {
            if (title.equals(fragment.getArguments().getString("someTitle"))) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no remote " + title);
    }

    private void press(String title, String button) {
        remote(title).findViewWithTag(button).performClick();
    }

    @Test
    public void savedListShowsTheNewestFirstOrTheHintWhenEmpty() {
        YourRemoteList empty = Robolectric.buildActivity(YourRemoteList.class).setup().get();
        // With nothing saved, the hint text shows and the add button leads to the main screen.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.text).getVisibility());
        empty.findViewById(R.id.add).performClick();
        assertEquals(".remotecontrol.MainActivity", Screens.last());

        Screens.saved("Sony 1");
        Screens.saved("Sony 2");
        YourRemoteList list = Robolectric.buildActivity(YourRemoteList.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.add).getVisibility());
        ListView rows = list.findViewById(R.id.list_product);
        // Newest first: the remote saved last is at row 0, and clicking row 1 opens the template
        // screen with "1".
        assertEquals("Sony 2", ((RemoteEntry) rows.getItemAtPosition(0)).getName());
        shadowOf(rows).performItemClick(1);
        Intent opened = Screens.started().get(0);
        assertEquals(FragmentLoadDVDTempleteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("STRING_I_NEED"));
    }

    @Test
    public void remoteButtonsSendTheirStoredCodesWithOkAndBackFallbacks() {
        openSavedRemotes();
        ViewPager pager = remotes.findViewById(R.id.vpPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager opens on item 1, matching the "1" extra.
        assertEquals(1, pager.getCurrentItem());
        press("Sony 1", "Power");
        press("Sony 1", "OK");
        press("Sony 1", "Back");
        // The second remote has no OK or Back row, so these presses fall back to its Select code
        // (6,6) and its Last code (8,8). Enter (7,7) is never sent.
        press("Sony 2", "OK");
        press("Sony 2", "Back");
        GridView grid = remote("Sony 1").findViewById(R.id.gridview);
        // The grid gets a positive height, and its item 0 on the first remote sends that remote's
        // Play code, 5,5.
        assertTrue(grid.getLayoutParams().height > 0);
        shadowOf(grid).performItemClick(0);
        assertEquals(List.of("38000:1,1", "38000:2,2", "38000:3,3", "38000:6,6", "38000:8,8", "38000:5,5"),
                IrDevice.SENT);
        // The second remote's grid holds three items, as many as its stored rows.
        assertEquals(3, ((GridView) remote("Sony 2").findViewById(R.id.gridview)).getCount());
    }

    @Test
    public void heldVolumeKeyRepeatsUntilReleased() {
        openSavedRemotes();
        View volumeUp = remote("Sony 1").findViewWithTag("Volume_Up");
        long now = SystemClock.uptimeMillis();
        // A press sends at once, and while held a repeat follows every 150 ms: 1 send at down, 2
        // after 150 ms, 3 after 300 ms.
        volumeUp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(1, IrDevice.SENT.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(2, IrDevice.SENT.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(3, IrDevice.SENT.size());
        volumeUp.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 0, 0, 0));
        // After release, another second of looper time adds nothing, and the third send is the
        // held key's code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(3, IrDevice.SENT.size());
        assertEquals("38000:4,4", IrDevice.SENT.get(2));
    }

    @Test
    public void menuTurnsVibrationOffDeleteRemovesTheRemoteAndBackLeavesOnTheSecondPress() throws Exception {
        openSavedRemotes();
        // A PopupMenu supplies a real Menu object for the activity to fill.
        Menu menu = new PopupMenu(remotes, null).getMenu();
        remotes.onCreateOptionsMenu(menu);
        remotes.onOptionsItemSelected(menu.findItem(R.id.Vibration));
        // getBoolean defaults to true here, so reading false proves the option wrote the
        // preference.
        assertFalse(context.getSharedPreferences("Vibration", Context.MODE_PRIVATE).getBoolean("checkbox", true));

        // A differently cased name is added so three rows exist; after Delete, exactly one of them
        // is gone.
        Screens.saved("SONY 1");
        remote("Sony 1").findViewById(R.id.Delete).performClick();
        assertEquals(".remotecontrol.MainActivity", Screens.last());
        assertEquals(2, Screens.db().query("fragment_menu_name", null, null, null, null, null, null).getCount());

        Field interstitial = InterstitialAdHelper.class.getDeclaredField("interstitialAd");
        interstitial.setAccessible(true);
        remotes.onBackPressed();
        // The first back press does not finish: no ad is ready, and a toast asks for a second
        // press.
        assertFalse(((MaxInterstitialAd) interstitial.get(remotes.adHelper)).isReady());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(remotes.isFinishing());
        remotes.onBackPressed();
        assertTrue(remotes.isFinishing());
        assertEquals(".remotecontrol.MainActivity", Screens.last());
    }
}
