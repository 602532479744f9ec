package com.android.mms.base.dialog;

/**
 * define dialog event APIs for two button alert dialog which also has a editor box
 */
public interface ITwoButtonEditorAlertDialogPresenter extends ITwoButtonAlertDialogPresenter {
	/**
	 *  define dialog event listener for editor text changed
	 * @param editorContent
	 */
	public void editorContentChanged(final String editorContent);
}
