/*
 * Lua function dcAdShow(adUnitId, callback) shows the ad unit through the ad manager and later
 * calls the callback with one boolean reward flag. The callback is pinned in the Lua registry and
 * the show request runs on the UI thread. The manager's answer is posted back to the Corona
 * runtime thread, where the function is fetched, unpinned and called.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.dc.angry.plugin_ad_dc_inner.DianchuAdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

public class DcAdShowLuaFunction implements NamedJavaFunction {

    @Override
    public String getName() {

        return "dcAdShow";
    }

    @Override
    public int invoke(LuaState luaState) {
        //获取lua传入的参数
        String adUnitID = luaState.checkString(1);

        luaState.checkType(2, LuaType.FUNCTION); //检查第二个参数类型，如果不是function，则会异常Exception

        // As in dcAdCreate, ref pops the top value, so the callback must be the last argument.
        int fnRegistryID = luaState.ref(LuaState.REGISTRYINDEX); //获取function类型，并创建引用返回ID

        final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);

        CoronaActivity corona = CoronaEnvironment.getCoronaActivity();

        corona.runOnUiThread(() -> {
            // A one-element array, because lambdas capture only effectively final locals; it
            // starts as false.
            final boolean[] rewardHolder = new boolean[1];
            CoronaRuntimeTask task1 = new CoronaRuntimeTask() {
                @Override
                public void executeUsing(CoronaRuntime coronaRuntime) {
                    try {
                        LuaState state = coronaRuntime.getLuaState();
                        state.rawGet(LuaState.REGISTRYINDEX, fnRegistryID);//创建全局ID对应的fn对象
                        state.unref(LuaState.REGISTRYINDEX, fnRegistryID); //删除全局ID，释放function引用，注意该指令不可少,避免导致内存泄露
                        state.pushBoolean(rewardHolder[0]); //入参
                        state.call(1, 0); //执行该方法,第一个参数为入参个数，第二个参数为期望出参个数。
                    } catch (Exception msg) {
                        msg.printStackTrace();
                    }
                }
            };


            // The reward flag is kept in this show's own holder until task1 runs, and task1 pushes it
            // to Lua at that point.
            DianchuAdManager.instance().show(adUnitID, (reward) -> {

                rewardHolder[0] = reward;
                dispatcher.send(task1); //CoronaRuntimeTask 发送给dispatcher
            });
        });


        // Returns nothing to Lua; the outcome comes only through the callback.
        return 0;
    }
}
