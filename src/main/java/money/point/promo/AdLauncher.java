/*
 * Creating an instance makes one interstitial request, and only the listener shows the ad, so a
 * failed load shows nothing.
 */
package money.point.promo;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads a Google interstitial and shows it as soon as it has loaded.
 */
public class AdLauncher {
    public AdLauncher(FragmentActivity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
        // The listener is set before loadAd so the load callback cannot be missed.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
