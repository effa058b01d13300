/*
 * Receives Firebase messages and routes them to the app. The body of a notification part is
 * broadcast as "pushNotification" to ActivityMain's receiver. A data part is turned into JSON and
 * passed to handlePayload. handlePayload credits a reward through CreditUploader for two payload
 * types. It then either broadcasts the title and message to the foreground screen or posts a
 * system notification that opens ActivityMain. The service shares the "fcmreceived" file with
 * ActivityMain: clearing "showed" before posting lets the activity show its dialog when the
 * notification opens it.
 */
package money.point.promo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMCallbackService extends FirebaseMessagingService {

	private static final String TAG = FCMCallbackService.class.getSimpleName();
	/**
	 * Replaced with a new helper on every notification shown.
	 */
	private NotificationHelper notifier;
	SharedPreferences fcmPrefs;
	SharedPreferences.Editor fcmEditor;
	@Override
	// Called when message is received.
	public void onMessageReceived(RemoteMessage remoteMessage) {

		Log.d("Firebase trigger", "Onmessage triggered");
		Log.e(TAG, "From: " + remoteMessage.getFrom());
		fcmPrefs = getSharedPreferences("fcmreceived", Context.MODE_PRIVATE);
		fcmEditor = fcmPrefs.edit();

		if (remoteMessage == null)
			return;

		// If there is a notification, broadcast its body
		if (remoteMessage.getNotification() != null) {
			Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
			broadcastMessage(remoteMessage.getNotification().getBody());

		}
		// If there is data, parse and handle it
		if (remoteMessage.getData().size() > 0) {
			Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
			try {
				// The data map's toString has the form {key=value}. Android's lenient JSON tokener
				// accepts '=' as a separator, so a single "data" key whose value is JSON object
				// text becomes the nested object that handlePayload reads.
				JSONObject json = new JSONObject(remoteMessage.getData().toString());
				handlePayload(json);
			} catch (Exception e) {
				// A parse or handling failure is only logged; the notification part, if any, has
				// already been broadcast above.
				Log.e(TAG, "Exception: " + e.getMessage());
			}
		}

	}

	// Broadcasts the message to the app; plays the notification sound depending on the app state
	private void broadcastMessage(String message) {
		// Both branches send the same broadcast; only the background branch also plays the default
		// sound.
		if (!NotificationHelper.isAppInForeground(getApplicationContext())) {
			Intent pushNotification = new Intent("pushNotification");
			pushNotification.putExtra("message", message);
			sendBroadcast( pushNotification);
			// play notification sound
			NotificationHelper notificationUtils = new NotificationHelper(getApplicationContext());
			notificationUtils.playDefaultSound();
		} else {
			// broadcasting push notification to activity
			Intent pushNotification = new Intent("pushNotification");
			pushNotification.putExtra("message", message);
			sendBroadcast(pushNotification);
		}
	}

	// Credits rewards from the payload and broadcasts or shows the message
	private void handlePayload(JSONObject json) {

		Log.e(TAG, "push json: " + json.toString());

		try {

			// Every key read here is required: data.title, message, is_background, image,
			// timestamp, payload.type and the int payload.reward. A missing key throws
			// JSONException, which is caught below, so no credit is given and no notification is
			// shown.
			JSONObject data = json.getJSONObject("data");

			String title = data.getString("title");
			String message = data.getString("message");
			boolean isBackground = data.getBoolean("is_background");
			String imageUrl = data.getString("image");
			String timestamp = data.getString("timestamp");
			JSONObject payload = data.getJSONObject("payload");
			String type = payload.getString("type");
			int reward =  payload.getInt("reward");
			Log.e(TAG, "title: " + title);
			Log.e(TAG, "message: " + message);
			Log.e(TAG, "isBackground: " + isBackground);
			Log.e(TAG, "payload: " + payload.toString());
			Log.e(TAG, "imageUrl: " + imageUrl);
			Log.e(TAG, "timestamp: " + timestamp);
			Log.e(TAG, "payload test: " + type);
			Log.e(TAG, "payload test int: " + reward);

			// Matching ignores case. For example, "Special_Promotion" with reward 50 and
			// "referal_reward" with reward 50 both create CreditUploader(50). Any other type skips
			// the credit but still reaches the notification step.
			if(type.equalsIgnoreCase("special_promotion"))
			{
				CreditUploader creditUploader = new CreditUploader(reward,getApplicationContext());
			}
			else if(type.equalsIgnoreCase("referal_reward"))
			{
				CreditUploader creditUploader = new CreditUploader(reward,getApplicationContext());
			}

				// In the foreground, the running activity gets title and message by broadcast;
				// otherwise a notification carries them as extras for the next launch.
				if (NotificationHelper.isAppInForeground(getApplicationContext() )) {
					Intent resultIntent = new Intent("pushNotification");
					resultIntent.putExtra("message", message);
					resultIntent.putExtra("title", title);
					sendBroadcast(resultIntent);

					// play notification sound
					NotificationHelper notificationUtils = new NotificationHelper(
							getApplicationContext());
					notificationUtils.playDefaultSound();
				}
				else
				{
					Intent oi = new Intent(getApplicationContext(), ActivityMain.class);
					oi.putExtra("message", message);
					oi.putExtra("title", title);
					// commit writes synchronously, so "showed" is false on disk before the
					// notification can be tapped and ActivityMain reads it.
					fcmEditor.putBoolean("showed",false);
					fcmEditor.commit();

					// check for image attachment
					if (TextUtils.isEmpty(imageUrl)) {
						showNotification(getApplicationContext(), title, message, timestamp, oi);
					} else {
						// image is present, show notification with image
						showNotificationWithImage(getApplicationContext(), title, message, timestamp,
								oi, imageUrl);
					}
				}

		} catch (JSONException e) {
			Log.e(TAG, "Json Exception: " + e.getMessage());
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + e.getMessage());
		}
	}

	// Showing notification with text only
	private void showNotification(Context context, String title, String message, String timeStamp, Intent intent) {
		notifier = new NotificationHelper(context);
		// NEW_TASK with CLEAR_TASK starts ActivityMain in a fresh task with earlier activities
		// cleared, so onCreate runs again and reads the message extras.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TASK);
		notifier.showNotification(title, message, timeStamp, intent);
	}

	// Showing notification with text and image
	private void showNotificationWithImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
		notifier = new NotificationHelper(context);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TASK);
		notifier.showNotificationWithImage(title, message, timeStamp, intent, imageUrl);
	}

}
