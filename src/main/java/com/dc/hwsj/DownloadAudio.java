/*
 * Lua function downloadAudio: downloads a file by URL through YIMClient and reports the outcome to
 * a Lua callback. The callback passed as the second argument is pinned in the Lua registry, and
 * the download result arrives on a YIMClient callback. A task is then sent through a
 * CoronaRuntimeTaskDispatcher so the Lua function is called on the Corona runtime. The callback
 * receives one table: statusCode in both cases, plus localPath only when the error code is 0.
 */
package com.dc.hwsj;

import android.util.Log;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.alvivan.imsdk.YIMClient;

public class DownloadAudio implements NamedJavaFunction {
    @Override
    public String getName() {
        return "downloadAudio";
    }

    @Override
    public int invoke(final LuaState luaState) {
        String url = luaState.checkString(1);
        luaState.checkType(2, LuaType.FUNCTION);
        // ref pops the top value, so the callback is copied first and the original argument stays
        // in place; the registry reference keeps the function alive after invoke returns.
        luaState.pushValue(2);
        int ref = luaState.ref(LuaState.REGISTRYINDEX);
        YIMClient.getInstance().downloadFileByUrl(url, "", 5, (errorCode, fromUrl, path, type) -> {
            Log.d("dcsdk", "onDownloadByUrl code: " + errorCode);
            Log.d("dcsdk", "onDownloadByUrl url: " + fromUrl);
            Log.d("dcsdk", "onDownloadByUrl path: " + path);
            Log.d("dcsdk", "onDownloadByUrl type: " + type);
            if (errorCode == 0) {
                CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);
                dispatcher.send(new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime coronaRuntime) {
                        try {
                            LuaState L = coronaRuntime.getLuaState();
                            // Fetching before unref leaves the function on the stack while its
                            // registry slot is freed, so the reference is used exactly once.
                            L.rawGet(LuaState.REGISTRYINDEX, ref);
                            // release the callback reference
                            L.unref(LuaState.REGISTRYINDEX, ref);
                            L.newTable(0, 1);
                            int top = L.getTop();
                            L.pushInteger(errorCode);
                            L.setField(top, "statusCode");
                            L.pushString(path);
                            L.setField(top, "localPath");
                            // Example: errorCode 0 and path p calls callback({statusCode = 0,
                            // localPath = p}); any exception from the Lua call is printed and
                            // swallowed.
                            L.call(1, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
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
                            // The failure table carries only the code, e.g. callback({statusCode =
                            // errorCode}), with no localPath field.
                            L.pushInteger(errorCode);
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
