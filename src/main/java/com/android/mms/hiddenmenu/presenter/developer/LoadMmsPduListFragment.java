/*
 * Lists stored retrieve-confirmation PDUs. When one is clicked, it broadcasts LOAD_PDU carrying
 * the file's name, so that a receiver can load it.
 */
package com.android.mms.hiddenmenu.presenter.developer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.mms.R;
import com.google.android.mms.pdu.PduHeaders;

public class LoadMmsPduListFragment extends MmsPduListFragmentBase {
    private static final String ACTION_LOAD_PDU =
            "com.android.mms.action.LOAD_PDU";
    private static final String EXTRA_FILE_NAME = "file_name";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        activity.setTitle(R.string.debug_load_pdu);
    }

    /**
     * Handles a click on a list item by loading the selected PDU file.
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
                    loadPdu(fileName);
                }
            }
        }
    }

    /**
     * The intent names no target component, so any receiver registered for this action can get it.
     * Only the bare name shown in the list is sent, not the directory.
     */
    private void loadPdu(String fileName) {
        Intent intent = new Intent(ACTION_LOAD_PDU);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        mContext.sendBroadcast(intent);
    }

    @Override
    protected int getMessageType() {
        // Restricts the base list to retrieve confirmations, which have 0x84 in the type byte.
        return PduHeaders.MESSAGE_TYPE_RETRIEVE_CONF;
    }
}
