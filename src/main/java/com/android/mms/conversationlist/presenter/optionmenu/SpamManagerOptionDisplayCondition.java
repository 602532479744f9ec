/*
 * Display rule for the spam manager option: it shows exactly when FeatureConfig supports
 * SPAM_MESSAGE, checked anew on each isDisplayable call.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.conversationlist.IConversationListDatabaseModel;

public class SpamManagerOptionDisplayCondition implements IOptionDisplayCondition {
    /**
     * The database model parameter is not kept; nothing besides the feature flag affects
     * visibility.
     */
    public SpamManagerOptionDisplayCondition(IConversationListDatabaseModel databaseModel) {
    }
    public boolean isDisplayable() {
        if (FeatureConfig.support(Feature.SPAM_MESSAGE)) {
            return true;
        }
        return false;
    }

}
