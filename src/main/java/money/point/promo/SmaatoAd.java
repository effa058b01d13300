/*
 * Creating an instance builds a Smaato interstitial for the ad space and shows it.
 */
package money.point.promo;

import android.support.v4.app.FragmentActivity;

import com.smaato.Interstitial;

public class SmaatoAd {
    public SmaatoAd(FragmentActivity activity) {
        new Interstitial("YOUR_SMAATO_AD_SPACE_ID").showAd(activity);
    }
}
