// Stand-in for AIHelp (outside SDK, not served): when the FAQ pages offer a conversation.
package net.aihelp.config.enums;

public enum ShowConversationMoment {
    ALWAYS
}
