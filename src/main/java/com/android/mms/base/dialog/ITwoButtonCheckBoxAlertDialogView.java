package com.android.mms.base.dialog;

/**
 * define two button alert dialog with a checkbox APIs
 */
public interface ITwoButtonCheckBoxAlertDialogView extends ICommonAlertDialogView {
	public void setPresenter(final ITwoButtonCheckBoxAlertDialogPresenter presenter);
    /**
     * Order is title, message, check box, negative, then positive; swapped strings still compile,
     * so keep the order.
     */
    public void setText(final String title, final String message, final String checkBoxMessage,
            final String negativeButton, final String positiveButton);
    public void setCheckBoxVisible(final boolean visiblity);
    public void setCheckBoxChecked(final boolean checked);
    public boolean isCheckBoxChecked();
    public boolean isCheckBoxVisible();
    public void setCheckBoxMessage(final String message);
    public void setMessage(final String message);
}
