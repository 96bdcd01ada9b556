package com.talvavia.universaldvdremotecontrol.remotecontrol;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Loads one interstitial when built; show displays it once it is ready.
 */
public class InterstitialAdHelper {

    private MaxInterstitialAd interstitialAd;

    InterstitialAdHelper(Activity activity) {
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", activity);
        interstitialAd.loadAd();
    }

    void show(Activity activity) {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }
}
