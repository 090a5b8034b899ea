package com.dc.hwsj;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua "inAppReview()": opens this app's page in the store app, or in the browser when there is no
 * store app, for the player to rate the game. Nothing is returned to Lua.
 */
public class InAppReviewFunction implements NamedJavaFunction {
    @Override
    public int invoke(LuaState L) {
        final Activity activity = CoronaEnvironment.getCoronaActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String packageName = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        return 0;
    }

    @Override
    public String getName() {
        return "inAppReview";
    }
}
