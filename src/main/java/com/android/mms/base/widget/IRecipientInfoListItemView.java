/*
 * Declares the row view of a recipient info list: it holds its presenter, shows main and sub text
 * and group-chat member status, and exposes its contact badge for separate setup.
 */
package com.android.mms.base.widget;

public interface IRecipientInfoListItemView {

	public void setPresenter(IRecipientInfoListItemPresenter presenter);
	public IRecipientInfoListItemPresenter getPresenter();
	
	public void clearView();
	
	public void setContentDescription(String desc);
	
	public void setMainText(String text);
	
	public void setSubText(String subText);
	
	public void setMemberStatus(boolean isGroupChatMember, boolean isAvailable, boolean isBlocked);
	
	public IContactBadgeView getContactBadgeView();
	
	public void setContactBadgeContentDescription(String text);
}
