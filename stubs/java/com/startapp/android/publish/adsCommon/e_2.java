// Stand-in for the StartApp ad SDK (not available here): its initialisation keeps the app id.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class e_2 {
    static String appId;

    /** Initialises the SDK. */
    public static void a(Context context, String appId, boolean returnAds) {
        e_2.appId = appId;
    }
}
