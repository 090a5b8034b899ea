/*
 * Stops audio playback in the YIM client when Lua calls "stopPlayAudio"; it takes no arguments,
 * returns nothing and reports no result.
 */
package com.dc.hwsj;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.alvivan.imsdk.YIMClient;

public class StopPlayAudio implements NamedJavaFunction {
    @Override
    public String getName() {
        return "stopPlayAudio";
    }

    @Override
    public int invoke(LuaState L) {
        YIMClient.getInstance().stopPlayAudio();
        return 0;
    }
}
