/*
 * Shows the developer hidden-menu preferences loaded from developer_hidden_menu_preference. Three
 * keys each send a broadcast naming a configuration action to HiddenMenuReceiver in the
 * com.android.mms package. Every other preference opens DeveloperHiddenMenuActivity, passing the
 * preference's fragment name under "attached_fragment". Each click is reported as handled.
 */
package com.android.mms.hiddenmenu.presenter.developer;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.android.mms.R;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;

public class DeveloperHiddenMenuPreferenceFragment extends PreferenceFragmentBase {
    @Override
    protected int getPreferencesResource() {
        return R.xml.developer_hidden_menu_preference;
    }

    @Override
    protected void removeUnusedPreference() {
        return;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
            Preference preference) {
        String key = preference.getKey();
        if ("debug_mode_menu_value".equals(key)) {
            sendActionIntentToMessagingPackage("com.android.mms.action.SET_DEBUG_MODE");
            return true;
        } else if ("config_environment_menu_value".equals(key)) {
            sendActionIntentToMessagingPackage("com.android.mms.action.SET_CONFIG_ENVIRONMENT");
            return true;
        } else if ("value_config_menu_value".equals(key)) {
            sendActionIntentToMessagingPackage("com.android.mms.action.SET_VALUE_CONFIG");
            return true;
        } else {
            // Every key not matched above lands here, so every other preference on this screen
            // opens a new screen.
            Intent intent = new Intent(mContext, DeveloperHiddenMenuActivity.class);
            intent.putExtra("attached_fragment", preference.getFragment());
            startActivity(intent);
            return true;
        }
    }

    private void sendActionIntentToMessagingPackage(String action) {
        Intent intent = new Intent(action);
        intent.putExtra("request_mode", "request_mode_configuration");
        // The explicit class name delivers the broadcast only to that receiver. The request_mode
        // extra is always request_mode_configuration, whichever action is sent.
        intent.setClassName("com.android.mms",
                "com.android.mms.hiddenmenu.presenter.HiddenMenuReceiver");
        mContext.sendBroadcast(intent);
    }

}
