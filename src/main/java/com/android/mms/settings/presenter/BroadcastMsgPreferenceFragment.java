/*
 * Preference fragment that inflates broadcast_message_preference and, when the guide entry is
 * clicked, opens GuideActivity with BroadcastMsgGuideModel's class name in the "model_name" extra.
 */
package com.android.mms.settings.presenter;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.android.mms.R;
import com.android.mms.base.guide.presenter.GuideActivity;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.settings.model.BroadcastMsgGuideModel;

/**
 * Broadcast messages preferences.
 */
public class BroadcastMsgPreferenceFragment extends PreferenceFragmentBase {

    @Override
    protected void removeUnusedPreference() {
        // nothing to remove
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        super.onPreferenceTreeClick(preferenceScreen, preference);
        // The base class handles every click first; only the guide key also opens the guide.
        if (preference.getKey().equals("broadcast_message_guide_value")) {
            Intent intent = new Intent(getActivity(), GuideActivity.class);
            intent.putExtra("model_name", BroadcastMsgGuideModel.class.getName());
            startActivity(intent);
        }

        // Every click is reported as handled, whatever the base class returned.
        return true;
    }

    @Override
    protected int getPreferencesResource() {
        return R.xml.broadcast_message_preference;
    }
}
