/*
 * Lua function loginAlvivan: logs in to YIMClient with a user info string and token from Lua and
 * reports the outcome to a Lua callback. The callback in the third argument is pinned in the
 * registry, and the login is started on the UI thread. Each YIMClient result posts a task through
 * a CoronaRuntimeTaskDispatcher, so the callback runs on the Corona runtime with a table
 * {statusCode = ...}.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.alvivan.imsdk.YIMClient;
import com.alvivan.imsdk.callback.YIMEventCallback;

public class LoginAlvivan implements NamedJavaFunction {
    @Override
    public String getName() {
        return "loginAlvivan";
    }

    @Override
    public int invoke(final LuaState luaState) {
        String yimUserInfo = luaState.checkString(1);
        String yimUserToken = luaState.checkString(2);
        luaState.checkType(3, LuaType.FUNCTION);
        // A copy of the callback is pushed because ref pops the top value; the registry reference
        // keeps it alive until a result arrives.
        luaState.pushValue(3);
        final int ref = luaState.ref(LuaState.REGISTRYINDEX);
        // Login starts on the UI thread after invoke has already returned 0, so Lua never gets a
        // direct result.
        CoronaEnvironment.getCoronaActivity().runOnUiThread(() -> YIMClient.getInstance().login(yimUserInfo, yimUserToken, "", new YIMEventCallback.ResultCallback<String>() {
            @Override
            public void onSuccess(final String s) {
                CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);
                dispatcher.send(new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime coronaRuntime) {
                        try {
                            LuaState L = coronaRuntime.getLuaState();
                            // The function is fetched before its reference is freed, so it stays
                            // on the stack for the call while the slot is released.
                            L.rawGet(LuaState.REGISTRYINDEX, ref);
                            // release the callback reference
                            L.unref(LuaState.REGISTRYINDEX, ref);
                            L.newTable(0, 1);
                            int top = L.getTop();
                            // Success reports statusCode 0; the string passed to onSuccess is not
                            // forwarded to Lua.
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
            public void onFailed(final int errorCode, String s) {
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
                            // Failure reports the YIMClient error code as statusCode; the message
                            // string is not forwarded.
                            L.pushInteger(errorCode);
                            L.setField(top, "statusCode");
                            L.call(1, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }));
        return 0;
    }
}
