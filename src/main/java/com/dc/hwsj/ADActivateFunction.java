/*
 * Exposes a Lua function named ADactivate that reads an app id and a retail id as required
 * integers. It posts a call to the monitor SDK's activate on the UI thread, passing the current
 * Corona activity, and returns no values to Lua.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.dc.admonitor.sdk.Longe9ADMonitorSDK;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class ADActivateFunction implements NamedJavaFunction {
    @Override
    public int invoke(LuaState L) {
        final int appId = L.checkInteger(1);
        final int retailId = L.checkInteger(2);
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
                Longe9ADMonitorSDK.getInstance().activate(activity,appId,retailId);
            }
        });
        return 0;
    }

    @Override
    public String getName() {
        return "ADactivate";
    }
}
