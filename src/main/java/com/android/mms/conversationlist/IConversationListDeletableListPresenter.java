/*
 * Extends the deletable-list presenter contract with one switch for showing or hiding item
 * checkboxes.
 */
package com.android.mms.conversationlist;

import com.android.mms.base.widget.IDeletableListPresenter;

public interface IConversationListDeletableListPresenter extends IDeletableListPresenter {
    void setCheckBoxVisibility(boolean visible);
}
