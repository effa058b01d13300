package money.point.promo;

import android.content.Context;

/**
 * Creating an instance shows the user's own referral code to pass on to friends.
 */
public class ReferralDialog {

    public ReferralDialog(Context context, String refCode) {
        if (refCode == null) {
            WelcomeDialog.show(context, "My Referral Code",
                    "Your referral code is not ready yet. Please try again in a while.");
        } else {
            WelcomeDialog.show(context, "My Referral Code", "Your referral code: " + refCode
                    + "\nGive it to your friends to submit in the app.");
        }
    }
}
