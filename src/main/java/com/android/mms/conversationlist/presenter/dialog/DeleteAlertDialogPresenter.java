/*
 * Builds the confirmation dialog for deleting conversation threads and then runs the delete. The
 * constructor stores the thread ids, the locked-message flag and an optional progress view, then
 * adjusts the view's check box and message. When the user confirms, the threads are deleted
 * through the database model, and the progress view is shown if one was given.
 */
package com.android.mms.conversationlist.presenter.dialog;

import android.content.Context;

import com.android.mms.R;
import com.android.mms.base.dialog.IProgressDialogView;
import com.android.mms.base.dialog.ITwoButtonCheckBoxAlertDialogView;
import com.android.mms.base.dialog.presenter.TwoButtonCheckBoxAlertDialogPresenter;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.conversationlist.IConversationListDatabaseModel;

import java.util.ArrayList;

public class DeleteAlertDialogPresenter extends TwoButtonCheckBoxAlertDialogPresenter {

    private IConversationListDatabaseModel mDatabaseModel;
    private boolean mHasLockedMessage;
    private ArrayList<Long> mThreadIds;
    private IProgressDialogView mProgresstDialogView;

    public DeleteAlertDialogPresenter(Context context, ITwoButtonCheckBoxAlertDialogView view, IConversationListDatabaseModel databaseModel, ArrayList<Long> threadIds, boolean hasLockedMessage, IProgressDialogView progressDialogView) {
        super(context, view);
        mDatabaseModel = databaseModel;
        mHasLockedMessage = hasLockedMessage;
        mThreadIds = threadIds;
        mProgresstDialogView = progressDialogView;

        // Must run after the fields are assigned, because it reads mHasLockedMessage and
        // mThreadIds.
        changeViewContentAfterInitialized();
    }

    private void changeViewContentAfterInitialized() {
        // The check box offers to delete locked messages too, so it is hidden when the threads
        // have none.
        if(!mHasLockedMessage) {
            getView().setCheckBoxVisible(false);
        }

        /* Without the scheduled messages feature, the check box only mentions locked messages
         * instead of "Delete also locked or scheduled messages" */
        if(! FeatureConfig.support(Feature.SCHEDULED_MESSAGE)) {
            getView().setCheckBoxMessage(getString(R.string.delete_also_locked_messages));
        }

        // With exactly one thread the message switches to the single-conversation text; for two or
        // more it is left unchanged.
        if(mThreadIds.size() == 1) {
            getView().setMessage(getString(R.string.sp_message_del_confirm_NORMAL));
        }
    }

    @Override
    public void onPositiveButtonSelected() {
        super.onPositiveButtonSelected();

        // The check box state counts only when locked messages exist; otherwise false is passed,
        // even if the hidden box were checked.
        mDatabaseModel.deleteThreads(mThreadIds, mHasLockedMessage ? getView().isCheckBoxChecked() : false);

        // The progress view is optional; DeleteConversationOptionItem passes null, so no progress
        // is shown in that case.
        if (mProgresstDialogView != null) {
            mProgresstDialogView.show();
        }
    }

    @Override
    protected void initialize() {
        getView().setText(getString(R.string.delete), getString(R.string.sp_selected_messages_del_confirm_NORMAL), getString(R.string.delete_also_locked_or_scheduled_messages), getString(R.string.sp_no_NORMAL), getString(R.string.sp_yes_NORMAL));
        // Starts unchecked and visible; changeViewContentAfterInitialized hides the box when there
        // is nothing locked.
        getView().setCheckBoxChecked(false);
        getView().setCheckBoxVisible(true);
    }
}
