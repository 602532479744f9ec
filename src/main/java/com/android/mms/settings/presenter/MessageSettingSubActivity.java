package com.android.mms.settings.presenter;

import com.android.mms.base.preference.presenter.PreferenceSettingSubActivityBase;

/**
 * Sub activity of the message settings.
 */
public class MessageSettingSubActivity extends PreferenceSettingSubActivityBase {

}
