package money.point.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

    @Test
    public void opensWithToolbarAndFourTabsThatMoveThePager() {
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
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof PaymentFragment);

        pager.setCurrentItem(3);
        idle();
        assertEquals(3, tabs.getSelectedTabPosition());
    }

    @Test
    public void pointsMenuShowsTotalOfRegisteredDevice() {
        ActivityMain activity = launchRegistered();
        shadowOf(activity).clickMenuItem(R.id.points);
        waitFor(() -> dialogText().contains("0"));
        assertTrue(dialogText().contains("OK"));
    }
}
