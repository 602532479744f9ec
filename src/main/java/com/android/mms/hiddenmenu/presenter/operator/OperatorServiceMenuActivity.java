package com.android.mms.hiddenmenu.presenter.operator;

import com.android.mms.base.preference.presenter.PreferenceSettingSubActivityBase;

/**
 * Started with an "attached_fragment" extra naming the operator menu fragment to show.
 */
public class OperatorServiceMenuActivity extends PreferenceSettingSubActivityBase {
}
