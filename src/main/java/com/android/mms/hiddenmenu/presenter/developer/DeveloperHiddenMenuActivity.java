/*
 * Hosts the developer hidden-menu screens; all of its behavior comes from
 * PreferenceSettingSubActivityBase.
 */
package com.android.mms.hiddenmenu.presenter.developer;

import com.android.mms.base.preference.presenter.PreferenceSettingSubActivityBase;

public class DeveloperHiddenMenuActivity extends PreferenceSettingSubActivityBase {
}
