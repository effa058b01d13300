/*
 * Supplies four tab fragments to a FragmentPagerAdapter. Positions 0 to 3 map to offers, invite,
 * payment and settings, and a new fragment is built on each getItem call.
 */
package money.point.promo;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {


    public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    // Returns the fragment shown on the given tab
    @Override
    public android.support.v4.app.Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new OffersFragment();

            case 1:
                return new InviteFragment();
            case 2:
                return new PaymentFragment();
            case 3:
                return new SettingsFragment();
        }

        // This is only reached for positions outside 0 to 3; raising getCount needs a matching
        // case above.
        return null;
    }

    // Number of tabs
    @Override
    public int getCount() {
        return 4;
    }
}
