/*
 * When executed, splits the held contact list into stored contacts and bare numbers and sends both
 * lists to a group insert-or-edit activity through an explicit intent. execute returns true
 * unconditionally once the intent has been handed to CommonUtils.startAnyActivity.
 */
package com.android.mms.base.contact.presenter.options;

import android.content.Context;
import android.content.Intent;

import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.contact.IContactModel;
import com.android.mms.base.options.presenter.OptionItem;
import com.android.mms.base.util.CommonUtils;

import java.util.ArrayList;

public class AddToGroupOptionItem extends OptionItem {
	private static final String INSERT_GROUP_TO_CONTACTS_ACTION = "android.intent.action.INSERT_OR_EDIT_GROUP";
	
	private IContactListModel mContactList;	
	
	public AddToGroupOptionItem(Context context, int optionItemId, IContactListModel contactList) {
		super(context, optionItemId);
		mContactList = contactList;
	}

	@Override
	public boolean execute() {
    	 addAddressToGroup();
    	 return true;
	}
	
	private void addAddressToGroup() {
        ArrayList<Long> contactsId = new ArrayList<Long>();
        ArrayList<String> numbers = new ArrayList<String>();

		// Each contact goes into exactly one list: a contact found in the database contributes its
		// person id, and any other contact contributes its raw number.
		for(int i = 0; i < mContactList.size(); i++){
			IContactModel contact = mContactList.get(i);
			if(contact.existInDatabase()){
				contactsId.add(contact.getPersonId());
			}else{
				numbers.add(contact.getNumber());
			}
		}
		
        Intent intent = new Intent(INSERT_GROUP_TO_CONTACTS_ACTION);
        // The explicit class name sends the intent to one activity in the com.android.contacts
        // package rather than to any handler of the action.
        intent.setClassName("com.android.contacts", "com.android.contacts.group.InsertOrEditGroupActivity");
        // Both lists are attached even when empty. The receiver must read the ids from the STREAM
        // key and the numbers from the PHONE_NUMBER key.
        intent.putExtra("android.intent.extra.STREAM", contactsId);
        intent.putExtra("android.intent.extra.PHONE_NUMBER", numbers);
        CommonUtils.startAnyActivity(mContext, intent);
    }
}
