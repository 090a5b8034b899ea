/*
 * Lua function fbAudienceShow(pmId, callback) asks the audience service to show the placement on
 * the UI thread. When the service's listener fires, it posts a task to the Corona runtime thread
 * that calls the pinned Lua callback with the completion flag.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.dc.angry.audience.AudienceService;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

public class FBAudienceShowFunction implements NamedJavaFunction {
    @Override
    public String getName() {
        return "fbAudienceShow";
    }

    @Override
    public int invoke(LuaState luaState) {
        //获取lua传入的参数
        String pmId = luaState.checkString(1);

        luaState.checkType(2, LuaType.FUNCTION); //检查第二个参数类型，如果不是function，则会异常Exception

        // ref pops the top value, so the callback must be passed last.
        final int fnRegistryID = luaState.ref(LuaState.REGISTRYINDEX); //获取function，并创建引用返回ID


        CoronaActivity corona = CoronaEnvironment.getCoronaActivity();
        corona.runOnUiThread(() ->  AudienceService.shared().show(pmId, (complete) -> {

            // A new dispatcher is made on each listener call from the LuaState captured when
            // invoke ran.
            CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);

            dispatcher.send(runtime -> {
                try {

                    LuaState state = runtime.getLuaState();
                    state.rawGet(LuaState.REGISTRYINDEX, fnRegistryID);//创建全局ID对应的fn对象
                    state.unref(LuaState.REGISTRYINDEX, fnRegistryID); //删除全局ID，释放function引用，注意该指令不可少,避免导致内存泄露
                    state.pushBoolean(complete); //入参
                    state.call(1, 0); //执行该方法,第一个参数为入参个数，第二个参数为期望出参个数。
                } catch (Exception msg) {
                    // Errors from the Lua callback are printed and dropped.
                    msg.printStackTrace();
                }
            });

        }));



        // Returns at once with no values; the result comes only through the callback.
        return 0;
    }
}
