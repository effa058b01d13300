/*
 * Shows two help dialogs and asks for confirmation on back. The how-it-works button renders the
 * "howto" string resource as HTML, and the help button shows fixed contact text. Each dialog is
 * built fresh on every click and is not cancellable, so its OK button is the only way to close it.
 * The back dialog offers NO, which keeps the screen, and OK, which finishes this activity.
 */
package money.point.promo;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Settings extends AppCompatActivity {
    Toolbar toolbar;
    Button howItButton;
    Button helpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enables the up arrow on the toolbar set just above; getSupportActionBar is non-null
        // because setSupportActionBar ran first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        howItButton = findViewById(R.id.howit);
        helpButton = findViewById(R.id.help);

        // On clicking the how it works button
        howItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resource text may contain HTML tags; Html.fromHtml turns them into styled
                // spans, and SPANNABLE keeps that styling in the TextView.
                String html = getResources().getString(R.string.howto);
                AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                TextView textView = new TextView(Settings.this);
                textView.setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setTextColor(Color.RED);
                Button vdButton = new Button(Settings.this);
                vdButton.setGravity(Gravity.CENTER_HORIZONTAL);
                vdButton.setText("ok");

                // setCancelable(false) makes the back key and outside taps ignore the dialog, so
                // the OK handler below is the only exit.
                builder.setView(textView).setTitle("How It Works")
                        .setCancelable(false)

                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Only closes the dialog; the Settings screen stays open.
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });

        // On clicking the help button
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                TextView textView = new TextView(Settings.this);
                textView.setText("For Any Help Please email us to this email:help@support.example");
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setTextColor(Color.RED);
                Button vdButton = new Button(Settings.this);
                vdButton.setGravity(Gravity.CENTER_HORIZONTAL);
                vdButton.setText("ok");

                // Same non-cancellable pattern as the how-it-works dialog, so OK is again the only
                // exit.
                builder.setView(textView).setTitle("Help")
                        .setCancelable(false)

                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();


            }
        });

    }




    @Override
    public void onBackPressed() {

                // A new dialog is built on every back press; the default back behaviour never
                // runs, so leaving happens only through OK.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                TextView textView = new TextView(this);
                textView.setText("Are You Sure YOU WANT TO EXIT");
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setTextColor(Color.RED);
                Button vdButton = new Button(this);
                vdButton.setGravity(Gravity.CENTER_HORIZONTAL);
                vdButton.setText("ok");

                builder.setView(textView).setTitle("Total Points")
                        .setCancelable(false).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Finishes only this activity, which returns to whatever screen is
                                // below it in the task.
                                finish();


                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

    }


}
