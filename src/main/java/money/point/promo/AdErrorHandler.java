package money.point.promo;

import android.support.v4.app.FragmentActivity;

/**
 * Hands the activity on to the next ad network when Unity Ads fails.
 */
public class AdErrorHandler {
    public AdErrorHandler(FragmentActivity activity) {
        new AdColonyInit(activity);
    }
}
