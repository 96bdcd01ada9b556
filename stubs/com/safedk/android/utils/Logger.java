package com.safedk.android.utils;

import android.util.Log;

/** Stand-in for the SafeDK ad-monitoring logger (an ad service, not rebuilt here): logs to Log. */
public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
