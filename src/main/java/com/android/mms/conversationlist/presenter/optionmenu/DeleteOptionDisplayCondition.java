/*
 * Shows delete entries only when the list holds at least one thread and the app has write
 * permission for messages.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.base.util.DefaultMessageUtils;
import com.android.mms.conversationlist.IConversationListDatabaseModel;

public class DeleteOptionDisplayCondition implements IOptionDisplayCondition {

    private Context mContext;
    private IConversationListDatabaseModel mDatabaseModel;

    public DeleteOptionDisplayCondition(Context context, IConversationListDatabaseModel databaseModel) {
        mContext = context;
        mDatabaseModel = databaseModel;
    }

    @Override
    public boolean isDisplayable() {
        // Both must hold: with 0 threads, or with threads but no write permission, the entry is
        // hidden.
        if (mDatabaseModel.getThreadCount() > 0 && DefaultMessageUtils.hasWritePermission(mContext)) {
            return true;
        }
        return false;
    }
}
