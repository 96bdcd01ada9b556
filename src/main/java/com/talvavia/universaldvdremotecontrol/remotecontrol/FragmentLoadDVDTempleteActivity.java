/*
 * Shows the remotes stored in the local fragment_menu_name table as tabbed pages, with a banner ad
 * and an interstitial ad. onCreate reads a start page index as text and counts the table's rows.
 * With no rows it opens MainActivity; otherwise initiateViewPager builds four parallel lists from
 * the rows and binds a TemplatePagerAdapter. Tab selections are saved as text under the empty key
 * in the "Activity" preferences, which onCreate resets to "0". Leaving needs two back presses
 * within 20 seconds, and the first press shows the interstitial.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvavia.universaldvdremotecontrol.R;

import database.RemoteDatabase;

import java.util.ArrayList;

public class FragmentLoadDVDTempleteActivity extends AppCompatActivity {

    TemplatePagerAdapter templateAdapter;
    public RemoteDatabase dbHelper;
    SQLiteDatabase db;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Start page index as text; getSavedPosition turns it into an int.
     */
    String positionText = "0";
    ArrayList<String> fragments = new ArrayList<>();
    ArrayList<String> frequencies = new ArrayList<>();
    ArrayList<String> mainFrames = new ArrayList<>();
    /**
     * devices runs parallel to fragments, frequencies and mainFrames, one entry per table row.
     */
    ArrayList<String> devices = new ArrayList<>();
    int savedPosition = 0;
    /**
     * Assigned in onCreate right after initiateViewPager. The tab listener writes through it.
     */
    SharedPreferences.Editor pref;
    /**
     * Created at the start of onCreate, before the back handler or the timer can call show.
     */
    InterstitialAdHelper adHelper;
    Intent intent;

    /**
     * True from the first back press until a second press or the 20-second reset.
     */
    boolean pressexit = false;

    private void initiateViewPager() {

        dbHelper = new RemoteDatabase(FragmentLoadDVDTempleteActivity.this);
        db = dbHelper.getWritableDatabase();
        String[] columns = new String[]{"_id", "remote_fragment", "device"};
        // This is the same query getRemoteCount runs, so the count check in onCreate matches the
        // rows read here.
        Cursor cursor = db.query("fragment_menu_name", columns, "_ID", null, null, null, null);

        int iRow = cursor.getCount();
        // moveToLast, then moveToPrevious until it returns false, visits each row once from last
        // to first. Rows A, B, C give pages C, B, A.
        if (iRow > 0) {
            cursor.moveToLast();

            fragments.add(cursor.getString(cursor.getColumnIndex("remote_fragment")));
            // Every page gets the same fixed frequency and frame strings; only the fragment name
            // and the device come from the row.
            frequencies.add("34000");
            mainFrames.add("127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714");
            devices.add(cursor.getString(cursor.getColumnIndex("device")));

            while (cursor.moveToPrevious()) {

                fragments.add(cursor.getString(cursor.getColumnIndex("remote_fragment")));
                frequencies.add("34000");
                mainFrames.add("127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714");
                devices.add(cursor.getString(cursor.getColumnIndex("device")));

            }
        }
        // The cursor and the database are closed before the pager is built, after the row values
        // have been read into the lists.
        cursor.close();
        db.close();
        viewPager = findViewById(R.id.vpPager);
        // Keeps up to ten pages on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(10);
        tabLayout = findViewById(R.id.pager_header);


        // The model argument is "test" for every page, while devices supplies a device for each
        // page.
        templateAdapter = new TemplatePagerAdapter(getSupportFragmentManager(), fragments, frequencies, mainFrames, "test", devices);
        viewPager.setCurrentItem(getSavedPosition());
        viewPager.setAdapter(templateAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // This second call runs after the adapter and tabs exist, so it is the one that puts the
        // pager on the saved page.
        viewPager.setCurrentItem(getSavedPosition());

        // Set a TabSelectedListener to be notified when a tab is tapped
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pref.putString("", tab.getPosition() + "");
                pref.apply();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                pref.putString("", tab.getPosition() + "");
                pref.apply();
                Log.v("tessssst", ">>>>>>" + tab.getPosition());
            }
        });
    }

    /**
     * Removes the empty-string entry from the "Activity" preferences, since a null value in
     * putString acts as a remove.
     */
    public void ActivityNull() {

        SharedPreferences sharpref = getSharedPreferences("Activity", MODE_PRIVATE);
        SharedPreferences.Editor pref = sharpref.edit();
        pref.putString("", null);
        pref.apply(); // commit changes

    }

    /**
     * Opens a readable database, counts the rows of the same query initiateViewPager uses, then
     * closes it. A result of 0 means there is nothing to show.
     */
    public int getRemoteCount() {

        int count = 0;
        dbHelper = new RemoteDatabase(FragmentLoadDVDTempleteActivity.this);
        db = dbHelper.getReadableDatabase();
        String[] columns = new String[]{"_id", "remote_fragment", "device"};
        Cursor cursor = db.query("fragment_menu_name", columns, "_ID", null, null, null, null);
        count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * positionText holds a page index as text. Null or non-numeric text gives 0, so "2" gives 2 and
     * "abc" gives 0.
     */
    public int getSavedPosition() {

        try {
            savedPosition = Integer.parseInt(positionText);
        } catch (Exception e) {
            savedPosition = 0;
        }

        return savedPosition;

    }

    /**
     * The first press sets the flag, shows a toast and the interstitial, and schedules a reset
     * after 20000 ms. A press inside that window finishes, clears the stored entry and opens
     * MainActivity. Presses at 0 s and 5 s exit; at 0 s and 25 s the second press counts as a
     * first press again.
     */
    @Override
    public void onBackPressed() {
        if (pressexit) {
            super.onBackPressed();
            intent = new Intent(this, MainActivity.class);
            ActivityNull();
            startActivity(intent);
        } else {

            pressexit = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();



            adHelper.show(this);



            // reset the exit flag after 20 seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pressexit = false;
                }
            }, 20000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.power_activity_fragment);

        //*****Runtime adding banner views
        adHelper = new InterstitialAdHelper(FragmentLoadDVDTempleteActivity.this);

        AdManager adManager = new AdManager(FragmentLoadDVDTempleteActivity.this);
        adManager.loadBannerAd(findViewById(R.id.getView));


        // A fresh launch takes STRING_I_NEED from the extras; recreation takes the same key from
        // the saved state. A missing value leaves positionText null, which getSavedPosition turns
        // into 0.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                positionText = "0";
            } else {
                positionText = extras.getString("STRING_I_NEED");

            }
        } else {
            positionText = (String) savedInstanceState.getSerializable("STRING_I_NEED");


        }


        // Counts the rows before building anything. When there are none, MainActivity is opened
        // instead of the pager.
        int reCount = getRemoteCount();
        if (reCount > 0) {
            initiateViewPager();

            // The stored tab index is reset to "0" after the pager is built.
            SharedPreferences sharpref = getSharedPreferences("Activity", MODE_PRIVATE);
            pref = sharpref.edit();
            pref.putString("", "0");
            pref.apply(); // commit changes


            // onFinish fires after about 10 seconds and shows the interstitial, unless the
            // activity is already finishing.
            new CountDownTimer(10000, 20000) {

                public void onTick(long millisUntilFinished) {
                    // Do nothing !
                }

                public void onFinish() {
                    // this function work only when the mobile is free
                    if (!isFinishing()) {

                        adHelper.show(FragmentLoadDVDTempleteActivity.this);

                    }

                }

            }.start();
        } else {
            Intent intent = new Intent(FragmentLoadDVDTempleteActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    //*******Enable Drop Down Menu
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.chekable_menu, menu);
        return true;

    }

    @Override
    //In this function we perform addt new remote and vibration settings
    public boolean onOptionsItemSelected(MenuItem item) {
        //*****Initiating menu item id to perform vibration and add new remote function

        int pid = item.getItemId();

        // Clears the stored entry and opens MainActivity. There is no return here, so the call
        // ends in super.onOptionsItemSelected.
        if (pid == R.id.Add_new_remote) {
            Intent intent = new Intent(FragmentLoadDVDTempleteActivity.this, MainActivity.class);
            ActivityNull();
            startActivity(intent);
        }
        if (pid == R.id.Vibration) {
            //****perform on and off vibration using checkbox
            item.setChecked(!item.isChecked());

            SharedPreferences sharpref = getSharedPreferences("Vibration", MODE_PRIVATE);
            SharedPreferences.Editor pref = sharpref.edit();
            pref.putBoolean("checkbox", (item.isChecked()));
            pref.apply(); // commit changes

            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onSupportNavigateUp() {
        intent = new Intent(this, MainActivity.class);
        ActivityNull();
        startActivity(intent);
        return true;
    }
}
