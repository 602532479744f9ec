package com.android.mms.base.widget.presenter;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;

import com.android.mms.base.theme.IThemeModel;
import com.android.mms.base.widget.ICheckStatusChangedListener;
import com.android.mms.base.widget.IMessageBubbleCacheModel;
import com.android.mms.base.widget.IMessageBubbleModel;
import com.android.mms.base.widget.IMessageBubbleView;
import com.android.mms.base.widget.model.MessageBubbleCacheModel;
import com.android.mms.base.widget.view.MessageBubbleView;

/**
 * a list adapter for message lists
 *
 */
public class MessageListAdapter extends CursorAdapter {

    /**
     * the cache size
     */
    private static final int CACHE_SIZE = 64;

    /**
     * the context of the adapter
     */
    private Context mContext;

    /**
     * the cache model
     */
    private IMessageBubbleCacheModel mCacheModel;

    /**
     * the theme model
     */
    private IThemeModel mThemeModel;

    /**
     * the list view
     */
    private ListView mListView;

    /**
     * if the check box is visible
     */
    private boolean mCheckBoxVisibility = false;

    /**
     * the zoom level
     */
    private int mZoomLevel;

    /**
     * the check status change listener
     */
    private ICheckStatusChangedListener mCheckStatusChangedListener;

    /**
     * standard constructor of message list adapter
     *
     * @param context        the context
     * @param c              the cursor
     * @param themeModel     the theme model
     * @param listView       the list view
     * @param listenerToNest the check status change listener to nest
     */
    public MessageListAdapter(Context context, Cursor c, IThemeModel themeModel, ListView listView,
                              ICheckStatusChangedListener listenerToNest) {
        // The adapter observes content changes without auto requery.
        super(context, c, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        mContext = context;
        mCursor = c;
        mListView = listView;
        mThemeModel = themeModel;
        mCheckStatusChangedListener = listenerToNest;

        initialize();
    }

    /**
     * initialization of message list adapter
     */
    private void initialize() {
        // Bubble models come from a cache of CACHE_SIZE (64) entries, looked up from the current
        // cursor row in bindView.
        mCacheModel = new MessageBubbleCacheModel(mContext, CACHE_SIZE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Every row is a MessageBubbleView, which bindView casts to IMessageBubbleView.
        View view = new MessageBubbleView(context);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        IMessageBubbleModel bubbleModel = mCacheModel.getCachedMessage(cursor);
        IMessageBubbleView bubbleView = (IMessageBubbleView) view;
        // Each bind gets a fresh presenter, and setContentToBubbleView points the view at it. A
        // recycled row never keeps its previous presenter.
        MessageBubblePresenter bubblePresenter = new MessageBubblePresenter(mContext);

        SparseBooleanArray sba = mListView.getCheckedItemPositions();
        // getCheckedItemPositions returns null when the list has no choice mode; that counts as
        // unchecked.
        boolean checked = ((sba != null) && sba.get(cursor.getPosition()));
        bubblePresenter.setContentToBubbleView(bubbleView, bubbleModel, mThemeModel, mCheckBoxVisibility, checked, mZoomLevel, mCheckStatusChangedListener);
    }
}
