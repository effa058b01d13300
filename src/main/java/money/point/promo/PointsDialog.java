package money.point.promo;

import android.app.Activity;

/**
 * Creating an instance tells the user that no rewarded video can be watched now.
 */
public class PointsDialog {

    public PointsDialog(Activity activity) {
        WelcomeDialog.show(activity, "Video",
                "No video can be watched now: the limit is reached or videos are not open yet. Please try again later.");
    }
}
