package com.android.mms.settings.presenter;

import android.content.Context;
import android.preference.Preference;

import com.android.mms.R;

public class RcsDrumPickerPresenter extends StorageDrumPickerPresenter {

    RcsDrumPickerPresenter(Context context, Preference pref, String backupLimit, int minLimit, int maxLimit) {
        super(context, pref, backupLimit, minLimit, maxLimit);
    }

    /**
     * Shows the picked limit in the summary, as the SMS and MMS presenters do.
     */
    public void updateValue() {
        mPref.setSummary(mContext.getString(R.string.pref_summary_delete_limit, mBackupLimit));
    }
}
