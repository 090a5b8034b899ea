/*
 * Lua function dcAdDestroy(adUnitId) forwards the id to the ad manager synchronously on the
 * calling thread and returns nothing to Lua.
 */
package com.dc.hwsj;

import com.dc.angry.plugin_ad_dc_inner.DianchuAdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class DcAdDestroyLuaFunction implements NamedJavaFunction {

    @Override
    public String getName() {
        return "dcAdDestroy";
    }

    @Override
    public int invoke(LuaState luaState) {
        String adUnitId = luaState.checkString(1);
        DianchuAdManager.instance().destroy(adUnitId);
        return 0;
    }
}
