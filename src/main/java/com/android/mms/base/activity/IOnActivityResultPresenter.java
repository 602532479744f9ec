/*
 * Receives each activity result that a base activity or fragment forwards.
 */
package com.android.mms.base.activity;

import android.content.Intent;

public interface IOnActivityResultPresenter {
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
