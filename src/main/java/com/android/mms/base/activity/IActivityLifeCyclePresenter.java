/*
 * Adds activity-only restart and new-intent callbacks to the shared lifecycle contract.
 */
package com.android.mms.base.activity;

import android.content.Intent;

public interface IActivityLifeCyclePresenter extends ILifeCyclePresenter {
	public void onRestart();
	public void onNewIntent(Intent intent);
}
