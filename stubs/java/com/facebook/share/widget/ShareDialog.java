// Stand-in for the Facebook SDK (out of reach here): the share dialog. Showing it with link
// content posts the link at once (no Facebook app or sign-in here) and hands the fragment the
// activity result with a new post id, as the dialog's activity would.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import java.util.UUID;

public class ShareDialog {
    private final Fragment fragment;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.register(callback);
    }

    public void show(ShareLinkContent content) {
        Log.d("Facebook", "shared " + content.contentUrl);
        Intent result = new Intent().putExtra(CallbackManager.POST_ID, UUID.randomUUID().toString());
        fragment.onActivityResult(CallbackManager.SHARE_REQUEST, Activity.RESULT_OK, result);
    }
}
