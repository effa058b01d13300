// Stand-in for the AdColony SDK (not available here): a filled interstitial; showing it logs one line.
package com.adcolony.sdk;

import android.util.Log;

public class AdColonyInterstitial {
    private final String zoneId;

    AdColonyInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    /** Shows the ad. */
    public boolean a() {
        Log.d("AdColony", "interstitial shown: " + zoneId);
        return true;
    }
}
