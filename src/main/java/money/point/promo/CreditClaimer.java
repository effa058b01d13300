/*
 * Asks the server for this device's points and reports the result, all started by the constructor.
 * An AsyncTask shows a blocking progress dialog and POSTs deviceId, refCode and firebaseToken from
 * a background thread. readStream then keeps the raw reply in responseText and copies point values
 * from a JSON array into the outer fields. Back on the UI thread, onPostExecute dismisses the
 * dialog and shows either a dialog with sumPoints or a toast with the raw reply.
 */
package money.point.promo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CreditClaimer {

    public Context context;
    String deviceId, refCode, firebaseToken;

    /**
     * Building the object is enough to start the request; the fields are assigned before execute
     * so the background thread sees them. The context is also used for the dialogs and the toast.
     */
    public CreditClaimer(Context context, String refCode, String firebaseToken, String deviceId) {
        this.context = context;
        this.refCode = refCode;
        this.firebaseToken = firebaseToken;
        this.deviceId = deviceId;
        CreditTask task = new CreditTask();
        // AsyncTask.execute has to be called on the UI thread, because onPreExecute and
        // onPostExecute run on the thread that calls it.
        task.execute();

    }

    /**
     * Filled by readStream from the server's JSON array, and sumPoints is the value the dialog
     * displays. As int fields they start at 0, and they stay 0 if parsing fails before the first
     * element.
     */
    int totalPoints, newPoints, sumPoints;


    private class CreditTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String responseText;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait....");
            // Because the dialog can't be cancelled, the user stays on it until onPostExecute
            // dismisses it, whether the request worked or not.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            Log.d("uploading start", "started");

        }

        @Override
        protected String doInBackground(String... params) {
            String android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            Log.d("doing in background", "ok boss" + responseText);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://server.example/app/getCredit.php");
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("deviceid", deviceId));
                nameValuePairs.add(new BasicNameValuePair("refcode", refCode));
                nameValuePairs.add(new BasicNameValuePair("firebaseToken", firebaseToken));

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httpPost);
                // On ClientProtocolException or IOException the method falls through to return
                // null. The finally block shuts the connection manager down on every path.
                if (response != null) {
                    InputStream is = response.getEntity().getContent();
                    return readStream(is);
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // If no line was read, responseText stays null and the toast asks to try again.
            try {
                // Success depends only on the substring "ok.png" appearing anywhere in the body,
                // not on the JSON parse. Any other body, even a valid points array, is shown raw
                // in the toast.
                if (responseText != null && responseText.contains("ok.png")) {
                    showPointsDialog();

                    Log.d("upload credit ok", "ok boss" + responseText + result);
                } else {
                    Toast toast = Toast.makeText(context, responseText == null ? "Please try again" : "" + responseText, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                    Log.d("upload credit porblem", "problem boss" + responseText + result);
                }

            } catch (Exception e) {
                Log.d("upload credit proble", "" + e.getMessage());

            }

        }

        /**
         * Lines are joined without separators, so a body of two lines "[{" and "}]" becomes
         * "[{}]". responseText is updated after each line, so it ends up equal to the returned
         * string, or null when the body is empty.
         */
        private String readStream(InputStream is) throws IOException {
            StringBuilder sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(is));
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                sb.append(line);
                responseText = sb.toString();
            }
            try {

                // Any failure here, such as a body that isn't a JSON array, is only logged, and
                // the raw text is still returned.
                JSONArray jsonArray = new JSONArray(responseText);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Each element overwrites the three point fields, so with several elements
                    // only the last one counts. For example, totalpoints 120 and newpoint 30 give
                    // sumPoints 150.
                    totalPoints = jsonObject.getInt("totalpoints");
                    newPoints = jsonObject.getInt("newpoint");
                    sumPoints = totalPoints + newPoints;

                    Log.d("json total", "" + android.R.attr.id);
                }
            } catch (Exception e) {

                Log.e("log_tag", "Error Parsing Data " + e.toString());
            }


            return sb.toString();
        }
    }

    /**
     * Builds an alert that can't be cancelled. Its body is a selectable blue TextView that renders
     * the Bengali label and sumPoints through Html.fromHtml, and only the OK button closes it.
     */
    private void showPointsDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);

        final TextView coinsTxtView = new TextView(context);
        String display = "</h1>" + "আপনার টোটাল পয়েন্ট" + "</h1><br/><br/>" + sumPoints;
        coinsTxtView.setText(Html.fromHtml(display));
        coinsTxtView.setGravity(Gravity.CENTER_HORIZONTAL);
        coinsTxtView.setTextColor(Color.BLUE);
        coinsTxtView.setTextIsSelectable(true);


        Button okBtn = new Button(context);
        okBtn.setGravity(Gravity.CENTER_HORIZONTAL);
        okBtn.setText("ok");
        builder.setView(coinsTxtView)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.create().show();
    }

}
