/*
 * Stops voice recording through the YIM client and reports the outcome to a Lua callback. The
 * callback from argument 1 is anchored in the registry. When the SDK reports back, a runtime task
 * is dispatched that fetches and releases the callback and calls it with a result table. A
 * non-zero error code yields only statusCode, while zero yields statusCode 0 plus the recorded
 * message's download URL, duration, size, local path and request id.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.alvivan.imsdk.YIMClient;

public class StopAudioSpeech implements NamedJavaFunction {
    @Override
    public String getName() {
        return "stopAudioSpeech";
    }

    @Override
    public int invoke(LuaState L) {

        L.checkType(1, LuaType.FUNCTION);
        L.pushValue(1);
        final int ref = L.ref(LuaState.REGISTRYINDEX);
        // The lambda receives the SDK error code and message info, and the branch taken depends
        // only on errorCode.
        YIMClient.getInstance().stopAudioSpeech((errorCode, speechMessageInfo) -> {

            // On failure speechMessageInfo is never read, so the table holds statusCode alone.
            if (errorCode != 0) {


                final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);
                dispatcher.send(new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime runtime) {
                        try {
                            LuaState L = runtime.getLuaState();
                            // Return listener to 'onComplete' callback.
                            L.rawGet(LuaState.REGISTRYINDEX, ref);
                            L.unref(LuaState.REGISTRYINDEX, ref);

                            L.newTable(0, 1);
                            int top = L.getTop();

                            L.pushInteger(errorCode);
                            L.setField(top, "statusCode");
                            L.call(1, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {


                final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);
                dispatcher.send(new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime runtime) {
                        try {
                            LuaState L = runtime.getLuaState();
                            // Return listener to 'onComplete' callback.
                            L.rawGet(LuaState.REGISTRYINDEX, ref);
                            L.unref(LuaState.REGISTRYINDEX, ref);

                            // The capacity of 1 is only a hint; six fields are set below.
                            L.newTable(0, 1);
                            int top = L.getTop();

                            L.pushInteger(0);
                            L.setField(top, "statusCode");
                            L.pushString(speechMessageInfo.getDownloadURL());
                            L.setField(top, "downloadUrl");
                            L.pushInteger(speechMessageInfo.getDuration());
                            L.setField(top, "duration");
                            // File size and request id are converted with String.valueOf, so a
                            // size of 20480 reaches Lua as "20480", while duration stays an
                            // integer.
                            L.pushString(String.valueOf(speechMessageInfo.getFileSize()));
                            L.setField(top, "size");
                            L.pushString(speechMessageInfo.getLocalPath());
                            L.setField(top, "localPath");
                            L.pushString(String.valueOf(speechMessageInfo.getRequestID()));
                            L.setField(top, "requestId");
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
