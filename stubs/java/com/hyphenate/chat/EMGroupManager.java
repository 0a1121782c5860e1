// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager: with no chat server there are no groups to load (the real SDK can't be had here).
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
