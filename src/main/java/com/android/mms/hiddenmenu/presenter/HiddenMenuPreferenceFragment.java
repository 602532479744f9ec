/*
 * Loads the hidden menu preferences and removes the developer entry unless the developer-mode flag
 * set by HiddenMenuActivity is on, so a plain launch lists only the remaining items.
 */
package com.android.mms.hiddenmenu.presenter;

import com.android.mms.R;
import com.android.mms.base.preference.presenter.PreferenceFragmentBase;
import com.android.mms.config.Value;
import com.android.mms.config.ValueConfig;

public class HiddenMenuPreferenceFragment extends PreferenceFragmentBase {
	
	@Override
	protected int getPreferencesResource() {
		return R.xml.hidden_menu_preference;
	}
	
	@Override
	protected void removeUnusedPreference() {
		if (!ValueConfig.getBoolean(Value.HIDDEN_MENU_DEVELOPER_MODE)) {
			removePreference("developer_hidden_menu_value");
		}
	}

}
