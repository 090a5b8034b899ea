/*
 * Plays an audio file from a path given by Lua through the YIM client and reports the result to a
 * Lua callback. The callback is anchored in the registry before playback starts. Whichever SDK
 * result arrives, onFailed or onSuccess, dispatches a runtime task that fetches the callback,
 * releases it and calls it with a table of statusCode and msg. Both paths release the same
 * reference after fetching it.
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

public class StartPlayAudio implements NamedJavaFunction {
    @Override
    public String getName() {
        return "startPlayAudio";
    }

    @Override
    public int invoke(LuaState L) {
        final String path = L.checkString(1);
        L.checkType(2, LuaType.FUNCTION);
        L.pushValue(2);
        // The reference is held until one of the two result handlers below runs.
        final int cb = L.ref(LuaState.REGISTRYINDEX);


        YIMClient.getInstance().startPlayAudio(path, new YIMEventCallback.ResultCallback<String>() {

            @Override
            public void onFailed(int errorCode, String s) {
                // The dispatcher is built from the LuaState captured at invoke time, while the
                // task itself works on the runtime's own LuaState.
                final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);
                dispatcher.send(new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime runtime) {
                        try {
                            LuaState L = runtime.getLuaState();
                            // Return listener to 'onComplete' callback.
                            L.rawGet(LuaState.REGISTRYINDEX, cb);
                            L.unref(LuaState.REGISTRYINDEX, cb);

                            L.newTable(0, 1);
                            int top = L.getTop();

                            // On failure, the SDK error code and its message are passed through
                            // unchanged.
                            L.pushInteger(errorCode);
                            L.setField(top, "statusCode");
                            L.pushString(s);
                            L.setField(top, "msg");
                            L.call(1, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String s) {
                final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);
                dispatcher.send(new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime runtime) {
                        try {
                            LuaState L = runtime.getLuaState();
                            // Return listener to 'onComplete' callback.
                            L.rawGet(LuaState.REGISTRYINDEX, cb);
                            L.unref(LuaState.REGISTRYINDEX, cb);

                            L.newTable(0, 1);
                            int top = L.getTop();

                            // Success always reports statusCode 0 with an empty msg, so Lua can
                            // test statusCode alone; the string given to onSuccess is not passed
                            // on.
                            L.pushInteger(0);
                            L.setField(top, "statusCode");
                            L.pushString("");
                            L.setField(top, "msg");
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
