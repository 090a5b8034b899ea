/*
 * Lua "conversation" takes user ID, user name, server ID, show ID and VIP level as strings, then
 * on the UI thread updates the AIHelp user profile and opens the support conversation with the
 * human-support intent and the human button shown on the bot page.
 */
package com.dc.hwsj;

import com.alibaba.fastjson.JSONObject;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.ConversationIntent;
import net.aihelp.init.AIHelpSupport;

public class ConversationLuaFunction implements NamedJavaFunction {

    @Override
    public int invoke(LuaState L) {
        final String userId = L.checkString(1);
        final String userName = L.checkString(2);
        String serverId = L.checkString(3);
        L.checkString(4);
        // The show ID is prefixed, so "123" becomes "showID:123" in the custom data.
        final String showId = "showID:" + L.checkString(5);
        final String vipLevel = L.checkString(6);
        CoronaEnvironment.getCoronaActivity().runOnUiThread(() -> {
            JSONObject customData = new JSONObject();
            customData.put("showId", showId);
            customData.put("vipLv", vipLevel);
            customData.put("serverID", serverId);
            // Custom data is a JSON string of showId, vipLv and serverID; with VIP level "5" the
            // tags are "HWSJ,viplv:5".
            UserConfig userConfig = new UserConfig.Builder()
                    .setUserId(userId)
                    .setUserName(userName)
                    .setServerId(serverId)
                    .setUserTags("HWSJ,viplv:" + vipLevel)
                    .setCustomData(customData.toString())
                    .build();
            // User info is updated before the conversation opens, so the session carries these
            // values.
            AIHelpSupport.updateUserInfo(userConfig);

            ConversationConfig conversationConfig = new ConversationConfig.Builder()
                    .setConversationIntent(ConversationIntent.HUMAN_SUPPORT)
                    .setAlwaysShowHumanSupportButtonInBotPage(true)
                    .build();
            AIHelpSupport.showConversation(conversationConfig);
        });

        return 0;
    }

    @Override
    public String getName() {
        return "conversation";
    }
}
