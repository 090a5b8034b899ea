// Stand-in for Facebook login (outside SDK, not served): no Facebook app or server is reachable, so a login request ends without a signed-in user.
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import java.util.Collection;

public class LoginManager {
    private static final String TAG = "LoginManager";
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.i(TAG, "login " + permissions + " from " + activity.getClass().getSimpleName() + ": Facebook not reachable");
    }

    public void logOut() {
        Log.i(TAG, "logOut");
    }
}
