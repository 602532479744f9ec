/*
 * Hidden developer screen with one checkbox that turns debug mode on or off. The checkbox starts
 * from the launching intent's debug_mode extra, or from the stored debug_mode_value when that
 * extra is absent. Each click broadcasts the stored flag to the app's HiddenMenuReceiver, and the
 * other developer screens read the same flag to gate their edits.
 */
package com.android.mms.hiddenmenu.presenter.developer;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.android.mms.R;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.config.util.SharedPreferenceUtils;

public class SetDebugModeFragment extends PreferenceFragmentBase {

    private CheckBoxPreference mDebugMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    private void initialize() {
        mDebugMode = (CheckBoxPreference) findPreference("debug_mode_value");
        // getIntent() is used directly here, so this fragment expects a launching intent.
        mDebugMode.setChecked(getActivity().getIntent().getBooleanExtra("debug_mode",
                SharedPreferenceUtils.getValue("debug_mode_value", false)));
    }

    @Override
    protected int getPreferencesResource() {
        return R.xml.set_debug_mode_menu_preference;
    }

    @Override
    protected void removeUnusedPreference() {
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        String key = preference.getKey();
        if ("debug_mode_value".equals(key)) {
            // The base handling runs first, and the broadcast then reads the flag back from
            // storage, not from the checkbox.
            super.onPreferenceTreeClick(preferenceScreen, preference);
            Intent intent = new Intent("com.android.mms.action.SET_CONFIGURATION");
            intent.setClassName("com.android.mms", "com.android.mms.hiddenmenu.presenter.HiddenMenuReceiver");
            intent.putExtra("debug_mode", SharedPreferenceUtils.getValue("debug_mode_value", false));
            mContext.sendBroadcast(intent);
            return true;
        }

        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

}
