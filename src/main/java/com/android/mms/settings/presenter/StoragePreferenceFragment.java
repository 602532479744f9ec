/*
 * Runs the storage settings screen: signature and callback text fields capped at 20 characters,
 * delete limits for SMS, MMS and RCS, and the storage type list. Limit summaries are read from
 * ValueConfig when the fragment is created. Clicking a limit opens a drum picker dialog whose
 * presenter is chosen by type and holds the picked limit; the SMS and RCS presenters write it back
 * to ValueConfig and to the summary. Entries tied to the MMS, RCS, signature or callback features
 * are removed when those features are off.
 */
package com.android.mms.settings.presenter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.android.mms.R;
import com.android.mms.base.dialog.IDrumPickerDialogView;
import com.android.mms.base.dialog.IDrumPickerPresenter;
import com.android.mms.base.dialog.view.DrumPickerDialogView;
import com.android.mms.base.preference.IFilteredEditTextPreferenceView;
import com.android.mms.base.preference.ISummarizableListPreferenceView;
import com.android.mms.base.preference.presenter.FilteredEditTextPreferencePresenter;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.config.Feature;
import com.android.mms.config.FeatureConfig;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

public class StoragePreferenceFragment extends PreferenceFragmentBase {

    private IFilteredEditTextPreferenceView mSignatureEditText;
    private IFilteredEditTextPreferenceView mCallbackEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    private void initialize() {
        Preference rcs = findPreference("rcs_limit_value");
        // The title takes the RCS brand string from ValueConfig, as the RCS settings screen does.
        rcs.setTitle(getString(R.string.pref_title_rcs_delete, ValueConfig.getString(Value.RCS_BRAND_STRING)));

        mSignatureEditText = (IFilteredEditTextPreferenceView) findPreference("signature_message_text_value");
        mSignatureEditText.setAutoUpdateSummary(true);
        // Only the signature field sets an input type; the callback field keeps whatever its view
        // uses by default.
        mSignatureEditText.setInputType(IFilteredEditTextPreferenceView.EditorInputType.TEXT_NUMBER);
        // This anonymous subclass changes only the 20-character cap and is not kept in a field.
        new FilteredEditTextPreferencePresenter(mSignatureEditText) {

            private static final int MAX_LENGTH = 20;

            @Override
            protected int getMaxLength() {
                return MAX_LENGTH;
            }
        };

        mCallbackEditText = (IFilteredEditTextPreferenceView) findPreference("callback_message_text_value");
        mCallbackEditText.setAutoUpdateSummary(true);
        new FilteredEditTextPreferencePresenter(mCallbackEditText) {

            private static final int MAX_LENGTH = 20;

            @Override
            protected int getMaxLength() {
                return MAX_LENGTH;
            }
        };

        setSummary();
    }

    private void setSummary() {
        PreferenceScreen prefScreen = this.getPreferenceScreen();
        // getPreferenceScreen can return null; then the text summaries stay unset, while the limit
        // summaries below are still set.
        SharedPreferences sharedPref = prefScreen != null ? prefScreen.getSharedPreferences() : null;
        if (sharedPref != null) {
            // A missing key passes null to setSummaryText.
            mSignatureEditText.setSummaryText(sharedPref.getString(
                    "signature_message_text_value", null));
            mCallbackEditText.setSummaryText(sharedPref.getString(
                    "callback_message_text_value", null));
        }

        // The limits that ValueConfig holds, the same ones that each drum picker starts at.
        findPreference("sms_limit_value").setSummary(getString(
                R.string.pref_summary_delete_limit, ValueConfig.getString(Value.SMS_LIMIT)));

        findPreference("mms_limit_value").setSummary(getString(
                R.string.pref_summary_delete_limit, ValueConfig.getString(Value.MMS_LIMIT)));

        findPreference("rcs_limit_value").setSummary(getString(
                R.string.pref_summary_delete_limit, ValueConfig.getString(Value.RCS_LIMIT)));

        ((ISummarizableListPreferenceView) findPreference("storage_type_value")).initializeSummary();
    }

    @Override
    protected void removeUnusedPreference() {
        // When MMS_MESSAGE is unsupported, both the MMS limit and the storage type list are
        // removed, in two separate checks.
        if (!FeatureConfig.support(Feature.MMS_MESSAGE)) {
            removePreference("mms_limit_value");
        }

        if (!FeatureConfig.support(Feature.RCS_FEATURE)) {
            removePreference("rcs_limit_value");
        }

        if (!FeatureConfig.support(Feature.MMS_MESSAGE)) {
            removePreference("storage_type_value");
        }

        // Each of these features removes both its on/off entry and its text entry.
        if(!FeatureConfig.support(Feature.SIGNATURE_MESSAGE)){
            removePreference("signature_message_value");
            removePreference("signature_message_text_value");
        }

        if(!FeatureConfig.support(Feature.CALLBACK_MESSAGE)){
            removePreference("callback_message_value");
            removePreference("callback_message_text_value");
        }
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
            Preference preference) {
        super.onPreferenceTreeClick(preferenceScreen, preference);

        // Only the three limit keys open a dialog; any other key falls through and is still
        // reported as handled by returning true.
        if (preference.getKey().equals("sms_limit_value")) {
            showLimitDialog("sms", preference);
        } else if (preference.getKey().equals("mms_limit_value")) {
            showLimitDialog("mms", preference);
        } else if (preference.getKey().equals("rcs_limit_value")) {
            showLimitDialog("rcs", preference);
        }

        return true;
    }

    private void showLimitDialog(String type, Preference pref) {
        String backupLimit = "50";
        int minLimit = 0;
        int maxLimit = 0;
        int defaultPos = 0;
        IDrumPickerPresenter presenter = null;

        // Each type sets its range and reads its current limit from ValueConfig: SMS and MMS run
        // from 0 to 1000, RCS from 10 to 1000. Any type other than sms or mms takes the RCS
        // branch.
        if ("sms".equals(type)) {
            maxLimit = 1000;
            minLimit = 0;
            backupLimit = ValueConfig.getString(Value.SMS_LIMIT);
            presenter = new SmsDrumPickerPresenter(getActivity(), pref, backupLimit, minLimit, maxLimit);
        } else if ("mms".equals(type)) {
            maxLimit = 1000;
            minLimit = 0;
            backupLimit = ValueConfig.getString(Value.MMS_LIMIT);
            presenter = new MmsDrumPickerPresenter(getActivity(), pref, backupLimit, minLimit, maxLimit);
        } else {
            maxLimit = 1000;
            minLimit = 10;
            backupLimit = ValueConfig.getString(Value.RCS_LIMIT);
            presenter = new RcsDrumPickerPresenter(getActivity(), pref, backupLimit, minLimit, maxLimit);
        }
        // The picker starts at the kept limit, counted from the minimum.
        defaultPos = Integer.parseInt(backupLimit) - minLimit;
        // For example, an RCS limit of "50" gives position 50 - 10 = 40; the presenter's array
        // starts at the minimum, so index 40 holds "50" and setData(40) keeps the same limit.
        IDrumPickerDialogView dialog = new DrumPickerDialogView(getActivity(), presenter, maxLimit, minLimit, true, pref.getTitle(), defaultPos);
        dialog.show();
    }

    @Override
    protected int getPreferencesResource() {
        return R.xml.storage_preference;
    }
}
