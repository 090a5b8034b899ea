/*
 * Lua function logoutAlvivan: asks YIMClient to log out and reports the outcome to the Lua
 * callback given as the only argument. The callback is pinned in the registry, and either
 * YIMClient result posts a task through a CoronaRuntimeTaskDispatcher. That task calls it on the
 * Corona runtime with {statusCode = 0} on success or {statusCode = i} on failure.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.alvivan.imsdk.YIMClient;
import com.alvivan.imsdk.callback.YIMEventCallback;

public class LogoutAlvivan implements NamedJavaFunction {
    @Override
    public String getName() {
        return "logoutAlvivan";
    }

    @Override
    public int invoke(final LuaState luaState) {
        luaState.checkType(1, LuaType.FUNCTION);
        // ref pops the top value, so the callback is copied first and the registry entry keeps it
        // alive until a result arrives.
        luaState.pushValue(1);
        final int ref = luaState.ref(LuaState.REGISTRYINDEX);
        // Unlike login, logout is called directly on the calling thread; invoke returns 0 without
        // waiting.
        YIMClient.getInstance().logout(new YIMEventCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);
                dispatcher.send(new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime coronaRuntime) {
                        try {
                            LuaState L = coronaRuntime.getLuaState();
                            // Fetching before unref keeps the function on the stack, so the
                            // registry slot is freed exactly when the callback is used.
                            L.rawGet(LuaState.REGISTRYINDEX, ref);
                            // release the callback reference
                            L.unref(LuaState.REGISTRYINDEX, ref);
                            L.newTable(0, 1);
                            int top = L.getTop();
                            L.pushInteger(0);
                            L.setField(top, "statusCode");
                            L.call(1, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailed(final int i) {
                CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);
                dispatcher.send(new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime coronaRuntime) {
                        try {
                            LuaState L = coronaRuntime.getLuaState();
                            L.rawGet(LuaState.REGISTRYINDEX, ref);
                            L.unref(LuaState.REGISTRYINDEX, ref);
                            L.newTable(0, 1);
                            int top = L.getTop();
                            // The failure code is passed through unchanged as statusCode.
                            L.pushInteger(i);
                            L.setField(top, "statusCode");
                            L.call(1, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        return 0;
    }
}
