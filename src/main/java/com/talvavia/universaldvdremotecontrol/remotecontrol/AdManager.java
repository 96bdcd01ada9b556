/*
 * Decides, when the user moves to another screen, whether to show a full-screen AppLovin MAX
 * interstitial first or to open the target activity straight away, and loads the banner ad.
 * loadInterstitial must run before either show method, because both call methods on
 * interstitialAd. Each show call stores the next screen's Intent in nextIntent; when an ad is
 * shown, onAdHidden opens that screen once the ad closes, and onAdDisplayFailed sends a failed
 * display down the same path. A click count kept in the "counter" preferences is raised on every
 * ad click, and interstitials stop once it reaches 3.
 */
package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.talvavia.universaldvdremotecontrol.R;

import java.util.concurrent.TimeUnit;

/**
 * Listens to both the interstitial and the banner, so a click on either ad goes through
 * onAdClicked and raises the same stored count.
 */
public class AdManager extends Intent implements MaxAdListener, MaxAdViewAdListener {

    /**
     * Used to read preferences, start activities and show the progress dialog, so it must be able
     * to host a dialog window, as an Activity can.
     */
    private Context context;
    // A reference to the Interstitial ad at the class level
    private MaxInterstitialAd interstitialAd;
    private MaxAdView bannerAd;

    public AdManager(Context context) {
        this.context = context;
    }

    public void loadInterstitial(Activity activity) {
        // Each call builds a new interstitial for the given activity and replaces any earlier one,
        // so the listener has to be registered again on it.
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", activity);
        interstitialAd.setListener(this);


        // Load the first ad

        interstitialAd.loadAd();
    }

    /**
     * Shared between the show methods and onAdHidden; each show call overwrites it, so only the
     * most recent target is opened after an ad closes.
     */
    Intent nextIntent;
    /**
     * Cached copy of the stored click count, read again from preferences before each use.
     */
    int clickCount;
    // Dismissed by the screen that showed it once that screen stops.
    ProgressDialog progressDialog;
public void showInterstitialForDevices(Class cls, Boolean addEnabled, String intentExtraName, String intentExtraName2) {


    nextIntent = new Intent(context,cls);
    nextIntent.putExtra("STRING_I_NEED",intentExtraName);
    nextIntent.putExtra("STRING_I_NEED_FOR_DEVICES",intentExtraName2);

    // Reads 0 when no click has been stored yet.
    clickCount = context.getSharedPreferences("counter", Context.MODE_PRIVATE).getInt("count", 0);


        Log.v(">>>>>>", "ApplovinMaxShowInterstitial" +clickCount);


    // If the ad is ready, show the ad
    if (interstitialAd.isReady()&&(clickCount < 3)) {
        // Reached only when an ad is loaded and fewer than 3 clicks are stored; for example, a
        // count of 2 shows the ad, while 3 opens the screen directly.
        interstitialAd.showAd();
    } else {

        // Otherwise, start the activity directly
        context.startActivity(nextIntent);
        // The dialog is shown after startActivity, on the context that made the call.
        progressDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
    }
}

    /**
     * Same flow as showInterstitialForDevices, with only the "STRING_I_NEED" extra on the next
     * screen's Intent.
     */
    public void showInterstitialAndOpen(Class cls, Boolean addEnabled, String intentExtraName) {
        nextIntent = new Intent(context,cls);
        nextIntent.putExtra("STRING_I_NEED",intentExtraName);


        clickCount = context.getSharedPreferences("counter", Context.MODE_PRIVATE).getInt("count", 0);


        Log.v(">>>>>>", "ApplovinMaxShowInterstitial" +clickCount);


        // If the ad is ready, show the ad
        if (interstitialAd.isReady()&&(clickCount < 3)) {
            interstitialAd.showAd();
        } else {

            // Otherwise, start the activity directly
            context.startActivity(nextIntent);
            progressDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
        }
    }

    public void loadBannerAd(View view) {
        // The given view must contain banner_ad_view; if it does not, findViewById returns null
        // and the next line throws.
        bannerAd = view.findViewById(R.id.banner_ad_view);
        bannerAd.setListener(this);
        bannerAd.loadAd();
    }

    /**
     * Ad Listener Methods
     **/

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // An ad that cannot be shown still leads on to the next screen, as a closed one does.
        onAdHidden(ad);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // Reads the stored value instead of the field, so that clicks counted earlier, or by
        // another AdManager, are included.
        clickCount = context.getSharedPreferences("counter", Context.MODE_PRIVATE).getInt("count", 0);
        clickCount = clickCount + 1;
        Log.v(">>>>>>", "onCount" +clickCount);
        SharedPreferences.Editor counterEditor = context.getSharedPreferences("counter", Context.MODE_PRIVATE).edit();
        counterEditor.putInt("count", clickCount);

        // setting expired date
        counterEditor.putLong("Expireddate", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(720));



        // apply writes the preferences asynchronously, although the new values are visible in
        // memory at once.
        counterEditor.apply();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.v(">>>>>>", "onAdHidden");
        // Opens whichever Intent the latest show call stored.
        context.startActivity(nextIntent);
        progressDialog = ProgressDialog.show(context, "", "Setting Up Your Remote...", true);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }


}
