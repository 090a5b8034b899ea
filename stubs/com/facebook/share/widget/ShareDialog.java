// Stand-in for the Facebook share dialog (outside SDK, not served): no Facebook app is installed and Facebook is not reachable, so nothing is shared: the content is only logged, and the callback registered for the dialog's answer is told that the share failed.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int requestCode) {
        this.callback = callback;
    }

    /** Only the Facebook app shows the native dialog, and it is not installed. */
    public boolean canShow(ShareContent content, Mode mode) {
        return false;
    }

    public void show(ShareContent content) {
        String answer = activity.getClass().getSimpleName() + " cannot share " + content + ": Facebook not reachable";
        Log.i("ShareDialog", answer);
        if (callback != null) {
            callback.onError(new FacebookException(answer));
        }
    }

    public enum Mode {
        NATIVE
    }
}
