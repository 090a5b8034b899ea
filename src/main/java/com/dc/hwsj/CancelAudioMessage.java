/*
 * Lua function "cancelAudioMessage" calls cancleAudioMessage on the YIMClient singleton and
 * returns no values to Lua.
 */
package com.dc.hwsj;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.alvivan.imsdk.YIMClient;

public class CancelAudioMessage implements NamedJavaFunction {

	@Override
	public int invoke(LuaState L) {
		YIMClient.getInstance().cancleAudioMessage();
		return 0;
	}

	@Override
	public String getName() {
		return "cancelAudioMessage";
	}

}
