/*
 * Gives fragment code the host's intent and activity; both may be null.
 */
package com.android.mms.base.activity;

import android.app.Activity;
import android.content.Intent;

public interface IFragmentOperationPresenter extends IOperationPresenter {
	public Intent getIntent();
	public Activity getCurrentActivity();
}
