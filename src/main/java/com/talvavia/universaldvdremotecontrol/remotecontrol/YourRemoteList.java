/*
 * Lists saved remotes from the fragment_menu_name table, newest row first, and opens
 * FragmentLoadDVDTempleteActivity for a tapped item with its list position as the STRING_I_NEED
 * extra. The ad mode is read from the Ads preferences before the list is built. Modes 1, 2 and 4
 * set up an AdManager and open through its interstitial, and mode 3 opens directly. When rows
 * exist, the empty-state text and add button are hidden.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvavia.universaldvdremotecontrol.R;

import java.util.ArrayList;

import database.RemoteDatabase;

public class YourRemoteList extends AppCompatActivity {

    RemoteDatabase dbHelper;
    SQLiteDatabase database;
    ArrayList<RemoteEntry> remotes;
    RemoteListAdapter adapter;
    ArrayList<String> keys = new ArrayList<>();
    ArrayList<String> os = new ArrayList<>();
    Intent intent;
    Boolean selected= false;
    AdManager remoteSelector;
    int mode;
    int adsMode;
    /**
     * Walks the cursor from its last row back to the first, so rows A, B, C give the list C, B, A.
     * Tapping the top item then sends "0" for row C.
     */
    private void loadRemotes()
    {
        dbHelper = new RemoteDatabase(this);
        database = dbHelper.getWritableDatabase();
        Cursor c = database.query("fragment_menu_name", new String[]{"_id","remote_fragment","device"},
                "_ID", null, null, null, null);
        // With no rows, the text and add button stay visible and the list is empty.
        if(c.getCount()>0){
            findViewById(R.id.text).setVisibility(View.GONE);
            findViewById(R.id.add).setVisibility(View.GONE);
            c.moveToLast();
            remotes.add(new RemoteEntry(c.getString(c.getColumnIndex("remote_fragment")), FragmentLoadDVDTempleteActivity.class));
            while (c.moveToPrevious())
            {
                remotes.add(new RemoteEntry(c.getString(c.getColumnIndex("remote_fragment")), FragmentLoadDVDTempleteActivity.class));
            }
        }
        c.close();
        // The cursor and database are closed here; the list keeps only the names read from them.
        database.close();

    }
    private void setupRemoteList()
    {
        adapter = new RemoteListAdapter(YourRemoteList.this, remotes, R.layout.remote_list_item);

        ListView listView = findViewById(R.id.list_product);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected=true;
                intent = new Intent(YourRemoteList.this, remotes.get(position).getActivityClass());
                intent.putExtra("STRING_I_NEED", ""+position);

                // Mode 0, and any value other than 1 to 4, leaves the click with no effect beyond
                // setting selected and intent.
                switch (mode){
                    case 0:

                        break;
                    case 1:
                        remoteSelector.showInterstitialAndOpen( remotes.get(position).getActivityClass(),selected,""+position);
                        break;
                    case 2:
                        remoteSelector.showInterstitialAndOpen( remotes.get(position).getActivityClass(),selected,""+position);
                        break;
                    case 3:
                        startActivity(intent);
                        break;
                    case 4:
                        remoteSelector.showInterstitialAndOpen( remotes.get(position).getActivityClass(),selected,""+position);
                        break;
                }


            }
        });
    }



    /**
     * A nonzero first read means the key exists, so the second read returns the same stored value.
     * adsMode ends up equal to what SplashActivity saved, or 0 if nothing was saved.
     */
    public void initSelector() {
        View rootView = findViewById(R.id.getView);
        SharedPreferences prefs3 = getSharedPreferences("Ads", MODE_PRIVATE);
        adsMode= prefs3.getInt("nmmber",0);
        if(adsMode!=0){
            adsMode= prefs3.getInt("nmmber",1);
        }

        mode = adsMode;
        // Modes 0 and 3 leave remoteSelector null, which onStop checks before using it; the click
        // switch relies on the same mode values.
        switch (mode) {
            case 0:
                break;
            case 1:
                remoteSelector = new AdManager(this);
                remoteSelector.loadBannerAd(rootView);
                remoteSelector.loadInterstitial(this);


                break;
            case 2:
                remoteSelector = new AdManager(this);
                remoteSelector.loadBannerAd(rootView);
                remoteSelector.loadInterstitial(this);

                break;
            case 3:


                break;
            case 4:
                remoteSelector = new AdManager(this);
                remoteSelector.loadBannerAd(rootView);
                remoteSelector.loadInterstitial(this);
                break;

        }
    }
    /**
     * Runs the default back handling, then starts MainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(YourRemoteList.this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_save);
        // Must run before setupRemoteList, whose click handler reads mode and
        // remoteSelector.
        initSelector();
        // Must exist before loadRemotes adds to it and before setupRemoteList hands it to the
        // adapter.
        remotes = new ArrayList<>();
        loadRemotes();



        // Starts MainActivity without finishing this screen.
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(YourRemoteList.this, MainActivity.class);
                startActivity(intent);
            }
        });

        setupRemoteList();

    }



    @Override
    protected void onStop() {
        super.onStop();
        // The "Setting Up Your Remote..." dialog only covers the hand-over to the next screen.
        if (remoteSelector != null && remoteSelector.progressDialog != null) {
            remoteSelector.progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
