/*
 * Creating an instance starts a RevMob session and at once shows a fullscreen ad.
 */
package money.point.promo;

import android.support.v4.app.FragmentActivity;

import com.revmob.RevMob;

public class RevMobAds {
    public RevMobAds(FragmentActivity activity) {
        RevMob revmob = RevMob.start(activity, "YOUR_REVMOB_APP_ID");
        revmob.showFullscreen(activity);
    }
}
