package com.android.mms.base.widget;

import com.android.mms.base.pattern.IModelChangedObservable;

/**
 * 리스트 제어 액션바, 리스트 조작 버튼 등에서 리스트의 현재 체크 상태를 유지/감시하기 위해 쓰이는 interface.
 * IModelChangedObservable이기도 하므로 체크 상태가 바뀌면 notifyModelChanged()를 호출해야 된다.
 */
public interface ICheckableListStatusModel extends IModelChangedObservable {
	
	/**
	 * 항목의 총 개수와 체크된 항목의 개수를 설정한다.
	 * @param total 리스트의 항목 총 개수.
	 * @param checked 리스트에서 체크된 항목의 개수.
	 */
	public void setCheckedListItemCount(int total, int checked);
	
	/**
	 * 리스트에서 체크된 항목의 개수를 반환한다.
	 * @return 리스트에서 체크된 항목의 개수.
	 */
	public int getCheckedListItemCount();
	
	/**
	 * 리스트의 모든 항목이 체크되어 있는지 여부를 반환한다.
	 * @return 리스트의 모든 항목이 체크되어 있으면 true, 그렇지 않으면 false.
	 */
	public boolean isAllChecked();

}
