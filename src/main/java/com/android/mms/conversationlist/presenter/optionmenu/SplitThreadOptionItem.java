/*
 * Option item for splitting a conversation thread. The constructor keeps the thread id and
 * database model, and execute returns true on each call.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.base.options.presenter.OptionItem;
import com.android.mms.conversationlist.IConversationListDatabaseModel;

public class SplitThreadOptionItem extends OptionItem {
    private long mThreadId;
    private IConversationListDatabaseModel mDatabaseModel;

    public SplitThreadOptionItem(Context context, int id, long threadId,
            IConversationListDatabaseModel databaseModel) {
        super(context, id);
        mThreadId = threadId;
        mDatabaseModel = databaseModel;
    }

    public boolean execute() {
        return true;
    }

}
