package money.point.promo;

import android.app.Activity;

/**
 * Creating an instance tells the user that the device has no internet connection.
 */
public class NoInternetDialog {

    public NoInternetDialog(Activity activity) {
        WelcomeDialog.show(activity, "No Internet",
                "No internet connection. Please connect to mobile data or Wi-Fi to earn points.");
    }
}
