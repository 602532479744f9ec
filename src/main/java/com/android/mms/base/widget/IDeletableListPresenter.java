package com.android.mms.base.widget;

/**
 * <br>
 * 리스트의 항목을 삭제하는 기능을 위한 presenter의 interface.
 *
 */
public interface IDeletableListPresenter {
	
	/**
	 * 리스트의 모든 아이템을 선택/해제하는 method.
	 * @param checkOn 전체 선택하려면 true, 전체 해제하려면 false.
	 */
	public void setCheckAll(boolean checkOn);
	
	/**
	 * 리스트에서 선택된 아이템을 모두 삭제하는 method.
	 */
	public void deleteCheckedItems();

}
