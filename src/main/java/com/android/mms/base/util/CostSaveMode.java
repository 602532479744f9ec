/*
 * Decides whether cost save mode is on, finds which SIM a contact is assigned to for it, and turns
 * that into an icon resource or a call intent extra. isCostSaveMode reads a flag row from the
 * phone's call settings provider, and only does so when a feature switch is on.
 * getAssignedSimIndex reads a card id stored on the contact and maps it to a SIM index through
 * MultiSimUtils. getCostSaveModeResourceId and putCostSaveModeExtraToCallIntent both start from
 * that SIM index; when none is assigned they return an invalid id or leave the intent unchanged.
 * Each query closes its cursor in a finally block.
 */
package com.android.mms.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.android.mms.R;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.config.util.MultiSimUtils;

public class CostSaveMode {

    private static final String TAG = "CostSaveMode";

    /**
     * Returned whenever no icon applies; Android never hands out zero as a resource id, so callers
     * can compare against it.
     */
    public static final int INVALID_RESOURCE_ID = 0;

    private static final Uri CALL_SETTINGS_CONTENT_URI = Uri
            .parse("content://com.android.phone.CallSettingsProvider/callsettings");

    private static final String[] CALL_SETTINGS_PROJECTION = {
        "value_int"
    };

    private static final int CALL_SETTINGS_VALUE_COLUMN_INDEX = 0;

    /**
     * Matches the single settings row by name; only the first row of the result is read.
     */
    private static final String CALL_SETTINGS_COST_SAVE_MODE_SELECTION = "name='cost_save_mode_setting_key'";

    private static final String[] CONTACTS_COST_SAVE_MODE_UICC_ID_PROJECTION = {
        "cost_save"
    };

    private static final int CONTACTS_COST_SAVE_MODE_UICC_ID_COLUMN_INDEX = 0;

    public static boolean isCostSaveMode(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }

        boolean bCostSaveMode = false;
        // When the feature is unsupported the method answers false without touching the provider.
        if (!FeatureConfig.support(Feature.COST_SAVE_MODE)) {
            return bCostSaveMode;
        }

        Cursor cursor = context.getContentResolver().query(CALL_SETTINGS_CONTENT_URI,
                CALL_SETTINGS_PROJECTION, CALL_SETTINGS_COST_SAVE_MODE_SELECTION, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                Log.d(TAG, "[ACME]checkModeInCallSettings/Settings: "
                        + cursor.getInt(CALL_SETTINGS_VALUE_COLUMN_INDEX));
                // Only a stored value of exactly 1 counts as on; 0, any other number, a missing
                // row or a null cursor all leave the result false.
                if (cursor.getInt(CALL_SETTINGS_VALUE_COLUMN_INDEX) == 1) {
                    bCostSaveMode = true;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        return bCostSaveMode;
    }

    public static int getAssignedSimIndex(Context context, Uri contactUri) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
        if (contactUri == null) {
            throw new IllegalArgumentException("null uri");
        }

        // Stays NO_SELECT when the query returns no cursor or no row, which callers use to mean no
        // assigned SIM.
        int simIndex = MultiSimUtils.NO_SELECT;
        Cursor cursor = context.getContentResolver().query(contactUri,
                CONTACTS_COST_SAVE_MODE_UICC_ID_PROJECTION, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                String uiccid = cursor.getString(CONTACTS_COST_SAVE_MODE_UICC_ID_COLUMN_INDEX);
                Log.d(TAG, "[ACME]getAssignedCostSaveSimNumber/[uiccid: " + uiccid + "]");
                // The column holds a card identifier string, possibly null, and MultiSimUtils
                // decides which SIM index it maps to.
                simIndex = MultiSimUtils.getAvailableSimIndex(context, uiccid);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }

        return simIndex;
    }

    public static int getCostSaveModeResourceId(Context context, Uri contactUri, boolean small) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
        if (contactUri == null) {
            throw new IllegalArgumentException("null uri");
        }

        int simIndex = getAssignedSimIndex(context, contactUri);
        if (simIndex == MultiSimUtils.NO_SELECT) {
            return INVALID_RESOURCE_ID;
        }

        // Each theme owns a block of icons in the array: blue/pink starts at 0, purple/orange at
        // 3, and any other theme falls back to 0. For SIM index 2 under purple/orange the lookup
        // index is 5.
        int imageIndexBase = 0;
        int simTheme = MultiSimUtils.getSimTheme(context.getContentResolver());
        if (simTheme == MultiSimUtils.SIM_THEME_BLUE_AND_PINK) {
            imageIndexBase = 0;
        } else if (simTheme == MultiSimUtils.SIM_THEME_PUPPLE_AND_ORANGE) {
            imageIndexBase = 3;
        }

        return getPredefinedCostSaveModeResourceId(context, imageIndexBase + simIndex, small);
    }

    private static int getPredefinedCostSaveModeResourceId(Context context, int simIndex, boolean small) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
        // A negative index skips the lookup and yields INVALID_RESOURCE_ID.
        if (simIndex >= 0) {
            int resourceId = 0;

            TypedArray imageIds = null;
            try {
                int typedArrayId = (small ? R.array.cost_save_mode_small_icons : R.array.cost_save_mode_icons);
                imageIds = context.getResources().obtainTypedArray(typedArrayId);

                final int count = imageIds.getIndexCount();
                // An empty array yields 0, the same value as INVALID_RESOURCE_ID.
                if (count <= 0) {
                    return resourceId;
                }
                // The modulo wraps indexes past the end: with 6 icons, index 7 picks entry 1.
                int index = simIndex % count;
                resourceId = imageIds.getResourceId(index, INVALID_RESOURCE_ID);
                // Returning from inside the try still runs the finally block, so the typed array
                // is recycled on every path.
                return resourceId;
            } catch (Resources.NotFoundException ignored) {
                Log.d(TAG, "[ACME]getCostSaveModeIconResourceName: not found");
            } finally {
                if (imageIds != null) {
                    imageIds.recycle();
                    imageIds = null;
                }
            }
        }

        return INVALID_RESOURCE_ID;
    }

    public static Intent putCostSaveModeExtraToCallIntent(Context context, Intent intent, Uri contactUri) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
        if (intent == null) {
            throw new IllegalArgumentException("null intent");
        }

        // A null contact gives null instead of the intent, so callers must check the result before
        // using it.
        if (contactUri == null) {
            return null;
        }

        if (isCostSaveMode(context)) {
            int simIndex = getAssignedSimIndex(context, contactUri);
            if (simIndex != MultiSimUtils.NO_SELECT) {
                // The extra takes a slot number one below the SIM index: index 1 gives slot 0,
                // index 2 gives slot 1.
                int slotId = simIndex - 1;
                intent.putExtra("subscription", slotId);
            }
        }

        // The same intent object is changed in place and returned, with or without the extra.
        return intent;
    }
}
