/*
 * When the Firebase token is refreshed, fetches the current token and stores it under
 * "firebaseToken" in the "refshared" file if it changed. It then broadcasts
 * "registrationComplete", which makes a resumed ActivityMain subscribe to the "global" topic.
 */
package money.point.promo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FCMInitializationService extends FirebaseInstanceIdService {
	SharedPreferences.Editor editor;
	String token;

	@Override
	public void onTokenRefresh() {
		super.onTokenRefresh();
		// saveToken writes through this editor, so it must be assigned before saveToken is called.
		editor = getSharedPreferences("refshared", Context.MODE_PRIVATE).edit();
		// Fetching Firebase ID
		// Saving in the shared preferences as "firebaseToken"

		token = FirebaseInstanceId.getInstance().getToken();
		Log.d("firebase tokeid", "FCM Device Token:"+ token);

		saveToken(token);
		sendBroadcast(new Intent("registrationComplete"));

	}

	private void saveToken(String firebaseToken) {

		String oldToken = getSharedPreferences("refshared", Context.MODE_PRIVATE).getString("firebaseToken", null);
		// Writes only when there is no stored token or the stored one differs; an identical token
		// causes no write.
		if (oldToken == null || !oldToken.equals(firebaseToken)) {
			editor.putString("firebaseToken", firebaseToken);
			editor.commit();

		}
	}


}
