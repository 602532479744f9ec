package com.android.mms.base.widget;

/**
 * Two button container에 사용되는 presenter.
 * 
 */
public interface ITwoButtonContainerViewPresenter {
	
	/**
	 * 왼쪽 버튼이 눌렸을 때 호출되어야 하는 callback 함수.
	 */
	public void onLeftSelected();
	
	/**
	 * 오른쪽 버튼이 눌렸을 때 호출되어야 하는 callback 함수.
	 */
	public void onRightSelected();

}
