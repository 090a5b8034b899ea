// Stand-in for the VK SDK's login screen (com.vk.api.sdk; outside SDK, not served): no VK account is reachable, so it answers at once as a player who declines, unless a test has signed a user in with setTestUser.
package com.vk.api.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class VKWebViewAuthActivity extends Activity {
    public static final String EXTRA_USER_ID = "user_id";

    private static String testUserId;

    /** Only a test may call this: the user that the screen then signs in (null: the player declines). */
    public static void setTestUser(String userId) {
        testUserId = userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (testUserId == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_USER_ID, testUserId));
        }
        finish();
    }
}
