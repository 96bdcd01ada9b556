package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for the AppLovin MAX ad SDK (an ad service, not rebuilt here): loading makes the ad
 * ready, showing it is displayed and closed at once, told to the listener where one is set.
 */
public class MaxInterstitialAd {

    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(null);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (ready && listener != null) {
            listener.onAdDisplayed(null);
            listener.onAdHidden(null);
        }
        ready = false;
    }
}
