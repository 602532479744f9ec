package com.android.mms.acms;

/**
 * The ACMS service's setting entry, as the message settings show it.
 */
interface IAcmsService {
    String getSettingTitle();
    String getSettingSummary();
    boolean getSettingEnabled();
}
