/*
 * Declares the conversation-list data contract: thread and unread-count queries, thread deletion
 * with a locked-message check, and marking messages as seen or read, with an IAsyncQueryPresenter
 * attached through setPresenter.
 */
package com.android.mms.conversationlist;

import com.android.mms.base.database.IAsyncQueryPresenter;

import java.util.ArrayList;

public interface IConversationListDatabaseModel {
    void setPresenter(IAsyncQueryPresenter presenter);
    boolean queryAllThreads();
    boolean queryAllThreads(int sort);
    boolean deleteThreads(ArrayList<Long> threadIds, boolean isForLockedMessage);
    boolean deleteObsoleteThreads();
    boolean hasLockedMessage(ArrayList<Long> threadIds);
    boolean queryUnreadCount();
    int getUnreadCount();
    int getThreadCount();
    void markAllAsSeen();
    void markAllAsRead();
    void markAsRead(Long threadId);
    /**
     * Both started queries, threads and unread count, have a matching cancel method here.
     */
    void cancelQueryAllThreads();
    void cancelQueryUnreadCount();
}
