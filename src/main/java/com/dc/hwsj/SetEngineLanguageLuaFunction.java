/*
 * Passes the language code given as the sole Lua argument to the AIHelp SDK so that its support
 * screens use that language; returns nothing to Lua.
 */
package com.dc.hwsj;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import net.aihelp.init.AIHelpSupport;

public class SetEngineLanguageLuaFunction implements NamedJavaFunction {
    @Override
    public String getName() {
        return "setEngineLanguage";
    }


    @Override
    public int invoke(LuaState L) {
        String language = L.checkString(1);
        //更新语言 language 代表语言码
        AIHelpSupport.updateSDKLanguage(language);

        return 0;
    }

}
