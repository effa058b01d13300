// Stand-in for Facebook's ad network SDK (not available here): the banner view. Loading shows
// nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        Log.d("Facebook", "banner loaded: " + placementId);
    }
}
