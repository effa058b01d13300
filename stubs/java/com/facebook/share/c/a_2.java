// Stand-in for the Facebook SDK (not available here): the share dialog. Showing it with link
// content posts the link at once (no Facebook app or sign-in here) and hands the fragment the
// activity result with a new post id, as the dialog's activity would.
package com.facebook.share.c;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.facebook.e;
import com.facebook.g;

import java.util.UUID;

public class a_2 {
    private final Fragment fragment;

    public a_2(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Registers the callback for the share's result. */
    public void a(e callbackManager, g<com.facebook.share.a_2.a_3> callback) {
        callbackManager.register(callback);
    }

    /** Shows the dialog with the content. */
    public void a(com.facebook.share.b.c content) {
        Log.d("Facebook", "shared " + content.contentUrl);
        Intent result = new Intent().putExtra(e.POST_ID, UUID.randomUUID().toString());
        fragment.onActivityResult(e.SHARE_REQUEST, Activity.RESULT_OK, result);
    }
}
