/*
 * Creating an instance requests a Mobfox interstitial. The listener, set before load is called,
 * shows the ad once it has loaded, so a failed load shows nothing.
 */
package money.point.promo;

import android.support.v4.app.FragmentActivity;

import com.mobfox.Interstitial;

public class MobfoxAdLoader {
    public MobfoxAdLoader(FragmentActivity activity) {
        Interstitial interstitial = new Interstitial(activity, "YOUR_MOBFOX_INVENTORY_HASH");
        interstitial.setListener(new Interstitial.Listener() {
            @Override
            public void onInterstitialLoaded(Interstitial ad) {
                ad.show();
            }
        });
        interstitial.load();
    }
}
