/*
 * Wraps an AlertDialog.Builder set up from string resource ids for title, message and up to two
 * buttons, then shows and dismisses the dialog it builds. A button whose id equals
 * INVALID_STRING_ID is left off. The setters change the builder, so they only affect dialogs made
 * by a later show(). mDialog holds the dialog most recently shown, and dismiss() closes it.
 */
package com.android.mms.base.dialog.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.mms.base.dialog.ICommonAlertDialogView;

public class CommonAlertDialogView implements ICommonAlertDialogView{
    protected AlertDialog.Builder mDialogBuilder;
    protected AlertDialog mDialog;
    /**
     * Kept so the listener setters can register a button again under the same label.
     */
    private int mPositiveBtnStr;
    private int mNegativeBtnStr;
    /**
     * Passing this as a button id omits that button; subclasses pass -1 to drop the negative
     * button.
     */
    private static final int INVALID_STRING_ID = -1;

    public CommonAlertDialogView(Context context, int rIdOfTitle,
            int rIdOfMessage, int rIdPositive, int rIdNegative,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener,
            DialogInterface.OnCancelListener cancelListener) {

        mDialogBuilder = new AlertDialog.Builder(context);

        if (mDialogBuilder != null) {
            mPositiveBtnStr = rIdPositive;
            mNegativeBtnStr = rIdNegative;

            if (rIdPositive != INVALID_STRING_ID) {
                mDialogBuilder.setPositiveButton(rIdPositive, positiveListener);
            }

            if (rIdNegative != INVALID_STRING_ID) {
                mDialogBuilder.setNegativeButton(rIdNegative, negativeListener);
            }

            mDialogBuilder.setTitle(rIdOfTitle);
            mDialogBuilder.setMessage(rIdOfMessage);
            mDialogBuilder.setOnCancelListener(cancelListener);
        }
    }

    public void show() {
        if (mDialogBuilder != null) {
            // Builder.show() creates and shows a new dialog on each call, and only the latest one
            // is kept for dismiss().
            mDialog = mDialogBuilder.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setPositiveButtonListener(
            DialogInterface.OnClickListener positiveListener) {
        if (mDialogBuilder != null) {
            // Registers the button again under the stored label id; the builder keeps only the
            // last label and listener given for a button.
            mDialogBuilder.setPositiveButton(mPositiveBtnStr, positiveListener);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        if (mDialogBuilder != null) {
            mDialogBuilder.setOnCancelListener(cancelListener);
        }
    }

    public void setNegativeButtonListener(
            DialogInterface.OnClickListener negativeListener) {
        if (mDialogBuilder != null) {
            // The sentinel check stops a dialog built without a negative button from gaining one
            // here.
            if (mNegativeBtnStr != INVALID_STRING_ID) {
                mDialogBuilder.setNegativeButton(mNegativeBtnStr, negativeListener);
            }
        }
    }
}
