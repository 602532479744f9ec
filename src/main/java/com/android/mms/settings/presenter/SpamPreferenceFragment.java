/*
 * Supplies the spam settings XML and removes no entries, so every preference in it stays shown.
 */
package com.android.mms.settings.presenter;

import com.android.mms.R;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;

public class SpamPreferenceFragment extends PreferenceFragmentBase {


    @Override
    protected int getPreferencesResource() {
        return R.xml.spam_preference;
    }

    @Override
    protected void removeUnusedPreference() {
    }
}
