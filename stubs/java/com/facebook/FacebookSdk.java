// Stand-in for the Facebook SDK (out of reach here): the SDK's initialisation keeps the context.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
