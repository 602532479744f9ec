/*
 * Operator menu screen whose entries come from R.xml.spr_service_menu_preference; the base class
 * handles clicks.
 */
package com.android.mms.hiddenmenu.presenter.operator;

import com.android.mms.R;

public class SprServiceMenuPreferenceFragment extends OperatorServiceMenuPreferenceFragment {

    protected int getPreferencesResource() {
        return R.xml.spr_service_menu_preference;
    }
}
