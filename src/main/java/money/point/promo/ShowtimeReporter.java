/*
 * Reports a showtime to the backend as soon as it is constructed. An AsyncTask posts the device
 * id, referral code and Firebase token as form fields and reads the response body. Back on the UI
 * thread, it sets AppState.showtimeReported when the text contains "time_credit ok" and otherwise
 * shows a toast. The body is kept in responseText by readResponse on the worker thread and read
 * later in showResult; AsyncTask runs doInBackground before onPostExecute, which gives that
 * ordering.
 */
package money.point.promo;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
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

public class ShowtimeReporter {
   public Context context;
   String refCode;
    String firebaseToken;
    String deviceId;

    /**
     * The task is executed inside the constructor, so creating the object starts the request; no
     * result is returned to the caller.
     */
    public ShowtimeReporter(Context context,String refCode,String firebaseToken,String deviceId)
    {
        this.context = context;
        this.refCode = refCode;
        this.firebaseToken = firebaseToken;
        this.deviceId = deviceId;
        ShowtimeTask st = new ShowtimeTask();
        st.execute();
    }

    private class ShowtimeTask extends AsyncTask<String, String, String> {
        /**
         * Null until readResponse reads at least one line, so an empty body or a failed request
         * leaves it null.
         */
        String responseText;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("setshowtime", "started");
        }

        @Override
        protected String doInBackground(String... params) {
            android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
                Log.d("setshowtime", "ok boss" + responseText);
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(
                    "https://backend.example/app/setShowtime.php");
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("deviceid", deviceId));
                nameValuePairs.add(new BasicNameValuePair("refcode", refCode));
                nameValuePairs.add(new BasicNameValuePair("firebaseToken", firebaseToken));
                // The three values go out URL-encoded in the request body as deviceid, refcode and
                // firebaseToken.
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = client.execute(post);
                InputStream iS;
                if (response != null) {
                    // Convert the response from the server to a string
                    iS = response.getEntity().getContent();
                    // The body is read fully inside the try, before the finally block shuts down
                    // the connection manager.
                    return readResponse(iS);
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                client.getConnectionManager().shutdown();
            }

            // Reached on a protocol or IO failure, or a null response; showResult then shows
            // "Please try again".
            return null;
        }


        @Override
        protected void onPostExecute(String o) {

            this.showResult(o);
        }

        protected void showResult(final String response)
        {
            super.onPostExecute(response);
            try {
                // For example, a body "time_credit ok" sets the flag and shows no toast; a body
                // "error" shows "error" in a toast; a failed request returns null and shows
                // "Please try again".
                if (responseText != null && responseText.contains("time_credit ok"))
                {
                    AppState.showtimeReported = true;
                    Log.d("setshowtime", "setshowresult" + responseText + response);
                } else {
                Toast myToast = Toast.makeText(context, response == null ? "Please try again" : "" + responseText, Toast.LENGTH_LONG);
                    myToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    myToast.show();
                    Log.d("setshowtime", "can show problem boss" + responseText + response);

                }
            }catch (Exception e)
            {
                Log.d("can show proble",""+ e.getMessage());
            }
        }

        /**
         * readLine drops line breaks, so the lines are joined without separators; for example,
         * "a\nb" becomes "ab". responseText is updated after each line and ends equal to the
         * returned text.
         */
        private String readResponse(InputStream is) throws IOException {
            StringBuilder sb = new StringBuilder();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));

            String response = "";
            while ((response = rd.readLine()) != null) {
                sb.append(response);
                responseText = sb.toString();

            }

            try {
                // JSON parsing only logs; a plain-text body such as "time_credit ok" fails here,
                // is logged, and still returns unchanged.
                JSONArray jArray = new JSONArray(responseText);
                for (int i = 0; i < jArray.length(); i++) {
                    jArray.getJSONObject(i);
                    Log.d("json total", "" + android.R.attr.id);

                }

            } catch (Exception e) {
                Log.e("log_tag", "Error Parsing Data " + e.toString());
            }



            return sb.toString();

        }
    }
}
