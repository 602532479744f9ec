package com.android.mms.settings.presenter;

import android.content.Context;
import android.preference.Preference;

public class RcsDrumPickerPresenter extends StorageDrumPickerPresenter {

    RcsDrumPickerPresenter(Context context, Preference pref, String backupLimit, int minLimit, int maxLimit) {
        super(context, pref, backupLimit, minLimit, maxLimit);
    }

    /**
     * Left empty, so unlike the SMS presenter this never rewrites the preference summary.
     */
    public void updateValue() {
    }
}
