/*
 * Creating an instance initialises IronSource with the app key, requests an interstitial, and
 * shows it only if it reports ready straight after the request.
 */
package money.point.promo;

import android.support.v4.app.FragmentActivity;

import com.ironsource.mediationsdk.IronSource;

public class IronSourceLauncher {
    public IronSourceLauncher(FragmentActivity activity) {
        IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY");
        IronSource.loadInterstitial();
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }
}
