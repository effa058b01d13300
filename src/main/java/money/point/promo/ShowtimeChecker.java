/*
 * Fetches from the server whether AppState.enabled should be on, without any progress UI. The
 * constructor starts an AsyncTask that POSTs deviceid, refcode and firebaseToken from a background
 * thread. readStream stores the whole reply in response, and onPostExecute, on the UI thread, sets
 * the static flag from it. Readers of AppState.enabled keep seeing its previous value until a
 * matching reply has been handled.
 */
package money.point.promo;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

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

public class ShowtimeChecker {

    public Context context;
    String deviceId, refCode, firebaseToken;

    /**
     * Construction alone fires the request; the fields must be set before execute because
     * doInBackground reads them.
     */
    public ShowtimeChecker(Context context, String refCode, String firebaseToken, String deviceId) {
        this.context = context;
        this.refCode = refCode;
        this.firebaseToken = firebaseToken;
        this.deviceId = deviceId;
        ShowtimeTask task = new ShowtimeTask();
        task.execute();

    }

    private class ShowtimeTask extends AsyncTask<String, String, String> {
        /**
         * Holds the full reply body. It is written by readStream on the background thread and
         * compared in onPostExecute.
         */
        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("showtime uploading", "started");

        }

        @Override
        protected String doInBackground(String... params) {

            Log.d("showtime starting", "ok boss" + response);
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost("https://server.example/app/getShowtime.php");
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("deviceid", deviceId));
                nameValuePairs.add(new BasicNameValuePair("refcode", refCode));
                nameValuePairs.add(new BasicNameValuePair("firebaseToken", firebaseToken));

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                // On a protocol or I/O error this returns null, and the connection manager is shut
                // down in finally either way.
                if (httpResponse != null) {
                    InputStream is = httpResponse.getEntity().getContent();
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

        // The server answers "yes", "no" or "zero", which toggles AppState.enabled
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // If no body was read, response is null and equalsIgnoreCase throws
                // NullPointerException. The catch below logs it, and AppState.enabled is left as
                // it was. An answer other than the three words also changes nothing.
                if (response.equalsIgnoreCase("yes")) {
                    AppState.enabled = true;
                    Log.d("can show", "can show ok boss" + response + result);
                } else if (response.equalsIgnoreCase("no")) {
                    AppState.enabled = false;
                    Log.d("can show", "can show problem boss" + response + result);
                } else if (response.equalsIgnoreCase("zero")) {
                    AppState.enabled = true;
                    Log.d("can show", "" + response);
                }

            } catch (Exception e) {
                Log.d("can show", "" + e.getMessage());

            }

        }

        /**
         * Lines are joined without separators, and response always holds the text read so far. A
         * trailing newline is dropped, so a body of "yes" plus a line break still matches "yes".
         */
        private String readStream(InputStream is) throws IOException {
            StringBuilder sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(is));
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                sb.append(line);
                response = sb.toString();
                Log.d("show time result", "" + response);
            }
            try {

                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {

                    jsonArray.getJSONObject(i);

                    Log.d("json total", "");
                }
            } catch (Exception e) {

                Log.e("log_tag", "Error Parsing Data " + e.toString());
            }


            return sb.toString();
        }
    }
}
