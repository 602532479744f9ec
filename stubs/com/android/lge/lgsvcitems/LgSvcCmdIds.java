/*
 * Stand-in for the phone's service item ids (com.android.lge.lgsvcitems), which no registry
 * serves: the ids that frameworkadaptation/Wrapper looks up by name, each its own number.
 */
package com.android.lge.lgsvcitems;

public class LgSvcCmdIds {
    public static final int CMD_SMS_3GPP_SMSFORMAT = 1;
    public static final int CMD_SMS_3GPP_SMSWRITEUICC = 2;
    public static final int CMD_MMS_MMSC_ADDRESS = 3;
    public static final int CMD_MMS_USERAGENT = 4;
    public static final int CMD_MMS_PROFILEURL = 5;
    public static final int CMD_MMS_RESPONSETIMEOUT = 6;
    public static final int CMD_MMS_DEVICETIMEOUT = 7;
    public static final int CMD_MMS_PROXY = 8;
    public static final int CMD_MMS_MMSC_URL_OMADM = 9;
    public static final int CMD_MMS_PROXY_OMADM = 10;
    public static final int CMD_MMS_GW_IP = 11;
    public static final int CMD_MMS_GW_PORT = 12;
    public static final int CMD_MMS_AUTO_RECEIVE = 13;
    public static final int CMD_MMS_DELIVERY_ACK = 14;
    public static final int CMD_MMS_MMSC_POST_URL = 15;
    public static final int CMD_MMS_RETRY_NUMBER = 16;
    public static final int CMD_MMS_SERVER_POST_CGI = 17;
    public static final int CMD_MMS_METHOD_URI = 18;
    public static final int CMD_MMS_HDR_CONTENT_TYPE_NAME = 19;
    public static final int CMD_MMS_HDR_CONTENT_TYPE_METHOD = 20;
    public static final int CMD_MMS_HDR_USER_AGENT_NAME = 21;
    public static final int CMD_MMS_HDR_USER_AGENT_METHOD = 22;
    public static final int CMD_MMS_HDR_UA_PROFILE_NAME = 23;
    public static final int CMD_MMS_HDR_UA_PROFILE_METHOD = 24;
    public static final int CMD_MMS_HDR_ACCEPT_NAME = 25;
    public static final int CMD_MMS_HDR_ACCEPT_METHOD = 26;
    public static final int CMD_MMS_HDR_ACCEPT_LANGUAGE_NAME = 27;
    public static final int CMD_MMS_HDR_ACCEPT_LANGUAGE_METHOD = 28;
    public static final int CMD_MMS_HDR_ACCEPT_CHARSET_NAME = 29;
    public static final int CMD_MMS_HDR_ACCEPT_CHARSET_METHOD = 30;
    public static final int CMD_MMS_HDR_ACCEPT_ENCODING_NAME = 31;
    public static final int CMD_MMS_HDR_ACCEPT_ENCODING_METHOD = 32;
    public static final int CMD_MMS_HDR_AUTHENTICATION_NAME = 33;
    public static final int CMD_MMS_HDR_AUTHENTICATION_METHOD = 34;
    public static final int CMD_MMS_HDR_CONNECTION_NAME = 35;
    public static final int CMD_MMS_HDR_CONNECTION_METHOD = 36;
    public static final int CMD_MMS_HDR_PROXY_AUTHORIZATION_NAME = 37;
    public static final int CMD_MMS_HDR_PROXY_AUTHORIZATION_METHOD = 38;
    public static final int CMD_SERVICE_SCRN = 39;
    public static final int CMD_P_REV_INUSE = 40;
    public static final int CMD_SMS_BC_SERVICE_TABLE = 41;
    public static final int CMD_MIP_PROFILE_NAI = 42;
}
