/*
 * Hosts the conversation list: the view is inflated in onCreateView, then onViewCreated wires a
 * pinch-zoom detector, the list adapter and the shared database model, which calls back into this
 * fragment with query and delete results. onStart starts the thread query and onStop cancels both
 * pending queries, so results only arrive while the fragment is started. Selection mode switches
 * the ListView between multiple and no choice, and checked positions are turned into thread ids
 * for deletion. The delete path builds a progress dialog and a confirm dialog, and
 * onDeleteComplete dismisses that dialog, shows a toast and queries again.
 */
package com.android.mms.conversationlist.presenter;

import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.base.database.IAsyncQueryPresenter;
import com.android.mms.base.dialog.IProgressDialogView;
import com.android.mms.base.dialog.ITwoButtonCheckBoxAlertDialogView;
import com.android.mms.base.dialog.presenter.ProgressDialogPresenter;
import com.android.mms.base.dialog.view.ProgressDialogView;
import com.android.mms.base.dialog.view.TwoButtonCheckBoxAlertDialogView;
import com.android.mms.base.options.IChangeLayoutListener;
import com.android.mms.base.userinteraction.IPinchZoomEventListener;
import com.android.mms.base.userinteraction.view.PinchZoomDetector;
import com.android.mms.base.widget.ICheckStatusChangedListener;
import com.android.mms.base.widget.ICountChangedListener;
import com.android.mms.conversationlist.IConversationListDatabaseModel;
import com.android.mms.conversationlist.IConversationListDeletableListPresenter;
import com.android.mms.conversationlist.IConversationListRaiser;
import com.android.mms.conversationlist.model.ConversationListDatabaseModel;
import com.android.mms.conversationlist.presenter.dialog.DeleteAlertDialogPresenter;

import java.util.ArrayList;

public class ConversationListFragment extends ConversationFragment implements
        IConversationListDeletableListPresenter, IAsyncQueryPresenter, IPinchZoomEventListener {
    /**
     * Receives onRaiseConversatioinList after every thread query, with true only when rows were
     * returned.
     */
    private IConversationListRaiser mConversationListRaiser;
    private ConversationListAdapter mListAdapter;
    private IProgressDialogView mDeleteProgressDialog;
    private IConversationListDatabaseModel mDatabaseModel;
    private ListView mListView;
    private IChangeLayoutListener mChangeLayoutListener;
    private ICheckStatusChangedListener mCheckStatusChangedListener;
    private ICountChangedListener mCountChangedListener;

    /**
     * Must be called before onViewCreated, because initialize hands the listener fields to the
     * adapter and option helper at that moment, and later calls to these setters do not reach
     * them.
     */
    public void setConversationListRaiser(IConversationListRaiser conversationListRaiser) {
        mConversationListRaiser = conversationListRaiser;
    }

    public void setChangeLayoutListener(IChangeLayoutListener changeLayoutListener) {
        mChangeLayoutListener = changeLayoutListener;
    }

    public void setCheckStatusChangedListener(ICheckStatusChangedListener checkStatusChangedListener) {
        mCheckStatusChangedListener = checkStatusChangedListener;
    }

    public void setCountChangedListener(ICountChangedListener countChangedListener) {
        mCountChangedListener = countChangedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_list_view, container, false);

        mListView = (ListView) view.findViewById(R.id.conversation_list);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mListView is already set when initialize uses it.
        initialize();
    }

    private void initialize() {
        PinchZoomDetector pinchZoomDetector = new PinchZoomDetector(getActivity(), getClass().getSimpleName());
        pinchZoomDetector.addEventListener(this);
        setPinchZoomDetectorView(pinchZoomDetector);

        mListView.setFastScrollEnabled(true);
        // The adapter starts with a null cursor; rows appear once onQueryComplete swaps in a
        // cursor.
        mListAdapter = new ConversationListAdapter(mContext, null, mListView, mCheckStatusChangedListener, this);
        // Seeds the adapter with the detector's current zoom level so rows draw at the right size
        // before any pinch happens.
        mListAdapter.setZoomLevel(pinchZoomDetector.getZoomLevel());
        mListView.setAdapter(mListAdapter);

        mDatabaseModel = ConversationListDatabaseModel.getInstance(mContext);
        // Registers this fragment to receive onQueryComplete, onDeleteComplete and
        // onQueryUnreadCountComplete from the model.
        mDatabaseModel.setPresenter(this);

        mOptionHelper.setChangeLayoutListener(mChangeLayoutListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        mDatabaseModel.queryAllThreads();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both queries are cancelled so no result is delivered to a stopped fragment; onStart will
        // query the threads again.
        mDatabaseModel.cancelQueryAllThreads();
        mDatabaseModel.cancelQueryUnreadCount();
    }

    @Override
    public void deleteCheckedItems() {
        // The progress dialog is built first because the confirm dialog's presenter receives it,
        // and onDeleteComplete later dismisses this same instance.
        mDeleteProgressDialog = buildDeleteProgressDialog();

        ArrayList<Long> threadIdList = getCheckedItems();
        // The locked-message flag is worked out before the dialog is built so the confirm dialog
        // can depend on it.
        boolean hasLockedMessage = mDatabaseModel.hasLockedMessage(threadIdList);
        ITwoButtonCheckBoxAlertDialogView view = buildDeleteConfirmDialog(threadIdList, hasLockedMessage);
        view.show();
    }

    private IProgressDialogView buildDeleteProgressDialog() {
        IProgressDialogView progressDialogView = new ProgressDialogView(mContext);
        // The presenter is not kept; its overridden initialize sets the "deleting" text on the
        // view, and only the view is returned.
        new ProgressDialogPresenter(mContext, progressDialogView) {
            @Override
            protected void initialize() {
                getView().setText(null, mContext.getString(R.string.sp_deleting_NORMAL), null);
            }
        };
        return progressDialogView;
    }

    private ITwoButtonCheckBoxAlertDialogView buildDeleteConfirmDialog(ArrayList<Long> threadIdList,
            boolean hasLockedMessage) {
        ITwoButtonCheckBoxAlertDialogView twoButtonCheckBoxAlertDialogView = new TwoButtonCheckBoxAlertDialogView(mContext);

        new DeleteAlertDialogPresenter(mContext, twoButtonCheckBoxAlertDialogView, mDatabaseModel, threadIdList,
                hasLockedMessage, mDeleteProgressDialog);

        return twoButtonCheckBoxAlertDialogView;
    }

    private ArrayList<Long> getCheckedItems() {
        ArrayList<Long> checkedItems = new ArrayList<Long>();
        SparseBooleanArray checkedPositions = mListView.getCheckedItemPositions();
        // Walks every position and keeps the ids of checked ones; for example, with positions 0
        // and 2 checked out of 3, the ids at 0 and 2 are returned in that order.
        for (int index = 0; index < mListView.getCount(); index++) {
            if (checkedPositions.get(index)) {
                checkedItems.add(mListView.getItemIdAtPosition(index));
            }
        }
        return checkedItems;
    }

    @Override
    public void setCheckBoxVisibility(boolean visible) {
        // Multiple choice is used only while checkboxes are shown, so rows can be checked only in
        // selection mode.
        int choiceMode = visible ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE;
        mListView.setChoiceMode(choiceMode);

        mListAdapter.setCheckBoxVisibility(visible);
        // Leaving selection mode also clears the adapter's check-all flag, so it is not still set
        // the next time selection mode starts.
        if (visible != true) {
            mListAdapter.setCheckAll(false);
        }
        mListAdapter.notifyDataSetChanged();

        // The options menu is hidden while in selection mode and restored when leaving it.
        setHasOptionsMenu(!visible);
    }

    @Override
    public void setCheckAll(boolean checkAll) {
        mListAdapter.setCheckAll(checkAll);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQueryComplete(Cursor threads) {
        mListAdapter.changeCursor(threads);

        // A null cursor and an empty cursor are both reported as an empty list.
        if (threads != null && threads.getCount() > 0) {
            mConversationListRaiser.onRaiseConversatioinList(true);

        } else {
            mConversationListRaiser.onRaiseConversatioinList(false);
        }
    }

    @Override
    public void onDeleteComplete(int result) {
        if (mDeleteProgressDialog != null) {
            mDeleteProgressDialog.dismiss();
        }

        // A result of zero or less counts as failure; any positive result shows the success toast.
        Toast.makeText(mContext, result <= 0 ? getString(R.string.sp_delete_fail_NORMAL)
                : getString(R.string.sp_delete_success_NORMAL), Toast.LENGTH_SHORT).show();

        // Queries again so the list drops the deleted threads.
        mDatabaseModel.queryAllThreads();
    }

    @Override
    public void onQueryUnreadCountComplete(int unreadCount) {
        if (mCountChangedListener != null) {
            mCountChangedListener.onCountChanged(unreadCount);
        }
    }

    @Override
    public void onPinchZoomChanged(int zoomLevel) {
        mListAdapter.setZoomLevel(zoomLevel);
        mListAdapter.notifyDataSetChanged();
    }

    public int getCheckedCount() {
        return mListView.getCheckedItemCount();
    }

    public boolean isAllChecked() {
        // Compares the ListView's checked count with the adapter's row count, so an empty list
        // also reports true (0 equals 0).
        if (getCheckedCount() == mListAdapter.getCount()) {
            return true;
        }
        return false;
    }

    public void updateTotalUnreadMessgeCount() {
        // The count arrives later through onQueryUnreadCountComplete and goes to the count
        // listener only if one is set.
        mDatabaseModel.queryUnreadCount();
    }

    public long[] getCheckedItemIds() {
        return mListView.getCheckedItemIds();
    }

    /**
     * Rechecks rows by id rather than by position, so a selection survives rows moving between
     * queries; ids with no matching row are skipped.
     */
    public void restoreCheckedItems(long[] checkedItemIds) {
        if (checkedItemIds != null) {
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            for (int checkedIndex = 0; checkedIndex < checkedItemIds.length; checkedIndex++) {
                // Scanning starts after the header views, and the inner loop stops at the first
                // row whose id matches, so each saved id checks at most one row.
                for (int position = mListView.getHeaderViewsCount(); position < mListView.getCount(); position++) {
                    long tempCheckedItem = checkedItemIds[checkedIndex];
                    long tempListItem = mListView.getItemIdAtPosition(position);
                    if (Long.compare(tempCheckedItem, tempListItem) == 0) {
                        mListView.setItemChecked(position, true);
                        break;
                    }
                }
            }
        }
    }
}
