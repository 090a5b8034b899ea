package com.dc.app;

import android.content.Intent;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.dc.angry.cross.corona.CoronaCrossAdapter;
import com.naef.jnlua.LuaState;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * Starts the game activity from an intent as Android does, with the tests' Lua script
 * (lua/services.lua) as the game's, and runs Lua chunks on its runtime while the script hands
 * Java's calls on (pump()), as the game does every frame.
 */
public final class GameScript implements CoronaRuntimeListener {
    private LuaState lua;

    public static GameScript start(Intent intent) throws ReflectiveOperationException {
        // The first bind of a process keeps its root: the game's (PresetObject) is to be that one.
        Field adapter = CoronaCrossAdapter.class.getDeclaredField("sCoronaAdapter");
        adapter.setAccessible(true);
        adapter.set(null, null);
        GameScript script = new GameScript();
        CoronaEnvironment.addRuntimeListener(script);
        System.setProperty("corona.script", GameScript.class.getResource("/lua/services.lua").getPath());
        try {
            Robolectric.buildActivity(LuaActivity.class, intent).setup();
            ShadowLooper.idleMainLooper();
        } finally {
            System.clearProperty("corona.script");
        }
        return script;
    }

    /**
     * Runs the chunk, then the main looper and the script's pump(), until the chunk's callbacks
     * have set the global answer (10 s at most); returns answer as text, or null.
     */
    public String run(String chunk) throws Exception {
        lua.getGlobal("load");
        lua.pushString("answer = nil " + chunk);
        lua.call(1, 1);
        lua.call(0, 0);
        for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            lua.getGlobal("pump");
            lua.call(0, 0);
            lua.getGlobal("answer");
            String answer = lua.toString(-1);
            lua.pop(1);
            if (answer != null || System.currentTimeMillis() > end) {
                return answer;
            }
        }
    }

    @Override
    public void onLoaded(CoronaRuntime runtime) {
        lua = runtime.getLuaState();
    }

    @Override
    public void onStarted(CoronaRuntime runtime) {}

    @Override
    public void onResumed(CoronaRuntime runtime) {}

    @Override
    public void onSuspended(CoronaRuntime runtime) {}

    @Override
    public void onExiting(CoronaRuntime runtime) {}
}
