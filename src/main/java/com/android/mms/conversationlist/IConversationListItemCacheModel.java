/*
 * Declares a per-thread item cache: get an item for a Cursor, drop one thread by id, or clear all.
 */
package com.android.mms.conversationlist;

import android.database.Cursor;

public interface IConversationListItemCacheModel {
    IConversationListItemModel getCachedItem(Cursor cursor);
    void remove(long threadId);
    void clear();
}
