// Stand-in for the Corona engine's runtime (outside SDK, not served): owns the Lua state that CoronaActivity runs, with the engine's timer.performWithDelay
package com.ansca.corona;

import android.os.Handler;
import android.os.Looper;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CoronaRuntime {
    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "corona-timer");
        thread.setDaemon(true);
        return thread;
    });
    private final LuaState luaState = new LuaState();
    private int pendingTimers;

    CoronaRuntime() {
        luaState.register("timer", new NamedJavaFunction[]{new PerformWithDelay()});
        luaState.pop(1);
    }

    public LuaState getLuaState() {
        return luaState;
    }

    /** Whether a timer that the script started has yet to fire. */
    boolean hasPendingTimers() {
        return pendingTimers > 0;
    }

    /**
     * timer.performWithDelay(delay, listener): calls listener({name = "timer"}) once on the
     * runtime's thread, the main looper, when delay milliseconds of wall-clock time have passed;
     * not at all once the runtime has exited.
     */
    private class PerformWithDelay implements NamedJavaFunction {
        @Override
        public String getName() {
            return "performWithDelay";
        }

        @Override
        public int invoke(LuaState L) {
            long delay = (long) L.checkNumber(1);
            L.checkType(2, LuaType.FUNCTION);
            L.pushValue(2);
            int listener = L.ref(LuaState.REGISTRYINDEX);
            pendingTimers++;
            Handler main = new Handler(Looper.getMainLooper());
            CLOCK.schedule(() -> main.post(() -> fire(listener)), delay, TimeUnit.MILLISECONDS);
            return 0;
        }
    }

    private void fire(int listener) {
        pendingTimers--;
        luaState.rawGet(LuaState.REGISTRYINDEX, listener);
        luaState.unref(LuaState.REGISTRYINDEX, listener);
        if (CoronaEnvironment.runtime != this) {
            luaState.pop(1);
            return;
        }
        luaState.newTable();
        luaState.pushString("timer");
        luaState.setField(-2, "name");
        luaState.call(1, 0);
    }
}
