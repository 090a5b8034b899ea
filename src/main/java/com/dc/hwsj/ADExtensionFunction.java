/*
 * Exposes a Lua function named ADExtension that takes one required JSON string. It posts that
 * string to the monitor SDK's extension event on the UI thread and returns no values to Lua.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaEnvironment;
import com.dc.admonitor.sdk.Longe9ADMonitorSDK;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class ADExtensionFunction implements NamedJavaFunction {
    @Override
    public int invoke(LuaState L) {
        final String jsonStr = L.checkString(1);
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Longe9ADMonitorSDK.getInstance().extensionEvent(jsonStr);
            }
        });

        return 0;
    }

    @Override
    public String getName() {
        return "ADExtension";
    }
}
