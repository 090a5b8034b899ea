package com.dc.hwsj;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua "jumpSettingPage()": opens the system settings page of this app, where the player can grant
 * a permission that was refused. Nothing is returned to Lua.
 */
public class JumpSettingPage implements NamedJavaFunction {
    @Override
    public int invoke(LuaState L) {
        final Activity activity = CoronaEnvironment.getCoronaActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });
        return 0;
    }

    @Override
    public String getName() {
        return "jumpSettingPage";
    }
}
