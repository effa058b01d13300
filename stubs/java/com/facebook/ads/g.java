// Stand-in for Facebook's ad network SDK (not available here): the banner view. Loading shows
// nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class g extends View {
    private final String placementId;

    public g(Context context, String placementId, f size) {
        super(context);
        this.placementId = placementId;
    }

    /** Loads a banner. */
    public void a() {
        Log.d("Facebook", "banner loaded: " + placementId);
    }
}
