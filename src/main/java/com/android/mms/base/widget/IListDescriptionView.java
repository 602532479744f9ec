package com.android.mms.base.widget;

/**
 * <br>
 * 리스트 설명 레이블을 위한 view의 interface.
 *
 */
public interface IListDescriptionView {
	
	/**
	 * presenter를 설정하는 method.
	 * @param presenter 레이블 영역을 구성하기 위해 사용되는 IListDescriptionPresenter.
	 */
	public void setPresenter(IListDescriptionPresenter presenter);
	
	/**
	 * 설명 레이블의 내용을 설정하는 method.
	 * @param desc 레이블에 표시할 문자열.
	 */
	public void setText(String desc);
	
	/**
	 * 설명 레이블의 아이콘을 설정하는 method.
	 * @param imageResource 레이블에 표시할 아이콘의 resource.
	 */
	public void setIcon(int imageResource);
	
	/**
	 * 설명 레이블의 아이콘을 표시하거나 숨기는 method.
	 * @param isVisible 아이콘을 표시하려면 true, 숨기려면 false.
	 */
	public void setIconVisibility(boolean isVisible);
	
	/**
	 * 설명 레이블 영역을 표시하거나 숨기는 method.
	 * @param isVisible 레이블 영역 전체를 표시하려면 true, 숨기려면 false.
	 */
	public void setVisibility(boolean isVisible);

}
