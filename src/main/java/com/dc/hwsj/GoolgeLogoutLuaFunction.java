package com.dc.hwsj;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua "googleLogout()": signs out of the Google account that googleLogin signed in with. Nothing
 * is returned to Lua.
 */
public class GoolgeLogoutLuaFunction implements NamedJavaFunction {
    @Override
    public int invoke(LuaState L) {
        GoogleSignInClient client = Constant.getInstance().getGoogleSignInClient();
        if (client != null) {
            client.signOut();
        }
        return 0;
    }

    @Override
    public String getName() {
        return "googleLogout";
    }
}
