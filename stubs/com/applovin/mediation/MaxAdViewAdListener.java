package com.applovin.mediation;

/** Stand-in for the AppLovin MAX ad SDK (an ad service, not rebuilt here). */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
