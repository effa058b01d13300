// Stand-in for the Facebook SDK (not available here): the SDK's initialisation keeps the context.
package com.facebook;

import android.content.Context;

public class m {
    static Context applicationContext;

    /** Initialises the SDK. */
    public static void a(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
