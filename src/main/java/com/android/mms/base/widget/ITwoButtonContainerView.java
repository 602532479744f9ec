package com.android.mms.base.widget;

/**
 * 다른 layout에서 사용하기 위한 Two button container의 interface.
 * 
 */
public interface ITwoButtonContainerView {
	
	/**
	 * presenter를 설정하는 method.
	 * @param presenter two button container view를 구성하기 위해 사용되는 TwoButtonContainerViewPresenter.
	 */
	public void setPresenter (ITwoButtonContainerViewPresenter presenter);
	
	/**
	 * 두 버튼에 표시될 문자열을 설정하는 method.
	 * @param leftText 왼쪽 버튼에 표시될 문자열.
	 * @param rightText 오른쪽 버튼에 표시될 문자열.
	 */
	public void setText(String leftText, String rightText);
	
	/**
	 * 두 버튼 모두를 표시/숨김 처리하는 method.<br>
	 * Layout의 visibility를 변경한다고 보면 된다.
	 * @param isVisible 표시하려면 true, 숨기려면 false.
	 */
	public void setVisibility(boolean isVisible);
	
	/**
	 * 오른쪽 버튼을 활성/비활성화하는 method.
	 * @param isRightButtonEnabled 오른쪽 버튼을 사용할 수 있게 하려면 true, 할 수 없게 하려면 false.
	 */
	public void setRightButtonEnabled(boolean isRightButtonEnabled);
	
}
