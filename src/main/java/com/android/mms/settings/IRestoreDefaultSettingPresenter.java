/*
 * Single-method contract for a presenter that restores the default settings.
 */
package com.android.mms.settings;

public interface IRestoreDefaultSettingPresenter {

    public void restoreDefaultSetting();

}
