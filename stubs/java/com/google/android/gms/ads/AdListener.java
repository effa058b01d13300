// Stand-in for Google's mobile ads SDK (not available here): the interstitial's listener, with
// empty defaults.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
