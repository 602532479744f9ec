/*
 * Shows the compose-group-chat option only when FeatureConfig reports the RCS feature as
 * supported; otherwise it is hidden.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;

public class ComposeGroupChatOptionDisplayCondition implements IOptionDisplayCondition {

    @Override
    public boolean isDisplayable() {
        if(FeatureConfig.support(Feature.RCS_FEATURE)) {
            return true;
        }
        
        return false;
    }

}
