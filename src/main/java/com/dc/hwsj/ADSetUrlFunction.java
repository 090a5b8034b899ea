/*
 * Exposes a Lua function named ADsetUrl that passes one string URL to the monitor SDK directly on
 * the calling thread, without posting to the UI thread.
 */
package com.dc.hwsj;

import com.dc.admonitor.sdk.Longe9ADMonitorSDK;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class ADSetUrlFunction implements NamedJavaFunction {
    @Override
    public int invoke(LuaState L) {
        String url = L.checkString(1);
        Longe9ADMonitorSDK.getInstance().setADUrl(url);
        return 0;
    }

    @Override
    public String getName() {
        return "ADsetUrl";
    }
}
