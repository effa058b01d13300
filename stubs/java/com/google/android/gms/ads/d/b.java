// Stand-in for Google's mobile ads SDK (not available here): the rewarded video ad. A load on a
// connected device makes it ready (and reports "loaded" to the listener set by then); a show logs
// one line and reports opened, started, rewarded and closed.
package com.google.android.gms.ads.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.c_2;

public class b {
    private final Context context;
    private c listener;
    private boolean loaded;

    public b(Context context) {
        this.context = context;
    }

    /** Sets the listener. */
    public void a(c listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(String adUnitId, c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                loaded = network != null && network.isConnected();
                if (listener != null) {
                    if (loaded) {
                        listener.a();
                    } else {
                        listener.a(2);
                    }
                }
            }
        });
    }

    /** Whether an ad is ready to show. */
    public boolean a() {
        return loaded;
    }

    /** Shows the ready ad. */
    public void b() {
        loaded = false;
        Log.d("AdMob", "rewarded video shown");
        listener.b();
        listener.c();
        listener.a(new a_2(1));
        listener.d();
    }
}
