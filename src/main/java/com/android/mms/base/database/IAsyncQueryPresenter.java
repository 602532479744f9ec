/*
 * Callbacks a presenter implements to receive the results of asynchronous query, delete and
 * unread-count operations.
 */
package com.android.mms.base.database;

import android.database.Cursor;

public interface IAsyncQueryPresenter {
    public abstract void onQueryComplete(final Cursor cursor);
    public abstract void onDeleteComplete(final int token);
    public abstract void onQueryUnreadCountComplete(final int token);
}
