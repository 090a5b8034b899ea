// Stand-in for AIHelp (outside SDK, not served): how a support conversation opens.
package net.aihelp.config;

import net.aihelp.config.enums.ConversationIntent;

public final class ConversationConfig {
    private final ConversationIntent intent;
    private final boolean alwaysShowHumanSupportButtonInBotPage;

    private ConversationConfig(ConversationIntent intent, boolean alwaysShowHumanSupportButtonInBotPage) {
        this.intent = intent;
        this.alwaysShowHumanSupportButtonInBotPage = alwaysShowHumanSupportButtonInBotPage;
    }

    @Override
    public String toString() {
        return "conversation " + intent + (alwaysShowHumanSupportButtonInBotPage ? " with human support button" : "");
    }

    public static final class Builder {
        private ConversationIntent intent = ConversationIntent.BOT_SUPPORT;
        private boolean alwaysShowHumanSupportButtonInBotPage;

        public Builder setConversationIntent(ConversationIntent intent) {
            this.intent = intent;
            return this;
        }

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean always) {
            this.alwaysShowHumanSupportButtonInBotPage = always;
            return this;
        }

        public ConversationConfig build() {
            return new ConversationConfig(intent, alwaysShowHumanSupportButtonInBotPage);
        }
    }
}
