/*
 * String constants used to select configuration: carrier codes, country codes, network numbers for
 * three carriers, the default build type and two brand strings. ConfigEnvironmentUtils compares
 * system properties against these, for example turning the brand strings into the BM and VM
 * sub-operators.
 */
package com.android.mms.config.constant;

public class ConfigConstant {
    // Operators.
    public static final String VZW = "VZW";
    public static final String SPR = "SPR";
    public static final String USC = "USC";
    public static final String ACG = "ACG";
    public static final String CRK = "CRK";
    public static final String LRA = "LRA";
    public static final String KT = "KT";
    public static final String LGU = "LGU";
    public static final String SKT = "SKT";
    public static final String CMCC = "CMCC";
    public static final String CUCC = "CUCC";
    public static final String CT = "CT";
    public static final String DCM = "DCM";
    public static final String MPCS = "MPCS";
    public static final String TRF = "TRF";
    public static final String TMO = "TMO";
    public static final String TCL = "TCL";
    public static final String ATT = "ATT";

    // Country codes.
    public static final String CN = "CN";
    public static final String HK = "HK";
    public static final String KR = "KR";
    public static final String MX = "MX";
    public static final String SG = "SG";
    public static final String US = "US";


    /**
     * Five-digit network numbers filed under the same names as the carrier constants above, so
     * SKT, LGU and KT here are numeric strings, not the carrier codes.
     */
    public class PublicLandMobileNetwork {
        public static final String SKT = "45005";
        public static final String LGU = "45006";
        public static final String KT = "45008";
    }

    public static final String BUILD_TYPE_USER = "user";

    public static final String OPERATOR_BRAND_ALPHA_BM = "Boost Mobile";
    public static final String OPERATOR_BRAND_ALPHA_VM = "Virgin Mobile";
}
