/*
 * Receives each configuration change that a base activity or fragment forwards.
 */
package com.android.mms.base.activity;

import android.content.res.Configuration;

public interface IOnConfigurationChangedPresenter {
	public void onConfigurationChanged(Configuration newConfig);
}
