/*
 * Declares one callback for raising the conversation list, optionally with a new-message popup
 * menu.
 */
package com.android.mms.conversationlist;

public interface IConversationListRaiser {
    void onRaiseConversatioinList(boolean withNewMessagePopupMenu);
}
