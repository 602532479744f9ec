/*
 * Stand-in for the phone platform's multi-SIM SMS manager, which no registry serves. It works
 * through the framework's SmsManager of the slot's subscription.
 */
package com.lge.telephony.msim;

import android.telephony.SmsManager;
import android.telephony.SmsMessage;

public class LGMSimSmsManager {
    private static final LGMSimSmsManager sInstance = new LGMSimSmsManager();

    public static LGMSimSmsManager getDefault() {
        return sInstance;
    }

    /** Rewrites the status of the message stored at indexOnSim, keeping its PDU. */
    public boolean updateSmsOnSimReadStatus(int indexOnSim, boolean read, int slot) {
        SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(
                LGMSimTelephonyManager.telephony(slot).getSubscriptionId());
        for (SmsMessage message : smsManager.getMessagesFromIcc()) {
            if (message.getIndexOnIcc() == indexOnSim) {
                return smsManager.updateMessageOnIcc(indexOnSim, read ? SmsManager.STATUS_ON_ICC_READ
                        : SmsManager.STATUS_ON_ICC_UNREAD, message.getPdu());
            }
        }
        return false;
    }
}
