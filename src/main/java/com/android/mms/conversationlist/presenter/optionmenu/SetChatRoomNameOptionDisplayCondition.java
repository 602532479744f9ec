/*
 * Display rule for the chat room name option. It is shown only when the item model reports a group
 * chat, queried fresh on each isDisplayable call.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.conversationlist.IConversationListItemModel;

public class SetChatRoomNameOptionDisplayCondition implements IOptionDisplayCondition {
    IConversationListItemModel mItemModel;

    public SetChatRoomNameOptionDisplayCondition(IConversationListItemModel itemModel) {
        mItemModel = itemModel;
    }

    /**
     * Same test as the alert toggle condition, so one-to-one conversations never see this option.
     */
    public boolean isDisplayable() {
        if (mItemModel.isGroupChat()) {
            return true;
        } else {
            return false;
        }
    }

}
