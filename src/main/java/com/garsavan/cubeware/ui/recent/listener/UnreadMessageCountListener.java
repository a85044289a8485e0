package com.garsavan.cubeware.ui.recent.listener;

/**
 * Told the total of unread messages when it changes (the app's tab badge, a chat's back text).
 */
public interface UnreadMessageCountListener {
    /**
     * @param count         unread messages in all chats
     * @param androidNotify whether the change also concerns the app's own badge / tab
     */
    void setUnreadMessageCount(int count, boolean androidNotify);
}
