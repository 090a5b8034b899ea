/*
 * Exposes the Lua function "vklogout", which calls VKSdk.logout and returns no values to Lua.
 */
package com.dc.hwsj;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.vk.sdk.VKSdk;

public class VKLogoutLuaFunction implements com.naef.jnlua.NamedJavaFunction {

    @Override
    public String getName() {
        return "vklogout";
    }

    @Override
    public int invoke(LuaState luaState) {

        VKSdk.logout();
        return 0;
    }

}
