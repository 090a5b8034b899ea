/*
 * Starts voice recording through the YIM client and reports the start result's error code to a Lua
 * callback as a table with one statusCode field. The start call is made inside a runtime task, so
 * it runs on the Corona runtime rather than inside invoke.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.alvivan.imsdk.YIMClient;

public class StartAudioSpeech implements NamedJavaFunction {
    @Override
    public String getName() {
        return "startAudioSpeech";
    }

    @Override
    public int invoke(LuaState L) {
        L.checkType(1, LuaType.FUNCTION);
        // Copies argument 1 to the top of the stack so that ref can pop the copy into the
        // registry.
        L.pushValue(1);
        final int id = L.ref(LuaState.REGISTRYINDEX);

        CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);
        dispatcher.send(new CoronaRuntimeTask() {
            @Override
            public void executeUsing(CoronaRuntime runtime) {
                //开始录制音频
                YIMClient.MessageSendStatus result = YIMClient.getInstance().startAudioSpeech(false);
                try {
                    LuaState L = runtime.getLuaState();
                    // Return listener to 'onComplete' callback.
                    L.rawGet(LuaState.REGISTRYINDEX, id);
                    L.unref(LuaState.REGISTRYINDEX, id);

                    L.newTable(0, 1);
                    int top = L.getTop();

                    // statusCode is the SDK's error code, unchanged, and no other field is set.
                    L.pushInteger(result.getErrorCode());
                    L.setField(top, "statusCode");

                    L.call(1, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        return 0;
    }
}
