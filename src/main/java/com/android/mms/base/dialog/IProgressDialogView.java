/*
 * A progress dialog view API that adds presenter, text and cancel setters and a showing query to
 * the common show and dismiss calls.
 */
package com.android.mms.base.dialog;

/**
 * define progressdialog APIs
 */
public interface IProgressDialogView extends ICommonAlertDialogView {
	/**
	 * ProgressDialogPresenter calls this from its constructor before initialize, so the view holds
	 * its presenter before setup runs.
	 */
	public void setPresenter(final IProgressDialogPresenter presenter);
	public void setText (final String title, final String message, final String cancel);
	public void setCancelable (final boolean cancelable);
	public void setCanceledOnTouchOutside (final boolean canceledOnTouchOutside);
	public boolean isShowing();
}
