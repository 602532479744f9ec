/*
 * Uses reflection to create the ListFragment class named by the intent extra, through its
 * no-argument constructor, and adds it to the frame only on first creation. Any failure, such as a
 * missing extra (Class.forName(null) throws), an unknown class, no accessible no-argument
 * constructor or a class that is not a ListFragment, ends in IllegalStateException.
 */
package com.android.mms.hiddenmenu.presenter.developer;

import android.app.ListFragment;
import android.os.Bundle;

import com.android.mms.R;
import com.android.mms.base.activity.presenter.MessageCommonFeatureAdaptationActivity;
import com.android.mms.base.preference.presenter.PreferenceSettingSubActivityBase;

/**
 * Hosts the ListFragment named by the "attached_fragment" extra.
 */
public class ListFragmentHostActivity extends MessageCommonFeatureAdaptationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preference_setting_sub_activity);
        // The fragment manager restores the fragment after a configuration change.
        if (savedInstanceState != null) {
            return;
        }
        String fragmentClassName = getIntent().getStringExtra(
                PreferenceSettingSubActivityBase.EXTRA_KEY_ATTACHED_FRAGMENT);
        ListFragment fragment = null;
        try {
            fragment = (ListFragment) Class.forName(fragmentClassName).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(fragmentClassName + " cannot be an instance.");
        }
        // Added without a tag. On recreation the fragment manager already restores it, which is
        // why the early return above keeps a second copy from being added.
        getFragmentManager().beginTransaction().add(R.id.simple_fragment_frame, fragment).commit();
    }
}
