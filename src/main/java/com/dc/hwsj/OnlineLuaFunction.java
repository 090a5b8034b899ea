/*
 * Opens a chat support screen from Lua, passing the player's identity and some tags. invoke reads
 * six string arguments and picks a chat title from the language code. It then posts the SDK calls
 * to the Android UI thread and returns to Lua at once with no values.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaEnvironment;
import com.ljoy.chatbot.sdk.ELvaChatServiceSdk;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.util.ArrayList;
import java.util.HashMap;

public class OnlineLuaFunction implements NamedJavaFunction {

    /**
     * Written on every call from the language argument, so it holds the title chosen by the most
     * recent call.
     */
    public String title;

    /**
     * @return 函数导出将使用此库名称
     */
    @Override
    public String getName() {
        return "online";
    }

    /**
     * 这是 Lua 被调用时实际调用的函数。
     *
     * @return 返回函数将传递给 Lua 堆栈几个值的数量. 您可以将其设为 0
     */
    @Override
    public int invoke(LuaState luaState) {
        final String UserID = luaState.checkString(1);
        final String UserName = luaState.checkString(2);
        final String ServerID = luaState.checkString(3);
        final String language = luaState.checkString(4);
        final String showID = luaState.checkString(5);
        final String VipLv = luaState.checkString(6);
        // Only "ar" and "ru" get their own title; any other language code falls back to the
        // default title.
        if (language.equals("ar")) {
            title = "حرملك السلطان ";
        } else if (language.equals("ru")) {
            title = "ВЕЛИКИЙ СУЛТАН";
        } else {
            title = "Game of Sultans";
        }
        final String chatTitle = title;

        // The SDK calls run later on the UI thread, which is why each argument was copied into a
        // final local.
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The tags become a map under "elva-tags", nested under "elva-custom-metadata";
                // for example showID "7", VipLv "3" and ServerID "2" give HWSJ, showID:7, viplv:3,
                // serverID: 2.
                HashMap dataMap = new HashMap<String, ArrayList>();
                ArrayList<String> tags = new ArrayList<String>();
                tags.add("HWSJ");
                tags.add("showID:" + showID);
                tags.add("viplv:" + VipLv);
                tags.add("serverID: " + ServerID);
                dataMap.put("elva-tags", tags);
                HashMap<String, Object> metadataMap = new HashMap<String, Object>();
                metadataMap.put("elva-custom-metadata", dataMap);
                ELvaChatServiceSdk.setName(chatTitle);
                ELvaChatServiceSdk.setSDKLanguage(language);
                ELvaChatServiceSdk.showElvaOP(UserName, UserID, ServerID, "1", metadataMap, 999);
            }
        });
        return 0;
    }
}
