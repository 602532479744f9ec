/*
 * Declares the read-only data behind one conversation-list row: thread id, summary, unread and
 * message counts, formatted date, status flags, the contact list, and group-chat details such as
 * titles, invite state, integrated id and member counts. It also extends IModelChangedObservable.
 */
package com.android.mms.conversationlist;

import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.pattern.IModelChangedObservable;

public interface IConversationListItemModel extends IModelChangedObservable {
    long getThreadId();
    String getSummary();
    int getUnreadCount();
    int getMessageCount();
    String getFormattedDate();
    boolean hasHighPriority();
    boolean hasFailed();
    boolean hasSending();
    boolean hasAttachment();
    boolean hasDraft();
    boolean hasSchduled();
    boolean isGroupMessaging();
    boolean isVerifiedMessage();
    boolean isEmergencyMessage();
    IContactListModel getContactList();
    boolean isAlertOn();
    boolean isGroupChat();
    String getGroupChatTitle();
    String getUserGroupChatTitle();
    boolean isGroupChatInvite();
    long getIntegratedId();
    int getAvailableMemberCount();
    int getMemberCount();
}
