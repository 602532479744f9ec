package com.android.mms.settings.presenter;

import android.content.Context;
import android.preference.Preference;

import com.android.mms.R;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

public class SmsDrumPickerPresenter extends StorageDrumPickerPresenter {

    SmsDrumPickerPresenter(Context context, Preference pref, String backupLimit, int minLimit, int maxLimit) {
        super(context, pref, backupLimit, minLimit, maxLimit);
    }

    /**
     * Keeps the currently held limit in ValueConfig and writes it into the summary. That limit
     * comes from the constructor or from the latest setData.
     */
    public void updateValue() {
        try {
            ValueConfig.setValue(Value.SMS_LIMIT, mBackupLimit);
            mPref.setSummary(mContext.getString(R.string.pref_summary_delete_limit, mBackupLimit));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
