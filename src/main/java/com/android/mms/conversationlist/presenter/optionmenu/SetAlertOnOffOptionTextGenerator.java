/*
 * Builds the label for the alert toggle from a flag fixed at construction, so a new generator is
 * needed whenever the alert state changes.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;

import com.android.mms.R;
import com.android.mms.base.options.IOptionTextGenerator;

public class SetAlertOnOffOptionTextGenerator implements IOptionTextGenerator {
    private boolean mIsAlertOn = true;
    private Context mContext;

    public SetAlertOnOffOptionTextGenerator(Context context, boolean isAlertOn) {
        mContext = context;
        mIsAlertOn = isAlertOn;
    }

    public String generate() {
        int stringResourceId;

        // The label names the opposite action: alerts on offers the off string, and alerts off
        // offers the on string.
        if (mIsAlertOn) {
            stringResourceId = R.string.sp_alert_off_NORMAL;
        } else {
            stringResourceId = R.string.sp_alert_on_NORMAL;
        }
        return mContext.getString(stringResourceId);
    }
}
