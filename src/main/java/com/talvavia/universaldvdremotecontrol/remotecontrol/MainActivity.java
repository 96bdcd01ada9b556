/*
 * Home screen that starts the ad SDKs, opens and closes the database once through DatabaseManager,
 * and lists four entries, each tied to a target activity. The label of the fourth entry shows the
 * number of fragment_menu_name rows found when the screen is created. Tapping an entry starts its
 * target and finishes this activity; the DVD entry also passes "DVDPlayers" under STRING_I_NEED. A
 * back press sends the task to the background, and later presses also finish the activity.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.talvavia.universaldvdremotecontrol.R;

import database.RemoteDatabase;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Filled in onCreate. The index of an entry is the position the click handler receives.
     */
    ArrayList<RemoteEntry> menuItems = new ArrayList<RemoteEntry>();
    Intent i;
    private boolean pressexit = false;


    RemoteDatabase dbHelper;
    SQLiteDatabase db;
    Cursor cursor;
    int remote_count = 0;


    /**
     * Reads and logs the empty-key entry of the "Activity" preferences. That entry is a tab index
     * or absent after ActivityNull. It then queries the remote table and closes the query without
     * reading any rows.
     */
    public void loadRemotes() {

        String s = getSharedPreferences("Activity", MODE_PRIVATE).getString("", null);
        Log.v("MainActivity", "This is the Activity " + s);

        dbHelper = new RemoteDatabase(MainActivity.this);
        db = dbHelper.getReadableDatabase();
        String[] columns = new String[]{"_id", "frequency", "main_frame"};
        Cursor cursor = db.query("remote", columns, "_ID", null, null, null, null);


        db.close();
        cursor.close();
    }

    /**
     * Returns the row count as text. Three rows give "3", which makes the label "(3) Your
     * Remotes".
     */
    public String countRemotes() {

        dbHelper = new RemoteDatabase(MainActivity.this);
        db = dbHelper.getReadableDatabase();
        String[] columns = new String[]{"_id", "remote_fragment", "device"};
        cursor = db.query("fragment_menu_name", columns, "_ID", null, null, null, null);

        remote_count = cursor.getCount();
        db.close();
        cursor.close();
        return remote_count + "";

    }

    @Override
    public void onBackPressed() {
        // Every press sends the task to the background. The flag is never cleared, so every press
        // after the first also finishes the activity.
        moveTaskToBack(true);
        if(pressexit)
        {
            finish();
        }
        else
        {


            pressexit=true;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        AudienceNetworkAds.initialize(this);

        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
        // to hide all phone layout
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //initialize the google add starrt
        MobileAds.initialize(this, getString(R.string.appId));


        // Opened and closed once, before loadRemotes and countRemotes query RemoteDatabase.
        DatabaseManager dbManager = DatabaseManager.getInstance(this);
        dbManager.open();
        dbManager.close();

        loadRemotes();

        // Items are added after the adapter is created. notifyDataSetChanged, called after
        // setAdapter, refreshes the list.
        ArrayAdapter<RemoteEntry> adapter = new RemoteListAdapter(MainActivity.this, menuItems, R.layout.grade_dvd);

        ListView gridView = findViewById(R.id.gridview);


        menuItems.add(new RemoteEntry("DVD Brands  ", R.drawable.ic_dvd, DevicesList.class));
        menuItems.add(new RemoteEntry("Share Us      ", R.drawable.ic_people_black_24dp, ShareUs.class));
        menuItems.add(new RemoteEntry("Contact Us   ", R.drawable.ic_email_black_24dp, ContactUs.class));
        menuItems.add(new RemoteEntry("(" + countRemotes() + ") Your Remotes", R.drawable.ic_favorite_black_24dp, YourRemoteList.class));

        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


                // Each entry supplies the activity class that a tap opens.
                i = new Intent(MainActivity.this, menuItems.get(position).getTarget());


                // The DVD entry is recognised by its icon resource, so only that entry passes the
                // extra.
                if (menuItems.get(position).getIcon() == R.drawable.ic_dvd) {

                    i.putExtra("STRING_I_NEED", "DVDPlayers");
                }
                startActivity(i);
                // Finishing here means that coming back requires starting MainActivity again,
                // which the other activities do.
                finish();

            }
        });


    }

    @Override
    //****Enable Drop Down Menu
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu, menu);
        return true;

    }


    @Override
    @SuppressLint("SetTextI18n")
    //In this function we show the usage help and the privacy policy
    public boolean onOptionsItemSelected(MenuItem item) {

        int pid = item.getItemId();

        // Shows the how_to_use text in a plain Dialog built in code, with 114-pixel padding on
        // every side.
        if (pid == R.id.Rate_us) {

            final Dialog dialog = new Dialog(this);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView tx = new TextView(this);
            tx.setText(getString(R.string.how_to_use));

            tx.setPadding(114, 114, 114, 114);

            layout.addView(tx);
            dialog.setContentView(layout);
            dialog.show();
        }

        // Inflates the privacy layout, empties its text view, and shows it inside an AlertDialog
        // with the privacy title and message.
        if (pid == R.id.Privacy) {

            LayoutInflater inflater = LayoutInflater.from(this);
            final View dialoglayout = inflater.inflate(R.layout.privacy_policy, null);


            TextView link = dialoglayout.findViewById(R.id.textmsg);
            link.setText("");

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getString(R.string.privacy_policy));
            dialog.setMessage(getString(R.string.privacy_subject));

            link.setPadding(114, 114, 114, 114);
            dialog.setView(dialoglayout);
            dialog.create().show();


        }


        // Neither branch returns true; both end in the superclass handler.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
