package com.android.mms.base.dialog;

/**
 * define dialog event APIs for two button alert dialog with a checkbox
 */
public interface ITwoButtonCheckBoxAlertDialogPresenter extends ITwoButtonAlertDialogPresenter {
	/**
	 * Passes the check state itself, so checked and unchecked both reach the presenter.
	 */
	public void checkBoxSelected(final boolean checked);
}
