// Stand-in for the Mobfox ad SDK (not available here): an interstitial that reports "loaded" on the
// main thread and shows as one log line.
package com.mobfox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Interstitial {
    public interface Listener {
        void onInterstitialLoaded(Interstitial interstitial);
    }

    private final String inventoryHash;
    private Listener listener;

    public Interstitial(Context context, String inventoryHash) {
        this.inventoryHash = inventoryHash;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialLoaded(Interstitial.this);
            }
        });
    }

    public void show() {
        Log.d("Mobfox", "interstitial shown: " + inventoryHash);
    }
}
