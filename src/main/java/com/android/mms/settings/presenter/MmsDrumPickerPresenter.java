package com.android.mms.settings.presenter;

import android.content.Context;
import android.preference.Preference;

import com.android.mms.R;

public class MmsDrumPickerPresenter extends StorageDrumPickerPresenter {

    MmsDrumPickerPresenter(Context context, Preference pref, String backUpCount,
            int min, int max) {
        super(context, pref, backUpCount, min, max);
    }

    /**
     * Shows mBackupLimit in the summary. A formatting failure is printed and the previous summary
     * stays.
     */
    @Override
    public void updateValue() {
        try {
            mPref.setSummary(mContext.getString(R.string.pref_summary_delete_limit, mBackupLimit));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
