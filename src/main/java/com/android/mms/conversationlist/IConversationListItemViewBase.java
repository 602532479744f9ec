/*
 * Declares the setters shared by full item views and content views: name, summary, counter text,
 * date text, and one boolean per status such as unread, failed, sending or draft, plus clearView
 * and invalidate.
 */
package com.android.mms.conversationlist;

public interface IConversationListItemViewBase {
    void clearView();
    void invalidate();
    void setName(String string);
    void setName(String string, boolean flag);
    void setSummary(String string);
    void setMessageCounterText(String string);
    /**
     * Unread state is only a boolean here; any count shown goes through setMessageCounterText as
     * already formatted text.
     */
    void setHasUnreadMessage(boolean exist);
    void setFormattedDate(String string);
    void setHasHighPriority(boolean exist);
    void setHasFailed(boolean exist);
    void setHasSending(boolean exist);
    void setHasAttachment(boolean exist);
    void setHasDraft(boolean exist);
    void setHasScheduled(boolean exist);
    void setVerifiedMessage(boolean isVerfied);
    void setIsAlertOn(boolean isAlertOn);
    void setIsGroupChat(boolean isGroupChat);
}
