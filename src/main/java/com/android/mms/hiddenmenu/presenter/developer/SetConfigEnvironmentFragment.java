/*
 * Hidden developer screen that lets a tester override the country code, operator, sub-operator,
 * MCC and MNC used for configuration. onCreate reads starting values from the launching intent,
 * falls back to stored preferences, and sets up each of the five edit fields through
 * setFilteredEditTextPreferenceView. Every edit reaches onPreferenceChange. Only while debug mode
 * is on does it broadcast a SET_CONFIGURATION intent to the app's HiddenMenuReceiver; otherwise
 * isDebugModeOn rolls the field back. Two more rows clear the app's data or kill its process.
 */
package com.android.mms.hiddenmenu.presenter.developer;

import android.content.Intent;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.mms.R;
import com.android.mms.base.preference.IFilteredEditTextPreferenceView;
import com.android.mms.base.preference.presenter.FilteredEditTextPreferencePresenter;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.config.util.SharedPreferenceUtils;

import java.util.Locale;

public class SetConfigEnvironmentFragment extends PreferenceFragmentBase implements
        Preference.OnPreferenceChangeListener {

    private IFilteredEditTextPreferenceView mDebugCountryCode;
    private IFilteredEditTextPreferenceView mDebugOperator;
    private IFilteredEditTextPreferenceView mDebugSubOperator;
    private IFilteredEditTextPreferenceView mDebugMcc;
    private IFilteredEditTextPreferenceView mDebugMnc;

    /**
     * Shell command prefix; clearPackageData appends the package name to it.
     */
    private static final String COMMAND_CLEAR_PACKAGE_DATA = "pm clear ";

    /**
     * Values passed in by the launching intent; each is null when its extra was absent, and
     * valueOrStored then falls back to the stored preference of the same field.
     */
    private String mCountryCode;
    private String mOperator;
    private String mSubOperator;
    private String mMcc;
    private String mMnc;
    /**
     * Gates every edit in onPreferenceChange; taken from the intent's debug_mode extra, defaulting
     * to the stored debug_mode_value flag.
     */
    private boolean mDebugMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        // Without an intent the value fields stay null and mDebugMode stays false, so each field
        // shows its stored value and every edit is refused.
        if (intent != null) {
            mCountryCode = intent.getStringExtra("country_code");
            mOperator = intent.getStringExtra("operator");
            mSubOperator = intent.getStringExtra("sub_operator");
            mMcc = intent.getStringExtra("mcc");
            mMnc = intent.getStringExtra("mnc");
            mDebugMode = intent.getBooleanExtra("debug_mode",
                    SharedPreferenceUtils.getValue(
                            "debug_mode_value", false));
        }

        // The five fields follow one pattern: look up the preference by key, pick the intent value
        // or the stored one, then configure it. The three text fields accept text and digits,
        // while MCC and MNC accept digits only.
        mDebugCountryCode =
                (IFilteredEditTextPreferenceView) findPreference(
                        "debug_mode_country_code_value");
        String summary = valueOrStored(mCountryCode, "debug_mode_country_code_value");
        setFilteredEditTextPreferenceView(mDebugCountryCode,
                getResources().getString(R.string.debug_enter_country_code), summary,
                IFilteredEditTextPreferenceView.EditorInputType.TEXT_NUMBER);

        mDebugOperator =
                (IFilteredEditTextPreferenceView) findPreference(
                        "debug_mode_operator_value");
        summary = valueOrStored(mOperator, "debug_mode_operator_value");
        setFilteredEditTextPreferenceView(mDebugOperator,
                getResources().getString(R.string.debug_enter_operator), summary,
                        IFilteredEditTextPreferenceView.EditorInputType.TEXT_NUMBER);

        mDebugSubOperator =
                (IFilteredEditTextPreferenceView) findPreference(
                        "debug_mode_sub_operator_value");
        summary = valueOrStored(mSubOperator, "debug_mode_sub_operator_value");
        setFilteredEditTextPreferenceView(mDebugSubOperator,
                getResources().getString(R.string.debug_enter_sub_operator), summary,
                        IFilteredEditTextPreferenceView.EditorInputType.TEXT_NUMBER);

        mDebugMcc =
                (IFilteredEditTextPreferenceView) findPreference(
                        "debug_mode_mcc_value");
        summary = valueOrStored(mMcc, "debug_mode_mcc_value");
        setFilteredEditTextPreferenceView(mDebugMcc,
                getResources().getString(R.string.debug_enter_mcc), summary,
                        IFilteredEditTextPreferenceView.EditorInputType.NUMBER_ONLY);

        mDebugMnc =
                (IFilteredEditTextPreferenceView) findPreference(
                        "debug_mode_mnc_value");
        summary = valueOrStored(mMnc, "debug_mode_mnc_value");
        setFilteredEditTextPreferenceView(mDebugMnc,
                getResources().getString(R.string.debug_enter_mnc), summary,
                        IFilteredEditTextPreferenceView.EditorInputType.NUMBER_ONLY);
    }

    /**
     * Sets the input type, allows empty input, and sets the hint and initial summary. It registers
     * this fragment as change listener only when the view is an EditTextPreference. The anonymous
     * FilteredEditTextPreferencePresenter is bound to the view with a 100-character maximum
     * length, and no reference to it is kept.
     */
    private void setFilteredEditTextPreferenceView(IFilteredEditTextPreferenceView preferenceView,
            String hint, String summary,
            IFilteredEditTextPreferenceView.EditorInputType editorInputType) {
        preferenceView.setInputType(editorInputType);
        // Empty input is allowed so a field can be cleared; setSummary then shows placeholder text
        // for the three text fields.
        preferenceView.setAllowInputEmptyText(true);
        preferenceView.setHintText(hint);
        setSummary(preferenceView, summary);

        preferenceView.setAutoUpdateSummary(true);
        if (preferenceView instanceof EditTextPreference) {
            ((EditTextPreference) preferenceView).setOnPreferenceChangeListener(this);
        }

        new FilteredEditTextPreferencePresenter(preferenceView) {
            @Override
            protected int getMaxLength() {
                return 100;
            }
        };
    }

    /**
     * An empty or null summary on the country code, operator or sub-operator field is replaced by
     * a descriptive string resource; MCC, MNC and any non-empty summary show the text as given.
     * The field check compares references, so each field must be assigned before it is configured,
     * as onCreate does.
     */
    private void setSummary(IFilteredEditTextPreferenceView preferenceView, String summary) {
        boolean isSummaryEmpty = TextUtils.isEmpty(summary);
        if (isSummaryEmpty && preferenceView == mDebugCountryCode) {
            preferenceView.setSummaryText(mContext.getResources().getString(
                    R.string.debug_country_code_summary));
        } else if (isSummaryEmpty && preferenceView == mDebugOperator) {
            preferenceView.setSummaryText(mContext.getResources().getString(
                    R.string.debug_operator_summary));
        } else if (isSummaryEmpty && preferenceView == mDebugSubOperator) {
            preferenceView.setSummaryText(mContext.getResources().getString(
                    R.string.debug_sub_operator_summary));
        } else {
            preferenceView.setSummaryText(summary);
        }
    }

    @Override
    protected int getPreferencesResource() {
        return R.xml.set_config_environment_menu_preference;
    }

    @Override
    protected void removeUnusedPreference() {
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        String key = preference.getKey();

        // These rows are actions, not values: one runs the clear-data shell command, the other
        // ends this process at once. Both consume the click; other keys go to the base class.
        if (key.equals("debug_mode_clear_data_value")) {
            clearPackageData();
            return true;
        } else if (key.equals("debug_mode_kill_my_process_value")) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return true;
        }

        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object object) {
        String key = preference.getKey();

        // With debug mode off the field is restored and the change refused.
        if (!isDebugModeOn(key)) {
            return false;
        }

        // The new value is cast to String, as EditTextPreference delivers it. Country code,
        // operator and sub-operator are upper-cased in the default locale, so typing "kr" stores
        // and broadcasts "KR"; MCC and MNC are sent exactly as typed.
        String originalValue = (String) object;
        String value = originalValue.toUpperCase(Locale.getDefault());
        Intent intent = new Intent("com.android.mms.action.SET_CONFIGURATION");

        if (key.equals("debug_mode_country_code_value")) {
            intent.putExtra("country_code", value);
            // setValue writes the upper-cased text into the field, its summary and storage.
            setValue(mDebugCountryCode, "debug_mode_country_code_value", value);
        } else if (key.equals("debug_mode_operator_value")) {
            intent.putExtra("operator", value);
            setValue(mDebugOperator, "debug_mode_operator_value", value);
        } else if (key.equals("debug_mode_sub_operator_value")) {
            intent.putExtra("sub_operator", value);
            setValue(mDebugSubOperator, "debug_mode_sub_operator_value", value);
        } else if (key.equals("debug_mode_mcc_value")) {
            intent.putExtra("mcc", originalValue);
        } else if (key.equals("debug_mode_mnc_value")) {
            intent.putExtra("mnc", originalValue);
        }

        // Explicit component, so the broadcast goes to the app's HiddenMenuReceiver.
        intent.setClassName("com.android.mms", "com.android.mms.hiddenmenu.presenter.HiddenMenuReceiver");
        mContext.sendBroadcast(intent);
        // Returning false stops the framework from persisting the raw input; the field's content
        // and stored value come only from setValue.
        return false;
    }

    /**
     * Returns true only when debug mode is on. Otherwise it undoes the pending edit through
     * restoreOriginalValue and shows a toast asking to enable debug mode.
     */
    private boolean isDebugModeOn(String key) {
        if (!mDebugMode) {
            restoreOriginalValue(key);
            Toast.makeText(mContext, R.string.debug_turn_debug_mode_on, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Puts back the value supplied by the launching intent, or the stored value when that extra
     * was absent, and writes it to storage as well.
     */
    private void restoreOriginalValue(String key) {
        if (key.equals("debug_mode_country_code_value")) {
            setValue(mDebugCountryCode, "debug_mode_country_code_value",
                    valueOrStored(mCountryCode, key));
        } else if (key.equals("debug_mode_operator_value")) {
            setValue(mDebugOperator, "debug_mode_operator_value",
                    valueOrStored(mOperator, key));
        } else if (key.equals("debug_mode_sub_operator_value")) {
            setValue(mDebugSubOperator, "debug_mode_sub_operator_value",
                    valueOrStored(mSubOperator, key));
        } else if (key.equals("debug_mode_mcc_value")) {
            setValue(mDebugMcc, "debug_mode_mcc_value",
                    valueOrStored(mMcc, key));
        } else if (key.equals("debug_mode_mnc_value")) {
            setValue(mDebugMnc, "debug_mode_mnc_value",
                    valueOrStored(mMnc, key));
        }
    }

    /**
     * The intent's value, or the stored value of this key when the extra was absent.
     */
    private static String valueOrStored(String value, String key) {
        return value == null ? SharedPreferenceUtils.getValue(key, "") : value;
    }

    private void setValue(IFilteredEditTextPreferenceView preferenceView, String key, String value) {
        // Null becomes "", so the field, summary and storage never receive null. An empty value
        // makes setSummary show the placeholder for the three text fields.
        value = value == null ? "" : value;
        preferenceView.setContentText(value);
        setSummary(preferenceView, value);
        SharedPreferenceUtils.setValue(key, value);
    }

    private void clearPackageData() {
        try {
            Runtime runtime = Runtime.getRuntime();
            // Runs "pm clear com.android.mms" as a separate process without waiting for it; a
            // failure to start it is only logged.
            runtime.exec(COMMAND_CLEAR_PACKAGE_DATA + "com.android.mms");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
