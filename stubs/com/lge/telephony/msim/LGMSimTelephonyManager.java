/*
 * Stand-in for the phone platform's multi-SIM telephony manager, which no registry serves. It
 * answers from the framework's TelephonyManager and SubscriptionManager of the running
 * application, so that what the host reports reaches the callers. A slot is the subscription
 * index the callers pass.
 */
package com.lge.telephony.msim;

import android.app.ActivityThread;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public class LGMSimTelephonyManager {
    private static final LGMSimTelephonyManager sInstance = new LGMSimTelephonyManager();

    public static LGMSimTelephonyManager getDefault() {
        return sInstance;
    }

    /** The slot of the default subscription, 0 when there is none. */
    public int getDefaultSubscription() {
        int slot = SubscriptionManager.getSlotIndex(SubscriptionManager.getDefaultSubscriptionId());
        return slot < 0 ? 0 : slot;
    }

    public int getPhoneCount() {
        return Math.max(1, telephony(-1).getPhoneCount());
    }

    public boolean hasIccCard(int slot) {
        return telephony(-1).hasIccCard(slot);
    }

    public String getSimSerialNumber(int slot) {
        return telephony(slot).getSimSerialNumber();
    }

    public String getSubscriberId(int slot) {
        return telephony(slot).getSubscriberId();
    }

    /** The SIM properties the callers read come from the slot's TelephonyManager. */
    public static String getTelephonyProperty(String property, int slot, String defaultValue) {
        TelephonyManager tm = telephony(slot);
        String value = null;
        if ("gsm.sim.operator.numeric".equals(property)) {
            value = tm.getSimOperator();
        } else if ("gsm.sim.operator.alpha".equals(property)) {
            value = tm.getSimOperatorName();
        } else if ("gsm.sim.state".equals(property)) {
            // Only READY or NOT_READY comes back here, while the Android gsm.sim.state property
            // also holds states such as ABSENT or LOADED.
            value = tm.getSimState() == TelephonyManager.SIM_STATE_READY ? "READY" : "NOT_READY";
        } else {
            value = TelephonyManager.getTelephonyProperty(slot, property, defaultValue);
        }
        return value == null ? defaultValue : value;
    }

    /** The TelephonyManager of the slot's subscription, or the default one. */
    public static TelephonyManager telephony(int slot) {
        Context context = ActivityThread.currentApplication();
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        if (slot >= 0) {
            SubscriptionInfo info = context.getSystemService(SubscriptionManager.class)
                    .getActiveSubscriptionInfoForSimSlotIndex(slot);
            if (info != null) {
                tm = tm.createForSubscriptionId(info.getSubscriptionId());
            }
        }
        return tm;
    }
}
