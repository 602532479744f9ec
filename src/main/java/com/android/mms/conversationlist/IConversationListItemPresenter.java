/*
 * Declares the item presenter: it handles item selection and check changes, fills a context menu,
 * and unbinds its view.
 */
package com.android.mms.conversationlist;

import android.view.ContextMenu;

public interface IConversationListItemPresenter {
    void onItemSelected();
    void onItemChecked(boolean bChecked);
    void createContextMenu(ContextMenu menu);
    void unbindView();
}
