package com.android.mms.base.widget;

/**
 * <br>
 * "새메시지 쓰기" 버튼을 위한 presenter의 interface.
 *
 */
public interface IComposeNewMessagePresenter {
	
	/**
	 * "새메시지 쓰기" 버튼이 눌려졌을 때 실행되어야 하는 method.
	 */
	public void onComposeNewMessage();

}
