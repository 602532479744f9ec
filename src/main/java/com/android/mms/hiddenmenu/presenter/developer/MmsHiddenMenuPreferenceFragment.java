/*
 * Edits MMS connection and transfer settings and opens the PDU tool screens. onCreate looks up
 * eleven text preferences by key and wires each one the same way: its summary follows its value,
 * this fragment listens for changes, and a presenter caps input at 100 characters. A change is
 * written straight to ValueConfig under the matching key. The listener always returns false, so
 * the preference itself doesn't store the new value. Clicks on the convert, load and send PDU
 * entries open MmsPduListActivity with that entry's fragment, and all other clicks go to the base
 * class.
 */
package com.android.mms.hiddenmenu.presenter.developer;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.android.mms.R;
import com.android.mms.base.preference.presenter.FilteredEditTextPreferencePresenter;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.base.preference.view.FilteredEditTextPreferenceView;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

public class MmsHiddenMenuPreferenceFragment extends PreferenceFragmentBase
        implements Preference.OnPreferenceChangeListener {

    /**
     * These are the editable setting views; onPreferenceChange compares against them by identity
     * to pick the ValueConfig key to write.
     */
    private FilteredEditTextPreferenceView mMmscAddress;
    private FilteredEditTextPreferenceView mSecondaryMmscAdress;
    private FilteredEditTextPreferenceView mMmsProxy;
    private FilteredEditTextPreferenceView mMmsProxyPort;
    private FilteredEditTextPreferenceView mUastring;
    private FilteredEditTextPreferenceView mUaprofile;
    private FilteredEditTextPreferenceView mMmsDeviceTimeout;
    private FilteredEditTextPreferenceView mMmsSubmitRetry;
    private FilteredEditTextPreferenceView mMmsResponseTimeout;
    private FilteredEditTextPreferenceView mMmsRetrieveRetry;
    private FilteredEditTextPreferenceView mMaxMmsSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key must exist in mms_hidden_menu_preference as a FilteredEditTextPreferenceView,
        // because the helper calls methods on the result directly.
        mMmscAddress = (FilteredEditTextPreferenceView) findPreference("mmsc_address_value");
        setFilteredEditTextPreferenceView(mMmscAddress);
        mSecondaryMmscAdress = (FilteredEditTextPreferenceView) findPreference(
                "secondary_mmsc_address_value");
        setFilteredEditTextPreferenceView(mSecondaryMmscAdress);
        mMmsProxyPort = (FilteredEditTextPreferenceView) findPreference("mms_proxy_port_value");
        setFilteredEditTextPreferenceView(mMmsProxyPort);
        mMmsProxy = (FilteredEditTextPreferenceView) findPreference("mms_proxy_value");
        setFilteredEditTextPreferenceView(mMmsProxy);
        mUastring = (FilteredEditTextPreferenceView) findPreference("ua_string_value");
        setFilteredEditTextPreferenceView(mUastring);
        mUaprofile = (FilteredEditTextPreferenceView) findPreference("ua_profile_value");
        setFilteredEditTextPreferenceView(mUaprofile);
        mMmsDeviceTimeout = (FilteredEditTextPreferenceView) findPreference(
                "mms_http_transfer_timeout_value");
        setFilteredEditTextPreferenceView(mMmsDeviceTimeout);
        mMmsSubmitRetry = (FilteredEditTextPreferenceView) findPreference("mms_submit_retry_value");
        setFilteredEditTextPreferenceView(mMmsSubmitRetry);
        mMmsResponseTimeout = (FilteredEditTextPreferenceView) findPreference(
                "mms_http_response_timeout_value");
        setFilteredEditTextPreferenceView(mMmsResponseTimeout);
        mMmsRetrieveRetry = (FilteredEditTextPreferenceView) findPreference(
                "mms_retrieve_retry_value");
        setFilteredEditTextPreferenceView(mMmsRetrieveRetry);
        mMaxMmsSize = (FilteredEditTextPreferenceView) findPreference("max_mms_size_value");
        setFilteredEditTextPreferenceView(mMaxMmsSize);
    }

    private void setFilteredEditTextPreferenceView(FilteredEditTextPreferenceView view) {
        view.setAutoUpdateSummary(true);
        view.setOnPreferenceChangeListener(this);
        // The presenter is not stored anywhere. getMaxLength gives it the 100-character limit that
        // every field on this screen shares.
        new FilteredEditTextPreferencePresenter(view) {
            @Override
            protected int getMaxLength() {
                return 100;
            }
        };
    }

    @Override
    protected int getPreferencesResource() {
        return R.xml.mms_hidden_menu_preference;
    }

    @Override
    protected void removeUnusedPreference() {
        return;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
            Preference preference) {
        String key = preference.getKey();
        if ("convert_pdu_value".equals(key) || "load_pdu_value".equals(key)
                || "send_pdu_value".equals(key)) {
            // All three entries open the same activity and differ only in the fragment name they
            // pass.
            Intent intent = new Intent(getActivity(), MmsPduListActivity.class);
            intent.putExtra("attached_fragment", preference.getFragment());
            startActivity(intent);
            return true;
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        if (preference == mMmscAddress) {
            ValueConfig.setValue(Value.MMSC_ADDRESS_NV, (String) value);
        } else if (preference == mMmsProxy) {
            // The proxy is stored together with its port as one value: a new host "host" with a
            // stored port "80" gives "host:80". The port branch below builds the same string from
            // the stored host, so editing either half keeps the pair together.
            ValueConfig.setValue(Value.PROXY_ADDRESS_WITH_PORT_NV, ((String) value) + ":"
                    + ValueConfig.getString(Value.PROXY_PORT));
        } else if (preference == mMmsProxyPort) {
            ValueConfig.setValue(Value.PROXY_ADDRESS_WITH_PORT_NV,
                    ValueConfig.getString(Value.PROXY_ADDRESS) + ":" + ((String) value));
        } else if (preference == mUastring) {
            ValueConfig.setValue(Value.UA_STRING_NV, (String) value);
        } else if (preference == mUaprofile) {
            ValueConfig.setValue(Value.UA_PROFILE_NV, (String) value);
        } else if (preference == mMmsDeviceTimeout) {
            ValueConfig.setValue(Value.MMS_HTTP_TRANSFER_TIMEOUT_NV, (String) value);
        } else if (preference == mMmsResponseTimeout) {
            ValueConfig.setValue(Value.MMS_HTTP_RESPONSE_TIMEOUT_NV, (String) value);
        } else if (preference == mMaxMmsSize) {
            ValueConfig.setValue(Value.MAX_MMS_SIZE_CODE, (String) value);
        }
        // Returning false tells the preference framework not to keep the new value, so ValueConfig
        // is the only place it is saved.
        return false;
    }

}
