/*
 * Contract for the model that starts, tears down and forwards a selection of the external setting
 * entry.
 */
package com.android.mms.settings;

public interface IAcmsPreferenceModel {
	public void startAcmsPreferenceModel();
	public void selectAcmsPreference();
	public void destroyAcmsPreferenceModel();
}
