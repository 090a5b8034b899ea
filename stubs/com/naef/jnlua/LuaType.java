// Replacement for JNLua's LuaType over LuaJ
package com.naef.jnlua;

import org.luaj.vm2.LuaValue;

public enum LuaType {
    FUNCTION(LuaValue.TFUNCTION);

    final int luajType;

    LuaType(int luajType) {
        this.luajType = luajType;
    }
}
