/*
 * Robolectric tests of the push path: each test hands a message straight to
 * FCMCallbackService.onMessageReceived and then checks the result. A data push yields a tray
 * notification when no app process is listed, and an in-app dialog when ActivityMain has been set
 * up instead. A payload missing most fields yields nothing, and a token refresh in
 * FCMInitializationService yields a stored token and a topic subscription. deliver builds a fresh
 * service for every message, so no service state carries over between deliveries. The background
 * tests call inBackground before deliver so that the process list is already empty when the
 * message arrives.
 */
package money.point.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

public class PushServicesTest extends AppTest {

    /**
     * The image test swaps the empty image field by exact string replacement, so the spelling
     * "image":"" must stay as it is here or that test silently sends the same payload.
     */
    private static final String PROMOTION = "{\"title\":\"Bonus\",\"message\":\"10 points for you\",\"is_background\":false,"
            + "\"image\":\"\",\"timestamp\":\"2026-12-16 10:00:00\",\"payload\":{\"type\":\"special_promotion\",\"reward\":10}}";

    private static void deliver(String notificationBody, String data) {
        FCMCallbackService service = Robolectric.setupService(FCMCallbackService.class);
        // A null data argument gives an empty data map, so the message carries only the
        // notification body; otherwise the whole JSON text sits under the single key "data".
        service.onMessageReceived(new RemoteMessage("sender", notificationBody, data == null ? Map.of() : Map.of("data", data)));
        idle();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void inBackground() {
        // An empty process list makes ActivityManager report no running app processes, which the
        // background tests use so the push goes to the tray rather than into an open screen.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of());
    }

    @Test
    public void promotionInBackgroundPostsRewardAndTrayNotificationOpeningTheApp() throws Exception {
        // The reward is credited through addCredit, which the backend refuses for a device it does
        // not know, so the device is registered first. The code is "p" plus the first six
        // characters of deviceId; for example, "abcdef123" gives "pabcdef". deviceId must have at
        // least six characters.
        CreditUploader.post("http://server.example/vidcoin/referal_code_server.php", List.of(
                new BasicNameValuePair("code", "p" + deviceId.substring(0, 6)), new BasicNameValuePair("deviceid", deviceId),
                new BasicNameValuePair("whosubmit", "noreferral"), new BasicNameValuePair("firebaseToken", "t")));
        inBackground();
        deliver(null, PROMOTION);

        // get(0) needs at least one posted notification; an empty list throws
        // IndexOutOfBoundsException and fails the test there.
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("Bonus", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10 points for you", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityMain.class.getName(), opens.getComponent().getClassName());
        assertEquals("10 points for you", opens.getStringExtra("message"));
        // The credit is checked only through the log: the check goes to waitFor as a lambda rather
        // than being asserted once. "credit ok" is the backend's reply to an accepted addCredit,
        // logged under the "push reward" tag.
        waitFor(() -> ShadowLog.getLogsForTag("push reward").stream().anyMatch(log -> log.msg.equals("credit ok")));
    }

    @Test
    public void imageThatCannotBeFetchedLeavesTheTextNotification() {
        inBackground();
        // Only the image field changes, to a name the backend has no answer for, so it replies 404
        // and the download fails. The notification must still carry its text and have no
        // EXTRA_PICTURE.
        deliver(null, PROMOTION.replace("\"image\":\"\"", "\"image\":\"http://server.example/missing.png\""));
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("10 points for you", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(null, notification.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void pushInForegroundShowsMessageInTheApp() {
        // Here the process list is left as it is and ActivityMain is set up. Both a data push and
        // a notification-only push are expected in a dialog, with nothing in the tray.
        Robolectric.buildActivity(ActivityMain.class).setup();
        deliver(null, PROMOTION);
        assertTrue(dialogText().contains("10 points for you"));
        assertEquals(0, notifications().size());

        // No data map this time, so the dialog text can come only from the notification body.
        deliver("Server maintenance tonight", null);
        assertTrue(dialogText().contains("Server maintenance tonight"));
    }

    @Test
    public void badPayloadIsIgnored() {
        inBackground();
        // The payload has a title but no message, payload or other fields, so no notification may
        // be posted.
        deliver(null, "{\"title\":\"Bonus\"}");
        assertEquals(0, notifications().size());
    }

    @Test
    public void refreshedTokenIsStoredAndAppSubscribesToGlobal() {
        Robolectric.buildActivity(ActivityMain.class).setup();
        FCMInitializationService service = Robolectric.setupService(FCMInitializationService.class);
        SharedPreferences refPrefs = context.getSharedPreferences("refshared", Context.MODE_PRIVATE);

        // The first refresh runs with nothing saved. Afterwards the stored firebaseToken must
        // equal the current instance token and the "global" topic must be subscribed.
        service.onTokenRefresh();
        idle();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), refPrefs.getString("firebaseToken", null));
        assertTrue(FirebaseMessaging.getInstance().isSubscribed("global"));

        // A stale token checks that a later refresh overwrites an existing value. No idle()
        // follows this refresh, so the save must be visible by the time onTokenRefresh returns.
        refPrefs.edit().putString("firebaseToken", "earlier").commit();
        service.onTokenRefresh();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), refPrefs.getString("firebaseToken", null));
    }
}
