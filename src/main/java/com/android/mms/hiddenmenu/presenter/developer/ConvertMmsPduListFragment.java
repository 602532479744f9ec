/*
 * Converts a stored MMS send-request PDU into a retrieve-confirmation PDU and writes it next to
 * the original. A click on a list item passes the file name to convertPdu. convertPdu reads the
 * bytes through the base class, splits the name into a prefix and an extension, and passes both
 * on. The request is parsed, and its headers and body are copied one setter at a time into a new
 * RetrieveConf, which PduComposer then encodes. The output goes to the same PDU directory under
 * "Converted_" plus the original name, and it is written only when no file of that name exists
 * yet.
 */
package com.android.mms.hiddenmenu.presenter.developer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.mms.R;
import com.google.android.mms.InvalidHeaderValueException;
import com.google.android.mms.pdu.EncodedStringValue;
import com.google.android.mms.pdu.PduComposer;
import com.google.android.mms.pdu.PduHeaders;
import com.google.android.mms.pdu.PduParser;
import com.google.android.mms.pdu.RetrieveConf;
import com.google.android.mms.pdu.SendReq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ConvertMmsPduListFragment extends MmsPduListFragmentBase {
    /**
     * Placed in front of the source name, so converting "a.pdu" writes "Converted_a.pdu".
     */
    private static final String FILENAME_PREFIX = "Converted_";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        activity.setTitle(R.string.debug_convert_pdu);
    }

    /**
     * Handles a click on a list item by converting the selected PDU file.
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
                    convertPdu(fileName);
                }
            }
        }
    }

    private void convertPdu(String fileName) {
        // logic of convert
        byte[] pdu = getPduFromFileName(mPduDirectory, fileName);
        if (pdu == null) {
            return;
        }
        // A file shorter than two bytes can't hold the message-type field and its value, so
        // nothing is converted.
        if (pdu.length < 2) {
            return;
        }
        // The name is split at its last dot: "msg.v1.pdu" gives the prefix "msg.v1" and the
        // extension "pdu", which getContentFile joins again around the new prefix.
        String filePrefix = fileName.substring(0, fileName.lastIndexOf('.'));
        String fileExtension = fileName.substring(fileName.lastIndexOf('.') + 1, fileName.length());
        convertSendReqIntoRetrieveConf(pdu, filePrefix, fileExtension);
    }

    private void convertSendReqIntoRetrieveConf(byte[] pdu, String filePrefix,
            String fileExtension) {
        byte[] retreiveConf = null;
        // The list holds only files whose type byte matches getMessageType, a send request, and
        // this cast depends on that filter.
        SendReq sendReq = (SendReq) (new PduParser(pdu, true)).parse();
        if (sendReq == null) {
            return;
        }
        // A null result means one of the setters threw, and in that case nothing is written.
        retreiveConf = makeRetrieveConfFromSendReq(sendReq);
        try {
            if (retreiveConf == null) {
                return;
            }
            if (retreiveConf.length < 2) {
                return;
            }
            // This is null when the output file already exists, so converting the same source a
            // second time leaves the first result untouched.
            File contentFile = getContentFile(filePrefix, fileExtension);
            if (contentFile != null) {
                fileWriteToPdu(retreiveConf, contentFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Builds the confirmation one header at a time. If any step throws, the whole message is
     * abandoned and null is returned rather than a partial PDU.
     */
    private byte[] makeRetrieveConfFromSendReq(SendReq sendReq) {
        RetrieveConf retrieve = null;
        try {
            retrieve = new RetrieveConf();
            setMessageType(retrieve);
            setTransactionId(sendReq, retrieve);
            setMmsVersion(sendReq, retrieve);
            setMessageId(retrieve);
            setDate(sendReq, retrieve);
            setFrom(sendReq, retrieve);
            setToAddress(sendReq, retrieve);
            setSubject(sendReq, retrieve);
            setMessageClass(sendReq, retrieve);
            setPriority(sendReq, retrieve);
            setDeliveryReport(sendReq, retrieve);
            setReadReport(sendReq, retrieve);
            setContentType(sendReq, retrieve);
            setBody(sendReq, retrieve);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // A null from make is caught by the caller's null check before any file is opened.
        PduComposer composer = new PduComposer(mContext, retrieve);
        byte[] pdu = composer.make();
        return pdu;
    }

    private void setMessageType(RetrieveConf retrieve) throws InvalidHeaderValueException {
        // The type is always set to retrieve confirmation, whatever kind of message the source
        // was.
        retrieve.setMessageType(PduHeaders.MESSAGE_TYPE_RETRIEVE_CONF);
    }

    private void setTransactionId(SendReq sendReq, RetrieveConf retrieve) {
        retrieve.setTransactionId(sendReq.getTransactionId());
    }

    private void setMmsVersion(SendReq sendReq, RetrieveConf retrieve)
            throws InvalidHeaderValueException {
        // A version of -1 from the request is treated as unset and replaced with MMS 1.2.
        retrieve.setMmsVersion(sendReq.getMmsVersion() == -1 ? PduHeaders.MMS_VERSION_1_2
                : sendReq.getMmsVersion());
    }

    private void setMessageId(RetrieveConf retrieve) {
        // The id is the current time in milliseconds written in hex, so 255 ms would give "ff".
        // Ids therefore differ only between conversions made in different milliseconds.
        String messageId = Long.toHexString(System.currentTimeMillis());
        retrieve.setMessageId(messageId.getBytes());
    }

    private void setDate(SendReq sendReq, RetrieveConf retrieve) {
        // A date of -1 is treated as no date, so the time of conversion is used in its place.
        retrieve.setDate(sendReq.getDate() == -1 ? System.currentTimeMillis() : sendReq.getDate());
    }

    private void setFrom(SendReq sendReq, RetrieveConf retrieve) {
        retrieve.setFrom(sendReq.getFrom());
    }

    private void setBody(SendReq sendReq, RetrieveConf retrieve) {
        // The body and the content type are copied only when present; otherwise the confirmation
        // keeps its own defaults.
        if (sendReq.getBody() != null) {
            retrieve.setBody(sendReq.getBody());
        }
    }

    private void setContentType(SendReq sendReq, RetrieveConf retrieve) {
        if (sendReq.getContentType() != null) {
            retrieve.setContentType(sendReq.getContentType());
        }
    }

    private void setReadReport(SendReq sendReq, RetrieveConf retrieve)
            throws InvalidHeaderValueException {
        // 0 means the header is absent. Copying it would make the setter reject the value and
        // abort the conversion.
        if (sendReq.getReadReport() != 0) {
            retrieve.setReadReport(sendReq.getReadReport());
        }
    }

    private void setDeliveryReport(SendReq sendReq, RetrieveConf retrieve)
            throws InvalidHeaderValueException {
        if (sendReq.getDeliveryReport() != 0) {
            retrieve.setDeliveryReport(sendReq.getDeliveryReport());
        }
    }

    private void setPriority(SendReq sendReq, RetrieveConf retrieve)
            throws InvalidHeaderValueException {
        if (sendReq.getPriority() != 0) {
            retrieve.setPriority(sendReq.getPriority());
        }
    }

    private void setMessageClass(SendReq sendReq, RetrieveConf retrieve) {
        if (sendReq.getMessageClass() != null) {
            retrieve.setMessageClass(sendReq.getMessageClass());
        }
    }

    private void setSubject(SendReq sendReq, RetrieveConf retrieve) {
        if (sendReq.getSubject() != null) {
            retrieve.setSubject(sendReq.getSubject());
        }
    }

    private void setToAddress(SendReq sendReq, RetrieveConf retrieve) {
        // Each non-null recipient is added in its original order. Null entries are skipped, and a
        // null array leaves the confirmation with no To.
        EncodedStringValue[] to = sendReq.getTo();
        if (to != null) {
            for (int j = 0; j < to.length; j++) {
                if (to[j] != null) {
                    retrieve.addTo(to[j]);
                }
            }
        } else {
            return;
        }
    }

    private File getContentFile(String filePrefix, String fileExtension) {
        String filePath = "";
        // Avoids a doubled or missing separator: "/data/pdu/" and "/data/pdu" both give
        // "/data/pdu/Converted_a" for the prefix "a".
        if (mPduDirectory.endsWith("/")) {
            filePath = mPduDirectory + FILENAME_PREFIX + filePrefix;
        } else {
            filePath = mPduDirectory + "/" + FILENAME_PREFIX + filePrefix;
        }
        return getFileFromFilePath(filePath, fileExtension);
    }

    private void fileWriteToPdu(byte[] retreiveConf, File contentFile) throws Exception {
        // Opening the stream creates or truncates the file; if it fails, the exception goes to the
        // caller.
        FileOutputStream fout = new FileOutputStream(contentFile);
        try {
            fout.write(retreiveConf);
        } catch (IOException e) {
            // A failed write returns quietly, and the finally block still closes the stream.
            return;
        } finally {
            if (fout != null) {
                fout.close();
                fout = null;
            }
        }
    }

    private File getFileFromFilePath(String filePath, String fileExtension) {
        // The extension is joined back on, so the output keeps the source's extension.
        File file = new File(filePath + "." + fileExtension);
        if (file.exists()) {
            return null; // already exist, can not create PDU file
        } else {
            return file;
        }
    }

    @Override
    protected int getMessageType() {
        // Makes the base list show only send-request PDUs, the one kind this screen converts.
        return PduHeaders.MESSAGE_TYPE_SEND_REQ;
    }
}
