/*
 * Holds the current layout mode, starting at MODE_COMPOSE_MESSAGE, and notifies registered
 * observers on every set, even when the new mode equals the old one.
 */
package com.android.mms.composemessage.model;

import com.android.mms.base.pattern.ModelChangedObservable;
import com.android.mms.composemessage.ILayoutModeModel;

public class LayoutModeModel extends ModelChangedObservable implements ILayoutModeModel {
	
	private int mCurrentMode;
	
	public LayoutModeModel() {
		mCurrentMode = MODE_COMPOSE_MESSAGE;
	}

	@Override
	public int getLayoutMode() {
		return mCurrentMode;
	}

	@Override
	public void setLayoutMode(int newMode) {
		mCurrentMode = newMode;
		notifyModelChanged();
	}
}
