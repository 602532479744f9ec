/*
 * Contract for seeding the stored preference rows and updating one key from a string or a boolean,
 * returning a count.
 */
package com.android.mms.joyn;

import android.content.Context;

public interface IJoynPreferenceModel {
    public void initJoynPreferences(Context context, boolean eraseAll);
    public int updateJoynPreference(Context context, String key, String value);
    public int updateJoynPreference(Context context, String key, boolean bValue);
}
