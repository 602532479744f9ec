/*
 * Builds a preference screen from R.xml.kr_cb_service_menu_preference. In onCreate, its
 * kr_cb_port_value entry is wired to a FilteredEditTextPreferencePresenter that caps input at 100
 * characters, and its summary is set to update itself.
 */
package com.android.mms.hiddenmenu.presenter.operator;

import android.os.Bundle;

import com.android.mms.R;
import com.android.mms.base.preference.presenter.FilteredEditTextPreferencePresenter;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.base.preference.view.FilteredEditTextPreferenceView;

public class KrCbServiceMenuPreferenceFragment extends PreferenceFragmentBase {

    private FilteredEditTextPreferenceView mCbPort;

    protected int getPreferencesResource() {
        return R.xml.kr_cb_service_menu_preference;
    }

    protected void removeUnusedPreference() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the XML declares this key as another preference
        // type.
        mCbPort = (FilteredEditTextPreferenceView) findPreference("kr_cb_port_value");
        mCbPort.setAutoUpdateSummary(true);

        new FilteredEditTextPreferencePresenter(mCbPort) {

            @Override
            protected int getMaxLength() {
                return 100;
            }
        };
    }
}
