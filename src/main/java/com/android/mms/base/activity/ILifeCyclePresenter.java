/*
 * Lifecycle callbacks common to activities and fragments; the base classes call them on each
 * registered presenter after super.
 */
package com.android.mms.base.activity;

import android.os.Bundle;

public interface ILifeCyclePresenter {
	public void onCreate(Bundle savedInstanceState);
	public void onStart();
	public void onResume();
	public void onSaveInstanceState(Bundle outState);
	public void onPause();
	public void onStop();
	public void onDestroy();
}
