/*
 * Offers registering a number as spam only when the spam feature is enabled and the conversation
 * has exactly one contact.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.conversationlist.IConversationListItemModel;

public class RegisterSpamNumberOptionDisplayCondition implements IOptionDisplayCondition {

    private IConversationListItemModel mModel;

    public RegisterSpamNumberOptionDisplayCondition(IConversationListItemModel model) {
        mModel = model;
    }

    @Override
    public boolean isDisplayable() {
        IContactListModel contactlist = mModel.getContactList();
        // A null contact list, or a group of two or more contacts, hides the item, because spam
        // registration applies to a single number.
        if (FeatureConfig.support(Feature.SPAM_MESSAGE) && contactlist != null && contactlist.size() == 1) {
            return true;
        }
        return false;
    }
}
