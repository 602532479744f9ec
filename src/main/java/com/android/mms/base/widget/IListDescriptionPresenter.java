package com.android.mms.base.widget;

/**
 * <br>
 * 리스트 설명 레이블을 위한 presenter의 interface.
 *
 */
public interface IListDescriptionPresenter {

	/**
	 * 리스트 설명 영역이 선택되었을 때 실행되어야 하는 method.
	 */
	public void onListDescriptionSelected();

}
