/*
 * Caches one ConversationListItemModel per thread id in a single shared instance, so list rows for
 * a thread reuse one model, refreshed from the current cursor row instead of rebuilt.
 */
package com.android.mms.conversationlist.model;

import android.content.Context;
import android.database.Cursor;

import com.android.mms.conversationlist.IConversationListItemCacheModel;
import com.android.mms.conversationlist.IConversationListItemModel;

import java.util.HashMap;

public class ConversationListItemCacheModel implements
        IConversationListItemCacheModel {

    private Context mContext;

    /**
     * Keyed by the thread id from the cursor's id column; it has no size limit, and entries stay
     * until remove or clear.
     */
    private HashMap<Long, ConversationListItemModel> mMap;

    private static ConversationListItemCacheModel sCacheModel;

    private ConversationListItemCacheModel(Context context) {
        mContext = context;
        mMap = new HashMap<Long, ConversationListItemModel>();
    }

    public static ConversationListItemCacheModel getInstance(Context context) {
        if (sCacheModel == null) {
            sCacheModel = new ConversationListItemCacheModel(
                    context.getApplicationContext());
        }
        return sCacheModel;
    }

    @Override
    public IConversationListItemModel getCachedItem(Cursor cursor) {
        ConversationListItemModel model = null;
        // On an invalid cursor position no thread id can be read, so null is returned without a
        // refresh.
        if (isCursorValid(cursor)) {
            long threadId = cursor.getLong(ConversationListItemColumns.COLUMN_ID);
            model = mMap.get(threadId);
            // On a miss a model is built from the row and stored; on a hit the stored model is
            // refilled from the row, so the same object carries current data.
            if (model == null) { // cache miss
                model = new ConversationListItemModel(mContext, cursor);
                mMap.put(threadId, model);
            } else { // cache hit
                model.fillFromCursor(cursor);
            }
        }
        return model;
    }

    @Override
    public void remove(long threadId) {
        mMap.remove(threadId);
    }

    @Override
    public void clear() {
        mMap.clear();
    }

    /**
     * Valid means non-null, open and positioned on a row rather than before the first or after the
     * last.
     */
    private boolean isCursorValid(Cursor cursor) {

        if (cursor == null || cursor.isClosed() || cursor.isBeforeFirst()
                || cursor.isAfterLast()) {

            return false;
        }

        return true;
    }
}
