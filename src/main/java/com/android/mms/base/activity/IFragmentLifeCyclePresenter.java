/*
 * Adds fragment view and activity-created callbacks to the shared lifecycle contract, forwarded by
 * the base fragment.
 */
package com.android.mms.base.activity;

import android.os.Bundle;
import android.view.View;

public interface IFragmentLifeCyclePresenter extends ILifeCyclePresenter {
	public void onViewCreated(View view, Bundle savedInstanceState);
	public void onActivityCreated(Bundle savedInstanceState);
	public void onDestroyView();	
}
