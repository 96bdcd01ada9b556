package com.applovin.sdk;

/** Stand-in for the AppLovin MAX ad SDK (an ad service, not rebuilt here). */
public class AppLovinSdkConfiguration {
}
