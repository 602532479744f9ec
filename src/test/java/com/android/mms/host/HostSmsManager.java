package com.android.mms.host;

import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * The host phone's SIM as SmsManager reaches it: Robolectric's SmsManager, whose SIM takes the
 * service centre address it is given and, as a SIM does, reports the write done.
 */
@Implements(SmsManager.class)
public class HostSmsManager extends ShadowSmsManager {
    @Implementation(methodName = "setSmscAddress")
    protected boolean writeSmscAddress(String smsc) {
        setSmscAddress(smsc);
        return true;
    }
}
