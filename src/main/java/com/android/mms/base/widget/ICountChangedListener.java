package com.android.mms.base.widget;

/**
 * 리스트의 항목 개수가 변화했을 때 쓰이는 interface.
 */
public interface ICountChangedListener {
	/**
	 * 항목 개수의 변화를 알리기 위한 callback 함수.
	 * @param count 변화 후의 항목 개수.
	 */
	public void onCountChanged(int count);
}
