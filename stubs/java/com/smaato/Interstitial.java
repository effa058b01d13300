// Stand-in for the Smaato ad SDK (not available here): an interstitial for an ad space shows as one
// log line.
package com.smaato;

import android.app.Activity;
import android.util.Log;

public class Interstitial {
    private final String adSpaceId;

    public Interstitial(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public void showAd(Activity activity) {
        Log.d("Smaato", "interstitial shown: " + adSpaceId);
    }
}
