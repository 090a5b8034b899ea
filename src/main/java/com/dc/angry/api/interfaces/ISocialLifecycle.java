package com.dc.angry.api.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * A social login service that needs the activity results of the screens it starts.
 */
public interface ISocialLifecycle {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
