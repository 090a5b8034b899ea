/*
 * Logs a "viplvup" analytics event on the UI thread, carrying the VIP level passed from Lua and
 * the device id; nothing is returned to Lua.
 */
package com.dc.hwsj;

import android.os.Bundle;

import com.ansca.corona.CoronaEnvironment;
import com.dc.admonitor.sdk.utils.Tools;
import com.dc.app.LuaActivity;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class RoleViplvupLuaFunction implements NamedJavaFunction {
    @Override
    public String getName() {
        return "roleviplvup";
    }

    @Override
    public int invoke(LuaState luaState) {
        // The level arrives as a string and is stored as-is in the "level" parameter.
        final String lv = luaState.checkString(1);

        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the analytics instance has not been set, the event is dropped without any
                // signal to Lua.
                if(LuaActivity.mFirebaseAnalytics!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("level",lv );
                    bundle.putString("angry__device_id", Tools.getDeviceId(CoronaEnvironment.getApplicationContext()));

                    LuaActivity.mFirebaseAnalytics.logEvent("viplvup", bundle);
                }
            }
        });
        return 0;
    }
}
