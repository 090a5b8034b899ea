/*
 * Lua function loadAd: starts loading an ad of type 3 through AdMobManager or type 4 through
 * DcAdService and reports the result once to a Lua callback. The callback is pinned in the
 * registry, and each outcome is turned into a Corona task by getCoronaRuntimeTask. That task is
 * dispatched back to the Corona runtime, which calls callback(success, code, reason).
 */
package com.dc.hwsj;

import android.text.TextUtils;
import android.util.Log;

import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.dc.angry.lib_ad_dc.core.DcAdService;
import com.dc.libs_ad_admob.AdMobManager;
import com.dc.libs_ad_admob.utils.Action0;
import com.dc.libs_ad_admob.utils.Action1;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import kotlin.jvm.functions.Function3;

class LoadAdLuaFunction implements NamedJavaFunction {
    @Override
    public String getName() {
        return "loadAd";
    }

    @Override
    public int invoke(LuaState luaState) {
        int adType = luaState.checkInteger(1);
        String adId = luaState.checkString(2);
        int option = luaState.checkInteger(3);
        // pushValue(-1) copies whatever is on top after the three checked arguments, and ref pops
        // that copy into the registry.
        luaState.pushValue(-1);
        final int ref = luaState.ref(LuaState.REGISTRYINDEX);
        final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);
        final Function3<Boolean, Integer, String, CoronaRuntimeTask> toTask =
                (success, code, reason) -> getCoronaRuntimeTask(ref, success, code, reason);
        // the Lua callback may only be invoked once
        boolean[] pending = new boolean[]{true};
        // Runs an action only on its first call; later load callbacks from a manager are dropped
        // instead of dispatching again.
        Action1<Action0> once = action -> {
            if (pending[0]) {
                pending[0] = false;
                action.call();
            }
        };
        switch (adType) {
            case 3: {
                try {
                    AdMobManager.Companion.getInstance().load(adId, option, (success, code, reason) -> once.call(() -> {
                        DispatchUtil.dispatch(dispatcher, toTask.invoke(success, code, reason));
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A synchronous failure reports false with code 108 and the stack trace as the
                    // reason; this path does not go through the once guard.
                    dispatcher.send(toTask.invoke(false, 108, Log.getStackTraceString(e)));
                }
                break;
            }
            case 4: {
                try {
                    DcAdService.getInstance().load(adId, option, result -> once.call(() -> dispatcher.send(toTask.invoke(result.isFlag(), result.getCode(), result.getReason()))));
                } catch (Exception e) {
                    e.printStackTrace();
                    dispatcher.send(toTask.invoke(false, 108, Log.getStackTraceString(e)));
                }
                break;
            }
        }
        return 0;
    }

    private CoronaRuntimeTask getCoronaRuntimeTask(int ref, boolean success, Integer code, String reason) {
        return coronaRuntime -> {
            LuaState runtime = coronaRuntime.getLuaState();
            runtime.rawGet(LuaState.REGISTRYINDEX, ref);
            runtime.unref(LuaState.REGISTRYINDEX, ref);
            runtime.pushBoolean(success);
            if (code != null) {
                runtime.pushInteger(code);
            } else {
                runtime.pushNil();
            }
            // An empty or null reason, like a null code, reaches Lua as nil.
            if (!TextUtils.isEmpty(reason)) {
                runtime.pushString(reason);
            } else {
                runtime.pushNil();
            }
            runtime.call(3, 0);
        };
    }
}
