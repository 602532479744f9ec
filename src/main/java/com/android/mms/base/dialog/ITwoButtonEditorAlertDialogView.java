package com.android.mms.base.dialog;

/**
 * define two button alert dialog with a editor box APIs
 */
public interface ITwoButtonEditorAlertDialogView extends ICommonAlertDialogView {
	/**
	 * set presenter for the Dialog
	 * @param presenter
	 */
	public void setPresenter(final ITwoButtonEditorAlertDialogPresenter presenter);
	/**
	 * set text for title and buttons
	 * @param title
	 * @param negativeButton
	 * @param positiveButton
	 */
    public void setText(final String title, final String negativeButton, final String positiveButton);
    /**
     * set EditText content
     * @param editorText
     */
    public void setEditorText(final String editorText);
    /**
     * get the Text set in EditText
     * @return the editor text
     */
    public String getEditorText();
}
