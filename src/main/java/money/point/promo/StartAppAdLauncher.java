package money.point.promo;

import android.support.v4.app.FragmentActivity;

import com.startapp.android.publish.adsCommon.AdDisplay;

/**
 * Shows a StartApp video ad (video 7 on the Offers tab).
 */
public class StartAppAdLauncher {
    public StartAppAdLauncher(FragmentActivity activity) {
        new AdDisplay(activity).showAd(AdDisplay.VIDEO);
    }
}
