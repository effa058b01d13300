/*
 * Tests the Offers tab and its server calls. It covers registration after launch, the no-network
 * dialog, Facebook video ads watched long enough or closed early, rewarded videos with their
 * counter and limit, showing and submitting referral codes, Facebook sharing and its share count,
 * and the two banners. Some tests post straight to the backend with CreditUploader.post to set up
 * server state first. Background replies are awaited with waitFor.
 */
package money.point.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class OffersTest extends AppTest {

    /**
     * Launches without registering. Tests that need the server to know the device use
     * launchRegistered instead.
     */
    private ActivityMain launch() {
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    private SharedPreferences refPrefs() {
        return context.getSharedPreferences("refshared", Context.MODE_PRIVATE);
    }

    /**
     * Each click is followed by idle so the work the click posted runs before the assertions.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns true if any log line with this tag contains the text.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void registersDeviceTenSecondsAfterOpening() {
        refPrefs().edit().putString("firebaseToken", "token-" + deviceId).commit();
        launch();
        // At 9 seconds the delayed registration has not run, so there is no refcode. The next
        // second reaches it.
        idleFor(Duration.ofSeconds(9));
        assertNull(refPrefs().getString("refcode", null));

        idleFor(Duration.ofSeconds(1));
        waitFor(() -> refPrefs().getBoolean("tokenUpload", false));
        // The refcode comes back from registration and is stored in refshared.
        assertTrue(refPrefs().getString("refcode", null).length() > 0);
    }

    @Test
    public void noNetworkShowsNoInternetDialog() {
        // Going offline before launch makes the start-up check find no network.
        goOffline();
        launch();
        assertTrue(dialogText().contains("No internet connection"));
    }

    @Test
    public void facebookVideoWatchedForAMinuteEarnsPoints() {
        ActivityMain activity = launchRegistered();
        click(activity, R.id.video1);
        assertTrue(dialogText().contains("Facebook ad"));
        // After 60 seconds of looper time the video counts as watched. Closing it then starts the
        // credit upload whose reply brings the 5-point confirmation.
        idleFor(Duration.ofSeconds(60));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        waitFor(() -> dialogText().contains("5 points added"));
    }

    @Test
    public void failedCreditUploadAsksToTryAgain() {
        OffersFragment offers = (OffersFragment) launch().getSupportFragmentManager().getFragments().get(0);
        // The inner task is built directly and its callbacks are called on the test thread,
        // skipping doInBackground. A null result is what an upload task passes on when its post
        // fails.
        OffersFragment.CreditUploadTask upload = offers.new CreditUploadTask();
        // onPreExecute runs first, as AsyncTask would, so whatever it sets up is in place for
        // onPostExecute.
        upload.onPreExecute();
        upload.onPostExecute(null);
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookVideoClosedSoonerEarnsNothing() {
        ActivityMain activity = launchRegistered();
        click(activity, R.id.video2);
        Dialog ad = ShadowDialog.getLatestDialog();
        idleFor(Duration.ofSeconds(30));
        // The ad is closed at 30 seconds and 60 more seconds pass. videoWatched must stay false,
        // and no confirmation dialog may follow the ad.
        ad.dismiss();
        idleFor(Duration.ofSeconds(60));
        assertFalse(AppState.videoWatched);
        assertSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void facebookVideoLoadErrorIsToasted() {
        ActivityMain activity = launch();
        // Going offline only after launch avoids the start-up no-network dialog, so only the video
        // load fails.
        goOffline();
        click(activity, R.id.video3);
        assertEquals("can not load now.try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void video7ShowsStartAppVideo() {
        click(launch(), R.id.video7);
        assertTrue(logged("StartApp", "video ad shown"));
    }

    @Test
    public void rewardedVideoEarnsPointsAndReportsShowtime() {
        ActivityMain activity = launchRegistered();
        // Rewarded videos wait for ShowtimeChecker's server answer, which sets AppState.enabled.
        waitFor(() -> AppState.enabled);
        click(activity, R.id.video8);
        // The counter rises when the video is shown, before the credit reply arrives.
        assertEquals(1, AppState.counter);
        waitFor(() -> dialogText().contains("5 points added"));
        // showtimeReported turns true once ShowtimeReporter's report is accepted.
        waitFor(() -> AppState.showtimeReported);
    }

    @Test
    public void rewardedVideoAtLimitShowsPointsDialog() {
        ActivityMain activity = launch();
        AppState.enabled = true;
        // enabled and counter are set by hand, so the limit check is reached without the server.
        // At 31 the click is refused.
        AppState.counter = 31;
        click(activity, R.id.video8);
        assertTrue(dialogText().contains("No video can be watched now"));
    }

    @Test
    public void rewardedVideoNotLoadedAsksToTryAgain() {
        // Going offline before launch means no rewarded video can load. enabled is forced below so
        // the click gets past that check.
        goOffline();
        ActivityMain activity = launch();
        AppState.enabled = true;
        click(activity, R.id.video8);
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        // A failed load must not add to the counter.
        assertEquals(0, AppState.counter);
    }

    @Test
    public void referralButtonShowsOwnCode() {
        // A stored refcode is shown as it is, with no server call.
        refPrefs().edit().putString("refcode", "k3x9q").commit();
        click(launch(), R.id.referal);
        assertTrue(dialogText().contains("k3x9q"));
    }

    @Test
    public void friendsCodeIsSubmittedOnceAndRepliesShown() throws Exception {
        // A code built from this test's random device id is unlikely to clash with codes from
        // other tests.
        String friendCode = "f" + deviceId.substring(0, 6);
        // Sets up server state before launch with a post from another device id and whosubmit
        // noreferral. After it, the test expects friendCode to be accepted as an existing code.
        CreditUploader.post("http://server.example/vidcoin/referal_code_server.php", List.of(
                new BasicNameValuePair("code", friendCode), new BasicNameValuePair("deviceid", "friend-" + deviceId),
                new BasicNameValuePair("whosubmit", "noreferral"), new BasicNameValuePair("firebaseToken", "t")));
        ActivityMain activity = launchRegistered();
        EditText box = activity.findViewById(R.id.refeditbox);

        click(activity, R.id.refsubbt);
        // An empty box is checked right after the click without waiting, against this fixed toast
        // text.
        assertEquals("\u09aa\u09cd\u09b0\u09a5\u09ae\u09c7 \u09b0\u09c7\u09ab\u09be\u09b0\u09c7\u09b2 \u0995\u09cb\u09a1 \u09a6\u09bf\u09a8 ", ShadowToast.getTextOfLatestToast());

        box.setText("nosuchcode");
        click(activity, R.id.refsubbt);
        // An unknown code, then the friend's code, then the same again: each toast shows the
        // server's reply, and the last must report the earlier submission.
        waitForToast("This referral code does not exist.");

        box.setText(friendCode);
        click(activity, R.id.refsubbt);
        waitForToast("Referral code accepted");
        click(activity, R.id.refsubbt);
        waitForToast("You have already submitted a referral code.");
    }

    @Test
    public void facebookShareEarnsPointsAndReportsCancel() {
        ActivityMain activity = launchRegistered();
        activity.findViewById(R.id.fb).performClick();
        // Straight after the click, before any idle or background reply, no share has been logged
        // yet.
        assertFalse(logged("Facebook", "shared"));
        // The log line must carry this store link as the shared content.
        waitFor(() -> logged("Facebook", "shared https://play.google.com/store/apps/details?id=com.video.watch.earn"));
        waitFor(() -> dialogText().contains("5 points added"));

        OffersFragment offers = (OffersFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Calls the fragment's result handler with a cancelled result for the share request. It
        // must toast Cancelled.
        offers.onActivityResult(com.facebook.CallbackManager.SHARE_REQUEST, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedVideoAfterShareIsNotCountedAsShare() throws Exception {
        ActivityMain activity = launchRegistered();
        // Share credits are sent directly with fbcount 1, while CreditUploader sends 0 for its
        // credits.
        List<org.apache.http.NameValuePair> share = List.of(new BasicNameValuePair("deviceid", deviceId),
                new BasicNameValuePair("points", "5"), new BasicNameValuePair("fbcount", "1"));
        // The 28 direct shares plus the app's own share below make 29. The video's credit would
        // make 30 if it counted as a share.
        for (int i = 0; i < 28; i++) {
            CreditUploader.post("http://server.example/vidcoin/addCredit.php", share);
        }
        click(activity, R.id.fb);
        waitFor(() -> logged("Facebook", "shared"));
        waitFor(() -> dialogText().contains("5 points added"));
        waitFor(() -> AppState.enabled);
        OffersFragment offers = (OffersFragment) activity.getSupportFragmentManager().getFragments().get(0);
        click(activity, R.id.video8);
        // rewardPending turning false on the fragment is taken as the video's credit having been
        // handled.
        waitFor(() -> !offers.rewardPending);
        // getFbcount must still answer canshare, so the video's upload did not add to the share
        // count.
        assertEquals("canshare", CreditUploader.post("http://server.example/vidcoin/getFbcount.php",
                List.of(new BasicNameValuePair("deviceid", deviceId))));
    }

    @Test
    public void facebookShareRefusedShowsShareLimitDialog() {
        // The device is not registered, so the share is refused and a dialog appears, whose text
        // must contain the string below.
        click(launch(), R.id.fb);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(dialogText().contains("\u09ab\u09c7\u09b8\u09ac\u09c1\u0995"));
    }

    @Test
    public void bannersLoad() {
        ActivityMain activity = launch();
        // Two banners: the AdMob AdView from the layout, and a Facebook AdView added as the first
        // child of adViewContainer. Both must have logged a load by the time launch returns.
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        RelativeLayout container = activity.findViewById(R.id.adViewContainer);
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(logged("AdMob", "banner loaded"));
        assertTrue(logged("Facebook", "banner loaded"));
    }
}
