/*
 * Holds one SIM's MCC, MNC, SPN, IMSI, GID1 and ICCID, plus its subscription index. The Context
 * constructor fills each field by querying telephony for that subscription when multi-SIM is
 * enabled, and otherwise the single-SIM telephony services. Every field starts from an empty
 * default and keeps it when the query returns nothing. MCC and MNC can instead come from debug
 * preferences, and MCC can be narrowed by a regional MCC list. equals compares the six string
 * fields, and getDataCount and clear work over the same fields.
 */
package com.android.mms.config;

import android.content.Context;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.mms.config.util.MultiSimUtils;
import com.android.mms.config.util.SharedPreferenceUtils;
import com.lge.telephony.msim.LGMSimTelephonyManager;
import com.lge.uicc.LGUiccCard;

/**
 * This contains sim informations.
 */
public class SimInfoItem  {
    /** MCC length. */
    private static final int OPERATOR_LENGTH = 3;

    /** MNC of SKT. */
    public static final String SKT_MNC_CODE = "05";

    /** MCC/MNC of DCM. */
    public static final String DCM_MCC_MNC = "44010";

    /** MCC/MNC of DCM. */
    public static final String DCM_MCC_MNC_DIGIT_6 = "440010";

    /**
     * Defaults used by the no-arg constructor and clear(). An empty string means a field is
     * unknown, and getDataCount counts only non-empty fields.
     */
    private static final int DUMMY_SUBSCRIPTION = -1;
    private static final String DUMMY_MCC = "";
    private static final String DUMMY_MNC = "";
    private static final String DUMMY_SPN = "";
    private static final String DUMMY_GID = "";
    private static final String DUMMY_IMSI = "";
    private static final String DUMMY_ICCID = "";

    private String mMcc;
    private String mMnc;
    private String mSpn;
    private String mImsi;
    private String mGid;
    private String mIccId;

    /**
     * SIM subscription index.
     */
    private int mSubscription;

    public SimInfoItem() {
        this(DUMMY_SUBSCRIPTION, DUMMY_MCC, DUMMY_MNC, DUMMY_SPN, DUMMY_IMSI, DUMMY_GID,
                DUMMY_ICCID);
    }

    public SimInfoItem(int subscription, String mcc, String mnc, String spn, String imsi, String gid,
            String iccId) {
        this.mSubscription = subscription;
        this.mMcc = mcc;
        this.mMnc = mnc;
        this.mSpn = spn;
        this.mImsi = imsi;
        this.mGid = gid;
        this.mIccId = iccId;
    }

    /**
     * Each initializer queries platform telephony or the UICC for this subscription. Each one sets
     * only its own field, so their order has no effect on the result.
     */
    public SimInfoItem(Context context, int subscription) {
        this.mSubscription = subscription;
        initializeMcc(context, subscription);
        initializeMnc(context, subscription);
        initializeSpn(context, subscription);
        initializeImsi(context, subscription);
        initializeGid(subscription);
        initializeIccId(subscription);
    }

    public int getSubscription() {
        return this.mSubscription;
    }

    public void setSubscription(int subscription) {
        this.mSubscription = subscription;
    }

    public String getMcc() {
        return this.mMcc;
    }

    public void setMcc(String mcc) {
        this.mMcc = mcc;
    }

    /**
     * Reads the preference for key, falling back to defValue, only when the debug_mode_value
     * preference is true. Otherwise it returns an empty string, which callers treat as no
     * override.
     */
    private String getDebugModeConfigValue(String key, String defValue) {
        String strValue = "";
        if(SharedPreferenceUtils.getValue("debug_mode_value", false)) {
            strValue = SharedPreferenceUtils.getValue(key, defValue);
        }
        return strValue;
    }

    /**
     * A non-empty debug MCC wins and skips the SIM lookup. Otherwise the MCC is the first three
     * digits of the SIM operator numeric, so "310260" gives "310". An operator string shorter than
     * three characters leaves the MCC empty.
     */
    private void initializeMcc(Context context, int subscription) {
        String newMcc = getDebugModeConfigValue("debug_mode_mcc_value", "");
        if (!TextUtils.isEmpty(newMcc)) {
            this.mMcc = newMcc;
            return;
        } else {
            this.mMcc = DUMMY_MCC;
        }

        String operator = null;
        String mcc = null;
        if (MultiSimUtils.isMultiSimEnabled()) {
            operator = LGMSimTelephonyManager.getTelephonyProperty(
                    "gsm.sim.operator.numeric", subscription, null);
        } else {
            operator = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE))
                    .getSimOperator();
        }

        if(operator != null && operator.length() >= OPERATOR_LENGTH) {
            mcc = operator.substring(0, OPERATOR_LENGTH);
        }

        // On regional builds the persist.radio.mcc-list property overrides the SIM value. With a
        // comma-separated list, the SIM MCC is kept only if the list contains it: "310,311" keeps
        // "310" but blanks "450". Without a comma, the list value itself becomes the MCC.
        if (mcc != null && SystemProperties.getBoolean("ro.build.regional", false)) {
            String defaultMccList = "FFF";
            defaultMccList = SystemProperties.get("persist.radio.mcc-list", defaultMccList);
            boolean hasComma = (defaultMccList.equals("FFF") ? false : defaultMccList.contains(","));
            mcc = hasComma ? (defaultMccList.contains(mcc) ? mcc : "") : defaultMccList;
        }

        // A null or empty result keeps the empty default set above, so the field never holds null.
        if(!TextUtils.isEmpty(mcc)) {
            this.mMcc = mcc;
        }
    }

    public String getMnc() {
        return this.mMnc;
    }

    public void setMnc(String mnc) {
        this.mMnc = mnc;
    }

    /**
     * Mirrors initializeMcc: a debug MNC comes first, and otherwise the MNC is everything after
     * the three MCC digits of the operator numeric, so "310260" gives "260". The regional MCC list
     * is not applied here.
     */
    private void initializeMnc(Context context, int subscription) {
        String newMnc = getDebugModeConfigValue("debug_mode_mnc_value", "");
        if (!TextUtils.isEmpty(newMnc)) {
            this.mMnc = newMnc;
            return;
        } else {
            this.mMnc = DUMMY_MNC;
        }

        String operator = null;
        String mnc = null;
        if (MultiSimUtils.isMultiSimEnabled()) {
            operator = LGMSimTelephonyManager.getTelephonyProperty(
                    "gsm.sim.operator.numeric", subscription, null);
        } else {
            operator = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE))
                    .getSimOperator();
        }

        if(!TextUtils.isEmpty(operator) && operator.length() >= OPERATOR_LENGTH) {
            mnc = operator.substring(OPERATOR_LENGTH);
            // A per-carrier value replaces the parsed MNC. For operator "45011", the parsed "11"
            // becomes SKT_MNC_CODE "05".
            String carrierMnc = getCarrierMnc(operator);

            if (!TextUtils.isEmpty(carrierMnc)) {
                mnc = carrierMnc;
            }
        }

        if (!TextUtils.isEmpty(mnc)) {
            this.mMnc = mnc;
        }
    }

    // Check MCC+ MNC value in order to special request to operator.
    private String getCarrierMnc(String operator) {
        // Returns null for any other operator, which tells initializeMnc to keep the parsed value.
        String carrierMnc = null;

        if (operator != null) {
            if ("45011".equals(operator)) {
                carrierMnc = SKT_MNC_CODE;
            }
        }

        return carrierMnc;
    }

    public String getSpn() {
        return this.mSpn;
    }

    public void setSpn(String spn) {
        this.mSpn = spn;
    }

    /**
     * The SPN comes from the operator alpha property for the subscription, or from the operator
     * name on single-SIM devices. A null or empty result leaves the empty default.
     */
    private void initializeSpn(Context context, int subscription) {
        String spn = DUMMY_SPN;

        this.mSpn = DUMMY_SPN;

        if (MultiSimUtils.isMultiSimEnabled()) {
            spn = LGMSimTelephonyManager.getTelephonyProperty(
                    "gsm.sim.operator.alpha", subscription, null);
        } else {
            TelephonyManager manager = (TelephonyManager)context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            spn = manager.getSimOperatorName();
        }

        if (!TextUtils.isEmpty(spn)) {
            this.mSpn = spn;
        }
    }

    public String getImsi() {
        return this.mImsi;
    }

    public void setImsi(String imsi) {
        this.mImsi = imsi;
    }

    /**
     * The IMSI is read by subscription on multi-SIM devices and from the default subscriber
     * otherwise. A null or empty result keeps the empty default.
     */
    public void initializeImsi(Context context, int subscription) {
        String imsi = DUMMY_IMSI;

        this.mImsi = DUMMY_IMSI;

        if (MultiSimUtils.isMultiSimEnabled()) {
            imsi = LGMSimTelephonyManager.getDefault().getSubscriberId(subscription);
        } else {
            TelephonyManager manager = (TelephonyManager)context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imsi = manager.getSubscriberId();
        }

        if (!TextUtils.isEmpty(imsi)) {
            this.mImsi = imsi;
        }
    }

    public String getGid() {
        return this.mGid;
    }

    public void setGid(String gid) {
        this.mGid = gid;
    }

    /**
     * GID1 is read from the UICC card for this subscription when multi-SIM is enabled, and from
     * the default card otherwise.
     */
    public void initializeGid(int subscription) {
        String gid = DUMMY_GID;

        this.mGid = DUMMY_GID;

        gid = new LGUiccCard().getGid1();
        if (MultiSimUtils.isMultiSimEnabled()) {
            gid = new LGUiccCard(subscription).getGid1();
        } else {
            gid = new LGUiccCard().getGid1();
        }

        if (!TextUtils.isEmpty(gid)) {
            this.mGid = gid;
        }
    }

    public String getIccId() {
        return this.mIccId;
    }

    public void setIccId(String iccid) {
        this.mIccId = iccid;
    }

    /**
     * The ICCID is the SIM serial number. A null or empty result leaves the empty default.
     */
    private void initializeIccId(int subscription) {
        String iccid = DUMMY_ICCID;

        this.mIccId = DUMMY_ICCID;

        if (MultiSimUtils.isMultiSimEnabled()) {
            iccid = LGMSimTelephonyManager.getDefault().getSimSerialNumber(subscription);
        } else {
            iccid = TelephonyManager.getDefault().getSimSerialNumber();
        }

        if (!TextUtils.isEmpty(iccid)) {
            this.mIccId = iccid;
        }
    }

    /**
     * Compares MCC, MNC, IMSI, SPN, GID and ICCID in that order and stops at the first difference.
     * The subscription index is not compared, so two items that differ only in subscription are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        final SimInfoItem simInfo = (SimInfoItem)obj;

        if (!this.mMcc.equals(simInfo.getMcc())) {
            return false;
        }
        if (!this.mMnc.equals(simInfo.getMnc())) {
            return false;
        }
        if (!this.mImsi.equals(simInfo.getImsi())) {
            return false;
        }
        if (!this.mSpn.equals(simInfo.getSpn())) {
            return false;
        }
        if (!this.mGid.equals(simInfo.getGid())) {
            return false;
        }
        if (!this.mIccId.equals(simInfo.getIccId())) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Counts how many of the six string fields are non-empty. A result of 0 means no SIM data was
     * found, and 6 means every field was filled.
     */
    public int getDataCount() {
        int dataCount = 0;

        if(!TextUtils.isEmpty(this.mMcc)) {
            dataCount++;
        }
        if(!TextUtils.isEmpty(this.mMnc)) {
            dataCount++;
        }
        if(!TextUtils.isEmpty(this.mIccId)) {
            dataCount++;
        }
        if(!TextUtils.isEmpty(this.mImsi)) {
            dataCount++;
        }
        if(!TextUtils.isEmpty(this.mSpn)) {
            dataCount++;
        }
        if(!TextUtils.isEmpty(this.mGid)) {
            dataCount++;
        }

        return dataCount;
    }

    /**
     * Resets every field, including the subscription, to the same defaults the no-arg constructor
     * uses.
     */
    public void clear() {
        setSubscription(DUMMY_SUBSCRIPTION);
        setMcc(DUMMY_MCC);
        setMnc(DUMMY_MNC);
        setSpn(DUMMY_SPN);
        setImsi(DUMMY_IMSI);
        setGid(DUMMY_GID);
        setIccId(DUMMY_ICCID);
    }
}
