/*
 * Display rule for the saved-box option: the option shows exactly when FeatureConfig supports
 * SAVED_BOX, and the flag is read on each check.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.conversationlist.IConversationListDatabaseModel;

public class SavedBoxOptionDisplayCondition implements IOptionDisplayCondition {
    /**
     * The database model argument is not stored; visibility depends on the feature flag alone.
     */
    public SavedBoxOptionDisplayCondition(IConversationListDatabaseModel databaseModel) {
    }
    public boolean isDisplayable() {
        if (FeatureConfig.support(Feature.SAVED_BOX)) {
            return true;
        }
        return false;
    }

}
