/*
 * Runs the two-button bar for the compose screen and shows it only in delete-select mode; the
 * right button's handling comes from the base delete presenter.
 */
package com.android.mms.composemessage.presenter;

import android.content.Context;

import com.android.mms.R;
import com.android.mms.base.pattern.IModelChangedObservable;
import com.android.mms.base.widget.IDeletableListPresenter;
import com.android.mms.base.widget.ITwoButtonContainerView;
import com.android.mms.base.widget.presenter.DeleteTwoButtonContainerPresenter;
import com.android.mms.composemessage.ILayoutModeModel;

public class ComposerTwoButtonContainerPresenter extends DeleteTwoButtonContainerPresenter {
    
    private ILayoutModeModel mModeModel;
    
	public ComposerTwoButtonContainerPresenter(Context context, ITwoButtonContainerView view,
			IDeletableListPresenter deletePresenter, ILayoutModeModel modeModel) {
		super(context, view, deletePresenter);
		mModeModel = modeModel;
		modeModel.addModelChangedObserver(this);
		// Starts labelled with the dialog_cancel and delete strings, hidden, and with the right
		// button disabled.
		getView().setText(mContext.getString(R.string.dialog_cancel), mContext.getString(R.string.delete));
		getView().setVisibility(false);
		getView().setRightButtonEnabled(false);
	}
	
	@Override
	public void onLeftSelected() {
		if (mModeModel != null) {
			// Leaving delete mode notifies observers, and this presenter's own onModelChanged then
			// hides the bar.
			mModeModel.setLayoutMode(ILayoutModeModel.MODE_CONVERSATION_VIEW);
		}
	}
	
	@Override
	public void onModelChanged(IModelChangedObservable changedObservable) {
		if (changedObservable instanceof ILayoutModeModel) {
			getView().setVisibility(mModeModel.getLayoutMode() == ILayoutModeModel.MODE_DELETE_SELECT);
		}
		// Always forwards to the base class, so it still sees every change, including mode
		// changes.
		super.onModelChanged(changedObservable);
	}
}
