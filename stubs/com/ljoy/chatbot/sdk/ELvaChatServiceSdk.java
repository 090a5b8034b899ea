// Stand-in for the Elva customer-service SDK (outside SDK, not served): no support server is reachable, so the chat cannot open; the request is logged with the title and language set.
package com.ljoy.chatbot.sdk;

import android.util.Log;

import java.util.HashMap;

public final class ELvaChatServiceSdk {
    private static String name;
    private static String language;

    private ELvaChatServiceSdk() {
    }

    public static synchronized void setName(String gameName) {
        name = gameName;
    }

    public static synchronized void setSDKLanguage(String sdkLanguage) {
        language = sdkLanguage;
    }

    public static synchronized void showElvaOP(String playerName, String playerUid, String serverId, String showConversationFlag,
                                               HashMap<String, Object> config, int defaultTabIndex) {
        Log.i("ELvaChatServiceSdk", "cannot open \"" + name + "\" in " + language + " for " + playerName + " (" + playerUid
                + ") server " + serverId + " " + config + ": support not reachable");
    }
}
