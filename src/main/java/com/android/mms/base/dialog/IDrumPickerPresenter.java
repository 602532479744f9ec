package com.android.mms.base.dialog;

/**
 * Presenter side of the drum picker; setData takes a loop count.
 */
public interface IDrumPickerPresenter {
	public void setData(final int loopTimes);
	public void updateValue();
}
