/*
 * Lets presenters reach the host's decor view and activity, and finish it.
 */
package com.android.mms.base.activity;

import android.app.Activity;
import android.view.View;

public interface IActivityOperationPresenter extends IOperationPresenter {
	public View getDecorView();
	public Activity getActivity();
	public void finish();
}
