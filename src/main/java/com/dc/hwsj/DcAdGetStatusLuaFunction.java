/*
 * Lua function dcAdGetStatus(adUnitId) asks the ad manager for the unit's status on the calling
 * thread and returns one integer to Lua.
 */
package com.dc.hwsj;

import android.util.Log;

import com.dc.angry.plugin_ad_dc_inner.DianchuAdManager;
import com.dc.angry.plugin_ad_dc_inner.utils.AdStatus;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class DcAdGetStatusLuaFunction implements NamedJavaFunction {

    @Override
    public String getName() {
        return "dcAdGetStatus";
    }

    @Override
    public int invoke(LuaState luaState) {
        //获取lua传入的参数
        String adUnitId = luaState.checkString(1);

        Log.d("mp-ad", DianchuAdManager.instance().toString());


        // Lua sees 0 for READY and 1 for any other result, including INVALID or null.
        int code = 1;
        if (DianchuAdManager.instance().getStatus(adUnitId) == AdStatus.READY) {
            code = 0;
        }

        Log.d("DCADs", "status:" + code);
        luaState.pushInteger(code);
        return 1;
    }
}
