package com.android.mms.settings.presenter;

import android.content.Context;
import android.preference.Preference;

import com.android.mms.R;

public class SmsDrumPickerPresenter extends StorageDrumPickerPresenter {

    SmsDrumPickerPresenter(Context context, Preference pref, String backupLimit, int minLimit, int maxLimit) {
        super(context, pref, backupLimit, minLimit, maxLimit);
    }

    /**
     * Writes the currently held limit into the summary. That limit comes from the constructor or
     * from the latest setData.
     */
    public void updateValue() {
        try {
            mPref.setSummary(mContext.getString(R.string.pref_summary_delete_limit, mBackupLimit));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
