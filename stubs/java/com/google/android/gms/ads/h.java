// Stand-in for Google's mobile ads SDK (not available here): the SDK's entry point.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    static String appId;

    /** Initialises the SDK. */
    public static void a(Context context, String appId) {
        h.appId = appId;
    }

    /** Gives the rewarded video ad. */
    public static com.google.android.gms.ads.d.b a(Context context) {
        return new com.google.android.gms.ads.d.b(context);
    }
}
