/*
 * Second-level settings activity that builds a PreferenceFragmentBase from a class name passed in
 * the intent and adds it to its frame. When the fragment binds its screen, the activity takes the
 * screen's title as its own; Up in the action bar finishes it.
 */
package com.android.mms.base.preference.presenter;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import com.android.mms.R;
import com.android.mms.base.activity.presenter.MessageCommonFeatureAdaptationActivity;

public class PreferenceSettingSubActivityBase extends MessageCommonFeatureAdaptationActivity
        implements PreferenceFragmentBase.OnPreferenceBindedListener {
    /**
     * Intent extra holding the fully qualified class name of the fragment to show.
     */
    public static final String EXTRA_KEY_ATTACHED_FRAGMENT = "attached_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.preference_setting_sub_activity);
        String fragmentClassName = getIntent().getStringExtra(EXTRA_KEY_ATTACHED_FRAGMENT);
        PreferenceFragmentBase settingFragment = null;
        try {
            // A missing extra, an unknown class, no public no-argument constructor or a class that
            // is not a PreferenceFragmentBase throws IllegalStateException out of onCreate.
            settingFragment = (PreferenceFragmentBase) Class.forName(fragmentClassName)
                    .newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(fragmentClassName + " cannot be an instance.");
        }

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Set before commit so onPreferenceBinded can set the title once the fragment's view is
        // created.
        settingFragment.setOnPreferenceBindedListener(this);
        transaction.add(R.id.simple_fragment_frame, settingFragment);
        transaction.commit();
    }

    @Override
    public void onPreferenceBinded(PreferenceScreen preferenceScreen) {
        setTitle(preferenceScreen.getTitle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
