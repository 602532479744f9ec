/*
 * Declares the action-bar view contract: it takes a compose presenter and shows or hides an unread
 * counter.
 */
package com.android.mms.conversationlist;

import com.android.mms.base.widget.IComposeNewMessagePresenter;

public interface IComposeNewActionBarView {
    void setPresenter(IComposeNewMessagePresenter presenter);
    void updateCounter(int unReadCount);
    void setUnreadMessageCounterVisiblity(boolean doShow);
}
