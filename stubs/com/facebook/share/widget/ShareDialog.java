// Stand-in for the Facebook share dialog (outside SDK, not served): no Facebook app is installed, so nothing is shared and the content is only logged.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareContent content) {
        Log.i("ShareDialog", activity.getClass().getSimpleName() + " cannot share " + content + ": Facebook not reachable");
    }
}
