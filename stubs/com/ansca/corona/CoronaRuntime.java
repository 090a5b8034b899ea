// Stand-in for the Corona engine's runtime (outside SDK, not served): owns the Lua state that CoronaActivity runs
package com.ansca.corona;

import com.naef.jnlua.LuaState;

public class CoronaRuntime {
    private final LuaState luaState = new LuaState();

    CoronaRuntime() {
    }

    public LuaState getLuaState() {
        return luaState;
    }
}
