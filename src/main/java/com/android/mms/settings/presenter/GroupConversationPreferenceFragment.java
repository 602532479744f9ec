/*
 * Preference fragment that inflates group_conversation_preference and, when the reply-all guide
 * entry is clicked, opens GuideActivity with GroupConversationGuideModel's class name in the
 * "model_name" extra.
 */
package com.android.mms.settings.presenter;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.android.mms.R;
import com.android.mms.base.guide.presenter.GuideActivity;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.settings.model.GroupConversationGuideModel;

/**
 * Group message preferences
 */
public class GroupConversationPreferenceFragment extends PreferenceFragmentBase {
    
    @Override
    protected void removeUnusedPreference() {
        // do nothing
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        super.onPreferenceTreeClick(preferenceScreen, preference);
        // The base class handles every click first; only this guide key also opens the guide.
        if (preference.getKey().equals("group_conversation_reply_all_gudie_value")) {
            Intent intent = new Intent(getActivity(), GuideActivity.class);
            intent.putExtra("model_name", GroupConversationGuideModel.class.getName());
            startActivity(intent);
        }

        // Every click is reported as handled, whatever the base class returned.
        return true;
    }

    @Override
    protected int getPreferencesResource() {
        return R.xml.group_conversation_preference;
    }
}
