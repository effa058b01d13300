/*
 * Builds and posts the app's tray notifications, and offers static checks used around push
 * handling. A notification is built from a title, a message, a time stamp and the Intent to open.
 * showNotificationWithImage first downloads a picture and falls back to a text style if none is
 * obtained. Every notification goes to one channel under one fixed id, so a new one replaces the
 * previous one in the tray. The instance holds only the Context used for system services.
 */
package money.point.promo;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Tray notifications for push messages, the notification sound, and whether the app is in the
 * foreground.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "push";
    private static final int NOTIFICATION_ID = 100;
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns true only if a running process with this app's exact package name has foreground
     * importance. A process with a suffixed name, or a null list from the system, gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static void cancelAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app posted, including the one under NOTIFICATION_ID.
        nm.cancelAll();
    }

    /**
     * Plays the user's default notification sound once. Any failure, such as no ringtone being
     * found, is printed and ignored.
     */
    public void playDefaultSound() {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNotification(String title, String message, String timeStamp, Intent intent) {
        notify(title, message, timeStamp, intent, null);
    }

    // The picture is fetched from imageUrl; if it can't be had the text notification is shown
    public void showNotificationWithImage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        Bitmap picture = null;
        // The URL is opened on the calling thread, so this method must be called off the main
        // thread. The stream is closed by try-with-resources.
        try (InputStream in = new URL(imageUrl).openStream()) {
            // decodeStream returns null for data it cannot decode, which also leads to the text
            // style below.
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("notification image", "" + e.getMessage());
        }
        notify(title, message, timeStamp, intent, picture);
    }

    private void notify(String title, String message, String timeStamp, Intent intent, Bitmap picture) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so this can run before each
            // notification.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, each new notification's Intent extras
        // replace those of the earlier pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setSubText(timeStamp)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (picture != null) {
            builder.setLargeIcon(picture)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message));
        } else {
            // Without a picture, the full message is shown as expandable long text.
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
