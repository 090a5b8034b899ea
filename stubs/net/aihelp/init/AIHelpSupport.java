// Stand-in for AIHelp (outside SDK, not served): no support server is reachable, so the support pages cannot open; the requests are logged with the current user and language.
package net.aihelp.init;

import android.util.Log;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.FaqConfig;
import net.aihelp.config.UserConfig;

public final class AIHelpSupport {
    private static final String TAG = "AIHelpSupport";
    private static String language;
    private static UserConfig userConfig;

    private AIHelpSupport() {
    }

    public static synchronized void updateSDKLanguage(String sdkLanguage) {
        language = sdkLanguage;
    }

    public static synchronized void updateUserInfo(UserConfig config) {
        userConfig = config;
    }

    public static synchronized void showConversation(ConversationConfig config) {
        Log.i(TAG, "cannot open " + config + " for " + userConfig + " in " + language + ": support not reachable");
    }

    public static synchronized void showAllFAQSections(FaqConfig config) {
        Log.i(TAG, "cannot open " + config + " for " + userConfig + " in " + language + ": support not reachable");
    }
}
