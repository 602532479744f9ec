/*
 * Option item for toggling a conversation's alert. It holds the item model given at construction,
 * and execute reads the model's current alert state and returns false.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.base.options.presenter.OptionItem;
import com.android.mms.conversationlist.IConversationListItemModel;

public class SetAlertOnOffOptionItem extends OptionItem {
    IConversationListItemModel mItemModel;

    public SetAlertOnOffOptionItem(Context context, int id, IConversationListItemModel itemModel) {
        super(context, id);
        mItemModel = itemModel;
    }

    public boolean execute() {
        boolean isAlertOn = mItemModel.isAlertOn();
        return false;
    }

}
