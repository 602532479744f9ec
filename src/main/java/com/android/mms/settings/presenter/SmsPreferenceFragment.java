/*
 * Sets up the SMS settings screen: list summaries for priority, validity period and character
 * encoding, an SMSC address editor joined to its presenter, and removal of entries whose feature
 * flags are off. The SMSC entry is enabled or disabled by a separate editing flag once it is
 * joined to its presenter, so it can be shown but read-only.
 */
package com.android.mms.settings.presenter;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.android.mms.R;
import com.android.mms.base.preference.ISummarizableListPreferenceView;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.settings.view.EditSmscPreferenceView;

public class SmsPreferenceFragment extends PreferenceFragmentBase {

    private EditSmscPreferenceView mSmscEditPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ISummarizableListPreferenceView) findPreference("sms_priority_value")).initializeSummary();
        ((ISummarizableListPreferenceView) findPreference("sms_validity_period_value")).initializeSummary();
        ((ISummarizableListPreferenceView) findPreference("sms_character_encoding_value")).initializeSummary();

        mSmscEditPreference = (EditSmscPreferenceView) findPreference("smsc_address_value");
        // The presenter gets the same view object for both arguments and is not kept in a field
        // here.
        new EditSmscPreferencePresenter(mSmscEditPreference, mSmscEditPreference);

        disablePreference();
    }

    @Override
    protected void removeUnusedPreference() {
        // Each entry below is removed on its own when its visibility feature is unsupported.
        if (!FeatureConfig.support(Feature.SMS_DELIVERY_REPORT_VISIBILITY)) {
            removePreference("sms_delivery_report_value");
        }

        if (!FeatureConfig.support(Feature.SMS_PRIORITY_VISIBILITY)) {
            removePreference("sms_priority_value");
        }

        if (!FeatureConfig.support(Feature.SMS_VALIDITY_PERIOD_VISIBILITY)) {
            removePreference("sms_validity_period_value");
        }

        if (!FeatureConfig.support(Feature.MANAGE_SIM_MESSAGE_VISIBILITY)) {
            removePreference("manage_sim_message_value");
        }

        if (!FeatureConfig.support(Feature.SMSC_ADDRESS_VISIBILITY)) {
            removePreference("smsc_address_value");
        }

        // Character encoding is hidden in two cases: when DSDA_TAB_SETTING is supported, even if
        // encoding visibility is also supported, or when encoding visibility is unsupported.
        if (FeatureConfig.support(Feature.DSDA_TAB_SETTING) || FeatureConfig.support(Feature.SMS_CHARACTER_ENCODING_VISIBILITY) == false) {
            removePreference("sms_character_encoding_value");
        }

        if (!FeatureConfig.support(Feature.SMS_MESSAGE_REASSEMBLY_VISIBILITY)) {
            removePreference("sms_message_reassembly_value");
        }
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
            Preference preference) {
        super.onPreferenceTreeClick(preferenceScreen, preference);

        if (preference.getKey().equals("notification_sound_value")) {
            // do nothing
        }

        // True is returned whatever the key, so every click counts as handled once the base class
        // has seen it.
        return true;
    }

    private void disablePreference() {
        // When SMSC_ADDRESS_EDITING is unsupported the entry stays visible but disabled.
        mSmscEditPreference.setEnabled(
                FeatureConfig.support(Feature.SMSC_ADDRESS_EDITING));
    }

    @Override
    protected int getPreferencesResource() {
        return R.xml.sms_preference;
    }
}
