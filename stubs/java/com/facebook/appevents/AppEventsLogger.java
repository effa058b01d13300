// Stand-in for the Facebook SDK (out of reach here): app event logging keeps the context.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    static Context applicationContext;

    public static void activateApp(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
