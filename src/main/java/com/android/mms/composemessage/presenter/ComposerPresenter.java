/*
 * Observes models for the composer and takes no action on any change, including layout mode
 * changes.
 */
package com.android.mms.composemessage.presenter;

import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.pattern.IModelChangedObserver;
import com.android.mms.composemessage.ILayoutModeModel;

public class ComposerPresenter implements IModelChangedObserver {

	@Override
	public void onModelChanged(IModelChangedObservable changedObservable) {
		if (changedObservable instanceof ILayoutModeModel) {
			// do nothing here now
		}
	}	
}
