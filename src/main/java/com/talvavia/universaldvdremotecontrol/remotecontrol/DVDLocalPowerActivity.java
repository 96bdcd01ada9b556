/*
 * Shows the saved power codes for one brand and device. onCreate takes brand and device from the
 * launching intent or from saved state. loadSavedCodes then queries the local "remote" table,
 * keeps rows whose button is Power, PowerOn or PowerOff, and hands three parallel lists to a
 * RemotePagerAdapter shown in tabs. With no matching rows, or on any error while loading, it opens
 * FragmentDVDMyActivity with the same brand and device. onStop empties the "power" table.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import database.RemoteDatabase;

import com.google.android.material.tabs.TabLayout;
import com.talvavia.universaldvdremotecontrol.R;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class DVDLocalPowerActivity extends AppCompatActivity {

    RemotePagerAdapter adapterViewPager;
    ViewPager vpPager;
    public RemoteDatabase dbHelper;
    String brand = "";
    String device = "";
    SQLiteDatabase db;
    Cursor cursor;

    TabLayout tabLayout;

    /**
     * Parallel lists: index n in each holds one matching row's fragment, frequency and main frame.
     */
    ArrayList<String> fragments = new ArrayList<>();
    ArrayList<String> frequencies = new ArrayList<>();
    ArrayList<String> mainFrames = new ArrayList<>();

    private void loadSavedCodes() {

        dbHelper = new RemoteDatabase(this);
        db = dbHelper.getWritableDatabase();
        // brand and device are LIKE patterns; without % or _ they match whole values, ignoring
        // ASCII case in SQLite.
        cursor = db.query("remote",
                new String[]{"_id", "fragment", "button_fragment", "device", "brand", "frequency", "main_frame"},
                "brand Like ?  AND device Like ?", new String[]{brand, device}, null, null, null);

        // No saved codes: start the setup screen with "0" as the last-fragment extra; the code
        // below still runs and builds an empty pager.
        if (cursor.getCount() == 0) {
            Intent i_my_remote = new Intent(this, FragmentDVDMyActivity.class);
            i_my_remote.putExtra("STRING_I_NEED", brand);
            i_my_remote.putExtra("STRING_I_NEED_FOR_DEVICES", device);
            i_my_remote.putExtra("STRING_I_NEED_FOR_LAST_FRAGMENT", "0");
            safeStartActivity(this, i_my_remote);
        }
        if (cursor.getCount() > 0) {
            // The first row is checked here because moveToNext in the loop starts from the current
            // row and would skip it.
            if (cursor.moveToFirst()) {
                if (cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Power")||cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOn")||cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOff")) {
                    fragments.add(cursor.getString(cursor.getColumnIndex("fragment")));
                    frequencies.add(cursor.getString(cursor.getColumnIndex("frequency")));
                    mainFrames.add(cursor.getString(cursor.getColumnIndex("main_frame")));
                }
            }
            while (cursor.moveToNext()) {
                if ((cursor.getString(cursor.getColumnIndex("button_fragment")).equals("Power"))||(cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOn"))||(cursor.getString(cursor.getColumnIndex("button_fragment")).equals("PowerOff"))) {
                    fragments.add(cursor.getString(cursor.getColumnIndex("fragment")));
                    frequencies.add(cursor.getString(cursor.getColumnIndex("frequency")));
                    mainFrames.add(cursor.getString(cursor.getColumnIndex("main_frame")));
                }
            }
        }
        // Both are closed before the views are set up; the lists already hold the strings read.
        cursor.close();
        db.close();

        vpPager = findViewById(R.id.vpPager);
        tabLayout = findViewById(R.id.pager_header);
        adapterViewPager = new RemotePagerAdapter(getSupportFragmentManager(), fragments, frequencies, mainFrames, brand, device);
        // Keeps up to ten pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        vpPager.setOffscreenPageLimit(10);

        vpPager.setAdapter(adapterViewPager);
        tabLayout.setupWithViewPager(vpPager);
    }

    /**
     * Puts null under the empty key in the "Activity" preferences; for putString a null value
     * removes that key, and apply writes asynchronously.
     */
    public void ActivityNull() {
        SharedPreferences sharedPreferences = getSharedPreferences("Activity", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("", null);
        editor.apply();
    }

    /**
     * Moves one page forward; isToRight only chooses whether the move is animated, and ViewPager
     * clamps a position past the last page.
     */
    public void moveToNextPage(boolean isToRight) {
        int curPosition = vpPager.getCurrentItem();
        vpPager.setCurrentItem(curPosition + 1, isToRight);
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen, clears the preference entry, then opens MainActivity.
        super.onBackPressed();
        Intent intent = new Intent(DVDLocalPowerActivity.this, MainActivity.class);
        ActivityNull();
        safeStartActivity(this, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_activity_fragment);
        // A fresh launch reads the intent extras, where a missing key gives null; a recreated
        // activity restores the values written in onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                brand = "";
                device = "";
            } else {
                brand = extras.getString("STRING_I_NEED");
                device = extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {
            brand = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            device = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }
        // Any exception while loading sends the user to FragmentDVDMyActivity with brand and
        // device but no last-fragment extra.
        try {
            loadSavedCodes();
        } catch (Exception e) {
            Intent intent = new Intent(this, FragmentDVDMyActivity.class);
            intent.putExtra("STRING_I_NEED", brand);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
            safeStartActivity(this, intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("STRING_I_NEED", brand);
        outState.putSerializable("STRING_I_NEED_FOR_DEVICES", device);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dbHelper = new RemoteDatabase(this);
        db = dbHelper.getWritableDatabase();
        // Runs on every stop, including when this screen starts another activity, so the power
        // table is empty afterwards.
        db.execSQL("delete from power");
        db.close();
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
