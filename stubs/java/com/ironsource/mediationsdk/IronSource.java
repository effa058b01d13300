// Stand-in for the ironSource ad SDK (not available here): an interstitial is ready once loaded and
// shows as one log line.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public class IronSource {
    private static String appKey;
    private static boolean ready;

    public static void init(Activity activity, String appKey) {
        IronSource.appKey = appKey;
    }

    public static void loadInterstitial() {
        ready = appKey != null;
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        ready = false;
        Log.d("IronSource", "interstitial shown (app " + appKey + ")");
    }
}
