/*
 * Sends one reward credit for this device to the backend on a background thread as soon as an
 * instance is made, and logs the server's reply. The instance fields carry the amount and the
 * context into the AsyncTask. The static post helper does the form POST and is shared with
 * ReferralSubmitter and the tests.
 */
package money.point.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Creating an instance posts a reward from a push message to the server, with the same fields as
 * OffersFragment's CreditUploadTask, and logs the reply.
 */
public class CreditUploader {

    Context context;
    int reward;

    public CreditUploader(int reward, Context context) {
        this.reward = reward;
        this.context = context;
        // The task starts in the constructor, so building an instance is enough. AsyncTask needs
        // execute to be called on the main thread, so the constructor must run there too.
        new UploadTask().execute();
    }

    private class UploadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            String deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreferences prefs = context.getSharedPreferences("refshared", Context.MODE_PRIVATE);

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("points", String.valueOf(reward)));
            params.add(new BasicNameValuePair("deviceid", deviceid));
            // refcode and firebaseToken are null until registration stores them, and are then sent
            // with a null value.
            params.add(new BasicNameValuePair("refcode", prefs.getString("refcode", null)));
            params.add(new BasicNameValuePair("firebaseToken", prefs.getString("firebaseToken", null)));
            // fbcount 0 marks this credit as not a share, whereas OffersTest posts its share
            // credits with 1.
            params.add(new BasicNameValuePair("fbcount", "0"));
            try {
                return post("https://server.example/vidcoin/addCredit.php", params);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // null reaches onPostExecute when the post throws.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The empty-string prefix turns a null reply into the text null instead of throwing.
            Log.d("push reward", "" + result);
        }
    }

    // Posts the form and returns the reply's lines joined
    static String post(String url, List<NameValuePair> params) throws IOException {
        // A new client is made for each call, and its connection manager is shut down in finally
        // whether the reply was read or an exception left the method.
        HttpClient client = new DefaultHttpClient();
        try {
            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = client.execute(post);
            StringBuilder sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            // Lines are joined with no separator, so a reply of the two lines a and b returns ab.
            // The reader uses the platform's default charset.
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                sb.append(line);
            }
            return sb.toString();
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
