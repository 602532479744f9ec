/*
 * Marks every conversation as read on a background AsyncTask, showing a progress dialog only if
 * the work lasts longer than a second. onPreExecute posts a delayed runnable on the Handler. The
 * background step cancels that runnable when it finishes, whether it succeeds or throws.
 * onPostExecute dismisses any dialog and re-queries all threads so the list refreshes.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.android.mms.R;
import com.android.mms.base.dialog.IProgressDialogView;
import com.android.mms.base.dialog.view.ProgressDialogView;
import com.android.mms.base.options.presenter.OptionItem;
import com.android.mms.conversationlist.IConversationListDatabaseModel;

public class MarkAllAsReadOptionItem extends OptionItem {

    private IProgressDialogView mProgressDialog;
    /**
     * A delay of 1000 ms, so quick updates never flash a dialog.
     */
    private static final int PROGRESS_SHOW_DELAY = 1 * 1000;
    /**
     * Created in the constructor with no explicit Looper, so it posts to the constructing thread;
     * that thread needs a Looper.
     */
    private final Handler mHandler;
    private IConversationListDatabaseModel mDatabaseModel;

    @Override
    public boolean execute() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                try {
                    mDatabaseModel.markAllAsRead();
                } finally {
                    // Inside finally, the pending show is cancelled even if markAllAsRead throws;
                    // if it already fired, the dialog stays up until onPostExecute.
                    mHandler.removeCallbacks(mShowProgressDialogRunnable);
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                mHandler.postDelayed(mShowProgressDialogRunnable, PROGRESS_SHOW_DELAY);
            }

            @Override
            protected void onPostExecute(Void result) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                // A re-query refreshes the thread list so unread markers disappear.
                mDatabaseModel.queryAllThreads();
            }
        }.execute();

        return true;
    }

    public MarkAllAsReadOptionItem(Context context, int menuId, int titleLabelResourceId, IConversationListDatabaseModel databaseModel) {
        super(context, menuId, titleLabelResourceId);
        mDatabaseModel = databaseModel;
        mHandler = new Handler();
    }

    private Runnable mShowProgressDialogRunnable = new Runnable() {

        @Override
        public void run() {
            // The dialog is created lazily on first need and reused by later runs of this item.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialogView(mContext);
                mProgressDialog.setText(null, mContext.getString(R.string.sp_progressing_NORMAL), null);
            }
            mProgressDialog.show();
        }
    };
}
