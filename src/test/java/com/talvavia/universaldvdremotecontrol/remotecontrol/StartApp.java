package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app: runs the launcher activity on a phone with an IR emitter,
 * lets the splash open MainActivity and prints the home screen's entries.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        IrDevice.install();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("Splash: " + splash.progressText.getText() + ", then " + next.getComponent().getShortClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = main.findViewById(com.talvavia.universaldvdremotecontrol.R.id.gridview);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(((RemoteEntry) list.getItemAtPosition(i)).getName().trim());
        }
    }
}
