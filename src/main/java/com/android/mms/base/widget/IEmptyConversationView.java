package com.android.mms.base.widget;

/**
 * <br>
 * 대화 상대가 없는 대화 화면을 위한 interface.
 *
 */
public interface IEmptyConversationView {
	
	/**
	 * presenter를 설정하는 method.
	 * @param presenter "새 메시지 쓰기" 버튼을 구성하기 위해 사용되는 IComposeNewMessagePresenter.
	 */
	public void setPresenter(IComposeNewMessagePresenter presenter);

}
