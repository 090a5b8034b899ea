/*
 * Lua function "FBLogout" logs the current user out of Facebook through LoginManager; it takes no
 * arguments and returns nothing.
 */
package com.dc.hwsj;

import com.facebook.login.LoginManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class FBLogoutLuaFunction implements NamedJavaFunction {
    @Override
    public int invoke(LuaState L) {
        LoginManager.getInstance().logOut();
        return 0;
    }

    @Override
    public String getName() {
        return "FBLogout";
    }
}
