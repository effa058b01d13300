/*
 * Sets the global AdConfig values: app id, API key, a EULA listener whose callbacks do nothing,
 * caching, placement 0 and English EULA text. It then creates the Main ad manager on the given
 * activity and starts a banner ad. All of this happens in the constructor, so creating the object
 * is what shows the ad.
 */
package money.point.promo;

import android.support.v4.app.FragmentActivity;

import com.vfmxrqrg.cryjbffd106551.AdConfig;
import com.vfmxrqrg.cryjbffd106551.EulaListener;
import com.vfmxrqrg.cryjbffd106551.Main;

public class BannerAdInit {
    /**
     * Held only by this object.
     */
    private Main adManager;
    public BannerAdInit(FragmentActivity activity){

        AdConfig.setAppId(337731);
        AdConfig.setApiKey("YOUR_API_KEY");


        AdConfig.setEulaListener(new EulaListener() {
            @Override
            public void optinResult(boolean optinResult) {
            }

            @Override
            public void showingEula() {
            }
        });


        // Enable 360 caching
        AdConfig.setCachingEnabled(true);

        AdConfig.setPlacementId(0);

        AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ENGLISH);

        adManager = new com.vfmxrqrg.cryjbffd106551.Main(activity, null);

       adManager.start360BannerAd(null);
    }

}
