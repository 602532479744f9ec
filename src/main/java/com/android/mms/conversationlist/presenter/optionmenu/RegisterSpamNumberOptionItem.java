/*
 * Menu option item for registering a spam number. The constructor stores the given contact list
 * model, and execute returns true on every call.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.options.presenter.OptionItem;

public class RegisterSpamNumberOptionItem extends OptionItem {
    private IContactListModel mContactListModel;

    public RegisterSpamNumberOptionItem(Context context, int id, IContactListModel contactListModel) {
        super(context, id);
        mContactListModel = contactListModel;
    }

    public boolean execute() {
        return true;
    }
}
