/*
 * Chooses drawable and string resource IDs from the operator and country code, which are read once
 * into static constants when the class loads. Each method is a standalone lookup with a fallback
 * for every other operator.
 */
package com.android.mms.config;

import com.android.mms.R;
import com.android.mms.config.util.ConfigEnvironmentUtils;

public class ResourceId {
    private static final String OPERATOR = ConfigEnvironmentUtils.OPERATOR;
    private static final String COUNTRY_CODE = ConfigEnvironmentUtils.COUNTRY_CODE;

    public static int getEmptyViewResourceId() {
        if (OPERATOR.equals("VZW")) {
            return com.android.mms.R.drawable.ic_add;
        } else {
            return com.android.mms.R.drawable.ic_compose;
        }
    }

    /**
     * Both operator and country must match to get a special icon. A matching operator with any
     * other country falls through to the default icon.
     */
    public static int getOnlineAlbumIconResourceId() {
        int resourceId;
        if (OPERATOR.equals("TMO")
                && COUNTRY_CODE.equals("US")) {
            resourceId = R.drawable.ic_locker_tmus;
        } else if (OPERATOR.equals("TCL")
                && COUNTRY_CODE.equals("MX")) {
            resourceId = R.drawable.ic_menu_plugger;
        } else {
            resourceId = com.android.mms.R.drawable.ic_message_empty;
        }
        return resourceId;
    }

    public static int getAnonymousRecipientResourceId() {
        int retId;
        if (OPERATOR.equals("ATT")) {
            retId = com.android.mms.R.string.anonymous_recipient;
        } else {
            retId =	com.android.mms.R.string.nonumber;
        }
        return retId;
    }

    public static int getEmptyRecipientResourceId() {
        int retValue;
        // Three operators share the no-number string here, while every other operator gets the
        // no-recipient string.
        if (OPERATOR.equals("SKT")
                || OPERATOR.equals("KT")
                || OPERATOR.equals("LGU")) {
            retValue = com.android.mms.R.string.nonumber;
        } else {
            retValue = com.android.mms.R.string.no_recipient;
        }
        return retValue;
    }

    /**
     * Uses the same operator and country pairs as getOnlineAlbumIconResourceId, so the online
     * album label and its icon are chosen together.
     */
    public static int getOnlineDisplayAddressResourceId() {
        int retId;
        if (OPERATOR.equals("TMO")
                && COUNTRY_CODE.equals("US")) {
            retId = R.string.sp_online_album_NORMAL;
        } else if (OPERATOR.equals("TCL")
                && COUNTRY_CODE.equals("MX")) {
            retId = R.string.sp_APlugger_NORMAL;
        } else {
            retId = R.string.STR_Mms_ONLINEALBUM_NORMAL;
        }
        return retId;
    }

    /**
     * Returns the same string ID whatever the operator.
     */
    public static int getRcsBrandId() {
        int retId;
        retId = R.string.sp_app_name_chat_NORMAL;
        return retId;
    }
}
