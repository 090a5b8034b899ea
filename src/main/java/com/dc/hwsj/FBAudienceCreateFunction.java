/*
 * Lua function fbAudienceCreate(pmId, callback) creates an audience ad for the placement, loads it
 * and reports key, code and reason back to Lua. On the UI thread the service creates an ad key and
 * starts a load. The load listener posts a task to the Corona runtime thread. That task fetches
 * and releases the pinned callback and calls it with three arguments.
 */
package com.dc.hwsj;

import android.text.TextUtils;
import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.dc.angry.audience.AudienceService;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

public class FBAudienceCreateFunction implements NamedJavaFunction {

    @Override
    public String getName() {
        return "fbAudienceCreate";
    }

    @Override
    public int invoke(LuaState luaState) {
        String pmId = luaState.checkString(1);//参数1

        luaState.checkType(2, LuaType.FUNCTION); //检查第二个参数类型，如果不是function，则会异常Exception

        // ref pops the callback from the top of the stack, so it must be the last argument.
        final int fnRegistryID = luaState.ref(LuaState.REGISTRYINDEX); //获取function，并创建引用返回ID


        CoronaActivity corona = CoronaEnvironment.getCoronaActivity();
        corona.runOnUiThread(() -> {
            String adKey = AudienceService.shared().create(pmId);
            AudienceService.shared().load(adKey, 30, (success, code, reason) -> {
                // The key reaches Lua only on success; a failed load yields nil, so Lua can test
                // the first argument.
                String adid = success ? adKey : null;
                // Built inside the load listener from the LuaState captured when invoke ran.
                CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);
                dispatcher.send(runtime -> {
                    try {
                        LuaState state = runtime.getLuaState();
                        state.rawGet(LuaState.REGISTRYINDEX, fnRegistryID);//创建全局ID对应的fn对象
                        state.unref(LuaState.REGISTRYINDEX, fnRegistryID); //删除全局ID，释放function引用，注意该指令不可少,避免导致内存泄露

                        if (adid != null) {
                            Log.d("DCADs", "adKey:" + adid);
                            state.pushString(adid);
                        } else {
                            state.pushNil();
                        }
                        // The code is always pushed as an integer, on success as well as failure.
                        state.pushInteger(code);
                        // A null or empty reason becomes nil.
                        if (!TextUtils.isEmpty(reason)) {
                            state.pushString(reason);
                        } else {
                            state.pushNil();
                        }
                        state.call(3, 0); //执行该方法,第一个参数为入参个数，第二个参数为期望出参个数。
                    } catch (Exception msg) {
                        // Errors from the Lua callback are printed and swallowed.
                        msg.printStackTrace();
                    }
                });
            });
        });





        return 0;
    }
}
