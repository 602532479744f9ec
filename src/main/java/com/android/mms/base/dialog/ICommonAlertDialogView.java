package com.android.mms.base.dialog;

/**
 * define common dialog APIs
 */
public interface ICommonAlertDialogView {
	/**
	 * Shared show and dismiss pair extended by the progress, check-box and editor dialog views.
	 */
	public void show();
	public void dismiss();
}
