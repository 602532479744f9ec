/*
 * Sets up the RCS settings screen by putting the brand string from ValueConfig into the action-bar
 * title and the read-report summary, and by setting up summaries for the image and video size
 * lists.
 */
package com.android.mms.settings.presenter;

import android.os.Bundle;
import android.preference.Preference;

import com.android.mms.R;
import com.android.mms.base.preference.ISummarizableListPreferenceView;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

public class RcsPreferenceFragment extends PreferenceFragmentBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    private void initialize() {
        // The action bar is used without a check, so the hosting activity must have one.
        getActivity().getActionBar().setTitle(getString(R.string.pref_setting_rcs_title,
                ValueConfig.getString(Value.RCS_BRAND_STRING)));

        Preference p = findPreference("rcs_send_read_report_value");
        // Both texts are formatted once, when the fragment is created, so a later brand change in
        // ValueConfig shows up only when the fragment is created again.
        p.setSummary(getString(R.string.pref_summary_rcs_send_read_reports,
                ValueConfig.getString(Value.RCS_BRAND_STRING)));

        ((ISummarizableListPreferenceView) findPreference("rcs_image_size_value")).initializeSummary();
        ((ISummarizableListPreferenceView) findPreference("rcs_video_size_value")).initializeSummary();
    }

    @Override
    protected void removeUnusedPreference() {
        boolean isFtAutoAccept = true;
        if (!isFtAutoAccept) {
            removePreference("rcs_file_auto_retrieve_value");
            removePreference("rcs_roaming_file_auto_retrieve_value");
        }
    }

    @Override
    protected int getPreferencesResource() {
        return R.xml.rcs_preference;
    }
}
