/*
 * Submits a friend's referral code for this device on a background thread and shows the backend's
 * reply as a toast. A progress dialog covers the screen from before the request until the reply
 * arrives. The POST goes through CreditUploader.post with the device id, the user's own code and
 * the stored Firebase token.
 */
package money.point.promo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Creating an instance posts a friend's referral code, as submitted by the user with their own
 * code, and shows the server's reply.
 */
public class ReferralSubmitter {

    Activity activity;
    String friendCode, ownCode;

    public ReferralSubmitter(String friendCode, String ownCode, Activity activity) {
        this.friendCode = friendCode;
        this.ownCode = ownCode;
        this.activity = activity;
        // The task starts from the constructor, which must therefore run on the main thread, where
        // onPreExecute shows the dialog.
        new SubmitTask().execute();
    }

    private class SubmitTask extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait....");
            // The dialog is not cancelable, so the user cannot leave the wait before onPostExecute
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            String firebaseToken = activity.getSharedPreferences("refshared", Context.MODE_PRIVATE)
                    .getString("firebaseToken", null);

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("code", friendCode));
            params.add(new BasicNameValuePair("deviceid", deviceId));
            params.add(new BasicNameValuePair("whosubmit", ownCode));
            // The token is sent as null if none has been stored yet.
            params.add(new BasicNameValuePair("firebaseToken", firebaseToken));
            try {
                return CreditUploader.post("https://server.example/vidcoin/referal_code_server.php", params);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed post gives null, which onPostExecute shows as the toast text null.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed first, on the main thread, whatever the reply was.
            progressDialog.dismiss();
            Log.d("referral submit", "" + result);
            // The reply text itself is the message, such as the accepted or already-submitted
            // texts that OffersTest waits for.
            Toast toast = Toast.makeText(activity, "" + result, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();
        }
    }
}
