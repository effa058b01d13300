/*
 * Fragment form of the account screen. It inflates the same "invite" layout and edits the same
 * "AccountInfo" keys as the Invite activity, plus a "recharge" field. It grants no points. Because
 * both screens share the file and the "saved" flag, details saved in either one appear in the
 * other.
 */
package money.point.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class InviteFragment extends Fragment {

    SharedPreferences.Editor pointsEditor;
    SharedPreferences.Editor accountEditor;
    SharedPreferences pointsPrefs;
    EmptyStub helper;
    EditText nameField;
    EditText emailField;
    EditText bkashField;
    EditText rechargeField;
    Button saveButton;

    View rootview;

    public InviteFragment() {
        // Created once per fragment instance, before any view exists.
        helper = new EmptyStub();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.invite, container, false);
        accountEditor = getActivity().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).edit();
        pointsEditor = getActivity().getSharedPreferences("PointsData", Context.MODE_PRIVATE).edit();
        // Holds the points file here, though saveAccount in this fragment writes no points.
        pointsPrefs = getActivity().getSharedPreferences("PointsData", Context.MODE_PRIVATE);

        nameField = rootview.findViewById(R.id.name);
        emailField = rootview.findViewById(R.id.email);
        bkashField = rootview.findViewById(R.id.bkash);
        rechargeField = rootview.findViewById(R.id.recharge);
        saveButton = rootview.findViewById(R.id.save);

        SharedPreferences accountInfo = getActivity().getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);
        // The flag may have been set by the Invite activity, which never writes "recharge"; in
        // that case the recharge field shows the default "recharge".
        boolean saved = accountInfo.getBoolean("saved", false);
        if (saved)
        {
            String name = accountInfo.getString("name", "default");
            String email = accountInfo.getString("email", "noemail");
            String bkash = accountInfo.getString("bkash", "nomobile");
            String recharge = accountInfo.getString("recharge", "recharge");
            nameField.setText(name);
            emailField.setText(email);
            bkashField.setText(bkash);
            rechargeField.setText(recharge);

        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAccount();
            }
        });



        return rootview;
    }

    /**
     * Writes all four texts as typed, empty ones included, and sets "saved"; commit is
     * synchronous, so a reopened screen sees the new values.
     */
    private void saveAccount() {

        final String name = nameField.getText().toString();
        String bkash = bkashField.getText().toString();
        String email = emailField.getText().toString();
        String recharge = rechargeField.getText().toString();
        accountEditor.putString("name", name);
        accountEditor.putString("email", email);
        accountEditor.putString("bkash", bkash);
        accountEditor.putString("recharge", recharge);
        accountEditor.putBoolean("saved", true);
        accountEditor.commit();

        Toast myToast = Toast.makeText(getActivity(), "Your Account Info Saved Successfully", Toast.LENGTH_SHORT);
        // Both centre flags with zero offsets place the toast in the middle of the screen.
        myToast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);

        myToast.show();

    }


}
