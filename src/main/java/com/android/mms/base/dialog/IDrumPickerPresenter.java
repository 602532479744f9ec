package com.android.mms.base.dialog;

/**
 * Presenter side of the drum picker; setData takes the picked position.
 */
public interface IDrumPickerPresenter {
	public void setData(final int position);
	public void updateValue();
}
