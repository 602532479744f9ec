/*
 * Alert dialog with an OK button from R.string.dialog_ok and a cancel button from
 * R.string.dialog_cancel. The base constructor wires each button to its listener and also sets the
 * title, the message and the cancel listener.
 */
package com.android.mms.base.dialog.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.mms.R;

public class OkCancelAlertDialogView extends CommonAlertDialogView {
    AlertDialog.Builder mDialogBuilder;
    private static int sOK = R.string.dialog_ok;
    private static int sCANCEL = R.string.dialog_cancel;

    public OkCancelAlertDialogView(Context context, int rIdOfTitle,
            int rIdOfMessage,
            android.content.DialogInterface.OnClickListener positiveListener,
            android.content.DialogInterface.OnClickListener negativeListener,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, rIdOfTitle, rIdOfMessage, sOK, sCANCEL,
                positiveListener, negativeListener, cancelListener);
    }
}
