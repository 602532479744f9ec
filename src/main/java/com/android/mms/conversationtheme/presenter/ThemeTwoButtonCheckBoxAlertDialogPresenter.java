/*
 * Confirms saving the chosen theme in a dialog whose check box starts checked and visible. On the
 * positive button it saves through the model, with save() or saveAsAllConversationTheme()
 * depending on the check box. It then finishes the activity on success or shows an OK alert on
 * failure.
 */
package com.android.mms.conversationtheme.presenter;

import android.content.Context;

import com.android.mms.R;
import com.android.mms.base.activity.IActivityOperationPresenter;
import com.android.mms.base.dialog.ICommonAlertDialogView;
import com.android.mms.base.dialog.ITwoButtonCheckBoxAlertDialogView;
import com.android.mms.base.dialog.presenter.TwoButtonCheckBoxAlertDialogPresenter;
import com.android.mms.base.dialog.view.OkAlertDialogView;
import com.android.mms.base.theme.IThemeModel;

public class ThemeTwoButtonCheckBoxAlertDialogPresenter extends
		TwoButtonCheckBoxAlertDialogPresenter {

	private IThemeModel mModel;
	private IActivityOperationPresenter mActivityOperationPresenter;

	public ThemeTwoButtonCheckBoxAlertDialogPresenter(Context context,
			IActivityOperationPresenter activityOperationPresenter,
			IThemeModel model, ITwoButtonCheckBoxAlertDialogView view) {
		super(context, view);

		this.mActivityOperationPresenter = activityOperationPresenter;
		this.mModel = model;
	}

	@Override
	protected void initialize() {
		this.getView().setText(
				mContext.getResources().getString(
						R.string.conversation_theme_change_menu),
				mContext.getResources().getString(
						R.string.theme_set_save_dlg_setting),
				mContext.getResources().getString(
						R.string.skin_set_save_dlg_check_vzw),
				mContext.getResources().getString(R.string.sp_no_NORMAL),
				mContext.getResources().getString(R.string.sp_yes_NORMAL));
		this.getView().setCheckBoxChecked(true);
		this.getView().setCheckBoxVisible(true);
	}

	@Override
	public void onPositiveButtonSelected() {
		boolean result;
		// With the check box shown and unchecked, the theme is saved for all conversations. When
		// it is checked or hidden, save() is used.
		if (this.getView().isCheckBoxVisible()
				&& !this.getView().isCheckBoxChecked()) {
			result = mModel.saveAsAllConversationTheme();
		} else {
			result = mModel.save();
		}

		// On failure the activity stays open so the selection is kept; only a successful save
		// finishes it.
		if (result == false) {
			// Framework string resources for the failure dialog title and message
			ICommonAlertDialogView commonDialog = new OkAlertDialogView(
					mContext,
					17040400,
					17039566,
					null,
					null,
					null);
			commonDialog.show();
		} else {
			mActivityOperationPresenter.finish();
		}
	}
}
