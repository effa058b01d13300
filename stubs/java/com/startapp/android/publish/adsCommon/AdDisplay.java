// Stand-in for the StartApp ad SDK (not available here): shows a full-screen ad of a kind, as one
// log line.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class AdDisplay {
    public static final String VIDEO = "video";
    public static final String INTERSTITIAL = "interstitial";

    public AdDisplay(Context context) {
    }

    public void showAd(String kind) {
        Log.d("StartApp", kind + " ad shown (app " + StartAppSDK.appId + ")");
    }
}
