/*
 * Lets the user edit account details (name, email and mobile payment number) kept in the
 * "AccountInfo" preferences. The fields are filled from saved values when the "saved" flag is set.
 * The first save also grants a one-time balance of 10000 under "Point" in "PointsData". Pressing
 * back asks for confirmation before the screen finishes.
 */
package money.point.promo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Invite extends AppCompatActivity {

    /**
     * Writes to the "PointsData" file that pointsPrefs reads; accountEditor writes to
     * "AccountInfo".
     */
    SharedPreferences.Editor pointsEditor;
    SharedPreferences.Editor accountEditor;
    SharedPreferences pointsPrefs;
    EditText nameField;
    EditText emailField;
    EditText bkashField;
    Button saveButton;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was just called, so getSupportActionBar returns that toolbar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Account details
        accountEditor = getSharedPreferences("AccountInfo", Context.MODE_PRIVATE).edit();

        // PointsData
        pointsEditor = getSharedPreferences("PointsData", Context.MODE_PRIVATE).edit();
        pointsPrefs = getSharedPreferences("PointsData", Context.MODE_PRIVATE);

        // Fields, including name, email and bKash
        nameField = findViewById(R.id.name);
        emailField = findViewById(R.id.email);
        bkashField = findViewById(R.id.bkash);
        saveButton = findViewById(R.id.save);

        SharedPreferences accountInfo = getSharedPreferences("AccountInfo", Context.MODE_PRIVATE);

        // Fetch already saved details
        boolean saved = accountInfo.getBoolean("saved", false);
        // The fallback strings appear only if "saved" is true but a single key is missing, because
        // saveAccount always writes all three keys together.
        if (saved) {
            String name = accountInfo.getString("name", "No name defined");
            String email = accountInfo.getString("email", "noemail");
            String bkash = accountInfo.getString("bkash", "nomobile");
            nameField.setText(name);
            emailField.setText(email);
            bkashField.setText(bkash);

        }

        // On save
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAccount();
            }
        });


    }

    /**
     * Stores the field texts exactly as typed, including empty ones, and sets "saved" to true;
     * commit writes synchronously before the toast appears.
     */
    private void saveAccount() {


        // Getting the data and saving to shared preferences
        final String name = nameField.getText().toString();
        String bkash = bkashField.getText().toString();
        String email = emailField.getText().toString();

        accountEditor.putString("name", name);
        accountEditor.putString("email", email);
        accountEditor.putString("bkash", bkash);
        accountEditor.putBoolean("saved", true);
        accountEditor.commit();

        // Creating user account gift, once
        if (!pointsPrefs.contains("Point")) {
            pointsEditor.putInt("Point", 10000);
            pointsEditor.commit();
        }
        Toast myToast = Toast.makeText(Invite.this, "Your Account Info Saved Successfully", Toast.LENGTH_SHORT);

        myToast.show();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }




    @Override
    protected void onPause() {

        super.onPause();
    }


    // Back button on device to exit the app
    @Override
    public void onBackPressed() {

        // The dialog cannot be cancelled, so only its two buttons close it: NO just dismisses it,
        // and OK finishes this activity.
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
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }
}
