/*
 * Reaches a platform command service and its integer command ids purely by reflection, so this
 * code builds and loads without those classes on the classpath. SvcCmdIds resolves every id once
 * in its static initializer, and SvcCmd resolves one mode constant the same way, each lookup
 * falling back to -1. SvcCmd's static methods share one service object, set by initInstance, and
 * invoke the target methods on it by name. Every reflective failure is caught and printed, and the
 * caller gets a default instead: null, -1 or false.
 */
package com.android.mms.frameworkadaptation;

import android.content.Context;

public class Wrapper {
    /**
     * For LgSvcCmd
     */
    public static class SvcCmd {

        /**
         * Target class, loaded by name; it stays null if loading fails, which sends every later
         * lookup and call in SvcCmd to its default.
         */
        private static Class<?> sLgSvcCmd = null;
        /**
         * Holds the value read from the target class during class initialization, or -1 if that
         * read fails.
         */
        public static final int SYS_OPRT_MODE_OFFLINE;
        /**
         * Receiver for the calls below; null until initInstance succeeds, and a failed
         * initInstance leaves the previous value in place.
         */
        private static Object sInstance = null;

        static {
            try {
                // Class.forName throws if the class is absent; the catch keeps class
                // initialization from failing, so the constant below still gets assigned.
                sLgSvcCmd = Class.forName("com.android.lge.lgsvcitems.LgSvcCmd");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Calling SvcCmdIds.getField also initializes SvcCmdIds, so every id in it is resolved
            // here if SvcCmdIds was not used before. With sLgSvcCmd null, getField hits a
            // NullPointerException and returns -1.
            SYS_OPRT_MODE_OFFLINE = SvcCmdIds.getField(sLgSvcCmd, "SYS_OPRT_MODE_OFFLINE");
        }

        public static void initInstance(Context context) {
            try {
                // getInstance is invoked with a null receiver, as a static factory taking the
                // Context; this must run before the other SvcCmd calls, which all invoke on
                // sInstance.
                sInstance = sLgSvcCmd.getMethod("getInstance", Context.class).invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static String getCmdValue(int itemID) {
            String result = null;
            try {
                // A null return from the target makes toString throw, and the catch turns that
                // into a null result, the same as a missing method.
                result = sLgSvcCmd.getMethod("getCmdValue", int.class).invoke(sInstance, itemID)
                        .toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        public static int setCmdValue(int itemID, String value) {
            int result = -1;
            try {
                // The target's return value is parsed through its string form; a non-numeric
                // result throws NumberFormatException and -1 is returned, as for any reflective
                // failure, so callers cannot tell the two apart from the value alone.
                result = Integer
                        .parseInt(sLgSvcCmd.getMethod("setCmdValue", int.class, String.class)
                                .invoke(sInstance, itemID, value).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        public static boolean onSendOprtMode(int mode) {
            boolean result = false;
            try {
                // The cast unboxes the returned object; a null or non-Boolean return throws and
                // yields false.
                result = (boolean) sLgSvcCmd.getMethod("onSendOprtMode", int.class).invoke(
                        sInstance, mode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        public static boolean isReady() {
            boolean result = false;
            try {
                // Readiness is answered by the target's getIQcrilMsgTunnelServiceStatus method,
                // not by a method named isReady; false also covers any lookup or invocation
                // failure.
                result = (boolean) sLgSvcCmd.getMethod("getIQcrilMsgTunnelServiceStatus").invoke(
                        sInstance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * For LgSvcCmdIds
     */
    public static class SvcCmdIds {

        /**
         * Null if the class cannot be loaded; every constant below then becomes -1.
         */
        private static Class<?> sLgSvcCmdId = null;
        public static final int CMD_SMS_3GPP_SMSFORMAT;
        public static final int CMD_SMS_3GPP_SMSWRITEUICC;
        public static final int CMD_MMS_MMSC_ADDRESS;
        public static final int CMD_MMS_USERAGENT;
        public static final int CMD_MMS_PROFILE_URL;
        public static final int CMD_MMS_RESPONSE_TIMEOUT;
        public static final int CMD_MMS_DEVICE_TIMEOUT;
        public static final int CMD_MMS_PROXY;
        public static final int CMD_MMS_MMSC_URL_OMADM;
        public static final int CMD_MMS_PROXY_OMADM;

        public static final int CMD_MMS_GW_IP;
        public static final int CMD_MMS_GW_PORT;
        public static final int CMD_MMS_AUTO_RECEIVE;
        public static final int CMD_MMS_DELIVERY_ACK;
        public static final int CMD_MMS_MMSC_POST_URL;
        public static final int CMD_MMS_RETRY_NUMBER;
        public static final int CMD_MMS_SERVER_POST_CGI;

        // MMS HTTP Method info
        public static final int CMD_MMS_METHOD_URI;
        public static final int CMD_MMS_HDR_CONTENT_TYPE_NAME;
        public static final int CMD_MMS_HDR_CONTENT_TYPE_METHOD;
        public static final int CMD_MMS_HDR_USER_AGENT_NAME;
        public static final int CMD_MMS_HDR_USER_AGENT_METHOD;
        public static final int CMD_MMS_HDR_UA_PROFILE_NAME;
        public static final int CMD_MMS_HDR_UA_PROFILE_METHOD;
        public static final int CMD_MMS_HDR_ACCEPT_NAME;
        public static final int CMD_MMS_HDR_ACCEPT_METHOD;
        public static final int CMD_MMS_HDR_ACCEPT_LANGUAGE_NAME;
        public static final int CMD_MMS_HDR_ACCEPT_LANGUAGE_METHOD;
        public static final int CMD_MMS_HDR_ACCEPT_CHARSET_NAME;
        public static final int CMD_MMS_HDR_ACCEPT_CHARSET_METHOD;
        public static final int CMD_MMS_HDR_ACCEPT_ENCODING_NAME;
        public static final int CMD_MMS_HDR_ACCEPT_ENCODING_METHOD;
        public static final int CMD_MMS_HDR_AUTHENTICATION_NAME;
        public static final int CMD_MMS_HDR_AUTHENTICATION_METHOD;
        public static final int CMD_MMS_HDR_CONNECTION_NAME;
        public static final int CMD_MMS_HDR_CONNECTION_METHOD;
        public static final int CMD_MMS_HDR_PROXY_AUTHORIZATION_NAME;
        public static final int CMD_MMS_HDR_PROXY_AUTHORIZATION_METHOD;

        public static final int CMD_SERVICE_SCRN;
        public static final int CMD_P_REV_INUSE;
        public static final int CMD_SMS_BC_SERVICE_TABLE;

        public static final int CMD_MMS_NAI_VAL;

        static {
            // Each constant is read on its own, so one missing field sets only that constant to -1
            // and the rest still load.
            try {
                sLgSvcCmdId = Class.forName("com.android.lge.lgsvcitems.LgSvcCmdIds");
            } catch (Exception e) {
                e.printStackTrace();
            }

            CMD_SMS_3GPP_SMSFORMAT = getField(sLgSvcCmdId, "CMD_SMS_3GPP_SMSFORMAT");
            CMD_SMS_3GPP_SMSWRITEUICC = getField(sLgSvcCmdId, "CMD_SMS_3GPP_SMSWRITEUICC");
            CMD_MMS_MMSC_ADDRESS = getField(sLgSvcCmdId, "CMD_MMS_MMSC_ADDRESS");
            CMD_MMS_USERAGENT = getField(sLgSvcCmdId, "CMD_MMS_USERAGENT");
            // This and the next two lookups use field names without the underscore that the Java
            // constant names carry (PROFILEURL, RESPONSETIMEOUT, DEVICETIMEOUT); renaming a
            // constant must not change its string.
            CMD_MMS_PROFILE_URL = getField(sLgSvcCmdId, "CMD_MMS_PROFILEURL");
            CMD_MMS_RESPONSE_TIMEOUT = getField(sLgSvcCmdId, "CMD_MMS_RESPONSETIMEOUT");
            CMD_MMS_DEVICE_TIMEOUT = getField(sLgSvcCmdId, "CMD_MMS_DEVICETIMEOUT");
            CMD_MMS_PROXY = getField(sLgSvcCmdId, "CMD_MMS_PROXY");
            CMD_MMS_MMSC_URL_OMADM = getField(sLgSvcCmdId, "CMD_MMS_MMSC_URL_OMADM");
            CMD_MMS_PROXY_OMADM = getField(sLgSvcCmdId, "CMD_MMS_PROXY_OMADM");

            CMD_MMS_GW_IP = getField(sLgSvcCmdId, "CMD_MMS_GW_IP");
            CMD_MMS_GW_PORT = getField(sLgSvcCmdId, "CMD_MMS_GW_PORT");
            CMD_MMS_AUTO_RECEIVE = getField(sLgSvcCmdId, "CMD_MMS_AUTO_RECEIVE");
            CMD_MMS_DELIVERY_ACK = getField(sLgSvcCmdId, "CMD_MMS_DELIVERY_ACK");
            CMD_MMS_MMSC_POST_URL = getField(sLgSvcCmdId, "CMD_MMS_MMSC_POST_URL");
            CMD_MMS_RETRY_NUMBER = getField(sLgSvcCmdId, "CMD_MMS_RETRY_NUMBER");
            CMD_MMS_SERVER_POST_CGI = getField(sLgSvcCmdId, "CMD_MMS_SERVER_POST_CGI");

            // MMS HTTP Method info
            CMD_MMS_METHOD_URI = getField(sLgSvcCmdId, "CMD_MMS_METHOD_URI");
            CMD_MMS_HDR_CONTENT_TYPE_NAME = getField(sLgSvcCmdId, "CMD_MMS_HDR_CONTENT_TYPE_NAME");
            CMD_MMS_HDR_CONTENT_TYPE_METHOD = getField(sLgSvcCmdId,
                    "CMD_MMS_HDR_CONTENT_TYPE_METHOD");
            CMD_MMS_HDR_USER_AGENT_NAME = getField(sLgSvcCmdId, "CMD_MMS_HDR_USER_AGENT_NAME");
            CMD_MMS_HDR_USER_AGENT_METHOD = getField(sLgSvcCmdId, "CMD_MMS_HDR_USER_AGENT_METHOD");
            CMD_MMS_HDR_UA_PROFILE_NAME = getField(sLgSvcCmdId, "CMD_MMS_HDR_UA_PROFILE_NAME");
            CMD_MMS_HDR_UA_PROFILE_METHOD = getField(sLgSvcCmdId, "CMD_MMS_HDR_UA_PROFILE_METHOD");
            CMD_MMS_HDR_ACCEPT_NAME = getField(sLgSvcCmdId, "CMD_MMS_HDR_ACCEPT_NAME");
            CMD_MMS_HDR_ACCEPT_METHOD = getField(sLgSvcCmdId, "CMD_MMS_HDR_ACCEPT_METHOD");
            CMD_MMS_HDR_ACCEPT_LANGUAGE_NAME = getField(sLgSvcCmdId,
                    "CMD_MMS_HDR_ACCEPT_LANGUAGE_NAME");
            CMD_MMS_HDR_ACCEPT_LANGUAGE_METHOD = getField(sLgSvcCmdId,
                    "CMD_MMS_HDR_ACCEPT_LANGUAGE_METHOD");
            CMD_MMS_HDR_ACCEPT_CHARSET_NAME = getField(sLgSvcCmdId,
                    "CMD_MMS_HDR_ACCEPT_CHARSET_NAME");
            CMD_MMS_HDR_ACCEPT_CHARSET_METHOD = getField(sLgSvcCmdId,
                    "CMD_MMS_HDR_ACCEPT_CHARSET_METHOD");
            CMD_MMS_HDR_ACCEPT_ENCODING_NAME = getField(sLgSvcCmdId,
                    "CMD_MMS_HDR_ACCEPT_ENCODING_NAME");
            CMD_MMS_HDR_ACCEPT_ENCODING_METHOD = getField(sLgSvcCmdId,
                    "CMD_MMS_HDR_ACCEPT_ENCODING_METHOD");
            CMD_MMS_HDR_AUTHENTICATION_NAME = getField(sLgSvcCmdId,
                    "CMD_MMS_HDR_AUTHENTICATION_NAME");
            CMD_MMS_HDR_AUTHENTICATION_METHOD = getField(sLgSvcCmdId,
                    "CMD_MMS_HDR_AUTHENTICATION_METHOD");
            CMD_MMS_HDR_CONNECTION_NAME = getField(sLgSvcCmdId, "CMD_MMS_HDR_CONNECTION_NAME");
            CMD_MMS_HDR_CONNECTION_METHOD = getField(sLgSvcCmdId, "CMD_MMS_HDR_CONNECTION_METHOD");
            CMD_MMS_HDR_PROXY_AUTHORIZATION_NAME = getField(sLgSvcCmdId,
                    "CMD_MMS_HDR_PROXY_AUTHORIZATION_NAME");
            CMD_MMS_HDR_PROXY_AUTHORIZATION_METHOD = getField(sLgSvcCmdId,
                    "CMD_MMS_HDR_PROXY_AUTHORIZATION_METHOD");

            CMD_SERVICE_SCRN = getField(sLgSvcCmdId, "CMD_SERVICE_SCRN");
            CMD_P_REV_INUSE = getField(sLgSvcCmdId, "CMD_P_REV_INUSE");
            CMD_SMS_BC_SERVICE_TABLE = getField(sLgSvcCmdId, "CMD_SMS_BC_SERVICE_TABLE");

            // CMD_MMS_NAI_VAL is read from a field with another name, CMD_MIP_PROFILE_NAI.
            CMD_MMS_NAI_VAL = getField(sLgSvcCmdId, "CMD_MIP_PROFILE_NAI");
        }

        // Reads a static int field by name; -1 if the class or field is unavailable.
        private static int getField(Class<?> LgSvcCmdClass, String cmdVarName) {

            int fieldValue = -1;
            try {
                // getInt(null) reads a static field; an instance field, a field whose type does
                // not widen to int, or a null class all throw and leave -1.
                fieldValue = LgSvcCmdClass.getField(cmdVarName).getInt(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fieldValue;
        }

    }
}
