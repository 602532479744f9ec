/*
 * Shows the MMS sub-settings from R.xml.mms_preference, hiding each entry whose visibility flag is
 * off. It also initializes the summaries of the four list preferences during onCreate.
 */
package com.android.mms.settings.presenter;

import android.os.Bundle;

import com.android.mms.R;
import com.android.mms.base.preference.ISummarizableListPreferenceView;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;

/**
 * With this fragment:
 * Users can set mms option.
 */
public class MmsPreferenceFragment extends PreferenceFragmentBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first so the screen exists before the lookups below.
        super.onCreate(savedInstanceState);

        ISummarizableListPreferenceView maxMMSSize =
                (ISummarizableListPreferenceView) findPreference("max_mms_size_value");
        maxMMSSize.initializeSummary();

        ISummarizableListPreferenceView mmsPriority =
                (ISummarizableListPreferenceView) findPreference("mms_priority_value");
        mmsPriority.initializeSummary();

        ISummarizableListPreferenceView mmsValidityPeriod =
                (ISummarizableListPreferenceView) findPreference("mms_validity_period_value");
        mmsValidityPeriod.initializeSummary();

        ISummarizableListPreferenceView mmsCreationMode =
                (ISummarizableListPreferenceView) findPreference("mms_creation_mode_value");
        mmsCreationMode.initializeSummary();
    }

    @Override
    protected void removeUnusedPreference() {
        if (!FeatureConfig.support(Feature.MMS_GROUP_MESSAGE_VISIBILITY)) {
            removePreference("mms_group_message_value");
        }
        if (!FeatureConfig.support(Feature.MMS_DELIVERY_REPORT_VISIBILITY)) {
            removePreference("mms_delivery_report_value");
        }
        if (!FeatureConfig.support(Feature.MMS_ALLOW_DELIVERY_REPORT_VISIBILITY)) {
            removePreference("mms_allow_delivery_report_value");
        }
        if (!FeatureConfig.support(Feature.MMS_READ_REPORT_VISIBILITY)) {
            removePreference("mms_read_report_value");
        }
        if (!FeatureConfig.support(Feature.MMS_ALLOW_READ_REPORT_VISIBILITY)) {
            removePreference("mms_allow_read_report_value");
        }
        if (!FeatureConfig.support(Feature.MMS_RETRIEVAL_DURING_ROAMING_VISIBILITY)) {
            removePreference("mms_retrieval_during_roaming_value");
        }
        if (!FeatureConfig.support(Feature.CONVERT_SMS_TO_MMS_VISIBILITY)) {
            removePreference("convert_sms_to_mms_value");
        }
        if (!FeatureConfig.support(Feature.MAX_MMS_SIZE_VISIBILITY)) {
            removePreference("max_mms_size_value");
        }
        if (!FeatureConfig.support(Feature.MMS_PRIORITY_VISIBILITY)) {
            removePreference("mms_priority_value");
        }
        if (!FeatureConfig.support(Feature.MMS_VALIDITY_PERIOD_VISIBILITY)) {
            removePreference("mms_validity_period_value");
        }
        // Unlike the other checks, this one also hides the entry when the DSDA tab setting is on,
        // because MessageSettingFragment shows the same key at top level in that case. With
        // visibility on, the option appears on exactly one screen.
        if (FeatureConfig.support(Feature.DSDA_TAB_SETTING)
                || !FeatureConfig.support(Feature.MMS_CREATION_MODE_VISIBILITY)) {
            removePreference("mms_creation_mode_value");
        }
        if (!FeatureConfig.support(Feature.RECEIVE_ADVERTISEMENT_VISIBILITY)) {
            removePreference("receive_advertisement_value");
        }
    }

    @Override
    protected int getPreferencesResource() {
        return R.xml.mms_preference;
    }
}
