/*
 * Tests ActivityMain's screen: the toolbar and the two-way link between tabs and pager, the points
 * menu for registered and unknown devices, push messages that arrive while the app is open or at
 * launch, the ad rotation timer, and the Unity Ads fallback. Ads are checked through log lines
 * that each network writes when it shows one, read back by shownAds.
 */
package money.point.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

    @Test
    public void opensWithToolbarAndFourTabsThatMoveThePager() {
        // A plain launch without registration is enough for the layout checks.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.viewpager);

        assertEquals("Point Promo", toolbar.getTitle());
        assertEquals(4, tabs.getTabCount());
        String[] labels = {"Offers", "My Account", "Payments", "Help"};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], tabs.getTabAt(i).getText());
        }
        // Selecting a tab must move the pager, and below, moving the pager must move the tab
        // selection.
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, pager.getCurrentItem());
        // instantiateItem returns the page already made at position 2, the Payments tab.
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof PaymentFragment);

        pager.setCurrentItem(3);
        idle();
        assertEquals(3, tabs.getSelectedTabPosition());
    }

    @Test
    public void pointsMenuShowsTotalOfRegisteredDevice() {
        ActivityMain activity = launchRegistered();
        shadowOf(activity).clickMenuItem(R.id.points);
        // A newly registered device has no points, so the total shown contains 0.
        waitFor(() -> dialogText().contains("0"));
        assertTrue(dialogText().contains("OK"));
    }

    @Test
    public void pointsMenuShowsRefusalOfUnknownDevice() {
        // There is no registration step, so the backend does not know this device id, and its
        // refusal appears as a toast.
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.points);
        waitFor(() -> "Unknown device.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pushWhileOpenShowsWelcomeDialog() {
        Robolectric.buildActivity(ActivityMain.class).setup();
        // The open activity receives a broadcast with action pushNotification, and idle delivers
        // it.
        context.sendBroadcast(new Intent("pushNotification").putExtra("title", "Bonus").putExtra("message", "Double points today"));
        idle();
        assertTrue(dialogText().contains("Bonus"));
        assertTrue(dialogText().contains("Double points today"));
    }

    @Test
    public void openedFromPushShowsWelcomeDialogOnce() {
        Intent fromPush = new Intent(context, ActivityMain.class).putExtra("title", "Bonus").putExtra("message", "Hello");
        Robolectric.buildActivity(ActivityMain.class, fromPush).setup();
        assertTrue(dialogText().contains("Hello"));
        int shown = ShadowDialog.getShownDialogs().size();

        // The second launch carries the same extras, but WelcomeDialog has stored showed as true
        // in fcmreceived, so no dialog is added.
        Robolectric.buildActivity(ActivityMain.class, fromPush).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void adNetworksTakeTurnsEveryThreeMinutesAndStartOver() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Launching shows these four networks at once. containsAll does not check their order.
        assertTrue(shownAds().containsAll(List.of("RevMob", "BannerAds", "Mobfox", "UnityAds")));

        // Each three-minute step must add exactly one network, in this order. The eighth, AdMob
        // again, shows the rotation starting over after seven.
        for (String network : new String[] {"AdMob", "AdColony", "RevMob", "IronSource", "StartApp", "Smaato", "UnityAds", "AdMob"}) {
            int before = shownAds().size();
            idleFor(Duration.ofMinutes(3));
            assertEquals(List.of(network), shownAds().subList(before, shownAds().size()));
        }

        // Back finishes the activity. Nine minutes, three periods, must add nothing, so the timer
        // has stopped.
        activity.onBackPressed();
        int before = shownAds().size();
        idleFor(Duration.ofMinutes(9));
        assertEquals(before, shownAds().size());
    }

    @Test
    public void recreatedScreenLeavesOneAdTimer() {
        // recreate destroys and rebuilds the activity. If the old timer were still running, three
        // minutes would add two ads instead of one.
        Robolectric.buildActivity(ActivityMain.class).setup().recreate();
        int before = shownAds().size();
        idleFor(Duration.ofMinutes(3));
        assertEquals(before + 1, shownAds().size());
    }

    @Test
    public void unityErrorFallsBackToAdColonyThenAdMob() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Going offline after launch lets the launch's own ads run first. The test then expects
        // Unity and AdColony to fail in turn, leaving AdMob as the only new ad shown.
        goOffline();
        int before = shownAds().size();
        new AdsInitializer(activity);
        idle();
        assertEquals(List.of("AdMob"), shownAds().subList(before, shownAds().size()));
    }

    // The ad networks that have shown an ad, in order, from the stand-ins' log lines
    private static List<String> shownAds() {
        // A log message containing " shown" counts as one ad, and its tag names the network.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(" shown"))
                .map(log -> log.tag).collect(Collectors.toList());
    }
}
