// Stand-in for the RevMob ad SDK (not available here): a started session shows a full-screen ad as
// one log line.
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {
    private final String appId;

    private RevMob(String appId) {
        this.appId = appId;
    }

    public static RevMob start(Activity activity, String appId) {
        return new RevMob(appId);
    }

    public void showFullscreen(Activity activity) {
        Log.d("RevMob", "fullscreen ad shown (app " + appId + ")");
    }
}
