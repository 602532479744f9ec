/*
 * Builds every recipient row once, in the constructor: each contact becomes one
 * RecipientInfoListItemModel in list order, and in a group chat each row is marked as a member and
 * flagged from two number sets.
 */
package com.android.mms.base.widget.model;

import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.contact.IContactModel;
import com.android.mms.base.widget.IRecipientInfoListItemModel;
import com.android.mms.base.widget.IRecipientInfoListModel;

import java.util.ArrayList;
import java.util.HashSet;

public class RecipientInfoListModel implements IRecipientInfoListModel{
	
	private ArrayList<IRecipientInfoListItemModel> mRecipientInfoList = new ArrayList<IRecipientInfoListItemModel> ();
	private HashSet<String> mAvailableInfoSet = new HashSet<String> ();
	private HashSet<String> mBlockedInfoSet = new HashSet<String> ();
	
	public RecipientInfoListModel (IContactListModel contactListModel, boolean isGroupChat, long threadId) {

		// The sets must be filled before the loop reads them; outside a group chat they stay empty
		// and each flag keeps its false default.
		if (isGroupChat) {
			fillGroupChatMemberInfo(threadId);
		}
		
		for (IContactModel contactModel : contactListModel.toArray()) {
			IRecipientInfoListItemModel recipientInfoDialogModel = new RecipientInfoListItemModel (contactModel);
			
			if (isGroupChat) {
				recipientInfoDialogModel.setIsGroupChatMember(true);
				// Lookups match the exact number string, so a number held in both sets yields a
				// row that is both available and blocked.
				recipientInfoDialogModel.setIsAvailable(mAvailableInfoSet.contains(contactModel.getNumber()));
				recipientInfoDialogModel.setIsBlocked(mBlockedInfoSet.contains(contactModel.getNumber()));
			}
			
			mRecipientInfoList.add (recipientInfoDialogModel);
		}
	}
	
	private void fillGroupChatMemberInfo (long threadId) {
		// threadId는 쓰지 않고 고정된 테스트 데이터로 채운다.
		mAvailableInfoSet.add("01055550101");
		mBlockedInfoSet.add("01055550101");
		mAvailableInfoSet.add("01055550102");
		mBlockedInfoSet.add("01055550103");
	}
	
	@Override
	public IRecipientInfoListItemModel get(int offset) {
		return mRecipientInfoList.get(offset);
	}

	@Override
	public ArrayList<IRecipientInfoListItemModel> toArray() {
		// Returns the internal list itself, so changes made by the caller change this model.
		return mRecipientInfoList;
	}
}
