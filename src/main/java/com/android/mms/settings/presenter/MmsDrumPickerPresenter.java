package com.android.mms.settings.presenter;

import android.content.Context;
import android.preference.Preference;

import com.android.mms.R;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

public class MmsDrumPickerPresenter extends StorageDrumPickerPresenter {

    MmsDrumPickerPresenter(Context context, Preference pref, String backUpCount,
            int min, int max) {
        super(context, pref, backUpCount, min, max);
    }

    /**
     * Keeps mBackupLimit in ValueConfig and shows it in the summary. A formatting failure is
     * printed and the previous summary stays.
     */
    @Override
    public void updateValue() {
        try {
            ValueConfig.setValue(Value.MMS_LIMIT, mBackupLimit);
            mPref.setSummary(mContext.getString(R.string.pref_summary_delete_limit, mBackupLimit));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
