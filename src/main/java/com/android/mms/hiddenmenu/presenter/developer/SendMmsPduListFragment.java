package com.android.mms.hiddenmenu.presenter.developer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.mms.R;
import com.android.mms.base.dialog.ITwoButtonEditorAlertDialogView;
import com.android.mms.base.dialog.presenter.TwoButtonEditorAlertDialogPresenter;
import com.android.mms.base.dialog.view.TwoButtonEditorAlertDialogView;
import com.google.android.mms.pdu.PduHeaders;

/**
 * Lists send-request PDU files and asks for a destination address before sending the chosen one.
 */
public class SendMmsPduListFragment extends MmsPduListFragmentBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        activity.setTitle(R.string.debug_send_pdu);
    }

    /**
     * Handles a click on a list item by asking for a destination address.
     *
     * @param position Position clicked
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (l != null) {
            Object abItem = l.getItemAtPosition(position);
            if (abItem != null) {
                String fileName = abItem.toString();
                if (fileName != null) {
                    showEditorDialogToSendPdu(fileName);
                }
            }
        }
    }

    private void showEditorDialogToSendPdu(final String fileName) {
        ITwoButtonEditorAlertDialogView dialogView = new TwoButtonEditorAlertDialogView(mContext);
        new TwoButtonEditorAlertDialogPresenter(mContext, dialogView) {
            @Override
            protected void initialize() {
                getView()
                        .setText(mContext.getResources().getString(R.string.debug_enter_address),
                                null,
                                mContext.getResources().getString(R.string.debug_send));

                TelephonyManager manager =
                        (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                // Pre-fills the editor with the device's own number. getLine1Number can return
                // null or an empty string, and then the field starts blank.
                String defaultDestination = manager.getLine1Number();
                if (!TextUtils.isEmpty(defaultDestination)) {
                    getView().setEditorText(defaultDestination);
                }
            }

            @Override
            public void onPositiveButtonSelected() {
                // The address is passed on exactly as typed; nothing here checks its format or
                // whether it is empty.
                String destination = getView().getEditorText();
                sendPdu(fileName, destination);
            }

            @Override
            public void editorContentChanged(String content) {
                // do nothing
            }
        };
        dialogView.show();
    }

    private void sendPdu(String fileName, String address) {
        getPduFromFileName(mPduDirectory, fileName);
    }

    @Override
    protected int getMessageType() {
        return PduHeaders.MESSAGE_TYPE_SEND_REQ;
    }

}
