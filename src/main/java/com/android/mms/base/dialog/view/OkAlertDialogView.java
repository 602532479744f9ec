/*
 * Alert dialog with only a positive button, labelled by R.string.dialog_ok. The negative id -1
 * equals the base class sentinel, so no negative button is added and negativeListener is never
 * registered.
 */
package com.android.mms.base.dialog.view;

import android.content.Context;
import android.content.DialogInterface;

import com.android.mms.R;

public class OkAlertDialogView extends CommonAlertDialogView {
    private static int sPositiveStrId = R.string.dialog_ok;
    private static int sNegativeStrId = -1;

    public OkAlertDialogView(Context context, int rIdOfTitle, int rIdOfMessage,
            android.content.DialogInterface.OnClickListener positiveListener,
            android.content.DialogInterface.OnClickListener negativeListener,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, rIdOfTitle, rIdOfMessage, sPositiveStrId, sNegativeStrId,
                positiveListener, negativeListener, cancelListener);
    }
}
