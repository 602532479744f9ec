/*
 * Works out which carrier, sub-carrier, country, build type and device this build targets, and
 * stores each in a public static field when the class loads. Each value comes from a read-only
 * system property with a default, unless debug mode is on and a non-empty override is stored in a
 * preference. The target operator is first folded into an alliance value, which then decides
 * whether an extension or brand property refines it. getResellerId and isCdmaOperator run on each
 * call instead.
 */
package com.android.mms.config.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.mms.config.constant.ConfigConstant;

public class ConfigEnvironmentUtils {
    private static final String TAG = ConfigEnvironmentUtils.class.getSimpleName();

    /**
     * These run during class initialisation, before the property-key fields below. That works only
     * because those keys are compile-time constant strings, which get inlined; a computed key
     * would still be null here.
     */
    public static final String OPERATOR = getOperator();
    public static final String SUB_OPERATOR = getSubOperator();
    public static final String BUILD_TYPE = getBuildType();
    public static final String COUNTRY_CODE = getCountryCode();
    public static final String PRODUCT_MODEL = getProductModel();
    public static final String PRODUCT_DEVICE = getProductDevice();

    private static final String SYSTEM_PROPERTY_BUILD_OPERATOR = "ro.build.target_operator";
    private static final String SYSTEM_PROPERTY_BUILD_OPERATOR_EXT = "ro.build.target_operator_ext";
    private static final String SYSTEM_PROPERTY_BRAND_ALPHA = "ro.cdma.home.operator.alpha";
    private static final String SYSTEM_PROPERTY_BUILD_COUNTRY = "ro.build.target_country";
    private static final String SYSTEM_PROPERTY_BUILD_TYPE = "ro.build.type";

    private static String getCountryCode() {
        String configCountry = getDebugModeConfigValue("debug_mode_country_code_value", "");
        if (!TextUtils.isEmpty(configCountry)) {
            return configCountry;
        }

        String countryCode = "";
        try {
            // Falls back to "COM" when the property is unset; after an exception the empty string
            // is returned.
            countryCode = SystemProperties.get(SYSTEM_PROPERTY_BUILD_COUNTRY, "COM");
        } catch (Exception e) {
            Log.e(TAG, "Error extracting buildType/" + e.getMessage());
        }

        return countryCode;
    }

    public static String getTargetOperator() {
        String operatorOpen = "";
        try {
            operatorOpen = SystemProperties.get(SYSTEM_PROPERTY_BUILD_OPERATOR, "OPEN");
        } catch (Exception e) {
            Log.e(TAG, "Error extracting target operator/" + e.getMessage());
        }

        return operatorOpen;
    }

    private static String getOperator() {
        String configOperator = getDebugModeConfigValue("debug_mode_operator_value", "");
        if (!TextUtils.isEmpty(configOperator)) {
            return configOperator;
        }

        String operator = getAllianceOperator();
        // Only the TRF target is refined. The second underscore-separated part of the extension
        // property replaces it, and when that part is missing TRF is kept.
        if (!TextUtils.isEmpty(operator) && operator.equals("TRF")) {
            String operatorExt = getExtensionOperator();
            if (!TextUtils.isEmpty(operatorExt)) {
                return operatorExt;
            }
        }
        return operator;
    }

    private static String getAllianceOperator() {
        String originalOperator = getTargetOperator();
        String operator;
        // BM and VM fold into SPR, so OPERATOR treats them as one carrier; the difference survives
        // only in SUB_OPERATOR.
        if (originalOperator.equals("BM") || originalOperator.equals("VM")) {
            operator = "SPR";
        } else {
            operator = originalOperator;
        }

        return operator;
    }

    private static String getBrandAlphaOperator() {
        String operatorExt = "";
        try {
            String operatorAlpha = SystemProperties.get(SYSTEM_PROPERTY_BRAND_ALPHA, "");
            // Only an exact match of one of the two brand strings gives a code; any other value,
            // including the empty default, leaves the result empty.
            if (operatorAlpha.equals(ConfigConstant.OPERATOR_BRAND_ALPHA_BM)) {
                operatorExt = "BM";
            } else if (operatorAlpha.equals(ConfigConstant.OPERATOR_BRAND_ALPHA_VM)) {
                operatorExt = "VM";
            }
        } catch (Exception e) {
            Log.e(TAG, "Error extracting brand alpha operator/" + e.getMessage());
        }
        return operatorExt;
    }

    private static String getExtensionOperator() {
        String operatorExt = "";
        try {
            String operatorOpenExt = SystemProperties.get(SYSTEM_PROPERTY_BUILD_OPERATOR_EXT, "");
            if (!TextUtils.isEmpty(operatorOpenExt)) {
                // For example "AAA_BBB" splits into two parts and gives "BBB"; a value with no
                // underscore gives one part and leaves the result empty.
                String[] areaOpExtArray = operatorOpenExt.split("_");
                if (areaOpExtArray.length > 1) {
                    operatorExt = areaOpExtArray[1];
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error extracting extension operator/" + e.getMessage());
        }

        return operatorExt;
    }

    private static String getSubOperator() {
        String configSubOperator = getDebugModeConfigValue(
                "debug_mode_sub_operator_value", "");
        if (!TextUtils.isEmpty(configSubOperator)) {
            return configSubOperator;
        }

        String operator = getAllianceOperator();
        // Under SPR a matching brand property wins. Otherwise the raw target operator is returned,
        // so a BM target stays BM even without a brand property.
        if (!TextUtils.isEmpty(operator) && operator.equals("SPR")) {
            String alphaOperator = getBrandAlphaOperator();
            if (!TextUtils.isEmpty(alphaOperator)) {
                return alphaOperator;
            }
        }
        operator = getTargetOperator();
        return operator;
    }

    private static String getBuildType() {
        String buildType = "";
        try {
            buildType = SystemProperties.get(SYSTEM_PROPERTY_BUILD_TYPE, ConfigConstant.BUILD_TYPE_USER);
        } catch (Exception e) {
            Log.e(TAG, "Error extracting buildType/" + e.getMessage());
        }
        return buildType;
    }

    private static String getProductModel() {
        return Build.MODEL;
    }

    private static String getProductDevice() {
        return Build.DEVICE;
    }

    public static String getResellerId(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }

        // Only the SPR alliance, including BM and VM targets, has a reseller id; every other
        // operator gets null.
        if (!OPERATOR.equals(ConfigConstant.SPR)) {
            return null;
        }
        String CHURL_OMADM = "content://com.lge.node/omadm_node";
        String cid = "Subscriber_CarrierID";
        Uri sUri = Uri.parse(CHURL_OMADM);
        String[] sProjection = {"value"};
        String sSelction = "key=" + "'" + cid + "'";
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(sUri, sProjection, sSelction, null, null);

        try {
            // A null cursor and an empty result both give the fixed "Chameleon" id; the finally
            // block closes the cursor on every return path.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            } else {
                return "Chameleon";
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean isCdmaOperator() {
        // Read from the default phone on each call, not cached like the fields above.
        TelephonyManager tm = TelephonyManager.getDefault();
        int activePhone = tm.getPhoneType();
        if ((TelephonyManager.PHONE_TYPE_CDMA == activePhone)) {
            return true;
        }
        return false;
    }

    private static String getDebugModeConfigValue(String key, String defaultValue) {
        String value = "";
        // Overrides apply only while the debug_mode_value flag is set. Otherwise the empty string
        // comes back whatever defaultValue is, and callers take that as no override.
        if (SharedPreferenceUtils.getValue("debug_mode_value",
                false)) {
            value = SharedPreferenceUtils.getValue(key, defaultValue);
        }
        return value;
    }
}
