// Stand-in for AIHelp (outside SDK, not served): how the FAQ pages open.
package net.aihelp.config;

import net.aihelp.config.enums.ShowConversationMoment;

public final class FaqConfig {
    private final ShowConversationMoment moment;
    private final ConversationConfig conversationConfig;

    private FaqConfig(ShowConversationMoment moment, ConversationConfig conversationConfig) {
        this.moment = moment;
        this.conversationConfig = conversationConfig;
    }

    @Override
    public String toString() {
        return "FAQ, conversation " + moment + ": " + conversationConfig;
    }

    public static final class Builder {
        private ShowConversationMoment moment;
        private ConversationConfig conversationConfig;

        public Builder setShowConversationMoment(ShowConversationMoment moment) {
            this.moment = moment;
            return this;
        }

        public Builder setConversationConfig(ConversationConfig conversationConfig) {
            this.conversationConfig = conversationConfig;
            return this;
        }

        public FaqConfig build() {
            return new FaqConfig(moment, conversationConfig);
        }
    }
}
