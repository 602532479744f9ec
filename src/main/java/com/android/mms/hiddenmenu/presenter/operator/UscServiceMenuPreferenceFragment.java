/*
 * Operator menu screen whose entries come from R.xml.usc_service_menu_preference; the base class
 * handles clicks.
 */
package com.android.mms.hiddenmenu.presenter.operator;

import com.android.mms.R;

public class UscServiceMenuPreferenceFragment extends OperatorServiceMenuPreferenceFragment {

    protected int getPreferencesResource() {
        return R.xml.usc_service_menu_preference;
    }
}
