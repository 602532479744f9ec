/*
 * Computes operator-dependent MMS defaults from the OPERATOR and SUB_OPERATOR environment strings
 * and the product model. Each method is a chain of equality tests on the operator code.
 * SUB_OPERATOR "TRF" selects a variant for VZW and SPR, and unmatched operators fall back to a
 * common number or an empty string. The model name from getDefaultMmsModelName feeds both the
 * user-agent profile and the user-agent string. DEFAULT_HIDDEN_CODE_SEQUENCE is built once, when
 * the class is initialized.
 */
package com.android.mms.config;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.android.mms.config.util.ConfigEnvironmentUtils;

public class DefaultValue {
    /**
     * Every method calls equals on OPERATOR, so a null value would throw NullPointerException on
     * every call.
     */
    private static final String OPERATOR = ConfigEnvironmentUtils.OPERATOR;
    private static final String SUB_OPERATOR = ConfigEnvironmentUtils.SUB_OPERATOR;
    private static final String PRODUCT_MODEL = ConfigEnvironmentUtils.PRODUCT_MODEL;
    /**
     * Addresses returned per operator by getDefaultMmscAddress. The SPR TRF, ACG and LRA constants
     * hold the same text.
     */
    private static final String VZW_MMSC = "http://mms.vtext.com/servlets/mms";
    private static final String VZW_TRF_MMSC = "http://mms.vzwreseller.com/servlets/mms";
    private static final String MPCS_MMSC = "http://mms.metropcs.net:3128/mmsc";
    private static final String USC_MMSC = "http://mmsc1.uscc.net/mmsc/MMS";
    private static final String USC_SECONDARY_MMSC = "http://mmsc2.uscc.net/mmsc/MMS";
    private static final String CRK_MMSC = "http://mms.mycricket.com/servlets/mms";
    private static final String SPR_MMSC = "http://mms.sprintpcs.com";
    private static final String SPR_TRF_MMSC = "http://mms.plspictures.com";
    private static final String ACG_MMSC = "http://mms.plspictures.com";
    private static final String LRA_MMSC = "http://mms.plspictures.com";
    private static final String MMS_SPRINT_PROXY = "68.28.31.7";
    /**
     * Assigned by the static initializer the first time the class is used.
     */
    public static final String DEFAULT_HIDDEN_CODE_SEQUENCE = getDefaultHiddenCodeSequnce();

    /**
     * Only MPCS and CRK get 300. VZW, USC and every other operator get 240.
     */
    public static int getDefaultHttpTransferTimeout() {
        int retValue = 0;

        if (OPERATOR.equals("VZW")) {
            retValue = 240;
        } else if (OPERATOR.equals("USC")) {
            retValue = 240;
        } else if (OPERATOR.equals("MPCS")) {
            retValue = 300;
        } else if (OPERATOR.equals("CRK")) {
            retValue = 300;
        } else {
            retValue = 240;
        }
        return retValue;
    }

    /**
     * USC gets 3 and every other operator gets 5.
     */
    public static int getDefaultMmsSubmitRetryCount() {
        if (OPERATOR.equals("USC")) {
            return 3; // 3 times
        }

        return 5;   //5 times
    }

    /**
     * Same split as the submit count: 3 for USC and 5 otherwise.
     */
    public static int getDefaultMmsRetrieveRetryCount() {
        if (OPERATOR.equals("USC")) {
            return 3; // 3 times
        }

        return 5;   //5 times
    }

    /**
     * VZW and SPR each choose between two addresses on SUB_OPERATOR "TRF". Operators that are not
     * listed get an empty string.
     */
    public static String getDefaultMmscAddress() {
        if (OPERATOR.equals("VZW")) {
            if (SUB_OPERATOR.equals("TRF")) {
                return VZW_TRF_MMSC;
            } else {
                return VZW_MMSC;
            }
        } else if (OPERATOR.equals("MPCS")) {
            return MPCS_MMSC;
        } else if (OPERATOR.equals("USC")) {
            return USC_MMSC;
        } else if (OPERATOR.equals("CRK")) {
            return CRK_MMSC;
        } else if (OPERATOR.equals("SPR")) { // SPR
            if (SUB_OPERATOR.equals("TRF")) {
                return SPR_TRF_MMSC;
            } else {
                return SPR_MMSC;
            }
        } else if (OPERATOR.equals("ACG")) { // ACG
            return ACG_MMSC;
        } else if (OPERATOR.equals("LRA")) { // LRA
            return LRA_MMSC;
        } else {
            return "";
        }
    }

    /**
     * Only USC has a secondary address. Every other branch, including the final else, returns an
     * empty string.
     */
    public static String getDefaultMmscSecondaryAddress() {
        if (OPERATOR.equals("VZW")) { //N/A
            return "";
        } else if (OPERATOR.equals("MPCS")) { //N/A
            return "";
        } else if (OPERATOR.equals("USC")) { //USC
            return USC_SECONDARY_MMSC;
        } else if (OPERATOR.equals("CRK")) { //N/A
            return "";
        } else if (OPERATOR.equals("ACG") || OPERATOR.equals("LRA")) { //N/A
            return "";
        } else {
            return "";
        }
    }

    /**
     * Only SPR gets a proxy value; all others get an empty string.
     */
    public static String getDefaultMmsProxy() {
        if (OPERATOR.equals("SPR")) {
            return MMS_SPRINT_PROXY;
        } else {
            return "";
        }
    }

    /**
     * Splits the model on hyphens or spaces and picks one token. For example, "LG-H910" gives
     * "H910" (last token), "LGH910" gives "H910" (the "LG" prefix is stripped), and "Nexus 5"
     * gives "Nexus" (first token). An empty model splits to [""] and gives "".
     */
    public static String getDefaultMmsModelName () {
        String[] productModel = PRODUCT_MODEL.split("-| ");
        String modelName = "";
        if (productModel != null) {
            // A bare "LG" first token selects the last token. "LG V10" gives "V10", while "LG"
            // alone gives "LG", since it is also the last token.
            if (productModel[0] == null || productModel[0].equals("LG"))
                modelName = productModel[productModel.length-1];
            else if (productModel[0] != null && productModel[0].startsWith("LG")
                    && productModel[0].length() > 2)
                modelName = productModel[0].substring(2);
            else
                modelName = productModel[0];
        }
        return modelName;
    }

    /**
     * The software version keeps the text before the first '-' and then before the first '_'. For
     * example, "AB12_01-XY" gives "AB12", and an empty property gives "".
     */
    public static String getDefaultMmsUAProfile(String resellerId) {
        StringBuilder sbUaProfile = new StringBuilder();
        String modelName = getDefaultMmsModelName();
        String modelName_lowerCase = "";
        String[] sw_ver = SystemProperties.get("ro.lge.swversion").split("-");
        String[] softwareversion = sw_ver[0].split("_");
        String stringSwVersion = softwareversion[0];
        // The lower-case model name is used only in the VZW and USC paths. It stays empty when the
        // model name is empty.
        if(!TextUtils.isEmpty(modelName))
            modelName_lowerCase = modelName.toLowerCase();
        // The TRF variant prefixes "ws" to both the directory and the file name. Model "H910"
        // gives ".../wsh910/wsh910.xml", while the plain variant gives ".../h910/h910.xml".
        if (OPERATOR.equals("VZW")) {
            if (SUB_OPERATOR.equals("TRF")) {
                sbUaProfile.append("http://uaprof.vtext.com/lg/")
                           .append("ws")
                           .append(modelName_lowerCase)
                           .append("/")
                           .append("ws")
                           .append(modelName_lowerCase)
                           .append(".xml");
            } else {
                sbUaProfile.append("http://uaprof.vtext.com/lg/")
                           .append(modelName_lowerCase)
                           .append("/")
                           .append(modelName_lowerCase)
                           .append(".xml");
            }
        } else if (OPERATOR.equals("MPCS")) {
            // MPCS uses the full PRODUCT_MODEL unchanged rather than the derived model name.
            sbUaProfile.append("http://uaprof.metropcs.net/UAProf/")
                       .append(PRODUCT_MODEL)
                       .append(".xml");
        } else if (OPERATOR.equals("USC")) {
            sbUaProfile.append("http://uaprof.vtext.com/lg/")
                       .append(modelName_lowerCase)
                       .append("/")
                       .append(modelName_lowerCase)
                       .append(".xml");
        } else if (OPERATOR.equals("CRK")) {
            sbUaProfile.append("http://mms.mycricket.com/LG_")
                       .append(modelName)
                       .append(".xml");
        } else if (OPERATOR.equals("SPR")) {
            if (SUB_OPERATOR.equals("TRF")) {
                sbUaProfile.append("http://device.sprintpcs.com/LG/")
                           .append(PRODUCT_MODEL)
                           .append("/")
                           .append(stringSwVersion)
                           .append(".rdf");
            } else {
                // Non-TRF SPR inserts the caller's resellerId after the model name. Model "H910"
                // with reseller "X" gives the path ".../H910-X/AB12.rdf".
                sbUaProfile.append("http://device.sprintpcs.com/LG/")
                           .append(modelName)
                           .append("-")
                           .append(resellerId)
                           .append("/")
                           .append(stringSwVersion)
                           .append(".rdf");
             }
        } else if (OPERATOR.equals("ACG") || OPERATOR.equals("LRA")) {
            // ACG and LRA ignore the model and the version and return a fixed text.
            sbUaProfile.append("http://mmsc1.carrier.net/mmsc/MMS");
        } else {
            sbUaProfile.append("");
        }
        return sbUaProfile.toString();
    }

    /**
     * Follows the same branches as the profile builder. VZW TRF with model "H910" gives "wsh910",
     * CRK gives "LG_H910", and SPR non-TRF with reseller "X" gives "H910 X".
     */
    public static String getDefaultMmsUaString(String resellerId) {
        StringBuilder sbUaString = new StringBuilder();
        String modelName = getDefaultMmsModelName();
        String modelName_lowerCase = "";
        if (!TextUtils.isEmpty(modelName))
            modelName_lowerCase = modelName.toLowerCase();
        if (OPERATOR.equals("VZW")) {
            if (SUB_OPERATOR.equals("TRF")) {
                sbUaString.append("ws")
                          .append(modelName_lowerCase);
            } else {
                sbUaString.append(modelName);
            }
        } else if (OPERATOR.equals("MPCS")) {
            sbUaString.append(PRODUCT_MODEL);
        } else if (OPERATOR.equals("USC")) {
            sbUaString.append(PRODUCT_MODEL)
                      .append("/Android");
        } else if (OPERATOR.equals("CRK")) {
            sbUaString.append("LG_")
                      .append(modelName);
        } else if (OPERATOR.equals("SPR")) {
            if (SUB_OPERATOR.equals("TRF")) {
                sbUaString.append("Mozilla/")
                          .append(modelName)
                          .append("/MMS/2.0");
            } else {
                sbUaString.append(modelName)
                          .append(" ")
                          .append(resellerId);
            }
        } else if (OPERATOR.equals("ACG")) {
            sbUaString.append(PRODUCT_MODEL);
        } else if (OPERATOR.equals("LRA")) {
            sbUaString.append(PRODUCT_MODEL);
        } else {
            sbUaString.append("");
        }
        return sbUaString.toString();
    }

    /**
     * Concatenates the decimal text of eight ints, producing the 16-character string
     * "2424242525242424".
     */
    private static String getDefaultHiddenCodeSequnce() {
        StringBuilder hiddenCode = new StringBuilder();
        hiddenCode.append(24);
        hiddenCode.append(24);
        hiddenCode.append(24);
        hiddenCode.append(25);
        hiddenCode.append(25);
        hiddenCode.append(24);
        hiddenCode.append(24);
        hiddenCode.append(24);
        return hiddenCode.toString();
    }
}
