// Stand-in for the Hyphenate (Easemob) chat SDK's EMChatManager: with no chat server there are no conversations to load (the real SDK can't be had here).
package com.hyphenate.chat;

public class EMChatManager {

    public void loadAllConversations() {
    }
}
