/*
 * Configures AdColony and requests one interstitial for the zone, showing the ad as soon as the
 * request is filled. When the request is not filled, it falls back to creating an AdLauncher for
 * the same activity.
 */
package money.point.promo;

import android.support.v4.app.FragmentActivity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

public class AdColonyInit {
    public AdColonyInit(FragmentActivity activity)
    {
        AdColony.configure(activity,"YOUR_ADCOLONY_APP_ID","YOUR_ADCOLONY_ZONE_ID");

    AdColony.requestInterstitial("YOUR_ADCOLONY_ZONE_ID", new AdColonyInterstitialListener() { // ad availability listener
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            // Ad passed in is available to  show.
            ad.show();
        }

        @Override
        public void onRequestNotFilled(AdColonyZone error) {
            super.onRequestNotFilled(error);
            // This fallback makes a zone with no fill still produce an ad attempt, through the
            // loader that ActivityMain uses for slot 2.
            AdLauncher adLauncher = new AdLauncher(activity);
        }
    });
}

}
