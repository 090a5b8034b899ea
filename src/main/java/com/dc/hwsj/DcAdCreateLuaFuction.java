/*
 * Lua function dcAdCreate(adUnitId, callback) asks the ad manager to create the unit and later
 * calls back Lua with key, code and reason. The callback is pinned in the Lua registry so it
 * outlives this call. The request is issued on the UI thread, and the manager's result is handed
 * back to the Corona runtime thread through a dispatcher. There the pinned function is fetched,
 * released and called once.
 */
package com.dc.hwsj;

import android.text.TextUtils;
import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.dc.angry.plugin_ad_dc_inner.DianchuAdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

public class DcAdCreateLuaFuction implements NamedJavaFunction {

    /**
     * Last result from the ad manager; a null value reaches Lua as nil.
     */
    private String adKey;
    private Integer adCode;
    private String adReason;

    @Override
    public String getName() {

        return "dcAdCreate";
    }

    @Override
    public int invoke(LuaState luaState) {

        // Argument 1 must be a string; checkString raises a Lua error otherwise.
        String adUnitID = luaState.checkString(1);

        luaState.checkType(2, LuaType.FUNCTION); //检查第二个参数类型，如果不是function，则会异常Exception

        // ref pops the top of the stack, which is the callback only when exactly two arguments
        // were passed, so the function must be the last argument.
        final int fnRegistryID = luaState.ref(LuaState.REGISTRYINDEX); //获取function，并创建引用返回ID
        // Captured now, on the Lua thread, so the later manager callback can post back to this
        // runtime.
        final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);

        CoronaActivity corona = CoronaEnvironment.getCoronaActivity();

        // The ad manager is driven from the UI thread; invoke returns without waiting for the
        // result.
        corona.runOnUiThread(() -> {

            final CoronaRuntimeTask task = new CoronaRuntimeTask() {
                @Override
                public void executeUsing(CoronaRuntime coronaRuntime) {
                    try {
                        LuaState state = coronaRuntime.getLuaState();
                        state.rawGet(LuaState.REGISTRYINDEX, fnRegistryID);//创建全局ID对应的fn对象
                        state.unref(LuaState.REGISTRYINDEX, fnRegistryID); //删除全局ID，释放function引用，注意该指令不可少,避免导致内存泄露

                        // Each of the three results is pushed or replaced by nil, so the callback
                        // always receives exactly three arguments; an empty reason also becomes
                        // nil.
                        if (adKey != null) {
                            state.pushString(adKey);
                        } else {
                            state.pushNil();
                        }
                        if (adCode != null) {
                            state.pushInteger(adCode);
                        } else {
                            state.pushNil();
                        }
                        if (!TextUtils.isEmpty(adReason)) {
                            state.pushString(adReason);
                        } else {
                            state.pushNil();
                        }

                        state.call(3, 0); //执行该方法,第一个参数为入参个数，第二个参数为期望出参个数。
                    } catch (Exception msg) {
                        msg.printStackTrace();
                    }
                }
            };

            // The result is stored in fields on the runtime thread just before the task runs, and
            // the task reads those fields.
            DianchuAdManager.instance().create(adUnitID, (ad, code, reason) -> {
                Log.d("DCADs", "adKey:" + ad);
                dispatcher.send(runtime -> {
                    adKey = ad;
                    adCode = code;
                    adReason = reason;
                    task.executeUsing(runtime);
                });
            });


        });
        // No values are returned to Lua; the result arrives only through the callback.
        return 0;
    }
}
