/*
 * Marks an SMS stored on a SIM card as read or unread and logs the call's inputs and outcome.
 */
package com.android.mms.base.util;

import android.util.Log;

import com.android.mms.config.util.MultiSimUtils;
import com.lge.telephony.msim.LGMSimSmsManager;

public class SmsUtils {
    public final static String TAG = "SmsUtils";
    public static boolean setSmsSimReadStatus(int index, boolean status, int subscription) {
        boolean readStatus = false;
        boolean multiSimEnabled = MultiSimUtils.isMultiSimEnabled();
        // With multi-SIM enabled, the given subscription chooses the card; otherwise that argument
        // is ignored and the default manager instance receives NO_SUBSCRIPTION.
        if (multiSimEnabled) {
            readStatus = MultiSimUtils.updateSmsOnSimReadStatus(index, status, subscription);
        } else {
            readStatus = LGMSimSmsManager.getDefault().updateSmsOnSimReadStatus(index, status, MultiSimUtils.NO_SUBSCRIPTION);
        }
        StringBuilder logStringBuilder = new StringBuilder();
        logStringBuilder.append(" multiSimEnabled=").append(multiSimEnabled).append(" index=").append(index)
                .append(" status=").append(status).append(" subscription=").append(subscription).append(" readStatus=").append(readStatus);
        Log.d(TAG, "in setSmsSimReadStatus()" + logStringBuilder);
        // The result is whatever success value the manager reported.
        return readStatus;
    }
}
