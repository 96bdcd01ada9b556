/*
 * Lists DVD player brands from a string array, with a search box that filters them as the user
 * types. onCreate reads the device name from the intent or saved state, then calls setupAds, which
 * reads an ad mode from the "Ads" preferences and, for modes 1, 2 and 4, loads a banner and an
 * interstitial. Tapping a brand opens DVDLocalPowerActivity with that brand and device: directly
 * in mode 3, through the ad helper in modes 1, 2 and 4.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvavia.universaldvdremotecontrol.R;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class DevicesList extends AppCompatActivity {

    ArrayList<String> models;
    RemoteListAdapter adapter;
    AdManager adHelper;
    /**
     * Set to true on a tap and passed to the ad helper; the shown code never sets it back to
     * false.
     */
    Boolean clicked = false;
    int adMode;
    String device = "";
    /**
     * Copy of adMode made in setupAds; the tap handler switches on it.
     */
    int category;

    private void setupBrandList() {

        adapter = new RemoteListAdapter(this, models, R.layout.remote_list_item);
        ListView lv = findViewById(R.id.list_product);
        EditText searchBox = findViewById(R.id.etSearch);
        lv.setAdapter(adapter);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-filters the adapter by the whole current text, not just the
                // changed characters.
                DevicesList.this.adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                DevicesList.this.clicked = true;
                // The brand is read from the tapped row's text, so it is right even when filtering
                // has changed positions relative to models.
                TextView opened = v.findViewById(R.id.txt_pdt_name);
                String entryValue = opened.getText().toString();

                Log.v(">>>>>check>>", ">>>>>"+entryValue+device);

                // Modes 1, 2 and 4 take the interstitial path, mode 3 opens the power screen at
                // once, and any other value does nothing on tap.
                switch (category) {
                    case 1:
                        adHelper.showInterstitialForDevices(DVDLocalPowerActivity.class,clicked, entryValue ,device);
                        break;
                    case 2:
                        adHelper.showInterstitialForDevices(DVDLocalPowerActivity.class,clicked, entryValue ,device);
                        break;
                    case 3:
                        Intent it = new Intent(DevicesList.this, DVDLocalPowerActivity.class);
                        it.putExtra("STRING_I_NEED", entryValue);
                        it.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                        safeStartActivity(DevicesList.this, it);
                        break;
                    case 4:
                        adHelper.showInterstitialForDevices(DVDLocalPowerActivity.class,clicked, entryValue ,device);
                        break;
                }
            }
        });

    }

    public void setupAds() {

        View rootview = findViewById(R.id.getView);
        SharedPreferences prefs_ads= getSharedPreferences("Ads", Context.MODE_PRIVATE);
        // With a stored value, the second read with default 1 returns that same value; without
        // one, the first read gives 0 and the second is skipped. Example: stored 3 gives 3, absent
        // gives 0.
        adMode = prefs_ads.getInt("nmmber", 0); //0 is the default value.
        if (adMode!=0)
            adMode = prefs_ads.getInt("nmmber", 1); //key,default value
        category = adMode;

        // Mode 3 creates no AdManager, so adHelper stays null, which onStop checks for.
        switch (adMode) {

            case 1:
                adHelper = new AdManager(this);
                adHelper.loadBannerAd(rootview);
                adHelper.loadInterstitial(this);
                break;

            case 2:
                adHelper = new AdManager(this);
                adHelper.loadBannerAd(rootview);
                adHelper.loadInterstitial(this);
                break;

            case 3:
                break;
            case 4:
                adHelper = new AdManager(this);
                adHelper.loadBannerAd(rootview);
                adHelper.loadInterstitial(this);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes this screen, then opens MainActivity.
        Intent ti = new Intent(DevicesList.this, MainActivity.class);
        safeStartActivity(this, ti);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                device = "";
            } else {
                // The device name arrives under the "STRING_I_NEED" key here, the same key the
                // power screen uses for the brand.
                device = extras.getString("STRING_I_NEED");
            }
        } else {
            device = (String) savedInstanceState.getSerializable("STRING_I_NEED");
        }

        Log.v(">>>>>>>>device",""+device);

        SharedPreferences prefs_ads= getSharedPreferences("Ads", Context.MODE_PRIVATE);
        adMode = prefs_ads.getInt("nmmber", 0); //0 is the default value.
        if (adMode!=0)
            adMode = prefs_ads.getInt("nmmber", 1); //key,default value

        // Must run before setupBrandList, so category and adHelper are set before any tap
        // is handled.
        setupAds();
        // Copied into a mutable list so the adapter can filter over it.
        models = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.dvd_player_array)));
        setupBrandList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back after recreation.
        outState.putSerializable("STRING_I_NEED", device);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The "Setting Up Your Remote..." dialog only covers the hand-over to the next screen.
        if (adHelper != null && adHelper.progressDialog != null) {
            adHelper.progressDialog.dismiss();
        }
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
