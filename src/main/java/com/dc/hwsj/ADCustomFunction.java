/*
 * Exposes a Lua function named ADcustom that takes an event id, an event name and a JSON string,
 * all required strings. It forwards them to the monitor SDK's custom event on the UI thread and
 * returns nothing to Lua.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaEnvironment;
import com.dc.admonitor.sdk.Longe9ADMonitorSDK;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class ADCustomFunction implements NamedJavaFunction {
    @Override
    public int invoke(LuaState L) {
        final String eventId = L.checkString(1);
        final String eventName = L.checkString(2);
        final String jsonStr = L.checkString(3);
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Longe9ADMonitorSDK.getInstance().custom(eventId,eventName,jsonStr);
            }
        });
        return 0;
    }

    @Override
    public String getName() {
        return "ADcustom";
    }
}
