/*
 * Robolectric tests of ActivityMain's tabs and of the Invite and Settings screens. They drive
 * views by id and read results back from views, toasts, dialogs and SharedPreferences. launchOnTab
 * builds a new ActivityMain each time, so a second launch within one test shows whatever the first
 * one saved. The tab indexes used are 1 for the account form, 2 for payments and 3 for help.
 */
package money.point.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TabsAndScreensTest extends AppTest {

    private static ActivityMain launchOnTab(int tab) {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        return activity;
    }

    /**
     * Both casts are unchecked: an id missing from the current layout gives a
     * NullPointerException, and an id for another widget type gives a ClassCastException.
     */
    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * which is a DialogInterface.BUTTON_* constant; the latest dialog must be a support
     * AlertDialog or the cast fails.
     */
    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    @Test
    public void myAccountSavesAndShowsDetailsAgain() {
        ActivityMain activity = launchOnTab(1);
        fill(activity, R.id.name, "Rahim");
        fill(activity, R.id.email, "rahim@mail.example");
        fill(activity, R.id.bkash, "01700000001");
        fill(activity, R.id.recharge, "01800000002");
        activity.findViewById(R.id.save).performClick();
        assertEquals("Your Account Info Saved Successfully", ShadowToast.getTextOfLatestToast());

        // A fresh activity on the same tab must show the saved values, which proves they were
        // stored and not just left in the old views.
        ActivityMain reopened = launchOnTab(1);
        assertEquals("Rahim", text(reopened, R.id.name));
        assertEquals("rahim@mail.example", text(reopened, R.id.email));
        assertEquals("01700000001", text(reopened, R.id.bkash));
        assertEquals("01800000002", text(reopened, R.id.recharge));
    }

    @Test
    public void paymentsAsksForDetailsThenShowsThoseSaved() {
        ActivityMain activity = launchOnTab(2);
        // Fragment index 2 is taken to be the payments tab. The same instance is read again after
        // the tab switches, so its detailsText is expected to change when the tab is shown again.
        PaymentFragment payments = (PaymentFragment) activity.getSupportFragmentManager().getFragments().get(2);
        // Nothing is saved yet, so the text is expected to prompt for details.
        assertTrue(payments.detailsText.getText().toString().startsWith("Save your bKash"));

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        // Only the two payment numbers are filled; name and email stay empty, yet the save is
        // still expected to store the numbers.
        fill(activity, R.id.bkash, "01700000001");
        fill(activity, R.id.recharge, "01800000002");
        activity.findViewById(R.id.save).performClick();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        String details = payments.detailsText.getText().toString();
        assertTrue(details.contains("bKash: 01700000001"));
        assertTrue(details.contains("Recharge: 01800000002"));
    }

    @Test
    public void helpTabShowsHowItWorksAndHelp() {
        ActivityMain activity = launchOnTab(3);
        activity.findViewById(R.id.howit).performClick();
        assertTrue(dialogText().contains("How It Works"));
        assertTrue(dialogText().contains("Watch a video"));
        // The first dialog is dismissed so that the next check reads the help dialog rather than
        // the earlier one.
        ShadowDialog.getLatestDialog().dismiss();

        activity.findViewById(R.id.help).performClick();
        assertTrue(dialogText().contains("help@support.example"));
    }

    @Test
    public void inviteScreenSavesAccountWithGiftAndAsksBeforeLeaving() {
        Invite invite = Robolectric.buildActivity(Invite.class).setup().get();
        fill(invite, R.id.name, "Karim");
        fill(invite, R.id.email, "karim@mail.example");
        fill(invite, R.id.bkash, "01900000003");
        invite.findViewById(R.id.save).performClick();
        assertEquals("Karim", context.getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).getString("name", null));
        // The first save grants 10000 points. Setting the balance to 10500 and saving again checks
        // that a second save adds no further gift and leaves the balance untouched.
        assertEquals(10000, context.getSharedPreferences("PointsData", Context.MODE_PRIVATE).getInt("Point", 0));
        context.getSharedPreferences("PointsData", Context.MODE_PRIVATE).edit().putInt("Point", 10500).commit();
        invite.findViewById(R.id.save).performClick();
        assertEquals(10500, context.getSharedPreferences("PointsData", Context.MODE_PRIVATE).getInt("Point", 0));

        invite.onBackPressed();
        assertTrue(dialogText().contains("Are You Sure YOU WANT TO EXIT"));
        // The negative answer must keep the screen open; only the positive answer finishes it.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(invite.isFinishing());
        invite.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(invite.isFinishing());
    }

    @Test
    public void settingsScreenShowsHowItWorksAndAsksBeforeLeaving() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.howit).performClick();
        assertTrue(dialogText().contains("Watch a video"));
        // The how-it-works dialog is closed with its positive button first, so the exit prompt
        // becomes the latest dialog.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        settings.onBackPressed();
        assertTrue(dialogText().contains("Are You Sure YOU WANT TO EXIT"));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings.isFinishing());
    }
}
