// Stand-in for the Facebook SDK (not available here): app event logging keeps the context.
package com.facebook.appevents;

import android.content.Context;

public class g {
    static Context applicationContext;

    /** Activates app events. */
    public static void a(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
