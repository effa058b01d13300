package money.point.promo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Creating an instance shows a push message's title and text, and marks it as shown so that
 * ActivityMain does not show it again.
 */
public class WelcomeDialog {

    public WelcomeDialog(Activity activity, String title, String message, Bundle extras) {
        show(activity, title, message);
        activity.getSharedPreferences("fcmreceived", Context.MODE_PRIVATE).edit()
                .putBoolean("showed", true).commit();
    }

    // A dialog with a title, a centred message and an OK button, as the app's other dialogs
    static AlertDialog show(Context context, String title, CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.RED);

        builder.setView(textView).setTitle(title)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        return alert;
    }
}
