package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network ad SDK (an ad service, not rebuilt here). */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
