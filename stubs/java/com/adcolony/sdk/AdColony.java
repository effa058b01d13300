// Stand-in for the AdColony SDK (not available here): a request for an interstitial, on a connected
// device, is filled with an ad; else the request is not filled.
package com.adcolony.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    private static Activity activity;

    public static void configure(Activity activity, String appId, String... zoneIds) {
        AdColony.activity = activity;
    }

    public static void requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    listener.onRequestFilled(new AdColonyInterstitial(zoneId));
                } else {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                }
            }
        });
    }
}
