/*
 * Lists the operator service menus from R.xml.operators_service_menu_preference and opens the
 * chosen one in OperatorServiceMenuActivity. Unless hidden-menu developer mode is on,
 * removeUnusedPreference trims the list to the one entry whose key equals the configured current
 * operator key.
 */
package com.android.mms.hiddenmenu.presenter.operator;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.text.TextUtils;

import com.android.mms.R;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

public class OperatorsServiceMenuPreferenceFragment extends PreferenceFragmentBase {

    /**
     * Handles to the entries by key; findPreference returns null for any key no longer on the
     * screen.
     */
    Preference mSprServiceMenu;
    Preference mUscServiceMenu;
    Preference mLguServiceMenu;
    Preference mSktServiceMenu;
    Preference mKtServiceMenu;

    protected int getPreferencesResource() {
        return R.xml.operators_service_menu_preference;
    }

    // Outside developer mode, only the current operator's menu is kept.
    @Override
    protected void removeUnusedPreference() {
        if (ValueConfig.getBoolean(Value.HIDDEN_MENU_DEVELOPER_MODE)) {
            return;
        }

        String operatorKey = ValueConfig.getString(Value.CURRENT_OPERATOR_SERVICE_MENU_KEY);
        // With no operator key configured, the screen is emptied rather than left showing every
        // operator.
        if (TextUtils.isEmpty(operatorKey)) {
            getPreferenceScreen().removeAll();
            return;
        }

        int count = getPreferenceScreen().getPreferenceCount();
        // Walks from the last index down so that removing an entry does not shift the indices
        // still to be visited. For example, with keys A, B, C and operator key C, indices 1 and 0
        // are removed and C stays.
        for (int i = count - 1; i >= 0; i--) {
            String prefKey = getPreferenceScreen().getPreference(i).getKey();
            if (!prefKey.equals(operatorKey)) {
                removePreference(prefKey);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSprServiceMenu = findPreference("spr_service_menu_value");
        mUscServiceMenu = findPreference("usc_service_menu_value");
        mLguServiceMenu = findPreference("lgu_service_menu_value");
        mSktServiceMenu = findPreference("skt_service_menu_value");
        mKtServiceMenu = findPreference("kt_service_menu_value");
    }

    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        Intent intent = new Intent(getActivity(), OperatorServiceMenuActivity.class);
        intent.putExtra("attached_fragment", preference.getFragment());
        startActivity(intent);

        return true;
    }
}
