/*
 * Opens the recipient info dialog for a contact list. Each launch creates a new dialog view and
 * presenter, hands the list, popup width flag, group chat flag and thread id to the presenter so
 * the dialog is built, and only then shows it.
 */
package com.android.mms.base.widget.presenter;

import android.content.Context;

import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.widget.IRecipientInfoDialogLauncher;
import com.android.mms.base.widget.IRecipientInfoDialogPresenter;
import com.android.mms.base.widget.IRecipientInfoDialogView;
import com.android.mms.base.widget.view.RecipientInfoDialogView;

public class RecipientInfoDialogLauncher implements IRecipientInfoDialogLauncher {
    @Override
    public void launch(Context context, IContactListModel list, boolean withWidePopup, boolean isGroupChat, long threadId) {
        IRecipientInfoDialogView dialogView = new RecipientInfoDialogView(context);
        IRecipientInfoDialogPresenter dialogPresenter = new RecipientInfoDialogPresenter(context, dialogView);
        dialogPresenter.setContentToView(list, withWidePopup, isGroupChat, threadId);
        dialogView.show();
    }
}
