// Stand-in for the Facebook SDK (out of reach here): the callback manager. It hands the activity
// result of a share on to the callback registered for it: success with the post id, cancel, or error.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;

public class CallbackManager {
    public static final int SHARE_REQUEST = 0xface;
    public static final String POST_ID = "com.facebook.postId";

    FacebookCallback<Sharer.Result> shareCallback;

    public void register(FacebookCallback<Sharer.Result> callback) {
        shareCallback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != SHARE_REQUEST || shareCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            shareCallback.onSuccess(new Sharer.Result(data.getStringExtra(POST_ID)));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            shareCallback.onCancel();
        } else {
            shareCallback.onError(new FacebookException("Share failed with result " + resultCode));
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
