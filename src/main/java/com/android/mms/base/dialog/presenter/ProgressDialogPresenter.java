package com.android.mms.base.dialog.presenter;

import android.content.Context;

import com.android.mms.base.dialog.IProgressDialogPresenter;
import com.android.mms.base.dialog.IProgressDialogView;

/**
 * implement listener APIs for progressdialog
 */
public abstract class ProgressDialogPresenter implements IProgressDialogPresenter {
    private IProgressDialogView mProgressDialogView;
    protected Context mContext;

    /**
     * default implement for progressdialog
     *
     * @param context
     * @param progressDialogView
     */
	public ProgressDialogPresenter(final Context context,
	        final IProgressDialogView progressDialogView) {
	    mContext = context;
		mProgressDialogView = progressDialogView;
		// Registers this presenter before initialize runs, so setup code works with a view already
		// wired back to it; a null view throws here.
		mProgressDialogView.setPresenter(this);
		// Runs during construction: fields declared in a subclass still hold defaults, so
		// initialize must not rely on them.
		initialize();
	}

	/**
	 * get the progressDialogView
	 *
	 * @return ProgressDialogView
	 */
	protected IProgressDialogView getView() {
		return mProgressDialogView;
	}

	/**
	 * called from the constructor to set up the dialog
	 */
	protected abstract void initialize();

    /*
     * (non-Javadoc)
     * @see com.android.mms.base.dialog.IProgressDialogPresenter#onProgressCancelButtonSelected()
     */
	@Override
	public void onProgressCancelButtonSelected() {
	}

    /*
     * (non-Javadoc)
     * @see com.android.mms.base.dialog.IProgressDialogPresenter#onProgressCancel()
     */
	@Override
	public void onProgressCancel() {
	}
}
