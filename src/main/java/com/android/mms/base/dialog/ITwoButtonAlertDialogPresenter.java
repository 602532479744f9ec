package com.android.mms.base.dialog;

/**
 * define dialog event APIs for two button alert dialog
 */
public interface ITwoButtonAlertDialogPresenter {
	public void onNegativeButtonSelected();
	public void onPositiveButtonSelected();
	/**
	 * Cancel has its own callback, apart from the negative button.
	 */
	public void onCancel();
}
