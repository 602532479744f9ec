/*
 * Drives the screen's two-button bar. The left button cancels by finishing the activity with
 * nothing saved. The right button opens a confirmation dialog whose presenter gets the same theme
 * model and activity presenter, so saving and finishing happen there.
 */
package com.android.mms.conversationtheme.presenter;

import android.content.Context;

import com.android.mms.R;
import com.android.mms.base.activity.IActivityOperationPresenter;
import com.android.mms.base.dialog.ITwoButtonCheckBoxAlertDialogView;
import com.android.mms.base.dialog.view.TwoButtonCheckBoxAlertDialogView;
import com.android.mms.base.theme.IThemeModel;
import com.android.mms.base.widget.ITwoButtonContainerView;
import com.android.mms.base.widget.presenter.TwoButtonContainerPresenter;

public class ThemeOkCancelButtonContainerPresenter extends
		TwoButtonContainerPresenter {

	private IThemeModel mModel;
	private IActivityOperationPresenter mActivityOperationPresenter;

	public ThemeOkCancelButtonContainerPresenter(Context context,
			IActivityOperationPresenter activityOperationPresenter,
			IThemeModel model, ITwoButtonContainerView view) {
		super(context, view);

		this.mActivityOperationPresenter = activityOperationPresenter;
		this.mModel = model;

		initialize();
	}

	private void initialize() {
		// The texts are given in left-then-right order, so cancel sits on the left to match
		// onLeftSelected.
		this.getView().setText(
				mContext.getString(R.string.dialog_cancel),
				mContext.getString(R.string.dialog_ok));
	}

	@Override
	public void onLeftSelected() {
		mActivityOperationPresenter.finish();
	}

	@Override
	public void onRightSelected() {
		// Each press builds a new dialog view and presenter, so every OK opens a fresh dialog.
		ITwoButtonCheckBoxAlertDialogView view = new TwoButtonCheckBoxAlertDialogView(
				mContext);

		new ThemeTwoButtonCheckBoxAlertDialogPresenter(mContext,
				mActivityOperationPresenter, mModel, view);
		view.show();
	}
}
