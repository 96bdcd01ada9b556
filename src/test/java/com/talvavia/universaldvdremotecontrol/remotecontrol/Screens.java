/*
 * Collects the steps the app's tests share: resetting singleton and service state, reading which
 * screens were started, opening the app's database, and inserting rows in the shape the app saves
 * them. started() drains Robolectric's record of started activities, so each call, including the
 * one inside last(), sees only intents started after the previous call.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;

import database.RemoteDatabase;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the app's tests. */
class Screens {

    /**
     * Forgets DatabaseManager's helper and the IR emitter, which would outlive the test, and
     * installs a mail app that answers mailto links.
     */
    static void reset() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static field to null clears the singleton, so the next test builds a helper
        // on its own database.
        instance.set(null, null);
        // Tests that need an emitter call IrDevice.install() after this.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(mail);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        packages.addIntentFilterForActivity(mail, mailto);
    }

    /** Every intent started since the last call, oldest first (Robolectric hands the newest first). */
    static List<Intent> started() {
        // Runs pending main-looper tasks first, so intents posted by clicks are recorded.
        ShadowLooper.idleMainLooper();
        List<Intent> intents = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Inserting at index 0 reverses the pop order: if A then B was started, B is popped
            // first, giving [B] and then [A, B].
            intents.add(0, i);
        }
        return intents;
    }

    static String last() {
        List<Intent> intents = started();
        // The newest intent is last. With no intents this index is -1, and get throws
        // IndexOutOfBoundsException.
        Intent intent = intents.get(intents.size() - 1);
        // For the no-IR screen, the short class name is ".remotecontrol.NonIR". Intents without a
        // component give their action instead.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }

    static SQLiteDatabase db() {
        // Each call opens a new RemoteDatabase helper on the application context.
        return new RemoteDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** Stores one button of a remote as the save flow does. */
    static void button(String remote, String brand, String button, String code) {
        ContentValues values = new ContentValues();
        values.put("fragment", remote);
        values.put("button_fragment", button);
        values.put("device", "DVDPlayers");
        values.put("brand", brand);
        // Every stored button uses frequency 38000 and device "DVDPlayers", whatever the brand.
        values.put("frequency", "38000");
        values.put("main_frame", code);
        db().insert("remote", null, values);
    }

    static void saved(String remote) {
        ContentValues values = new ContentValues();
        values.put("remote_fragment", remote);
        values.put("device", "DVDPlayers");
        db().insert("fragment_menu_name", null, values);
    }
}
