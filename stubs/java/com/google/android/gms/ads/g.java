// Stand-in for Google's mobile ads SDK (not available here): the interstitial. A load reports
// "loaded" to the listener on the main thread, as the SDK does once its ad has arrived; a show logs
// one line and reports "opened".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class g {
    private String adUnitId;
    private a_2 listener = new a_2();
    private boolean loaded;

    public g(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.b();
            }
        });
    }

    /** Shows the loaded ad. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.d("AdMob", "interstitial shown: " + adUnitId);
        listener.c();
    }
}
