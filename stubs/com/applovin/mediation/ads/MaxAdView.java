package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;

/** Stand-in for the AppLovin MAX ad SDK (an ad service, not rebuilt here): a plain view in the banner's place; loading succeeds at once. */
public class MaxAdView extends View {

    private MaxAdViewAdListener listener;

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(null);
    }
}
