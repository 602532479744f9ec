package com.android.mms.settings.presenter;

import android.content.Context;
import android.preference.Preference;

import com.android.mms.R;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

public class RcsDrumPickerPresenter extends StorageDrumPickerPresenter {

    RcsDrumPickerPresenter(Context context, Preference pref, String backupLimit, int minLimit, int maxLimit) {
        super(context, pref, backupLimit, minLimit, maxLimit);
    }

    /**
     * Keeps the picked limit in ValueConfig and shows it in the summary, as the SMS and MMS
     * presenters do.
     */
    public void updateValue() {
        ValueConfig.setValue(Value.RCS_LIMIT, mBackupLimit);
        mPref.setSummary(mContext.getString(R.string.pref_summary_delete_limit, mBackupLimit));
    }
}
