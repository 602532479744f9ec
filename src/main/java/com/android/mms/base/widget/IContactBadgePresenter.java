package com.android.mms.base.widget;

import com.android.mms.base.contact.IContactListModel;
import com.android.mms.base.contact.IContactModel;

/**
 * 연락처 정보를 표시하는 프로필 배지(사진)을 사용하기 위해 쓰이는 interface.
 * 
 */
public interface IContactBadgePresenter {
	
	/**
	 * Contact 정보를 view에 설정하기 위해 호출하는 method.
	 * @param contactModel view에 설정될 연락처 정보.
	 */
	public void setContentToView(IContactModel contactModel);
	
	/**
	 * Contact List 정보를 view에 설정하기 위해 호출하는 method.
	 * @param contactListModel view에 설정될 연락처 정보.
	 */
	public void setContentToView(IContactListModel contactListModel);
	
	/**
	 * 프로필 배지 영역이 선택되었을 때 호출해야 하는 callback 함수.
	 */
	public void onContactBadgeSelected();
	
	/**
	 * 프로필 배지 영역을 선택했을 때 실행할 RecipientInfoDialog 를 설정하는 method.
	 * @param launcher 프로필 배지 영역을 눌렀을 때 실행할 RecipientInfoDialog 객체.
	 */
	public void setRecipientInfoDialogLauncher (IRecipientInfoDialogLauncher launcher);

}
