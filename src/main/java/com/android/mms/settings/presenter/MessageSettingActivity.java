/*
 * Top-level message settings activity that supplies MessageSettingFragment as its content and
 * opens sub-screens in MessageSettingSubActivity.
 */
package com.android.mms.settings.presenter;

import android.content.Intent;

import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.base.preference.presenter.PreferenceSettingActivityBase;

/**
 * Settings activity for the all things about message.
 */
public class MessageSettingActivity extends PreferenceSettingActivityBase {

    @Override
    protected PreferenceFragmentBase getPreferenceFragmentBase() {
        // A new fragment instance is returned on each call.
        return new MessageSettingFragment();
    }
    
    @Override
    protected void startSubPreferenceActivity(String fragmentName) {
        // The fragment name is carried in the "attached_fragment" extra for
        // MessageSettingSubActivity.
        Intent intent = new Intent(this, MessageSettingSubActivity.class);
        intent.putExtra("attached_fragment", fragmentName);
        startActivity(intent);
    }
}
