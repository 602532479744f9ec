/*
 * Wraps a ProgressDialog and reports its cancel button and its cancellation to an
 * IProgressDialogPresenter given through setPresenter. The dialog starts non-cancelable, and
 * touches outside it don't cancel it; callers can relax both. setText fills in the labels and adds
 * a cancel button only when a label is given.
 */
package com.android.mms.base.dialog.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.mms.base.dialog.IProgressDialogPresenter;
import com.android.mms.base.dialog.IProgressDialogView;

public class ProgressDialogView implements IProgressDialogView, DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private IProgressDialogPresenter mPresenter;

    protected ProgressDialog mProgressDialog;

    public ProgressDialogView(Context context) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnCancelListener(this);
    }

    public void show() {
        if (null != mProgressDialog) {
            mProgressDialog.show();
        }
    }

    public void dismiss() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public boolean isShowing() {
        boolean returnValue = false;

        if (mProgressDialog != null) {
            returnValue = mProgressDialog.isShowing();
        }

        return returnValue;
    }

    public void setPresenter(IProgressDialogPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Only the negative button is acted on. mPresenter is used without a check, so setPresenter
     * must be called before the user can press it.
     */
    public void onClick(DialogInterface di, int button) {
        if (button == DialogInterface.BUTTON_NEGATIVE) {
            mPresenter.onProgressCancelButtonSelected();
        }
    }

    /**
     * The back key and outside touches can't reach this until setCancelable or
     * setCanceledOnTouchOutside allow them; it also needs a presenter to be set.
     */
    public void onCancel(DialogInterface di) {
        mPresenter.onProgressCancel();
    }

    public void setText(String title, String message, String cancelButton) {
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);

        // A null label adds no button, so onClick is never reached.
        if (cancelButton != null) {
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButton, this);
        }
    }

    public void setCancelable(boolean cancelable) {
        mProgressDialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        mProgressDialog.setCanceledOnTouchOutside(cancelable);
    }
}
