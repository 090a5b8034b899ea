// Replacement for JNLua's NamedJavaFunction (a Java function that register() puts under its name)
package com.naef.jnlua;

public interface NamedJavaFunction {

    String getName();

    /**
     * Called from Lua with its arguments at stack indexes 1..n; returns how many of the values it
     * pushed are the results.
     */
    int invoke(LuaState luaState);
}
