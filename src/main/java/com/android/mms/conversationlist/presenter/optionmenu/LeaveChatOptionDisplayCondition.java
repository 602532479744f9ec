/*
 * Shows the leave-chat entry only for group chats that the user has joined, not ones still at the
 * invitation stage.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.conversationlist.IConversationListItemModel;

public class LeaveChatOptionDisplayCondition implements IOptionDisplayCondition {

    IConversationListItemModel mItemModel;

    public LeaveChatOptionDisplayCondition(IConversationListItemModel itemModel) {
        mItemModel = itemModel;
    }

    @Override
    public boolean isDisplayable() {
        // A group chat with a pending invite returns false, as does any one-to-one conversation.
        if (mItemModel.isGroupChat() && !mItemModel.isGroupChatInvite()) {
            return true;
        }
        return false;
    }

}
