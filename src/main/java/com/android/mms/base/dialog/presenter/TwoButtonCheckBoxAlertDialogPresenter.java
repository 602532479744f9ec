package com.android.mms.base.dialog.presenter;

import android.content.Context;

import com.android.mms.base.dialog.ITwoButtonCheckBoxAlertDialogPresenter;
import com.android.mms.base.dialog.ITwoButtonCheckBoxAlertDialogView;

/**
 * class to implement two button alert dialog with a checkbox APIs
 */
public abstract class TwoButtonCheckBoxAlertDialogPresenter implements ITwoButtonCheckBoxAlertDialogPresenter {
	private ITwoButtonCheckBoxAlertDialogView mView;
	protected Context mContext;

	/**
	 * default implement for checkbox dialog
	 * @param context
	 * @param view
	 */
	public TwoButtonCheckBoxAlertDialogPresenter(final Context context,
	        final ITwoButtonCheckBoxAlertDialogView view) {
	    // Context is stored before initialize runs, so getString already works inside subclass
	    // setup.
	    mContext = context;
		mView = view;
		mView.setPresenter(this);
		// Called from the base constructor before subclass field initializers run; those fields
		// still read as null, zero or false here.
		initialize();
	}

	/**
	 * Resolves the resource ID through the stored context; an unknown ID throws instead of
	 * returning null.
	 */
	protected String getString(final int resourceId) {
	    return mContext.getString(resourceId);
	}

	protected ITwoButtonCheckBoxAlertDialogView getView() {
		return mView;
	}

	protected abstract void initialize();

    /*
     * (non-Javadoc)
     * @see com.android.mms.base.dialog.ITwoButtonAlertDialogPresenter#onNegativeButtonSelected()
     */
	@Override
	public void onNegativeButtonSelected() {
	}

    /*
     * (non-Javadoc)
     * @see com.android.mms.base.dialog.ITwoButtonAlertDialogPresenter#onPositiveButtonSelected()
     */
	@Override
	public void onPositiveButtonSelected() {
	}

	@Override //from ITwoButtonCheckBoxAlertDialogPresenter
	public void checkBoxSelected(final boolean checked) {
	}

    /*
     * (non-Javadoc)
     * @see com.android.mms.base.dialog.ITwoButtonCheckBoxAlertDialogPresenter#onCancel()
     */
	@Override
	public void onCancel() {
	}
}
