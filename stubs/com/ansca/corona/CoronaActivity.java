// Stand-in for the Corona engine's activity (outside SDK, not served): runs a Lua runtime through LuaJ and tells the runtime listeners
package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.naef.jnlua.LuaState;

import java.util.function.Consumer;

public class CoronaActivity extends Activity {
    private CoronaRuntime runtime;

    /**
     * Creates the runtime and calls onLoaded. As the engine loads the game's script once its
     * activity is up, the Lua script named by the system property corona.script (nothing when it
     * is unset) runs after onCreate has returned, posted to the main looper; then onStarted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        runtime = new CoronaRuntime();
        if (CoronaEnvironment.applicationContext == null) {
            CoronaEnvironment.applicationContext = getApplicationContext();
        }
        CoronaEnvironment.activity = this;
        CoronaEnvironment.runtime = runtime;
        notifyListeners(listener -> listener.onLoaded(runtime));
        new Handler(Looper.getMainLooper()).post(this::runScript);
    }

    private void runScript() {
        String script = System.getProperty("corona.script");
        if (script != null && !script.isEmpty()) {
            LuaState L = runtime.getLuaState();
            L.getGlobal("dofile");
            L.pushString(script);
            L.call(1, 0);
        }
        notifyListeners(listener -> listener.onStarted(runtime));
    }

    @Override
    protected void onPause() {
        super.onPause();
        notifyListeners(listener -> listener.onSuspended(runtime));
    }

    @Override
    protected void onResume() {
        super.onResume();
        notifyListeners(listener -> listener.onResumed(runtime));
    }

    @Override
    protected void onDestroy() {
        notifyListeners(listener -> listener.onExiting(runtime));
        // a newer CoronaActivity may already run in this one's place
        if (CoronaEnvironment.activity == this) {
            CoronaEnvironment.activity = null;
            CoronaEnvironment.runtime = null;
        }
        super.onDestroy();
    }

    private void notifyListeners(Consumer<CoronaRuntimeListener> event) {
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
            event.accept(listener);
        }
    }
}
