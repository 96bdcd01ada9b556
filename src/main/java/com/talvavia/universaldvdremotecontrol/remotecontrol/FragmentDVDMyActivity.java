/*
 * Loads one model's remote from Firebase and shows it as tabbed, swipeable pages. onCreate reads
 * the model, the device and a starting page index from the launch extras or from the saved state,
 * then calls checkFirebaseDatabase. That method checks the network and attaches a value listener
 * on the model's Power path. Each data event rebuilds the three parallel lists, creates a new
 * DvdPagerAdapter over them and binds it to the pager and the tab strip, jumping once to the saved
 * page. onSaveInstanceState writes back the same three keys onCreate reads, and onStop empties the
 * local power table.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talvavia.universaldvdremotecontrol.R;

import database.RemoteDatabase;

import java.util.ArrayList;

/**
 * Shows one model's remote as swipeable pages. The three lists are filled from Firebase, then
 * handed to DvdPagerAdapter together with model and device.
 */
@w.e_2
@Keep
public class FragmentDVDMyActivity extends AppCompatActivity {

    //***********This Variable is used to manage fragments on viewpager level
    DvdPagerAdapter adapterViewPager;
    /**
     * Opened only in onStop to clear the power table, and closed again right after the delete.
     */
    SQLiteDatabase db;
    String model;
    String device;

    //****************This is Firebase DataBase Variable
    DatabaseReference myRef;

    ViewPager vpPager;
    TabLayout tabLayout;
    /**
     * Read from the pager just before the new adapter is set, so it holds the page that was shown
     * before the current data event.
     */
    int pagerPostion;

    public RemoteDatabase mDbHelper;
    /**
     * Set to true in onCreate whenever extras or saved state exist. The first data event consumes
     * it, so later Firebase updates don't move the pager again.
     */
    Boolean onetimeCheck = false;
    /**
     * Page index kept as text. It defaults to "0" when missing and must hold a decimal integer,
     * because the listener passes it to Integer.parseInt.
     */
    String fragmentPosition = "";
    /**
     * fragments, frequencies and mainFrames are parallel lists that only the Firebase listener
     * fills.
     */
    ArrayList<String> fragments = new ArrayList<>();
    ArrayList<String> frequencies = new ArrayList<>();
    ArrayList<String> mainFrames = new ArrayList<>();

    /**
     * When offline, this only shows the dialog and attaches no listener, so the pager stays empty.
     * Otherwise the path is the firebase string resource plus the model plus "/Power"; a model
     * "X100" gives "<firebase>/X100/Power".
     */
    private void checkFirebaseDatabase() {
        if (!isNetworkAvailable())
            noConnectionDialog();
        else {
            String ref = getString(R.string.firebase) + "/" + model + "/Power";
            Log.v(">>>Fire", ">>>>" + ref);
            myRef = FirebaseDatabase.getInstance().getReference(ref);

            // The progress dialog is shown before the listener is attached, and each of the two
            // callbacks dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading Data...");
            progressDialog.show();
            // addValueEventListener keeps listening, so onDataChange runs for the first snapshot
            // and again for every later change under this path while the listener stays attached.
            myRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                    // A repeated call starts the lists over instead of appending the pages again.
                    fragments.clear();
                    frequencies.clear();
                    mainFrames.clear();
                    // Each child adds one entry to fragments, frequencies and mainFrames, so index
                    // i refers to the same page in all three lists.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                       // The string-typed class is tried first. If mapping a child throws, the
                       // child is mapped again with the Int variant, whose numeric frequency goes
                       // through String.valueOf, so a stored 38000 becomes "38000" and frequencies
                       // always holds text.
                       try{
                           FireBaseDataBaseDVDInformation fireDVDInfo = snapshot.getValue(FireBaseDataBaseDVDInformation.class);
                           fragments.add(fireDVDInfo.getFragment());
                           frequencies.add(fireDVDInfo.getFrequency());
                           mainFrames.add(fireDVDInfo.getMain_frame());
                       }
                       catch (Exception e){
                           FireBaseDataBaseDVDInformationInt fireDVDInfoInt = snapshot.getValue(FireBaseDataBaseDVDInformationInt.class);

                           fragments.add(fireDVDInfoInt.getFragment());
                           frequencies.add(String.valueOf(fireDVDInfoInt.getFrequency()));
                           mainFrames.add(fireDVDInfoInt.getMain_frame());
                       }

                    }

                    // With no children at all, this opens SendDeviceModelName. Execution still
                    // goes on below and binds an empty adapter.
                    if (((fragments.size()) == 0) && (frequencies.size()) == 0 && (mainFrames.size()) == 0) {
                        Intent intent = new Intent(FragmentDVDMyActivity.this, SendDeviceModelName.class);
                        startActivity(intent);
                        Log.v("not found>>>>>>>>>", "Data not found");
                    }

                    progressDialog.hide();
                    progressDialog.dismiss();

                    vpPager = findViewById(R.id.vpPager);
                    tabLayout = findViewById(R.id.pager_header);
                    // Captured before setAdapter replaces the pages.
                    pagerPostion = vpPager.getCurrentItem();

                    //**************************
                    // *****this method create instance of adapter
                    adapterViewPager = new DvdPagerAdapter(getSupportFragmentManager(), fragments, frequencies, mainFrames, model, device);

                    // *****this method set the adapter instancce in pager
                    vpPager.setAdapter(adapterViewPager);

                    // Rebuilds the tabs from the new adapter's pages.
                    tabLayout.setupWithViewPager(vpPager);
                    // Only the first data event after creation restores the page. For example,
                    // fragmentPosition "2" scrolls smoothly to index 2.
                    if (onetimeCheck) {
                        Log.v(">>>>>>>>Postion", fragmentPosition);
                        vpPager.setCurrentItem(Integer.parseInt(fragmentPosition), true);
                        onetimeCheck = false;

                    }
                }


                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // A read failure leaves the lists and the pager as they were, apart from
                    // closing the progress dialog.
                    Log.v("TAG>>>>>>>>>>", "Failed to read value.", error.toException());
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * True only when there is an active network and it reports being connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Passing null to putString removes the empty-string key from the "Activity" preferences.
     * MainActivity.loadRemotes reads that key, and the template activity writes tab indexes to it.
     */
    public void ActivityNull() {

        SharedPreferences sharpref = getSharedPreferences("Activity", MODE_PRIVATE);
        SharedPreferences.Editor pref = sharpref.edit();
        pref.putString("", null);
        pref.apply(); // commit changes

    }

    /**
     * The dialog can't be cancelled, so the user has to choose a button. "Wifi Settings" opens the
     * system Wi-Fi screen and leaves this activity in place. "Cancel" opens MainActivity.
     */
    public void noConnectionDialog() {

        //build dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        //set alert title
        alertDialogBuilder.setTitle("Network error");

        //set alert cancel
        alertDialogBuilder.setCancelable(false);

        //set alert message
        alertDialogBuilder.setMessage("There seems to be a connection problem. Please check your network connection and try again");

        //set message for wifi settings
        alertDialogBuilder.setPositiveButton("Wifi Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        //return to main screen
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(FragmentDVDMyActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        //launch alert
        alertDialogBuilder.show();
    }

    @Override
    public void onBackPressed() {

        // super finishes this activity first. The stored entry is then cleared and MainActivity is
        // started.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        ActivityNull();
        startActivity(intent);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.power_activity_fragment);

        FirebaseApp.initializeApp(this);
        //****************Receive string Model Name And Device From Previous Activity using intent
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                model = null;
            } else {
                model = extras.getString("STRING_I_NEED");
                device = extras.getString("STRING_I_NEED_FOR_DEVICES");
                fragmentPosition = extras.getString("STRING_I_NEED_FOR_LAST_FRAGMENT");
                onetimeCheck = true;
            }
        } else {
            // On recreation, this reads the keys that onSaveInstanceState wrote.
            model = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            device = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
            fragmentPosition = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_LAST_FRAGMENT");
            onetimeCheck = true;

        }

        if (fragmentPosition == null) {
            fragmentPosition = "0";
        }
        Log.v(">>>>>check1>>", ">>>>>" + model + device);

        // Starts the load only after model is set, because the Firebase path is built from it.
        checkFirebaseDatabase();


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("STRING_I_NEED", model);
        outState.putSerializable("STRING_I_NEED_FOR_DEVICES", device);
        // Once the pager exists, its current page is saved so that recreation returns to it.
        // Before the first data event vpPager is null, so the incoming position is kept.
        outState.putSerializable("STRING_I_NEED_FOR_LAST_FRAGMENT",
                vpPager == null ? fragmentPosition : String.valueOf(vpPager.getCurrentItem()));
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Each time the activity stops, every row of the power table is deleted, using a new helper
     * that is closed afterwards.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // when activity close data base is erase
        mDbHelper = new RemoteDatabase(this);
        db = mDbHelper.getWritableDatabase();
        db.execSQL("delete from " + "power");
        db.close();
    }

    /**
     * The argument is an offset from the current page, not an index: on page 3, item 1 gives page
     * 4 and item -1 gives page 2. vpPager is set only by the first data event.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        vpPager.setCurrentItem(vpPager.getCurrentItem() + item, smoothScroll);
    }


}
