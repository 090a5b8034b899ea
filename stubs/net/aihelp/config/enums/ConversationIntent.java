// Stand-in for AIHelp (outside SDK, not served): whether a conversation starts with the bot or a person.
package net.aihelp.config.enums;

public enum ConversationIntent {
    BOT_SUPPORT,
    HUMAN_SUPPORT
}
