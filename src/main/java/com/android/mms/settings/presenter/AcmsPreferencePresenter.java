/*
 * Adds, updates or removes one preference keyed "pref_acms" on a PreferenceScreen, driven by
 * updates from AcmsPreferenceModel. The presenter creates the model with itself as the callback,
 * and start and finish forward to the model. A click on the entry is routed back to the model's
 * selectAcmsPreference.
 */
package com.android.mms.settings.presenter;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.android.mms.settings.IAcmsPreferenceModel;
import com.android.mms.settings.IAcmsPreferencePresenter;
import com.android.mms.settings.model.AcmsPreferenceModel;

public class AcmsPreferencePresenter implements IAcmsPreferencePresenter {

    private static final String PREF_KEY = "pref_acms";

    private PreferenceScreen mPreferenceScreen = null;
    private IAcmsPreferenceModel mAcmsPrefModel = null;
    private Context mContext = null;
 
    public AcmsPreferencePresenter(Context context, PreferenceScreen root) {

        mContext = context;
        mPreferenceScreen = root;
        // Passing this routes the model's updates back to notifyUpdateAcmsPreference.
        mAcmsPrefModel = new AcmsPreferenceModel(mContext, this);
    }
 
    public void start() {
        if (mAcmsPrefModel != null) {
            mAcmsPrefModel.startAcmsPreferenceModel();
        }
    }

    public void finish() {
        if (mAcmsPrefModel != null) {
            mAcmsPrefModel.destroyAcmsPreferenceModel();
        }
    }

    public void notifyUpdateAcmsPreference(boolean enable, String title,
            String summary, boolean enabled) {

        if (mPreferenceScreen == null)
            return;
        // Looking the entry up by key lets repeated updates reuse the one already on screen
        // instead of adding duplicates.
        Preference preference = mPreferenceScreen.findPreference(PREF_KEY);

        if (enable) {

            // The first enable creates the entry and its click listener; later enables only change
            // its text and state.
            if (preference == null) {
                preference = new Preference(mContext);
                preference.setKey(PREF_KEY);
                preference.setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        public boolean onPreferenceClick(Preference preference) {
                            if (mAcmsPrefModel != null) { 
                                mAcmsPrefModel.selectAcmsPreference();
                            }
                            return true;
                        }
                });

                mPreferenceScreen.addPreference(preference);
            }

            // Title and summary may be null if this runs before the service connects.
            preference.setTitle(title);
            preference.setSummary(summary);
            preference.setEnabled(enabled);
        } else {
            // Disabling removes the entry if present; a later enable builds a new one.
            if (preference != null)
                mPreferenceScreen.removePreference(preference);
        }
    }
}
