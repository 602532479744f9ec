/*
 * A CursorAdapter whose rows take their check state from the ListView's choice state, not from the
 * cursor or the adapter, so checks survive scrolling and rebinding. bindView looks up the cached
 * item model for the cursor row, and a new ConversationListItemPresenter fills the view with it,
 * together with the check-box visibility, the zoom level and the listener. setCheckBoxVisibility
 * and setZoomLevel only store values, so rows already on screen change only when they are next
 * bound.
 */
package com.android.mms.conversationlist.presenter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;

import com.android.mms.base.activity.IFragmentOperationPresenter;
import com.android.mms.base.widget.ICheckStatusChangedListener;
import com.android.mms.conversationlist.IConversationListItemCacheModel;
import com.android.mms.conversationlist.IConversationListItemView;
import com.android.mms.conversationlist.model.ConversationListItemCacheModel;
import com.android.mms.conversationlist.view.ConversationListItemView;

/**
 * One ConversationListItemView a thread of the cursor, bound by a ConversationListItemPresenter
 * from the cached item model; the item ids are the threads' _id. A row's check box shows the
 * ListView's own check state, which is what the list's delete reads.
 */
public class ConversationListAdapter extends CursorAdapter {
    private final ListView mListView;
    private final ICheckStatusChangedListener mCheckStatusChangedListener;
    private final IFragmentOperationPresenter mOperationPresenter;
    private final IConversationListItemCacheModel mCacheModel;
    private boolean mCheckBoxVisibility;
    private int mZoomLevel;

    public ConversationListAdapter(Context context, Cursor cursor, ListView listView,
            ICheckStatusChangedListener checkStatusChangedListener,
            IFragmentOperationPresenter operationPresenter) {
        // Flags 0: the adapter registers no content observer and never requeries on its own.
        super(context, cursor, 0);
        mListView = listView;
        mCheckStatusChangedListener = checkStatusChangedListener;
        mOperationPresenter = operationPresenter;
        mCacheModel = ConversationListItemCacheModel.getInstance(context);
    }

    public void setZoomLevel(int zoomLevel) {
        mZoomLevel = zoomLevel;
    }

    public void setCheckBoxVisibility(boolean visible) {
        mCheckBoxVisibility = visible;
    }

    /**
     * Checks every item of the ListView, or clears its checks, and tells the listener.
     */
    public void setCheckAll(boolean checkAll) {
        if (checkAll) {
            // Checks every ListView position one at a time, header rows included. The listener is
            // told once, after the loop, not for each item.
            for (int position = 0; position < mListView.getCount(); position++) {
                mListView.setItemChecked(position, true);
            }
        } else {
            // clearChoices drops every check in one step.
            mListView.clearChoices();
        }
        // The listener may be null, and then no one is told.
        if (mCheckStatusChangedListener != null) {
            mCheckStatusChangedListener.onCheckStatusChanged();
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new ConversationListItemView(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // ListView positions count header rows and cursor positions do not, so the header count is
        // added. With one header, cursor row 0 reads ListView position 1.
        boolean checked = mListView.isItemChecked(cursor.getPosition() + mListView.getHeaderViewsCount());
        // A fresh presenter is made for every bind, so no state carries over between rows.
        new ConversationListItemPresenter(context, mOperationPresenter).setContentToItemView(
                (IConversationListItemView) view, mCacheModel.getCachedItem(cursor),
                mCheckBoxVisibility, checked, mZoomLevel, mCheckStatusChangedListener);
    }
}
