package com.android.mms.base.widget;

import android.view.ContextMenu;

/**
 * message bubble을 위한 presenter에 대한 interface.
 */
public interface IMessageBubblePresenter {
	/**
	 * message bubble이 선택되었을 때 실행되어야 하는 method.
	 */
	public void onItemSelected();
	
	/**
	 * message bubble이 체크되었을 때 실행되어야 하는 method.
	 * @param check 체크되었으면 true, 그렇지 않으면 false.
	 */
	public void onItemChecked(boolean check);
	
	/**
	 * message bubble의 context menu를 열 때 호출되는 함수.
	 * @param menu 확장시킬 대상 ContextMenu 객체.
	 */
	public void createContextMenu(ContextMenu menu);
}
