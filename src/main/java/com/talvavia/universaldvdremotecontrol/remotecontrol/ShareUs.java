/*
 * Starts MainActivity, then a share chooser holding the app name and store link, and finishes
 * itself at once.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvavia.universaldvdremotecontrol.R;

/**
 * Offers the app's store address to share, over MainActivity, which the user returns to.
 */
public class ShareUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started first, so MainActivity sits below the chooser. HomeTest expects it at index 0.
        startActivity(new Intent(this, MainActivity.class));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + getPackageName());
        // The chooser wraps share in EXTRA_INTENT, which is where the test reads it.
        startActivity(Intent.createChooser(share, "Share via"));
        finish();
    }
}
