/*
 * Lua function fbAudienceDestroy(pmId) passes the placement id to the audience service's destroy
 * on the calling thread and returns no values.
 */
package com.dc.hwsj;

import com.dc.angry.audience.AudienceService;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class FBAudienceDestroyFunction implements NamedJavaFunction {

    @Override
    public String getName() {
        return "fbAudienceDestroy";
    }

    @Override
    public int invoke(LuaState luaState) {
        String pmId = luaState.checkString(1);//参数1

        AudienceService.shared().destroy(pmId);
        return 0;
    }
}
