package com.android.mms.base.widget.model;

import com.android.mms.base.pattern.ModelChangedObservable;
import com.android.mms.base.widget.ICheckableListStatusModel;

/**
 * 체크 가능한 list를 위한 상태 표시 model.<br>
 * 외부에서 {@link #setCheckedListItemCount(int, int)} 함수로 목록의 전체/선택된 항목 개수를 설정한다.
 */
public class CheckableListStatusModel extends ModelChangedObservable implements ICheckableListStatusModel {
	
	private int mCheckedItemCount = 0;
	private int mTotalItemCount = 0;

	/* (non-Javadoc)
	 * @see com.android.mms.base.widget.ICheckableListStatusModel#setCheckedListItemCount(int, int)
	 */
	@Override
	public void setCheckedListItemCount(int total, int checked) {
		// Counts are stored as given, with no range check. Observers are notified on every call,
		// even when nothing changed.
		mTotalItemCount = total;
		mCheckedItemCount = checked;
		notifyModelChanged();
	}

	/* (non-Javadoc)
	 * @see com.android.mms.base.widget.ICheckableListStatusModel#getCheckedListItemCount()
	 */
	@Override
	public int getCheckedListItemCount() {
		return mCheckedItemCount;
	}
	
	/* (non-Javadoc)
	 * @see com.android.mms.base.widget.ICheckableListStatusModel#isAllChecked()
	 */
	@Override
	public boolean isAllChecked () {
		// Equal counts mean all checked, so an empty list (0 of 0) reports true.
		if (mTotalItemCount == mCheckedItemCount) {
			return true;
		}
		else {
			return false;
		}
	}

}
