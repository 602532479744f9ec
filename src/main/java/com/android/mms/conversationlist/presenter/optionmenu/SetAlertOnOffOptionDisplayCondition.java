/*
 * Display rule for the alert on/off option. It appears only for group-chat conversations, as the
 * item model reports on each check.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.conversationlist.IConversationListItemModel;

public class SetAlertOnOffOptionDisplayCondition implements IOptionDisplayCondition {
    IConversationListItemModel mItemModel;

    public SetAlertOnOffOptionDisplayCondition(IConversationListItemModel itemModel) {
        mItemModel = itemModel;
    }

    /**
     * Reads isGroupChat live, so the item model must be non-null and describe the current
     * conversation.
     */
    public boolean isDisplayable() {
        if (mItemModel.isGroupChat()) {
            return true;
        } else {
            return false;
        }
    }

}
