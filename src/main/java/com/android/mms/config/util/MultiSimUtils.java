/*
 * Works out whether the device runs in multi-SIM mode and answers per-SIM questions for the
 * messaging code: which slot holds a given ICCID or ICCID+IMSI string, whether that slot is ready,
 * which SIM theme is set, and which MCC and MNC apply at runtime. The static block reads system
 * properties once through initMultiSimEnabled and sizes sIccDataValues from the result. That array
 * is a shared cache of one ICCID+IMSI string per slot. It is refilled for every slot whenever a
 * read finds a slot empty. Debug overrides for MCC and MNC come from SharedPreferenceUtils, so
 * that class must be initialised before those methods run.
 */
package com.android.mms.config.util;

import android.content.ContentResolver;
import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.telephony.IccCardConstants;
import com.lge.telephony.msim.LGMSimSmsManager;
import com.lge.telephony.msim.LGMSimTelephonyManager;

public class MultiSimUtils {
    private static final String TAG = "MultiSimUtils";
    private static final boolean DEBUG = false;

    private static final String KEY_PERSIST_RADIO_MCCLIST = "persist.radio.mcc-list";
    private static final String KEY_BUILD_REGIONAL = "ro.build.regional";

    private static final String RO_LGE_MTK_DUALSIM = "ro.lge.mtk_dualsim";
    private static final String RO_LGE_CAPP_DUALSIM = "ro.lge.capp_dualsim";
    private static final String RO_LGE_MTK_TRIPLESIM = "ro.lge.mtk_triplesim";
    private static final String RO_LGE_CAPP_TRIPLESIM = "ro.lge.capp_triplesim";

    /**
     * Treated as "no MCC list configured": the list value is neither a comma list nor a fixed MCC,
     * so getRuntimeMcc leaves the SIM's MCC alone.
     */
    private static final String PERSIST_RADIO_MCCLIST_DEFAULT_VALUE = "FFF";

    /**
     * One-based selection codes returned by getAvailableSimIndex, with 0 meaning none; they are
     * one higher than the matching SUBSCRIPTION index.
     */
    public static final int NO_SELECT = 0;
    public static final int FIRST_SIM_SELECTED = 1;
    public static final int SECOND_SIM_SELECTED = 2;
    public static final int THIRD_SIM_SELECTED = 3;

    private static final String SIM_THEME = "sim_theme";
    public static final int SIM_THEME_BLUE_AND_PINK = 0;
    public static final int SIM_THEME_PUPPLE_AND_ORANGE = 1;
    /**
     * Upper bound used by getSimTheme to reject stored values outside 0..1.
     */
    public static final int SIM_THEME_MAX = SIM_THEME_PUPPLE_AND_ORANGE;
    public static final int SIM_THEME_DEFAULT = SIM_THEME_BLUE_AND_PINK;

    public static final String SMS_DUAL_SIM_IMSI_DATA = "sms_imsi_data";
    public static final String MMS_DUAL_SIM_IMSI_DATA = "imsi_data";

    /**
     * Zero-based slot indices passed to the telephony calls; -1 signals that no slot matched or
     * multi-SIM is off.
     */
    public static final int NO_SUBSCRIPTION = -1;
    public static final int SUBSCRIPTION1 = 0;
    public static final int SUBSCRIPTION2 = 1;
    public static final int SUBSCRIPTION3 = 2;
    /**
     * Bounds for the dual-SIM range check in setIccDataValue; getIccDataValue checks against
     * SUBSCRIPTION1 and SUBSCRIPTION2, which have the same values.
     */
    private static final int MIN_SUBSCRIPTION = 0;
    private static final int MAX_SUBSCRIPTION = 1;

    // Per-slot ICCID + IMSI values; initialised empty until first read
    private static String[] sIccDataValues = null;

    public static final String KEY_SUBSCRIPTION = "subscription";

    /**
     * Fallbacks returned when no usable operator string or regional match exists.
     */
    private static final String DEFAULT_MCC = "0";
    private static final String DEFAULT_MNC = "00";

    public static final String KCT_OPERATOR = "45011";

    private static final String DUAL_SIM_DUAL_STANDBY = "dsds";
    private static final String DUAL_SIM_DUAL_ACTIVE = "dsda";
    private static final String TRIPLE_SIM_TRIPLE_STANDBY = "tsts";
    /**
     * Written only by initMultiSimEnabled, so it stays false until the static block has run it.
     */
    private static boolean sIsMultiSimEnabled = false;

    static {
        // Must run before the array is sized, because the size depends on the flag it sets.
        initMultiSimEnabled();
        // Triple-SIM flags also set the multi-SIM flag, so three slots are allocated whenever
        // multi-SIM is on. The slots start empty, so the refresh that runs on an empty slot
        // fires on the first read.
        if (MultiSimUtils.isMultiSimEnabled() || MultiSimUtils.isTripleSimEnabled()) {
            sIccDataValues = new String[] {
                "", "", ""
            };
        } else {
            sIccDataValues = new String[] {
                    "", ""
            };
        }
    }

    /**
     * Reads the theme index from system settings. A missing setting keeps the default, and any
     * stored value below 0 or above SIM_THEME_MAX also falls back to 0. A null resolver throws
     * instead of returning a default.
     */
    public static int getSimTheme(ContentResolver resolver) {
        if (resolver == null) {
            throw new IllegalArgumentException("null content resolver");
        }
        int simTheme = SIM_THEME_DEFAULT;
        try {
            simTheme = Settings.System.getInt(resolver, SIM_THEME);
            if (simTheme < 0 || simTheme > SIM_THEME_MAX) {
                simTheme = SIM_THEME_DEFAULT;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return simTheme;
    }

    /**
     * Maps an ICCID to a one-based selection code by comparing it with each slot's serial number
     * in slot order, then keeps the code only if that slot is ready. For example, a match on slot
     * 2 gives 2, and isSimReady is asked about index 1. An empty or null iccd, or single-SIM mode
     * where every serial number is null, gives NO_SELECT.
     */
    public static int getAvailableSimIndex(Context context, String iccd) {
        int availableSim = NO_SELECT;
        if(!TextUtils.isEmpty(iccd)) {
            if (iccd.equals(getSimSerialNumber(SUBSCRIPTION1))) {
                availableSim = FIRST_SIM_SELECTED;
            } else if (iccd.equals(getSimSerialNumber(SUBSCRIPTION2))) {
                availableSim = SECOND_SIM_SELECTED;
             } else {
                // The third serial number is checked for emptiness first, so on a dual-SIM device
                // a blank third slot can never match.
                String simSerialNumber3 = getSimSerialNumber(SUBSCRIPTION3);
                if (!TextUtils.isEmpty(simSerialNumber3) &&iccd.equals(simSerialNumber3)) {
                    availableSim = THIRD_SIM_SELECTED;
                }
            }
        }
        if (availableSim != NO_SELECT) {
            // Subtracting 1 turns the one-based selection code into the zero-based slot index
            // isSimReady expects.
            availableSim = isSimReady(context, availableSim - 1) ? availableSim : NO_SELECT;
        }
        return availableSim;
    }

    /**
     * Single-SIM readiness: only SIM_STATE_READY counts, and a missing telephony service is
     * treated as unknown, so the result is false.
     */
    private static boolean hasSim(Context context) {
        int simState = TelephonyManager.SIM_STATE_UNKNOWN;
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        simState = (telephonyManager != null) ? telephonyManager.getSimState()
                : TelephonyManager.SIM_STATE_UNKNOWN;
        return ((simState == TelephonyManager.SIM_STATE_READY)) ? true : false;
    }

    /**
     * A slot is ready when the card is present and its per-slot "gsm.sim.state" property is not
     * one of the blocking states. An empty or unrecognised state value counts as ready. Outside
     * multi-SIM mode the subscription argument is ignored.
     */
    private static boolean isSimReady(Context context, int subscription) {
        boolean simReady = false;
        if (MultiSimUtils.isMultiSimEnabled()) {
            simReady = LGMSimTelephonyManager.getDefault().hasIccCard(subscription);
            if (simReady) {
                String sRequired = IccCardConstants.State.PIN_REQUIRED.toString();
                String pRequired = IccCardConstants.State.PUK_REQUIRED.toString();
                String pDisabled = IccCardConstants.State.PERM_DISABLED.toString();
                String simStatus = LGMSimTelephonyManager.getTelephonyProperty(
                        "gsm.sim.state", subscription, "");
                if (simStatus != null && (simStatus.equals("NOT_READY")
                        || simStatus.equals(sRequired) || simStatus.equals(pRequired) || simStatus.equals(pDisabled))) {
                    simReady = false;
                } else {
                    simReady = true;
                }
            }
        } else {
            simReady = hasSim(context);
        }
        return simReady;
    }

    /**
     * Returns null outside multi-SIM mode, which callers rely on to make every ICCID comparison
     * fail.
     */
    private static String getSimSerialNumber(int subscription) {
        String simSerialNumber = null;
        if (MultiSimUtils.isMultiSimEnabled()) {
            simSerialNumber = LGMSimTelephonyManager.getDefault().getSimSerialNumber(subscription);
            if (DEBUG)
                Log.d(TAG, "[getSimSerialNumber]subscription=" + subscription
                        + " simSerialNumber=" + simSerialNumber);
        }
        return simSerialNumber;
    }

    /**
     * Gives NO_SUBSCRIPTION (-1) outside multi-SIM mode; getDefaultSimOperator only calls it in
     * multi-SIM mode.
     */
    private static int getDefaultSubscription() {
        int subscription = NO_SUBSCRIPTION;
        if (MultiSimUtils.isMultiSimEnabled()) {
            subscription = LGMSimTelephonyManager.getDefault().getDefaultSubscription();
            Log.d(TAG, "[getDefaultSubscription]subscription=" + subscription);
        }
        return subscription;
    }

    /**
     * Reads the per-slot numeric operator property with a null default, so a slot without the
     * property yields null.
     */
    private static String getSimOperator(int subscription) {
        String simOperator = null;
        if (MultiSimUtils.isMultiSimEnabled()) {
            simOperator = LGMSimTelephonyManager.getTelephonyProperty(
                    "gsm.sim.operator.numeric", subscription,
                    null);
            Log.d(TAG, "[getSimOperator] simOperator=" + simOperator);
        }
        return simOperator;
    }

    public static boolean isMultiSimEnabled() {
        return sIsMultiSimEnabled;
    }

    /**
     * Any single matching property enables multi-SIM: either dual-SIM build flag, a multisim
     * config of dsds, dsda or tsts (case-insensitive), or either triple-SIM flag. Calling it again
     * recomputes the flag but does not resize sIccDataValues, which the static block allocated
     * once.
     */
    public static void initMultiSimEnabled() {
        boolean multiSimEnabled = false;
        String multiSimConfig = SystemProperties.get("persist.radio.multisim.config");
        if (SystemProperties.getBoolean(RO_LGE_CAPP_DUALSIM, false)) {
            multiSimEnabled = true;
        } else if (SystemProperties.getBoolean(RO_LGE_MTK_DUALSIM, false)) {
            multiSimEnabled = true;
        } else if (DUAL_SIM_DUAL_STANDBY.equalsIgnoreCase(multiSimConfig)) {
            multiSimEnabled = true;
        } else if (DUAL_SIM_DUAL_ACTIVE.equalsIgnoreCase(multiSimConfig)) {
            multiSimEnabled = true;
        } else if (TRIPLE_SIM_TRIPLE_STANDBY.equalsIgnoreCase(multiSimConfig)) {
            multiSimEnabled = true;
        } else if (isTripleSimEnabled()) {
            multiSimEnabled = true;
        }

        sIsMultiSimEnabled = multiSimEnabled;
    }

    /**
     * True when either triple-SIM build property is set. Each true result also makes
     * initMultiSimEnabled enable multi-SIM.
     */
    private static boolean isTripleSimEnabled() {
        boolean retValue = false;
        if (SystemProperties.getBoolean(RO_LGE_CAPP_TRIPLESIM, false)) {
            retValue = true;
        } else if (SystemProperties.getBoolean(RO_LGE_MTK_TRIPLESIM, false)) {
            retValue = true;
        }

        return retValue;
    }

    /**
     * True only when multi-SIM is on and the country code is "CN", compared case-insensitively.
     */
    public static boolean isDualSimDualActivation(String CountryCode) {
        if (isMultiSimEnabled() && "CN".equalsIgnoreCase(CountryCode))
            return true;
        else
            return false;
    }

    /**
     * Uses the default subscription's operator in multi-SIM mode and the platform TelephonyManager
     * otherwise; either path may return null or empty.
     */
    private static String getDefaultSimOperator(Context context) {
        String simOperator = "";
        if (MultiSimUtils.isMultiSimEnabled()) {
            simOperator = getSimOperator(getDefaultSubscription());
        } else {
            simOperator = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        }
        return simOperator;
    }

    /**
     * Returns "" unless the debug_mode_value preference is true. Callers treat "" as no override.
     */
    private static String getDebugModeConfigValue(String key, String defaultValue) {
        String value = "";

        if (SharedPreferenceUtils.getValue("debug_mode_value", false)) {
            value = SharedPreferenceUtils.getValue(key, defaultValue);
        }
        return value;
    }

    /**
     * A non-empty debug value wins. Otherwise the MCC is the first three digits of the default SIM
     * operator, for example "310260" gives "310". On regional builds the MCC list property then
     * filters that value or replaces it. Anything missing or shorter than three characters ends as
     * "0".
     */
    public static String getRuntimeMcc(Context context) {
        String debugMcc = getDebugModeConfigValue("debug_mode_mcc_value", "");
        if (!TextUtils.isEmpty(debugMcc)) {
            return debugMcc;
        }

        String disableMcc = DEFAULT_MCC;
        String mcc = null;
        String simOperator = getDefaultSimOperator(context);
        // Operator strings shorter than three characters leave mcc null, so the default is used.
        if (!TextUtils.isEmpty(simOperator) && simOperator.length() >= 3) {
            mcc = simOperator.substring(0, 3);

            // Regional builds restrict or fix the MCC through the MCC list property
            if (mcc != null && SystemProperties.getBoolean(KEY_BUILD_REGIONAL, false)) {
                String mcc_list = SystemProperties.get(KEY_PERSIST_RADIO_MCCLIST,
                        PERSIST_RADIO_MCCLIST_DEFAULT_VALUE);

                // A value with a comma is a list of allowed MCCs. A single value other than "FFF"
                // is a fixed MCC that replaces the SIM's.
                boolean isPossiblemcclis = !mcc_list.equals(PERSIST_RADIO_MCCLIST_DEFAULT_VALUE)
                        && mcc_list.contains(",");
                boolean isFixedmccusa = !mcc_list.equals(PERSIST_RADIO_MCCLIST_DEFAULT_VALUE)
                        && !isPossiblemcclis;

                if (isPossiblemcclis) {
                    // Substring test on the raw list: with "310,311", a SIM MCC of "310" is kept
                    // and "234" becomes "0".
                    if (!mcc_list.contains(mcc)) {
                        mcc = disableMcc;
                    }
                }

                if (isFixedmccusa) {
                    // With the list set to "311", every SIM MCC becomes "311".
                    mcc = mcc_list;
                }

            }
        }

        if (mcc == null || TextUtils.isEmpty(mcc)) {
            mcc = disableMcc;
        }

        return mcc;
    }

    /**
     * A non-empty debug value wins. Otherwise everything after the first three characters of the
     * operator string is the MNC, so "310260" gives "260". A three-character operator gives "",
     * and that, a null operator or a shorter one all become "00".
     */
    public static String getRuntimeMnc(Context context) {

        String config_mnc = getDebugModeConfigValue("debug_mode_mnc_value", "");
        if (!TextUtils.isEmpty(config_mnc)) {
            return config_mnc;
        }

        String disableMnc = DEFAULT_MNC;
        String mnc = null;
        String simOperator = "";

        if (MultiSimUtils.isMultiSimEnabled()) {
            simOperator = getSimOperator(getDefaultSubscription());
        } else {
            simOperator = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        }

        if (simOperator != null && simOperator.length() >= 3) {
            mnc = simOperator.substring(3);
        }

        if (mnc == null || TextUtils.isEmpty(mnc)) {
            mnc = disableMnc;
        }

        return mnc;
    }

    /**
     * Returns null when neither multi-SIM nor triple-SIM is enabled.
     */
    private static String getSubscriberId(int subscription) {
        String imsi = null;
        if (MultiSimUtils.isMultiSimEnabled() || MultiSimUtils.isTripleSimEnabled()) {
            imsi = LGMSimTelephonyManager.getDefault().getSubscriberId(subscription);
            if (DEBUG)
                Log.d(TAG, "[getSubscriberId] imsi=" + imsi);
        }
        return imsi;
    }

    /**
     * Returns false when neither multi-SIM nor triple-SIM is enabled, so setIccDataValue then
     * stores nothing.
     */
    private static boolean hasIccCard(int subscription) {
        boolean hasIccCard = false;
        if (MultiSimUtils.isMultiSimEnabled() || MultiSimUtils.isTripleSimEnabled()) {
            hasIccCard = LGMSimTelephonyManager.getDefault().hasIccCard(subscription);
            Log.d(TAG, "[hasIccCard] subscription=" + subscription + " hasIccCard="
                    + hasIccCard);
        }
        return hasIccCard;
    }

    /**
     * Finds the slot whose cached ICCID+IMSI string equals the argument, trying slots 1, 2 and 3
     * in turn. Each lookup may refresh the cache. On a dual-SIM device the third lookup returns
     * null and cannot match. With no exact match, a CN country code retries by ICCID containment;
     * other countries get NO_SUBSCRIPTION.
     */
    public static int getSuitableSubscriptionFromData(String curIccDataValue) {
        if (MultiSimUtils.isMultiSimEnabled() || MultiSimUtils.isTripleSimEnabled()) {
            if (curIccDataValue == null) {
                Log.e(TAG, "[getSuitableSubscriptionFromData] curIccDataValue is null");
                return MultiSimUtils.NO_SUBSCRIPTION;
            }
            if (curIccDataValue.equals(getIccDataValue(SUBSCRIPTION1))) {
                Log.d(TAG, "[getSuitableSubscriptionFromData] sim1");
                return MultiSimUtils.SUBSCRIPTION1;
            } else if (curIccDataValue.equals(getIccDataValue(SUBSCRIPTION2))) {
                Log.d(TAG, "[getSuitableSubscriptionFromData] sim2");
                return MultiSimUtils.SUBSCRIPTION2;
            } else if (curIccDataValue.equals(getIccDataValue(SUBSCRIPTION3))) {
                Log.d(TAG, "[getSuitableSubscriptionFromData] sim3");
                return MultiSimUtils.SUBSCRIPTION3;
            }

        }

        Log.d(TAG, "[getSuitableSubscriptionFromData] unknown sim");
        if (TextUtils.equals(ConfigEnvironmentUtils.COUNTRY_CODE, "CN"))
            return getSuitableSubscriptionFromIccId(curIccDataValue);
        else
            return MultiSimUtils.NO_SUBSCRIPTION;
    }

    /**
     * Looser match used for CN. It checks whether the stored string contains a slot's current
     * ICCID, so a string whose IMSI part changed still maps to the slot. Slots are tried in order,
     * so the first contained ICCID wins.
     */
    private static int getSuitableSubscriptionFromIccId(
            String curIccIdImsi) {
        if (MultiSimUtils.isMultiSimEnabled() || MultiSimUtils.isTripleSimEnabled()) {
            if (curIccIdImsi == null) {
                Log.e(TAG, "[getSuitableSubscriptionFromIccId] curIccIdImsi is null");
                return MultiSimUtils.NO_SUBSCRIPTION;
            }
            String iccid = getSimSerialNumber(SUBSCRIPTION1);
            if (iccid != null
                    && curIccIdImsi.contains(iccid)) {
                Log.d(TAG, "[getSuitableSubscriptionFromIccId] sim1");
                return MultiSimUtils.SUBSCRIPTION1;
            }

            iccid = getSimSerialNumber(SUBSCRIPTION2);
            if (iccid != null
                    && curIccIdImsi.contains(iccid)) {
                Log.d(TAG, "[getSuitableSubscriptionFromIccId] sim2");
                return MultiSimUtils.SUBSCRIPTION2;
            }

            iccid = getSimSerialNumber(SUBSCRIPTION3);
            if (iccid != null
                    && curIccIdImsi.contains(iccid)) {
                Log.d(TAG, "[getSuitableSubscriptionFromIccId] sim3");
                return MultiSimUtils.SUBSCRIPTION3;
            }
        }

        Log.d(TAG, "[getSuitableSubscriptionFromIccId] unknown sim");
        return MultiSimUtils.NO_SUBSCRIPTION;
    }

    /**
     * Refreshes slots 0 and 1, plus slot 2 only on triple-SIM builds. Slots whose card is absent
     * keep their previous value.
     */
    private static void setIccDataValues() {
        if (MultiSimUtils.isMultiSimEnabled() || MultiSimUtils.isTripleSimEnabled()) {
            setIccDataValue(SUBSCRIPTION1);
            setIccDataValue(SUBSCRIPTION2);
            if(MultiSimUtils.isTripleSimEnabled()) {
                setIccDataValue(SUBSCRIPTION3);
            }
        }
    }

    /**
     * Validates the index against 0..2 on triple-SIM and 0..1 otherwise, then stores ICCID
     * followed by IMSI for a present card.
     */
    private static void setIccDataValue(int dataSubscription) {
        if (MultiSimUtils.isMultiSimEnabled() || MultiSimUtils.isTripleSimEnabled()) {
            if(MultiSimUtils.isTripleSimEnabled()) {
                if (dataSubscription < MultiSimUtils.SUBSCRIPTION1
                        || dataSubscription > MultiSimUtils.SUBSCRIPTION3) {
                    Log.e(TAG, "[setIccdataValue] invalid dataSubscription : " + dataSubscription);
                    return;
                }
            } else {
            if (dataSubscription < MIN_SUBSCRIPTION
                    || dataSubscription > MAX_SUBSCRIPTION) {
                Log.e(TAG, "[setIccdataValue] invalid dataSubscription : " + dataSubscription);
                return;
            }
            }

            String iccd = null;
            String imsi = null;
            if (hasIccCard(dataSubscription)) {
                iccd = getSimSerialNumber(dataSubscription);
                imsi = getSubscriberId(dataSubscription);
                if (DEBUG)
                    Log.d(TAG, "[setIccdataValue] ICCD(" + dataSubscription + ") = " + iccd);
                if (DEBUG)
                    Log.d(TAG, "[setIccdataValue] IMSI(" + dataSubscription + ") = " + imsi);
                // If only one part is null, string concatenation writes the text "null" in its
                // place. If both are null, the slot keeps its old value.
                if (iccd != null || imsi != null) {

                    sIccDataValues[dataSubscription] = iccd + imsi;
                }

            } else {
                Log.e(TAG, "[setIccdataValue] SIM (" + dataSubscription + ")is not available!!!");
            }
        }
    }

    /**
     * Returns the cached string for a slot, or null for an out-of-range index or when multi-SIM is
     * off. An empty slot triggers a refresh of all slots first.
     */
    private static String getIccDataValue(int dataSubscription) {
        if (MultiSimUtils.isMultiSimEnabled() || MultiSimUtils.isTripleSimEnabled()) {
            if(MultiSimUtils.isTripleSimEnabled()) {
                if (dataSubscription < MultiSimUtils.SUBSCRIPTION1
                        || dataSubscription > MultiSimUtils.SUBSCRIPTION3) {
                    Log.e(TAG, "[getIccdataValue] invalid dataSubscription : " + dataSubscription);
                    return null;
                }
            } else {
            if (dataSubscription < MultiSimUtils.SUBSCRIPTION1
                    || dataSubscription > MultiSimUtils.SUBSCRIPTION2) {
                Log.e(TAG, "[getIccdataValue] invalid dataSubscription : " + dataSubscription);
                return null;
            }
            }

            if (DEBUG)
                Log.d(TAG, "[getIccdataValue] mIccImsi[" + dataSubscription + "] : "
                        + sIccDataValues[dataSubscription]);
            // After the refresh the slot can still be "" if its card is absent, so callers may get
            // an empty string rather than null.
            if (TextUtils.isEmpty(sIccDataValues[dataSubscription]) || sIccDataValues[dataSubscription] == null) {
                Log.d(TAG, "[getIccdataValue] mIccDataValue is empty! subscription:"
                        + dataSubscription);
                setIccDataValues();
            }
            return sIccDataValues[dataSubscription];
        }
        return null;
    }

    /**
     * Refreshes when slot 0 or slot 1 is empty and then hands back the cache array itself, so
     * changes a caller makes to it alter the shared cache. An empty slot 2 does not trigger a
     * refresh here.
     */
    public static String[] getIccDataValues() {
        if (MultiSimUtils.isMultiSimEnabled() || MultiSimUtils.isTripleSimEnabled()) {
            if (TextUtils.isEmpty(sIccDataValues[SUBSCRIPTION1])
                    || TextUtils.isEmpty(sIccDataValues[SUBSCRIPTION2])) {
                Log.d(TAG, "[getIccdataValue] getIccDataValues are empty!");
                setIccDataValues();
            }
            return sIccDataValues;
        }
        return null;
    }

    /**
     * Forwards the read flag for the message at indexOnSim on the given subscription to the SIM
     * SMS manager. It does so only in multi-SIM mode and only when the manager exists.
     */
    public static boolean updateSmsOnSimReadStatus(int indexOnSim, boolean read, int subscription) {

        boolean readStatus = false;
        LGMSimSmsManager mSimSmsManager = LGMSimSmsManager.getDefault();

        if (MultiSimUtils.isMultiSimEnabled() || MultiSimUtils.isTripleSimEnabled()) {
            if (mSimSmsManager != null) {
                mSimSmsManager.updateSmsOnSimReadStatus(indexOnSim, read, subscription);
            }

            Log.d(TAG, "[updateSmsOnSimReadStatus] readStatus=" + readStatus);
        }
        return readStatus;
    }
}
