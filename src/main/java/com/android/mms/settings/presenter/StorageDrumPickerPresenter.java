package com.android.mms.settings.presenter;

import android.content.Context;
import android.preference.Preference;

import com.android.mms.base.dialog.IDrumPickerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds every limit from minLimit to maxLimit as text and keeps the picked one in mBackupLimit
 * for subclasses to keep and show.
 */
public class StorageDrumPickerPresenter implements IDrumPickerPresenter {

    protected Context mContext;

    protected Preference mPref = null;
    protected String mBackupLimit = "50";

    private String[] mLimitData;

    StorageDrumPickerPresenter(Context context, Preference pref, String backupLimit, int minLimit, int maxLimit) {
        mContext = context;
        mPref = pref;
        mBackupLimit = backupLimit;

        List<String> arraryLimitData = new ArrayList<String>();
        // Inclusive on both ends: 0..1000 gives 1001 entries. A minLimit above maxLimit leaves the
        // list empty.
        for (int iCnt = minLimit; iCnt <= maxLimit; iCnt++) {
            arraryLimitData.add(Integer.toString(iCnt));
        }
        mLimitData = arraryLimitData.toArray(new String[arraryLimitData.size()]);
    }

    public void updateValue() {
        // N/A
    }

    /**
     * pos counts from minLimit, so with min 10, pos 0 gives "10". A pos outside the list throws.
     */
    public void setData(int pos) {
        mBackupLimit = mLimitData[pos];
    }
}
