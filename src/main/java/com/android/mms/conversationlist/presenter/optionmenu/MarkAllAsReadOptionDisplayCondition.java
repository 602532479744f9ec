/*
 * Shows mark-all-as-read only when the feature is enabled, unread messages exist, and the app has
 * write permission.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.base.util.DefaultMessageUtils;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.conversationlist.IConversationListDatabaseModel;

public class MarkAllAsReadOptionDisplayCondition implements IOptionDisplayCondition {

    private Context mContext;
    private IConversationListDatabaseModel mDatabaseModel;

    public MarkAllAsReadOptionDisplayCondition(Context context, IConversationListDatabaseModel databaseModel) {
        mContext = context;
        mDatabaseModel = databaseModel;
    }

    @Override
    public boolean isDisplayable() {
        // All three must hold; for example, an unread count of 0 hides the item even when the
        // feature and permission are present.
        if (FeatureConfig.support(Feature.MARK_AS_READ)
                && mDatabaseModel.getUnreadCount() > 0 && DefaultMessageUtils.hasWritePermission(mContext)) {
            return true;
        }
        return false;
    }
}
