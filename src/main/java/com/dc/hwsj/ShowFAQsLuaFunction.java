/*
 * Opens the AIHelp FAQ screen for a player from Lua. On the UI thread it first updates the SDK's
 * user info with id, name, server and custom data, then shows all FAQ sections with a bot-first
 * conversation entry. Nothing is returned or reported back to Lua.
 */
package com.dc.hwsj;

import com.alibaba.fastjson.JSONObject;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.FaqConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.ConversationIntent;
import net.aihelp.config.enums.ShowConversationMoment;
import net.aihelp.init.AIHelpSupport;

public class ShowFAQsLuaFunction implements NamedJavaFunction {
    @Override
    public String getName() {
        return "showFAQs";
    }


    @Override
    public int invoke(LuaState L) {
        final String uid = L.checkString(1);
        final String ign = L.checkString(2);
        final String serverId = L.checkString(3);
        L.checkString(4);
        final String showId = L.checkString(5);
        final String vipLv = L.checkString(6);

        CoronaEnvironment.getCoronaActivity().runOnUiThread(() -> {
            // These three values are serialized into a JSON string below; for example, showId "7",
            // vipLv "3" and serverID "12" become one JSON object with those keys.
            JSONObject params = new JSONObject();

            //透传信息，show id
            params.put("showId", showId);
            //透传信息，vip等级
            params.put("vipLv", vipLv);
            //透传信息，服务器id
            params.put("serverID", serverId);
            // Tags combine a fixed label with the VIP level, so vipLv "3" gives "HWSJ,viplv:3".
            UserConfig userConfig = new UserConfig.Builder()
                    //用户id
                    .setUserId(uid)
                    .setUserName(ign)
                    .setServerId(serverId)
                    .setUserTags("HWSJ,viplv:" + vipLv)
                    .setCustomData(params.toString())
                    .build();
            // User info is updated before the FAQ screen opens, so the support session carries
            // these values.
            AIHelpSupport.updateUserInfo(userConfig);

            ConversationConfig conversationConfig = new ConversationConfig.Builder()
                    //采用哪种会话模式
                    .setConversationIntent(ConversationIntent.BOT_SUPPORT)
                    //在bot模式下一直显示人工入口
                    .setAlwaysShowHumanSupportButtonInBotPage(true)
                    .build();
            // With ALWAYS, the conversation entry is offered on the FAQ pages, and opening it uses
            // the bot-first conversation settings above.
            FaqConfig faqConfig = new FaqConfig.Builder()
                    .setShowConversationMoment(ShowConversationMoment.ALWAYS)
                    //点击在线客服入口，会话页的一些设置
                    .setConversationConfig(conversationConfig)
                    .build();
            //显示所有FAQ页面
            AIHelpSupport.showAllFAQSections(faqConfig);
        });
        return 0;
    }

}
