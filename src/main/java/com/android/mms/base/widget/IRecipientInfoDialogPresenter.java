package com.android.mms.base.widget;

import android.content.Context;

import com.android.mms.base.contact.IContactListModel;

/**
 * <br>
 * RecipientInfoDialog의 전체적인 로직을 위한 presenter의 interface.
 *
 */
public interface IRecipientInfoDialogPresenter {
	
	/**
	 * 리스트에 필요한 model을 설정하는 method.
	 * @param contactListModel 대화상자 내부의 리스트를 구성하기 위해 필요한 정보.
	 * @param isGroupChat 단체톡 여부.
	 * @param threadId 대화의 thread id.
	 */
	public void setContentToView(IContactListModel contactListModel, boolean withWidePopup, boolean isGroupChat, long threadId);
	
	/**
	 * Dialog 내부 리스트 중 하나가 선택되었을 때 실행해야 하는 method.
	 * @param context 선택 처리에 사용할 context.
	 * @param which 선택된 리스트 항목의 위치.
	 */
	public void onRecipientInfoItemSelected(Context context, int which);

}
