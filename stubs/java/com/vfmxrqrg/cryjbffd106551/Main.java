// Stand-in for a banner ad SDK (not available here): starting a banner logs one line.
package com.vfmxrqrg.cryjbffd106551;

import android.app.Activity;
import android.util.Log;

public class Main {
    public interface AdListener {
    }

    public Main(Activity activity, AdListener listener) {
    }

    public void start360BannerAd(AdListener listener) {
        Log.d("BannerAds", "banner shown (app " + AdConfig.appId + ")");
    }
}
