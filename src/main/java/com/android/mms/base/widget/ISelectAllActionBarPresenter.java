package com.android.mms.base.widget;

/**
 * "모두 선택" action bar의 로직 구현을 위해 쓰이는 interface.
 */
public interface ISelectAllActionBarPresenter {
	
	/**
	 * 모두 선택 체크박스가 눌려졌을 때의 behavior를 위한 callback 함수.
	 * @param isChecked 체크박스의 현재 체크 상태. 체크되어 있으면 true, 그렇지 않으면 false.
	 */
	public void selectAllChecked(boolean isChecked);
	
}
