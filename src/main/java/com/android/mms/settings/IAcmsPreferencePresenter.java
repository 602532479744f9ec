/*
 * Presenter contract to start and finish the model and receive its show-or-hide updates.
 */
package com.android.mms.settings;

public interface IAcmsPreferencePresenter {
	public void start();
	public void finish();
	public void notifyUpdateAcmsPreference(boolean enable, String title, String summary, boolean enabled);
}
