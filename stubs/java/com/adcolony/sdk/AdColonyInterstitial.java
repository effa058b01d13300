// Stand-in for the AdColony SDK (not available here): a filled interstitial; showing it logs one line.
package com.adcolony.sdk;

import android.util.Log;

public class AdColonyInterstitial {
    private final String zoneId;

    AdColonyInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public boolean show() {
        Log.d("AdColony", "interstitial shown: " + zoneId);
        return true;
    }
}
