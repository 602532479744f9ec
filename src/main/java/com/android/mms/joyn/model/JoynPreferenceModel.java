/*
 * Mirrors a fixed set of messaging preferences into the rows served by JoynPreferenceProvider and
 * broadcasts the outcome of boolean changes. initJoynPreferences seeds one row per key from the
 * SharedPreferenceUtils value, or from the parallel default when none is saved. The update methods
 * write a single row addressed by a key query parameter. The key set is only available when
 * Feature.UPDATE_JOYN_DATABASE is supported, so with that feature off no key is recognised,
 * nothing is seeded and no report is sent. The boolean update seeds an empty table itself, so it
 * does not need initJoynPreferences to have run.
 */
package com.android.mms.joyn.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.config.util.SharedPreferenceUtils;
import com.android.mms.joyn.IJoynPreferenceModel;

public class JoynPreferenceModel implements IJoynPreferenceModel {
    private static final String TAG = JoynPreferenceModel.class.getSimpleName();
    private static final boolean DEBUG = true;

    /**
     * Keys eligible for storage. Position i pairs with DEFAULT_SHARED_PREFS_SKT[i], so both arrays
     * must keep the same length and order.
     */
    private static final String[] SHARED_PREFS_SKT = {
                                                               "enable_notification_value",
                                                               "message_preview_value",
                                                               "mms_auto_retrieval_value",
                                                               "mms_retrieval_during_roaming_value",
                                                               "spam_message_value",
                                                               "spam_message_unknown_number_value",
                                                               "broadcast_message_setting_value",
                                                               };

    /**
     * Fallback values used when seeding. For example, index 5 gives false for
     * spam_message_unknown_number_value when no preference has been saved.
     */
    private static final boolean[] DEFAULT_SHARED_PREFS_SKT = {
                                                               true,
                                                               true,
                                                               true,
                                                               true,
                                                               true,
                                                               false,
                                                               true,
                                                               };

    /**
     * Subset of SHARED_PREFS_SKT checked by isSaveWithMmsConfig. A key listed here gets an extra
     * SharedPreferenceUtils write, and that write's result also feeds the reported outcome.
     */
    private static final String[] SAVE_WITH_MMS_CONFIG_SKT = {
                                                              "mms_auto_retrieval_value",
                                                              "mms_retrieval_during_roaming_value",
                                                              "spam_message_value",
                                                              "spam_message_unknown_number_value",
                                                              };

    /**
     * Action of every broadcast sent by sendReport, which carries key, value and result extras.
     */
    private static String sSKT_REPORT_ACTION = "com.skt.rcs.oem.STORE_PREFERENCES_REPORT";

    private static final Uri JOYN_PREFS_URI = JoynPreferenceProvider.CONTENT_URI;

    /**
     * Synchronized so two callers on the same instance cannot both see an empty table and seed it
     * twice. A null or empty cursor seeds the rows. With eraseAll, a populated table is cleared
     * first, because a delete on the collection URI with no selection removes every row.
     */
    @Override
    public synchronized void initJoynPreferences(Context context, boolean eraseAll) {

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(JOYN_PREFS_URI
                    , null, null, null, null);

            if (cursor == null || cursor.getCount() <= 0) {
                initJoynPreferenceDB(context);
            } else if (eraseAll) {
                context.getContentResolver().delete(JOYN_PREFS_URI, null, null);
                initJoynPreferenceDB(context);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes the string as-is into the row for a recognised key and returns the provider's count
     * of changed rows. Unlike the boolean form, it neither seeds an empty table nor sends a
     * report, so 0 can mean an unknown key, the feature off or a missing row.
     */
    @Override
    public int updateJoynPreference(Context context, String key, String value) {
        int update = 0;

        if (FeatureConfig.support(Feature.UPDATE_JOYN_DATABASE)) {
            if (isJoynSharedPrefs(key)) {
                update = updatePreferenceDB(context, key, value);
            }
        }

        return update;
    }

    /**
     * Returns the number of provider rows changed. The broadcast result is 1 only when the shared
     * preference writes returned true and at least one row changed. An empty key reports result 0
     * without touching storage, and an unrecognised key returns 0 with no report.
     */
    @Override
    public int updateJoynPreference(Context context, String key, boolean bValue) {
        String sValue = null;
        if (bValue) {
            sValue = "true";
        } else {
            sValue = "false";
        }

        if (TextUtils.isEmpty(key)) {
            sendReport(context, key, bValue, 0);
            return 0;
        }

        if(!isJoynSharedPrefs(key)) return 0;

        // Seeds the table when it has no rows, so the later update has a row to match. Without
        // this, the update would change nothing and the report would say 0.
        if (!checkDB(context)) {
            initJoynPreferenceDB(context);
        }

        boolean ret = true;
        ret = SharedPreferenceUtils.setValue(key, "true".equals(sValue));

        boolean saveMmsConfig = isSaveWithMmsConfig(key);
        if (saveMmsConfig) {
            ret &= SharedPreferenceUtils.setValue(key, bValue);
        }

        // Only the two spam keys are written again here; any other key passes through with no
        // further write.
        setSpamPreference(context, key, bValue);

        int update = updateJoynPreferenceDB(context, key, sValue);
        if (update > 0) {
            ret &= true;
        } else {
            ret = false;
        }

        Log.i(TAG, "save preperence key : " + key);
        Log.i(TAG, "save preperence value : " + bValue);
        Log.i(TAG, "save preperence result : " + ret);
        sendReport(context, key, bValue, ret ? 1 : 0);
        return update;
    }

    private void setSpamPreference(Context context, String key, boolean bValue) {
        if ("spam_message_value".equals(key)) {
            SharedPreferenceUtils.setValue(key, bValue);
        } else if ("spam_message_unknown_number_value".equals(key)) {
            SharedPreferenceUtils.setValue(key, bValue);
        }
    }

    /**
     * Inserts one row per key, taking the saved boolean or the default at the same index and
     * storing it as the text "true" or "false". Nothing is removed first, so callers either clear
     * the table or confirm it is empty before calling.
     */
    private void initJoynPreferenceDB(Context context) {
        if (DEBUG)
            Log.i(TAG, "initJoynPreferenceDB");

        String[] sharedPrefSet = null;
        boolean[] sharedPrefDefault = null;

        if (FeatureConfig.support(Feature.UPDATE_JOYN_DATABASE)) {
            sharedPrefSet = SHARED_PREFS_SKT;
            sharedPrefDefault = DEFAULT_SHARED_PREFS_SKT;
        }

        if (sharedPrefSet != null && sharedPrefSet.length != 0) {
            for (int i = 0; i < sharedPrefSet.length; i++) {
                String key = sharedPrefSet[i];
                boolean value = SharedPreferenceUtils
                        .getValue(key, sharedPrefDefault[i]);

                insertJoynPreferenceDB(context, key, String.valueOf(value));

            }
        }
    }

    /**
     * Returns null when the feature is off or the key is not in the set, and also when the
     * provider insert fails.
     */
    private Uri insertJoynPreferenceDB(Context context, String key, String value) {
        Uri uri = null;
        if (FeatureConfig.support(Feature.UPDATE_JOYN_DATABASE)) {
            if (isJoynSharedPrefs(key)) {
                uri = insertPreferenceDB(context, key, value);
            }
        }

        return uri;
    }

    /**
     * Same gate as the public string update, used by the boolean path after the shared preferences
     * are written.
     */
    private int updateJoynPreferenceDB(Context context, String key, String value) {
        int update = 0;

        if (FeatureConfig.support(Feature.UPDATE_JOYN_DATABASE)) {
            if (isJoynSharedPrefs(key)) {
                update = updatePreferenceDB(context, key, value);
            }
        }

        return update;
    }

    private Uri insertPreferenceDB(Context context, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("type", Integer.valueOf(getPrefType(key)));
        values.put("key", key);
        values.put("value", value);

        Uri uri = context.getContentResolver().insert(JOYN_PREFS_URI, values);

        return uri;

    }

    /**
     * Addresses the row through a key query parameter rather than a selection. The provider's
     * collection-URI update builds its where clause from that parameter and ignores any selection
     * passed.
     */
    private int updatePreferenceDB(Context context, String key, String value) {
        int update = 0;
        ContentValues values = new ContentValues();
        values.put("value", value);

        Uri.Builder uriBuilder = JOYN_PREFS_URI.buildUpon();
        uriBuilder.appendQueryParameter("key", key);

        update = context.getContentResolver().update(uriBuilder.build(), values, null, null);

        return update;
    }

    /**
     * Every inserted row gets type 1, which matches the column default in the provider table.
     */
    private int getPrefType(String key) {
        int type = 1;
        return type;
    }

    /**
     * True only when a non-null cursor over the whole table has at least one row; it does not
     * check which keys are present.
     */
    private boolean checkDB(Context context) {
        boolean ret = false;

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(JOYN_PREFS_URI,
                    null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                ret = true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Linear scan of the key set. A null key never matches, because equals is called on the array
     * entry.
     */
    private boolean isJoynSharedPrefs(String key) {
        boolean ret = false;

        String[] sharedPrefs = null;
        if (FeatureConfig.support(Feature.UPDATE_JOYN_DATABASE)) {
            sharedPrefs = SHARED_PREFS_SKT;
        }

        if (sharedPrefs != null) {
            for (String eachKey : sharedPrefs) {
                if (eachKey.equals(key)) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Broadcast with no reply. Receivers get the boolean value, not the text stored in the table,
     * together with result 0 or 1.
     */
    private void sendReport(Context context, String key, boolean value, int result) {
        if (FeatureConfig.support(Feature.UPDATE_JOYN_DATABASE)) {
            Intent intent = new Intent();
            intent.setAction(sSKT_REPORT_ACTION);
            intent.putExtra("key", key);
            intent.putExtra("value", value);
            intent.putExtra("result", result);

            context.sendBroadcast(intent);
        }

    }

    /**
     * Same scan as isJoynSharedPrefs, but over the smaller SAVE_WITH_MMS_CONFIG_SKT list.
     */
    private boolean isSaveWithMmsConfig(String key) {
        boolean ret = false;

        String[] saveKey = null;

        if (FeatureConfig.support(Feature.UPDATE_JOYN_DATABASE)) {
            saveKey = SAVE_WITH_MMS_CONFIG_SKT;
        }

        if (saveKey != null) {
            for (String eachKey : saveKey) {
                if (eachKey.equals(key)) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

}
