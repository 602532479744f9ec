/*
 * Base for the per-operator menu screens: subclasses supply only the XML resource. Every
 * preference click opens OperatorServiceMenuActivity, passing that preference's fragment name, so
 * each entry's screen is hosted in a new activity.
 */
package com.android.mms.hiddenmenu.presenter.operator;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.android.mms.base.preference.presenter.PreferenceFragmentBase;

public abstract class OperatorServiceMenuPreferenceFragment extends PreferenceFragmentBase {

    protected void removeUnusedPreference() {
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        Intent intent = new Intent(getActivity(), OperatorServiceMenuActivity.class);
        intent.putExtra("attached_fragment", preference.getFragment());
        startActivity(intent);

        return true;
    }
}
