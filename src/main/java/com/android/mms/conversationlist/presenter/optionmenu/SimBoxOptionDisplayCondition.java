/*
 * Display rule for the SIM box option. It combines a FeatureConfig flag with the device's
 * telephony state, read through the context's TelephonyManager.
 */
package com.android.mms.conversationlist.presenter.optionmenu;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.mms.base.options.IOptionDisplayCondition;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;

public class SimBoxOptionDisplayCondition implements IOptionDisplayCondition {
    private Context mContext;

    public SimBoxOptionDisplayCondition(Context context) {
        mContext = context;
    }

    /**
     * Both conditions must hold: SIM_BOX is supported and a SIM card is present. A missing
     * TelephonyManager counts as no card, so the option stays hidden.
     */
    public boolean isDisplayable() {
        TelephonyManager manager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);

        if (FeatureConfig.support(Feature.SIM_BOX) &&
                (manager != null && manager.hasIccCard())) {
            return true;
        }
        return false;
    }

}
