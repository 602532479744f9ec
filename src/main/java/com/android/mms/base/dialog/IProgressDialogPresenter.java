package com.android.mms.base.dialog;

/**
 * define progress listener APIs for progressdialog
 */
public interface IProgressDialogPresenter {
	/**
	 * Cancel-button press; onProgressCancel is a distinct callback, so each may need handling.
	 */
	public void onProgressCancelButtonSelected();
	public void onProgressCancel();//for progress cancelled.
}
