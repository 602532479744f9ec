/*
 * Display rule for the sort option: it shows when conversation sorting is a supported feature and
 * the database model holds at least one thread.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.conversationlist.IConversationListDatabaseModel;

public class SortMessageOptionDisplayCondition implements IOptionDisplayCondition {
    private IConversationListDatabaseModel mDatabaseModel;
    public SortMessageOptionDisplayCondition(IConversationListDatabaseModel databaseModel) {
        mDatabaseModel = databaseModel;
    }
    /**
     * The feature flag is tested first, so getThreadCount is called only when sorting is
     * supported. A count of zero hides the option.
     */
    public boolean isDisplayable() {
        if (FeatureConfig.support(Feature.SORT_CONVERSATION)
                && mDatabaseModel.getThreadCount() > 0) {
            return true;
        }
        return false;
    }
}
