/*
 * Drives the power-test flow for DVD players. The brand list filters brands and opens a local test
 * over saved codes, where each not-working tap moves to the next candidate page. The last local
 * candidate hands over to an online test, where a working tap saves the whole remote and opens it.
 * Saved codes come from Screens.button, sent codes are read from IrDevice.SENT, and started
 * screens come from Screens.started() and last(), which drain Robolectric's start queue. setUp
 * resets state before installing the IR service, because the reset marks that service unavailable.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PowerTestTest {

    /**
     * What IrDevice records when the first online code is sent, in its frequency:pattern form.
     */
    private static final String SONY_1 = "40000:9000,4500,560,660,560,1690,560,40000";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        Screens.reset();
        IrDevice.install();
    }

    /**
     * The device extra matches the device column Screens.button writes, so rows stored by the
     * tests belong to this device.
     */
    private static Intent brand(String brand) {
        return new Intent().putExtra("STRING_I_NEED", brand).putExtra("STRING_I_NEED_FOR_DEVICES", "DVDPlayers");
    }

    private ActivityController<DevicesList> brandList(int adsMode) {
        // The mode is written before the activity is built, so setup reads it. Tests pass 3, or 1
        // where the interstitial is checked.
        context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit().putInt("nmmber", adsMode).apply();
        return Robolectric.buildActivity(DevicesList.class, new Intent().putExtra("STRING_I_NEED", "DVDPlayers"))
                .setup();
    }

    /** The view of the power-test page at this position. */
    private static View page(AppCompatActivity activity, int position) {
        // Pages are matched by the "someInt" argument each fragment carries, not by their order in
        // the fragment manager. A position with no fragment fails the test with AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("someInt") == position) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static ViewPager pager(AppCompatActivity activity) {
        return activity.findViewById(R.id.vpPager);
    }

    @Test
    public void brandListFiltersAndOpensThePowerTestOfTheTappedBrand() throws InterruptedException {
        ActivityController<DevicesList> devices = brandList(3);
        ListView list = devices.get().findViewById(R.id.list_product);
        // 12 is the full brand list before any filter.
        assertEquals(12, list.getCount());
        ((EditText) list.getRootView().findViewById(R.id.etSearch)).setText("so");
        // The filter result arrives asynchronously. This loop polls up to 100 times, sleeping 10
        // ms and running main-looper tasks each round, about one second at most, until a single
        // row is left.
        for (int i = 0; i < 100 && list.getCount() != 1; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Sony", list.getItemAtPosition(0));
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        shadowOf(list).performItemClick(0);
        Intent opened = Screens.started().get(0);
        assertEquals(DVDLocalPowerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Sony", opened.getStringExtra("STRING_I_NEED"));
        assertEquals("DVDPlayers", opened.getStringExtra("STRING_I_NEED_FOR_DEVICES"));
        // Recreation keeps the device type in the device field.
        assertEquals("DVDPlayers", devices.recreate().get().device);
    }

    @Test
    public void interstitialShowsBeforeThePowerTestOnlyWhileFewerThanThreeAdClicks() throws Exception {
        ActivityController<DevicesList> controller = brandList(1);
        DevicesList devices = controller.get();
        ListView list = devices.findViewById(R.id.list_product);
        // The interstitial is private, so it is read by reflection to check isReady() at each
        // click.
        Field field = AdManager.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        shadowOf(list).performItemClick(0);
        // On the first click no ad has loaded, yet the power test still opens.
        assertFalse(((MaxInterstitialAd) field.get(devices.adHelper)).isReady());
        assertEquals(".remotecontrol.DVDLocalPowerActivity", Screens.last());

        // Three ad clicks make the helper store an expiry in the "counter" preferences.
        for (int i = 0; i < 3; i++) {
            devices.adHelper.onAdClicked(null);
        }
        long expiry = context.getSharedPreferences("counter", Context.MODE_PRIVATE).getLong("Expireddate", 0);
        // The expiry must be 12 hours ahead (12 × 3600000 = 43200000 ms), within one minute.
        assertTrue(Math.abs(expiry - System.currentTimeMillis() - 12 * 3600_000L) < 60_000);
        devices.adHelper.loadInterstitial(devices);
        shadowOf(list).performItemClick(0);
        // After reloading, the ad is ready when the item is clicked, and the power test still
        // opens.
        assertTrue(((MaxInterstitialAd) field.get(devices.adHelper)).isReady());
        assertEquals(".remotecontrol.DVDLocalPowerActivity", Screens.last());
        controller.pause().stop();
        // Pausing and stopping the screen leaves no dialog on display.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedCodesGiveOnePagePerPowerRowAndTheLastPageGoesOnline() {
        // Two remotes get a power row ("Power" and "PowerOn"). The first remote also gets an OK
        // row, which must not add a page.
        Screens.button("Sony 1", "Sony", "Power", "1,2");
        Screens.button("Sony 1", "Sony", "OK", "3,4");
        Screens.button("Sony 9", "Sony", "PowerOn", "5,6");
        ActivityController<DVDLocalPowerActivity> controller = Robolectric.buildActivity(DVDLocalPowerActivity.class, brand("Sony")).setup();
        DVDLocalPowerActivity local = controller.get();
        assertEquals(Arrays.asList("Sony 1", "Sony 9"), local.fragments);
        page(local, 0).findViewById(R.id.power).performClick();
        // The stored frequency and pattern are sent unchanged: 38000 and 1,2.
        assertEquals(List.of("38000:1,2"), IrDevice.SENT);
        page(local, 0).findViewById(R.id.notworking).performClick();
        assertEquals(1, pager(local).getCurrentItem());
        // Not working on the last local page opens the online test for the same brand.
        page(local, 1).findViewById(R.id.notworking).performClick();
        Intent online = Screens.started().get(0);
        assertEquals(FragmentDVDMyActivity.class.getName(), online.getComponent().getClassName());
        assertEquals("Sony", online.getStringExtra("STRING_I_NEED"));
        // The page list is rebuilt the same way after recreation.
        assertEquals(Arrays.asList("Sony 1", "Sony 9"), controller.recreate().get().fragments);

        // A brand with no saved rows skips the local test and goes straight online.
        Robolectric.buildActivity(DVDLocalPowerActivity.class, brand("Denon")).setup();
        assertEquals(".remotecontrol.FragmentDVDMyActivity", Screens.last());
    }

    @Test
    public void onlineTestReadsEveryCodeAndWorkingSavesTheWholeRemote() {
        ActivityController<FragmentDVDMyActivity> controller = Robolectric.buildActivity(FragmentDVDMyActivity.class, brand("Sony")).setup();
        FragmentDVDMyActivity online = controller.get();
        // Runs pending main-looper work so the online codes are in place before they are read.
        ShadowLooper.idleMainLooper();
        // The second code's frequency is a number and is read through the Int class.
        assertEquals(Arrays.asList("40000", "40000", "40000"), online.frequencies);
        page(online, 0).findViewById(R.id.power).performClick();
        assertEquals(List.of(SONY_1), IrDevice.SENT);
        // After the send, page 0's working button is visible.
        assertEquals(View.VISIBLE, page(online, 0).findViewById(R.id.working).getVisibility());
        page(online, 0).findViewById(R.id.notworking).performClick();
        assertEquals(1, pager(online).getCurrentItem());

        // All three tables must exist; the IN list is bound to the three names.
        Cursor tables = Screens.db().rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN (?, ?, ?)",
                new String[]{"remote", "fragment_menu_name", "power"});
        assertEquals(3, tables.getCount());
        // Working on page 1 saves that code's remote under the brand name followed by 2, one above
        // the page index, with ten button rows.
        page(online, 1).findViewById(R.id.working).performClick();
        ShadowLooper.idleMainLooper();
        Cursor saved = Screens.db().query("remote", new String[]{"frequency"},
                "fragment = ? AND brand = ? AND device = ? AND button_fragment = ?",
                new String[]{"Sony 2", "Sony", "DVDPlayers", "Power"}, null, null, null);
        assertTrue(saved.moveToFirst());
        assertEquals("40000", saved.getString(0));
        assertEquals(10, Screens.db().query("remote", null, "fragment = ?", new String[]{"Sony 2"}, null, null, null).getCount());
        Intent remote = Screens.started().get(0);
        assertEquals(FragmentLoadDVDTempleteActivity.class.getName(), remote.getComponent().getClassName());
        // The saved remote screen opens at "0", this remote's position in the newest-first saved
        // list.
        assertEquals("0", remote.getStringExtra("STRING_I_NEED"));
        ListView savedList = Robolectric.buildActivity(YourRemoteList.class).setup().get().findViewById(R.id.list_product);
        assertEquals("Sony 2", ((RemoteEntry) savedList.getItemAtPosition(0)).getName());

        // Not working on the final online page asks for the model name instead of another code.
        page(online, 2).findViewById(R.id.notworking).performClick();
        assertEquals(".remotecontrol.SendDeviceModelName", Screens.last());
        // Recreation keeps all three codes and leaves the pager on page 1.
        FragmentDVDMyActivity rotated = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(3, rotated.frequencies.size());
        assertEquals(1, pager(rotated).getCurrentItem());
    }

    @Test
    public void onlineTestWithoutCodesAsksForTheModelAndWithoutNetworkShowsTheDialog() {
        // A brand with no online codes goes straight to the model-name form.
        Robolectric.buildActivity(FragmentDVDMyActivity.class, brand("Denon")).setup();
        assertEquals(".remotecontrol.SendDeviceModelName", Screens.last());

        // A null active network makes the online screen show the error dialog and leave the pager
        // without an adapter.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FragmentDVDMyActivity offline = Robolectric.buildActivity(FragmentDVDMyActivity.class, brand("Sony")).setup().get();
        assertEquals("Network error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(null, pager(offline).getAdapter());
    }

    @Test
    public void modelNameFormMailsTheTypedModel() {
        SendDeviceModelName form = Robolectric.buildActivity(SendDeviceModelName.class).setup().get();
        ((EditText) form.findViewById(R.id.modelNo)).setText("DVP-SR210");
        form.findViewById(R.id.send).performClick();
        List<Intent> started = Screens.started();
        assertEquals(1, started.size());
        Intent mail = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped mail goes to the address in R.string.email, and its body ends with the typed
        // model.
        assertEquals(context.getString(R.string.email), mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Model : DVP-SR210"));
    }
}
