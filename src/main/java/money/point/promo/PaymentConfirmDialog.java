package money.point.promo;

import android.content.Context;

/**
 * Creating an instance confirms that the points were added.
 */
public class PaymentConfirmDialog {

    public PaymentConfirmDialog(Context context, int points) {
        WelcomeDialog.show(context, "Points", points + " points added to your account.");
    }
}
