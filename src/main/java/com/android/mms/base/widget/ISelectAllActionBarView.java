package com.android.mms.base.widget;

/**
 * "Select All" action bar의 view 구현을 위해 쓰이는 interface.
 */
public interface ISelectAllActionBarView {
	
	/**
	 * presenter를 설정하는 method.
	 * @param presenter view를 구성하기 위해 사용되는 SelectAllActionBarPresenter.
	 */
	public void setPresenter (ISelectAllActionBarPresenter presenter);

	/**
	 * 체크된 항목의 개수를 보여주는 카운터를 갱신시키는 method.
	 * @param numbers 현재 체크상태로 체크된 항목의 개수.
	 */
	public void updateCounter(int numbers);
	
	/**
	 * 현재 항목들의 체크 상태를 기반으로, Select All action bar의 체크박스 체크 상태를 업데이트하는 method.
	 * @param isChecked 모두 선택 체크박스의 체크 상태를 설정. 모두 체크되어야 하면 true, 그렇지 않으면 false.
	 */
	public void setSelectAllChecked(boolean isChecked);

}
