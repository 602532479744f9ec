/*
 * Option item for setting a chat room name. It stores the context, id and conversation item model,
 * and execute returns false on every call.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.base.options.presenter.OptionItem;
import com.android.mms.conversationlist.IConversationListItemModel;

public class SetChatRoomNameOptionItem extends OptionItem {
    IConversationListItemModel mItemModel;

    public SetChatRoomNameOptionItem(Context context, int id, IConversationListItemModel itemModel) {
        super(context, id);
        mItemModel = itemModel;
    }

    public boolean execute() {
        return false;
    }

}
