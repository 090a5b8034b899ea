// Stand-in for the Corona engine's task dispatcher (outside SDK, not served): runs tasks on the main looper
package com.ansca.corona;

import android.os.Handler;
import android.os.Looper;

import com.naef.jnlua.LuaState;

public class CoronaRuntimeTaskDispatcher {
    private final LuaState luaState;

    public CoronaRuntimeTaskDispatcher(LuaState luaState) {
        this.luaState = luaState;
    }

    /**
     * Queues the task on the main looper, the runtime's thread. It runs there with the runtime that
     * owns this Lua state, and is dropped when that runtime has exited.
     */
    public void send(CoronaRuntimeTask task) {
        new Handler(Looper.getMainLooper()).post(() -> {
            CoronaRuntime running = CoronaEnvironment.runtime;
            if (running != null && running.getLuaState() == luaState) {
                task.executeUsing(running);
            }
        });
    }
}
