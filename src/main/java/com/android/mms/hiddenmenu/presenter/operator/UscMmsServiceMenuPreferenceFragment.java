/*
 * Edits nine MMS settings for this operator. Each row gets a 100-character filter and this
 * fragment as change listener, and onCreate preloads its summary from ValueConfig.
 * onPreferenceChange writes edits to the matching NV values in ValueConfig. Unlike the Spr screen,
 * there is no edit-mode lock and no code dialog.
 */
package com.android.mms.hiddenmenu.presenter.operator;

import android.os.Bundle;
import android.preference.Preference;

import com.android.mms.R;
import com.android.mms.base.preference.presenter.FilteredEditTextPreferencePresenter;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.base.preference.view.FilteredEditTextPreferenceView;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

public class UscMmsServiceMenuPreferenceFragment extends PreferenceFragmentBase implements
        Preference.OnPreferenceChangeListener {

    private FilteredEditTextPreferenceView mMmscAddress;
    private FilteredEditTextPreferenceView mSecondaryMmscAdress;
    private FilteredEditTextPreferenceView mMmsProxyPort;
    private FilteredEditTextPreferenceView mUastring;
    private FilteredEditTextPreferenceView mUaprofile;
    private FilteredEditTextPreferenceView mMmsDeviceTimeout;
    private FilteredEditTextPreferenceView mMmsSubmitRetry;
    private FilteredEditTextPreferenceView mMmsResponseTimeout;
    private FilteredEditTextPreferenceView mMmsRetrieveRetry;

    @Override
    protected int getPreferencesResource() {
        return R.xml.usc_mms_service_menu_preference;
    }

    @Override
    protected void removeUnusedPreference() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key must name a FilteredEditTextPreferenceView in the XML, or the cast throws
        // ClassCastException. A missing key gives null, and the setup call below then throws
        // NullPointerException.
        mMmscAddress = (FilteredEditTextPreferenceView) findPreference("mmsc_address_value");
        setFilteredEditTextPreferenceView(mMmscAddress);

        mSecondaryMmscAdress = (FilteredEditTextPreferenceView) findPreference("secondary_mmsc_address_value");
        setFilteredEditTextPreferenceView(mSecondaryMmscAdress);

        mMmsProxyPort = (FilteredEditTextPreferenceView) findPreference("mms_proxy_port_value");
        setFilteredEditTextPreferenceView(mMmsProxyPort);

        mUastring = (FilteredEditTextPreferenceView) findPreference("ua_string_value");
        setFilteredEditTextPreferenceView(mUastring);

        mUaprofile = (FilteredEditTextPreferenceView) findPreference("ua_profile_value");
        setFilteredEditTextPreferenceView(mUaprofile);

        mMmsDeviceTimeout = (FilteredEditTextPreferenceView) findPreference("mms_http_transfer_timeout_value");
        setFilteredEditTextPreferenceView(mMmsDeviceTimeout);

        mMmsSubmitRetry = (FilteredEditTextPreferenceView) findPreference("mms_submit_retry_value");
        setFilteredEditTextPreferenceView(mMmsSubmitRetry);

        mMmsResponseTimeout = (FilteredEditTextPreferenceView) findPreference("mms_http_response_timeout_value");
        setFilteredEditTextPreferenceView(mMmsResponseTimeout);

        mMmsRetrieveRetry = (FilteredEditTextPreferenceView) findPreference("mms_retrieve_retry_value");
        setFilteredEditTextPreferenceView(mMmsRetrieveRetry);

        // Summaries come from the plain ValueConfig keys while edits go to the NV keys; for
        // example, MMSC_ADDRESS is shown but MMSC_ADDRESS_NV is written.
        this.initializeSummary();
    }

    private void initializeSummary() {
        mMmscAddress.setSummary(ValueConfig.getString(Value.MMSC_ADDRESS));
        mSecondaryMmscAdress.setSummary(ValueConfig.getString(Value.SECONDARY_MMSC_ADDRESS));
        mMmsProxyPort.setSummary(ValueConfig.getString(Value.PROXY_PORT));
        mUastring.setSummary(ValueConfig.getString(Value.UA_STRING));
        mUaprofile.setSummary(ValueConfig.getString(Value.UA_PROFILE));
        mMmsDeviceTimeout.setSummary(ValueConfig.getString(Value.MMS_HTTP_TRANSFER_TIMEOUT));
        mMmsSubmitRetry.setSummary(ValueConfig.getString(Value.MMS_SUBMIT_RETRY));
        mMmsResponseTimeout.setSummary(ValueConfig.getString(Value.MMS_HTTP_RESPONSE_TIMEOUT));
        mMmsRetrieveRetry.setSummary(ValueConfig.getString(Value.MMS_RETRIEVE_RETRY));
    }

    /**
     * Same per-row setup as the Spr screen: auto-updating summary, changes routed to
     * onPreferenceChange and a 100-character limit.
     */
    private void setFilteredEditTextPreferenceView(FilteredEditTextPreferenceView preferenceView) {
        preferenceView.setAutoUpdateSummary(true);
        preferenceView.setOnPreferenceChangeListener(this);
        new FilteredEditTextPreferencePresenter(preferenceView) {

            @Override
            protected int getMaxLength() {
                return 100;
            }
        };
    }

    /**
     * Every branch returns false, so under the Preference API the framework does not save the
     * value itself; only the ValueConfig writes record it.
     */
    public boolean onPreferenceChange(Preference top, Object objectValue) {
        boolean retVal = false;

        if (top == mMmscAddress) {
            ValueConfig.setValue(Value.MMSC_ADDRESS_NV, (String)objectValue);
        }
        else if (top == mMmsProxyPort) {
            // A port edit keeps the stored proxy address and replaces only the port; for example,
            // a stored host with input 80 gives host:80. This screen has no proxy row, so the
            // address comes only from ValueConfig.
            StringBuilder sb = new StringBuilder(ValueConfig.getString(Value.PROXY_ADDRESS)).append(":").append((String)objectValue);
            ValueConfig.setValue(Value.PROXY_ADDRESS_WITH_PORT_NV, sb.toString());
        }
        else if (top == mUastring) {
            ValueConfig.setValue(Value.UA_STRING_NV, (String)objectValue);
        }
        else if (top == mUaprofile) {
            ValueConfig.setValue(Value.UA_PROFILE_NV, (String)objectValue);
        }
        else if (top == mMmsDeviceTimeout) {
            // Timeouts are stored as the typed string; no numeric check is made here.
            ValueConfig.setValue(Value.MMS_HTTP_TRANSFER_TIMEOUT_NV, (String)objectValue);
        }
        else if (top == mMmsResponseTimeout) {
            ValueConfig.setValue(Value.MMS_HTTP_RESPONSE_TIMEOUT_NV, (String)objectValue);
        }

        return retVal;
    }
}
