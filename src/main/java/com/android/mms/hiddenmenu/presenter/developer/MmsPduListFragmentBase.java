/*
 * Base list screen for the PDU tools: it finds MMS PDU files in the external message download
 * directory and shows the names of those of one message type. onAttach keeps the activity as
 * mContext, which onCreate then needs both to resolve the directory and to build the adapter. Each
 * file is read in full and kept when its first byte is the X-Mms-Message-Type field and its second
 * byte equals the subclass's getMessageType. Subclasses reuse mPduDirectory and getPduFromFileName
 * to read the chosen file again.
 */
package com.android.mms.hiddenmenu.presenter.developer;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.android.mms.base.util.StorageUtils;
import com.google.android.mms.pdu.PduHeaders;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public abstract class MmsPduListFragmentBase extends ListFragment {

    /**
     * This is null when no directory is available, and in that case no list is built.
     */
    protected String mPduDirectory;
    protected Context mContext;
    protected ArrayAdapter<String> mMmsPduListAdapter = null;
    protected ArrayList<String> mMmsPduList = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    private void initialize() {
        mPduDirectory = StorageUtils.getExternalMessageDownloadPath(mContext);
        File[] fileList = getFileList(mPduDirectory);
        if (fileList != null) {
            mMmsPduList = getMmsPduFileList(fileList, getMessageType());
            // The adapter is set only when at least one file matches. An empty or missing list
            // leaves the fragment without one.
            if (mMmsPduList.size() > 0) {
                mMmsPduListAdapter = new ArrayAdapter<String>(mContext,
                        android.R.layout.simple_list_item_1, mMmsPduList);
                setListAdapter(mMmsPduListAdapter);
            }
        }
    }

    protected abstract int getMessageType();

    private ArrayList<String> getMmsPduFileList(File[] fileList, int type) {
        ArrayList<String> mmsPduList = new ArrayList<String>();
        for (File file : fileList) {
            if (file.isFile()) {
                byte[] pdu = getPduFromFileName(mPduDirectory, file.getName());
                if (pdu == null) {
                    continue;
                }
                if (pdu.length < 2) {
                    continue;
                }
                // first byte is the X-Mms-Message-Type header field, second its value
                int messageType = (int) pdu[0];
                int messageType2 = (int) pdu[1];
                if (messageType < 0) {
                    // Turns a signed byte into its unsigned value: -116 gives (116 ^ 0xFF) + 1 =
                    // 139 + 1 = 140, which is 0x8C.
                    messageType = (messageType * -1 ^ 0xFF) + 1;
                }
                if (messageType2 < 0) {
                    messageType2 = (messageType2 * -1 ^ 0xFF) + 1;
                }
                // The X-Mms-Message-Type field must come first in an MMS PDU. The second byte is
                // compared with the subclass type, for example 0x80 for a send request.
                if (messageType == PduHeaders.MESSAGE_TYPE && type == messageType2) {
                    mmsPduList.add(file.getName());
                }
            }
        }
        return mmsPduList;
    }

    private File[] getFileList(String directory) {
        // Without a mounted SD card there is no directory, and so no list.
        if (directory == null) {
            return null;
        }
        File dirFile = new File(directory);
        if (!dirFile.exists()) {
            // A missing directory is created here, and a newly created one is simply empty.
            dirFile.mkdirs();
        }
        // listFiles returns null when the path isn't a directory or can't be read, and initialize
        // treats that as having no files.
        return dirFile.listFiles();
    }

    protected byte[] getPduFromFileName(String dir, String fileName) {
        String path = "";
        // Adds a separator only when the directory lacks a trailing slash, so both forms give the
        // same path.
        if (dir.endsWith("/")) {
            path = dir + fileName; // read file from directory
        } else {
            path = dir + "/" + fileName; // read file from directory
        }
        byte[] pdu = readFile(path);
        return pdu;
    }

    private byte[] readFile(String path) {
        FileInputStream is = null;
        byte[] pdu = null;
        try {
            is = new FileInputStream(path);
            if (is != null) {
                // The size comes from available(). A file shorter than two bytes returns a
                // zero-filled array of that length, which every caller rejects.
                int len = is.available() > Integer.MAX_VALUE ? Integer.MAX_VALUE : is.available();
                pdu = new byte[len];
                int left = is.available();
                if (left < 2) {
                    return pdu; // this is short message
                }
                if (pdu == null) {
                    return pdu;
                }
                while (is.read(pdu, 0, len) != -1) {
                    ;
                }
            }
        } catch (Exception e) {
            // On any failure the stack trace is printed. If the file couldn't be opened, pdu is
            // still null, and null is returned.
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return pdu;
    }
}
