package com.android.mms.base.widget;

/**
 * 리스트 제어 액션바, 리스트 조작 버튼 등에서 리스트의 현재 체크 상태가 변화했을 때
 * 호출되는 interface. 그 밖에도 다른 곳에서 체크 상태의 변화가 있을 때 알리기 위해 쓰일 수 있다.
 */
public interface ICheckStatusChangedListener {
	/**
	 * 체크 상태의 변화를 알리기 위한 callback 함수.
	 */
	public void onCheckStatusChanged();
}
