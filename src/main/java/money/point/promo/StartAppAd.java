/*
 * Creating an instance shows a StartApp interstitial, whereas StartAppAdLauncher asks for a video.
 */
package money.point.promo;

import android.support.v4.app.FragmentActivity;

import com.startapp.android.publish.adsCommon.AdDisplay;

public class StartAppAd {
    public StartAppAd(FragmentActivity activity) {
        new AdDisplay(activity).showAd(AdDisplay.INTERSTITIAL);
    }
}
