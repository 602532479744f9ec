package com.android.mms.base.dialog;

/**
 * define DrumPickerDialog APIs
 */
public interface IDrumPickerDialogView {
	/**
	 * Unlike ICommonAlertDialogView, this declares show alone, without dismiss.
	 */
	public void show();
}
