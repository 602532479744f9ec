/*
 * Wraps one IContactModel as a recipient info row: name, number, URI, unnamed status and observer
 * registration are forwarded to that contact, while the group-chat member, available and blocked
 * flags live only here and start false.
 */
package com.android.mms.base.widget.model;

import android.net.Uri;

import com.android.mms.base.contact.IContactModel;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.base.widget.IRecipientInfoListItemModel;

/**
 * This model class is intended to extend the ContactModel.The decoration must be done by this class like mIsAvailable and mIsBlocked.
 */
public class RecipientInfoListItemModel implements IRecipientInfoListItemModel{
	
	private IContactModel mContactModel = null;
	private boolean mIsGroupChatMember = false;
	private boolean mIsAvailable = false;
	private boolean mIsBlocked = false;
	
	/**
	 * The contact is stored as given; every forwarding method calls it, so it must not be null.
	 */
	public RecipientInfoListItemModel (IContactModel contactModel) {
		mContactModel = contactModel;
	}
	
	@Override
	public boolean isUnnamed() {
		return mContactModel.isUnnamed();
	}
	
	@Override
	public IContactModel getContactModel() {
		return mContactModel;
	}

	@Override
	public String getName() {
		return mContactModel.getName();
	}

	/**
	 * Forwards to the contact's own name lookup; the delegate is notified by that contact model,
	 * not by this wrapper.
	 */
	@Override
	public void getName(IModelChangedObserver notificationDelegate) {
		mContactModel.getName(notificationDelegate);
	}

	@Override
	public String getNumber() {
		return mContactModel.getNumber();
	}

	@Override
	public Uri getUri() {
		return mContactModel.getUri();
	}

	/**
	 * Observers are registered on the wrapped contact only, so they hear contact changes but not
	 * the flag setters below, which only assign.
	 */
	@Override
	public void addModelChangedObserver(IModelChangedObserver newObserver) {
		mContactModel.addModelChangedObserver(newObserver);
	}

	@Override
	public boolean isGroupChatMember() {
		return mIsGroupChatMember;
	}

	@Override
	public void setIsGroupChatMember(boolean isGoupChatMember) {
		mIsGroupChatMember = isGoupChatMember;
	}

	@Override
	public boolean isAvailable() {
		return mIsAvailable;
	}
	
	@Override
	public void setIsAvailable(boolean isAvailable) {
		mIsAvailable = isAvailable;
	}
	
	@Override
	public boolean isBlocked() {
		return mIsBlocked;
	}

	@Override
	public void setIsBlocked(boolean isBlocked) {
		mIsBlocked = isBlocked;
	}

}
