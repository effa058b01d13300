package money.point.promo;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

/**
 * Loads a Google interstitial and shows it as soon as it has loaded.
 */
public class AdLauncher {
    public AdLauncher(FragmentActivity activity) {
        final g interstitialAd = new g(activity);
        interstitialAd.a("YOUR_ADMOB_INTERSTITIAL_ID");
        interstitialAd.a(new a_2() {
            @Override
            public void b() {
                super.b();
                interstitialAd.b();
            }
        });
        interstitialAd.a(new c_2.a_2().a());
    }
}
