/*
 * Display rule for the split conversation option, based on the SPLIT_CONVERSATION feature flag and
 * the size of the conversation's contact list.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;

public class SplitThreadOptionDisplayCondition implements IOptionDisplayCondition {
    private IContactListModel mContactList;

    public SplitThreadOptionDisplayCondition(IContactListModel contactList) {
        mContactList = contactList;
    }

    /**
     * Needs the feature plus more than one contact. A null list or a single recipient hides the
     * option; for example, size 2 shows it and size 1 does not.
     */
    public boolean isDisplayable() {
        if (FeatureConfig.support(Feature.SPLIT_CONVERSATION)
                && mContactList != null && mContactList.size() > 1) {
            return true;
        } else {
            return false;
        }
    }

}
