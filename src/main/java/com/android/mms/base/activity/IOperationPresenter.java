/*
 * Lets presenters start an activity whose result returns to their host.
 */
package com.android.mms.base.activity;

import android.content.Intent;

public interface IOperationPresenter {
	public void startActivityForResult(Intent intent, int requestCode);
}
