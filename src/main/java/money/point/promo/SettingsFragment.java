/*
 * Inflates the settings layout and wires its two buttons to open dialogs through
 * WelcomeDialog.show.
 */
package money.point.promo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The Help tab: the "How It Works" and "Help" dialogs of the Settings screen.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        View rootview = inflater.inflate(R.layout.settings, container, false);

        rootview.findViewById(R.id.howit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The howto string resource holds HTML markup, which Html.fromHtml renders before
                // it is shown. getActivity is read when the button is clicked.
                WelcomeDialog.show(getActivity(), "How It Works", Html.fromHtml(getString(R.string.howto)));
            }
        });
        rootview.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WelcomeDialog.show(getActivity(), "Help", "For Any Help Please email us to this email:help@support.example");
            }
        });
        return rootview;
    }
}
