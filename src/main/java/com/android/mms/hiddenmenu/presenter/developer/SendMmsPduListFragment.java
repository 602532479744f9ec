/*
 * Lists stored send-request PDUs and sends a chosen one to an address the user enters. A click
 * opens a two-button editor dialog, filled in with the phone's own number when the telephony
 * service reports one. The positive button passes the file name and the typed text to sendPdu.
 * sendPdu rereads the file through the base class, replaces the recipients, composes the message
 * again and hands the result to the platform MMS sender.
 */
package com.android.mms.hiddenmenu.presenter.developer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.mms.R;
import com.android.mms.base.dialog.ITwoButtonEditorAlertDialogView;
import com.android.mms.base.dialog.presenter.TwoButtonEditorAlertDialogPresenter;
import com.android.mms.base.dialog.view.TwoButtonEditorAlertDialogView;
import com.android.mms.hiddenmenu.model.PduFileProvider;
import com.google.android.mms.pdu.EncodedStringValue;
import com.google.android.mms.pdu.PduComposer;
import com.google.android.mms.pdu.PduHeaders;
import com.google.android.mms.pdu.PduParser;
import com.google.android.mms.pdu.SendReq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
        // The anonymous presenter carries the chosen file name into its callbacks through the
        // final parameter.
        new TwoButtonEditorAlertDialogPresenter(mContext, dialogView) {
            @Override
            protected void initialize() {
                getView()
                        .setText(mContext.getResources().getString(R.string.debug_enter_address),
                                null,
                                mContext.getResources().getString(R.string.debug_send));

                TelephonyManager manager =
                        (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                // getLine1Number can return null or an empty string, and in that case the editor
                // starts blank.
                String defaultDestination = manager.getLine1Number();
                if (!TextUtils.isEmpty(defaultDestination)) {
                    getView().setEditorText(defaultDestination);
                }
            }

            @Override
            public void onPositiveButtonSelected() {
                // The text is used exactly as typed; no format check is made here.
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

    /**
     * Sends the file's send request to the address: its To is replaced, it is composed again into
     * a file in the cache directory, and the phone's MMS service is handed that file's content Uri.
     * A file that can't be read or parsed sends nothing.
     */
    private void sendPdu(String fileName, String address) {
        byte[] pdu = getPduFromFileName(mPduDirectory, fileName);
        if (pdu == null || pdu.length < 2) {
            return;
        }
        SendReq sendReq = (SendReq) (new PduParser(pdu, true)).parse();
        if (sendReq == null) {
            return;
        }
        // Every earlier recipient is replaced by this one address, so the file's own To list is
        // never used.
        sendReq.setTo(new EncodedStringValue[] {new EncodedStringValue(address)});
        byte[] sendPdu = new PduComposer(mContext, sendReq).make();
        if (sendPdu == null) {
            return;
        }
        try {
            // createTempFile picks a new unique name in the cache each time, so repeated sends
            // never overwrite one another.
            File contentFile = File.createTempFile("send", ".pdu", mContext.getCacheDir());
            FileOutputStream fout = new FileOutputStream(contentFile);
            try {
                fout.write(sendPdu);
            } finally {
                // close sits in finally so the stream is closed even when write throws. That
                // IOException then skips the send below.
                fout.close();
            }
            // The three nulls leave the location URL, config overrides and sent intent unset, so
            // the send uses the platform's defaults and reports no result back to this screen.
            SmsManager.getDefault().sendMultimediaMessage(mContext,
                    PduFileProvider.getContentUri(contentFile), null, null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getMessageType() {
        // Restricts the list to send requests, which have 0x80 in the type byte, matching the
        // SendReq cast in sendPdu.
        return PduHeaders.MESSAGE_TYPE_SEND_REQ;
    }

}
