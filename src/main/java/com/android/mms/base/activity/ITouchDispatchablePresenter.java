/*
 * Touch hook; the base activity calls dispatchTouchEvent only while isDispatchable returns true.
 */
package com.android.mms.base.activity;

import android.view.MotionEvent;

public interface ITouchDispatchablePresenter {
	public boolean dispatchTouchEvent(MotionEvent ev);
	public boolean isDispatchable();
}
