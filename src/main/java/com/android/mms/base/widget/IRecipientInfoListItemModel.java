package com.android.mms.base.widget;

import android.net.Uri;

import com.android.mms.base.contact.IContactModel;
import com.android.mms.base.pattern.IModelChangedObserver;

/**
 * One row of the recipient info dialog. It carries contact data (name, number, uri) together with
 * three per-row flags: group chat member, available and blocked. The getName overload with an
 * observer reports the name later.
 */
public interface IRecipientInfoListItemModel {
	
	public IContactModel getContactModel();
	
	public boolean isUnnamed();
	
	/**
	 * @return The number's formatted name
	 */
	public String getName();
	
	/**
	 * Retrieves the name and notifies the given observer.
	 * 
	 * @param notificationDelegate An object whose notifyModelChanged will be
	 * called after the name is retrieved.
	 */
	public void getName(final IModelChangedObserver notificationDelegate);
	
	public String getNumber();
	
	public Uri getUri();
	
	public void addModelChangedObserver(IModelChangedObserver newObserver);
	
	
	public boolean isGroupChatMember();

	public void setIsGroupChatMember(boolean isGoupChatMember);
	
	public boolean isAvailable();
	
	public void setIsAvailable(boolean isAvailable);
	
	public boolean isBlocked();
	
	public void setIsBlocked(boolean isBlocked);
	
}
