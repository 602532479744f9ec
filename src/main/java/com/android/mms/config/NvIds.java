/*
 * Gives the service command ids that the NV loader reads, under config-package names. Each value
 * is copied from Wrapper.SvcCmdIds, so callers of this class do not touch the framework wrapper
 * directly.
 */
package com.android.mms.config;

import com.android.mms.frameworkadaptation.Wrapper;

public class NvIds {

    public static final int CMD_SMS_3GPP_SMSWRITEUICC = Wrapper.SvcCmdIds.CMD_SMS_3GPP_SMSWRITEUICC;

    public static final int CMD_MMS_MMSC_ADDRESS = Wrapper.SvcCmdIds.CMD_MMS_MMSC_ADDRESS;
    /**
     * Named for its value format: NvLoader splits this item's string at the colon into separate
     * proxy and port preferences.
     */
    public static final int CMD_MMS_PROXY_WITH_PORT = Wrapper.SvcCmdIds.CMD_MMS_PROXY;
    public static final int CMD_MMS_USERAGENT = Wrapper.SvcCmdIds.CMD_MMS_USERAGENT;
    public static final int CMD_MMS_PROFILE_URL = Wrapper.SvcCmdIds.CMD_MMS_PROFILE_URL;
    public static final int CMD_MMS_RESPONSE_TIMEOUT = Wrapper.SvcCmdIds.CMD_MMS_RESPONSE_TIMEOUT;
    public static final int CMD_MMS_DEVICE_TIMEOUT = Wrapper.SvcCmdIds.CMD_MMS_DEVICE_TIMEOUT ;

}
