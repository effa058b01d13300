/*
 * Constructing it initialises Unity Ads for the activity; a ready ad is shown on it at once, ad
 * errors go to AdErrorHandler, and other events are ignored.
 */
package money.point.promo;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdsInitializer {

    public AdsInitializer(final android.support.v4.app.FragmentActivity activity) {
        UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(final String zoneId) {
                // This fires for each ready zone, so every ad that becomes ready is shown straight
                // away without waiting on the user.
                UnityAds.show(activity);

            }

            @Override
            public void onUnityAdsStart(String zoneId) {
            }

            @Override
            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                new AdErrorHandler(activity);

            }
        });

    }
}
