package money.point.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The Payments tab: where payments are sent, as saved on My Account.
 */
public class PaymentFragment extends Fragment {

    TextView detailsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailsText = new TextView(getActivity());
        detailsText.setGravity(Gravity.CENTER_HORIZONTAL);
        detailsText.setPadding(32, 48, 32, 32);
        detailsText.setTextSize(18);
        showDetails();
        return detailsText;
    }

    // The pager keeps this page while My Account is open, so it is read again when it is shown
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && detailsText != null) {
            showDetails();
        }
    }

    private void showDetails() {
        SharedPreferences accountInfo = getActivity().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
        if (accountInfo.getBoolean("saved", false)) {
            detailsText.setText("Your payments are sent to:\n\nbKash: " + accountInfo.getString("bkash", "")
                    + "\nRecharge: " + accountInfo.getString("recharge", ""));
        } else {
            detailsText.setText("Save your bKash or recharge number on My Account to receive payments.");
        }
    }
}
