package com.dc.hwsj;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShowFAQsLuaFunctionTest {

    /**
     * showFAQs hands the customer-service SDK the user, the server, the VIP tags and the show id,
     * VIP level and server as custom data, in the language that setEngineLanguage set.
     */
    @Test
    public void theFaqsOpenForTheUserInTheEngineLanguage() throws Exception {
        LuaShell shell = LuaShell.start();
        shell.run("liblua.setEngineLanguage('de') liblua.showFAQs('u1', 'Ann', 's9', 'unused', '77', '5') answer = ''");

        String request = ShadowLog.getLogsForTag("AIHelpSupport").get(0).msg;
        int data = request.indexOf(" data ");
        assertEquals("cannot open FAQ, conversation ALWAYS: conversation BOT_SUPPORT with human support button"
                + " for user u1 (Ann) server s9 tags HWSJ,viplv:5", request.substring(0, data));
        assertEquals(" in de: support not reachable", request.substring(request.lastIndexOf(" in ")));
        assertEquals(Map.of("showId", "77", "vipLv", "5", "serverID", "s9"),
                JSON.parseObject(request.substring(data + 6, request.lastIndexOf(" in "))).getInnerMap());
    }
}
