// Stand-in for the Facebook SDK (not available here): the callback manager. It hands the activity
// result of a share on to the callback registered for it: success with the post id, cancel, or error.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class e {
    public static final int SHARE_REQUEST = 0xface;
    public static final String POST_ID = "com.facebook.postId";

    g<com.facebook.share.a_2.a_3> shareCallback;

    public void register(g<com.facebook.share.a_2.a_3> callback) {
        shareCallback = callback;
    }

    /** Hands an activity result on. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        if (requestCode != SHARE_REQUEST || shareCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            shareCallback.a(new com.facebook.share.a_2.a_3(data.getStringExtra(POST_ID)));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            shareCallback.a();
        } else {
            shareCallback.a(new i("Share failed with result " + resultCode));
        }
        return true;
    }

    public static class a_2 {
        /** Creates a callback manager. */
        public static e a() {
            return new e();
        }
    }
}
