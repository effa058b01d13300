// Stand-in for the Unity Ads SDK (not available here): initialising on a connected device reports
// an ad ready, else an initialisation error; a show logs one line and reports start and finish.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final String ZONE = "video";
    private static IUnityAdsListener listener;

    public static void initialize(final Activity activity, String gameId, final IUnityAdsListener listener) {
        UnityAds.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    listener.onUnityAdsReady(ZONE);
                } else {
                    listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "no network");
                }
            }
        });
    }

    public static void show(Activity activity) {
        Log.d("UnityAds", "video ad shown");
        listener.onUnityAdsStart(ZONE);
        listener.onUnityAdsFinish(ZONE, FinishState.COMPLETED);
    }
}
