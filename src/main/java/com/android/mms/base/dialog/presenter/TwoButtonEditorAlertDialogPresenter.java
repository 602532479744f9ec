package com.android.mms.base.dialog.presenter;

import android.content.Context;

import com.android.mms.base.dialog.ITwoButtonEditorAlertDialogPresenter;
import com.android.mms.base.dialog.ITwoButtonEditorAlertDialogView;

/**
 * presenter to implement two button alert dialog with a editor APIs
 */
public abstract class TwoButtonEditorAlertDialogPresenter implements
        ITwoButtonEditorAlertDialogPresenter {
	private ITwoButtonEditorAlertDialogView mView;
	protected Context mContext;

	/**
	 * default implement for two button editor alert dialog.
	 *
	 * @param context
	 * @param view
	 */
	public TwoButtonEditorAlertDialogPresenter(
	        final Context context,
	        final ITwoButtonEditorAlertDialogView view) {
	    mContext = context;
		mView = view;
		// The view gets this presenter before initialize, so setup may set title, buttons and
		// editor text with callbacks already routed here.
		mView.setPresenter(this);
		// Runs inside the base constructor while subclass fields are unassigned, so initialize can
		// rely only on mContext and the view.
		initialize();
	}

	protected ITwoButtonEditorAlertDialogView getView() {
		return mView;
	}

	/**
	 * called from the constructor to set up the dialog
	 */
	protected abstract void initialize();

    /*
     * (non-Javadoc)
     * @see com.android.mms.base.dialog.ITwoButtonEditorAlertDialogPresenter#onNegativeButtonSelected()
     */
	@Override
	public void onNegativeButtonSelected() {
	}

    /*
     * (non-Javadoc)
     * @see com.android.mms.base.dialog.ITwoButtonEditorAlertDialogPresenter#onPositiveButtonSelected()
     */
	@Override
	public void onPositiveButtonSelected() {
	}

    /*
     * (non-Javadoc)
     * @see com.android.mms.base.dialog.ITwoButtonEditorAlertDialogPresenter#onCancel()
     */
	@Override
	public void onCancel() {
	}

    /*
     * (non-Javadoc)
     * @see com.android.mms.base.dialog.ITwoButtonEditorAlertDialogPresenter#editorContentChanged(java.lang.String)
     */
	@Override
	public void editorContentChanged(String editorContent) {
	}
}
