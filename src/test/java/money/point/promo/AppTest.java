/*
 * Starts the backend once for each test class and gives each test a fresh device: a random
 * ANDROID_ID and reset AppState statics. Helpers drive Robolectric's main looper, cut the network,
 * wait on background HTTP tasks, launch a registered app and read dialog text. Work posted to the
 * main looper runs when these helpers idle it, so tests idle after each action that posts.
 */
package money.point.promo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import example.server.BackendServer;

/** Base of the app's tests: the backend stand-in runs, each test is a new device. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context context;
    protected String deviceId;

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void newDevice() {
        context = RuntimeEnvironment.getApplication();
        // A new random id for each test means the backend sees each test as a new device, so
        // points, registration and referrals from one test do not carry over.
        deviceId = UUID.randomUUID().toString();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        // AppState fields are static and outlive a single test in the same JVM, so they are reset
        // by hand.
        AppState.adsShown = 0;
        AppState.enabled = false;
        AppState.counter = 0;
        AppState.videoWatched = false;
        AppState.showtimeReported = false;
    }

    /**
     * Runs every task already due on the main looper, without moving its clock.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper's clock forward and runs the delayed tasks that fall due on the way, such
     * as the three-minute ad timer.
     */
    protected static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Removes every network and the active network info, so code that checks connectivity finds
     * none.
     */
    protected void goOffline() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.clearAllNetworks();
        network.setActiveNetworkInfo(null);
    }

    /** Idles the main looper until the condition holds, while background tasks run. */
    protected static void waitFor(BooleanSupplier condition) {
        // Polls every 10 ms for up to 15 seconds of wall time, about 1500 rounds. Wall time is
        // used because HTTP tasks run on real threads, while the looper's clock moves only when it
        // is idled.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idling after each poll delivers the onPostExecute calls and other callbacks that
            // background threads have posted to the main looper.
            idle();
        }
    }

    /** Launches the app and lets OffersFragment register the device with the backend. */
    protected ActivityMain launchRegistered() {
        // The token is stored before launch so the registration upload has one to send, and its
        // value ties it to this test's device.
        context.getSharedPreferences("refshared", Context.MODE_PRIVATE).edit()
                .putString("firebaseToken", "token-" + deviceId).commit();
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Ten seconds of looper time reach the delayed registration, as
        // registersDeviceTenSecondsAfterOpening shows.
        idleFor(Duration.ofSeconds(10));
        // The tokenUpload flag in refshared is what these tests take as registration done.
        waitFor(() -> context.getSharedPreferences("refshared", Context.MODE_PRIVATE).getBoolean("tokenUpload", false));
        return activity;
    }

    /** The texts of the latest dialog, which must be showing. */
    protected static String dialogText() {
        // An AssertionError thrown here is not caught by waitFor, so a condition that calls this
        // needs a dialog that is already showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        StringBuilder text = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Walks the view tree depth first and appends each TextView's text and a newline. Buttons are
     * TextViews, so the OK label is included.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
