/*
 * Deletes a single conversation from its context menu. execute wraps the thread id in a
 * one-element list and checks it for locked messages. It then wires a DeleteAlertDialogPresenter
 * to a new check box dialog view and shows that dialog. The actual delete happens later, when the
 * user confirms in the dialog.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.base.dialog.ITwoButtonCheckBoxAlertDialogView;
import com.android.mms.base.dialog.view.TwoButtonCheckBoxAlertDialogView;
import com.android.mms.base.options.presenter.OptionItem;
import com.android.mms.conversationlist.IConversationListDatabaseModel;
import com.android.mms.conversationlist.presenter.dialog.DeleteAlertDialogPresenter;

import java.util.ArrayList;

public class DeleteConversationOptionItem extends OptionItem {

    private long mThreadId;
    private IConversationListDatabaseModel mDatabaseModel;

    public DeleteConversationOptionItem(Context context, int itemTextResId, long threadId, IConversationListDatabaseModel databaseModel) {
        super(context, itemTextResId);
        mThreadId = threadId;
        mDatabaseModel = databaseModel;
    }

    @Override
    public boolean execute() {
        // A one-element list makes the presenter choose the single-conversation confirmation text,
        // since size == 1.
        ArrayList<Long> threadIds = new ArrayList<Long>();
        threadIds.add(mThreadId);

        // This decides whether the dialog shows the also-delete-locked check box.
        boolean hasLockedMessage = mDatabaseModel.hasLockedMessage(threadIds);
        ITwoButtonCheckBoxAlertDialogView twoButtonCheckBoxAlertDialogView = new TwoButtonCheckBoxAlertDialogView(mContext);
        // The presenter is not stored here; passing null for the progress view means no progress
        // dialog follows the delete.
        new DeleteAlertDialogPresenter(mContext, twoButtonCheckBoxAlertDialogView, mDatabaseModel, threadIds, hasLockedMessage, null);
        twoButtonCheckBoxAlertDialogView.show();

        // Returns true once the dialog is shown, whatever the user later picks.
        return true;
    }

}
