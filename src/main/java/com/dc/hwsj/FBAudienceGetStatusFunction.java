/*
 * Lua function fbAudienceGetStatus(pmId) returns one integer: 0 when the service's getStatus is
 * true for the id, and 1 when it is false.
 */
package com.dc.hwsj;

import android.util.Log;

import com.dc.angry.audience.AudienceService;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class FBAudienceGetStatusFunction implements NamedJavaFunction {

    @Override
    public String getName() {
        return "fbAudienceGetStatus";
    }

    @Override
    public int invoke(LuaState luaState) {
        //获取lua传入的参数
        String pmId = luaState.checkString(1);

        // Same convention as dcAdGetStatus, where 0 is the positive answer.
        int code =1;
        if ( AudienceService.shared().getStatus(pmId)) {
            code =0;
        }

        Log.d("DCADs", "status:"+code);
        luaState.pushInteger(code);



        return 1;
    }
}
