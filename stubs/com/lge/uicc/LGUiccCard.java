/*
 * Stand-in for the phone platform's UICC card access, which no registry serves. GID1 comes from
 * the framework's TelephonyManager of the slot, or of the default subscription.
 */
package com.lge.uicc;

import com.lge.telephony.msim.LGMSimTelephonyManager;

public class LGUiccCard {
    private final int mSlot;

    public LGUiccCard() {
        this(-1);
    }

    public LGUiccCard(int slot) {
        mSlot = slot;
    }

    public String getGid1() {
        return LGMSimTelephonyManager.telephony(mSlot).getGroupIdLevel1();
    }
}
