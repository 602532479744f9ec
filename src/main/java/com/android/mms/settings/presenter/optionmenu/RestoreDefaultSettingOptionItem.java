/*
 * Option menu item that asks the user to confirm before default settings are restored. execute
 * opens an AlertDialog and returns true at once. Only a tap on the positive button calls
 * restoreDefaultSetting on the presenter. The negative button, back, or a touch outside just
 * dismisses it, since the dialog is cancelable.
 */
package com.android.mms.settings.presenter.optionmenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.mms.R;
import com.android.mms.base.options.presenter.OptionItem;
import com.android.mms.settings.IRestoreDefaultSettingPresenter;

public class RestoreDefaultSettingOptionItem extends OptionItem {
		    IRestoreDefaultSettingPresenter mPresenter;
			public RestoreDefaultSettingOptionItem(Context context ,
					int inItemId, 
					int inTitleId,
					IRestoreDefaultSettingPresenter presenter) {
			        super(context,inItemId,inTitleId);
			        mPresenter =presenter;
			    }

				@Override
				public boolean execute() {
					// Returns before the user answers; the reset happens later, in the dialog's
					// click listener.
					showConfirmResetDefaultDialog();
					return true;
				}
				
				 private void showConfirmResetDefaultDialog() {
					        new AlertDialog.Builder(mContext)
					        .setTitle(R.string.pref_setting_mms_reset_title)
					        .setMessage(R.string.sp_message_setting_reset_confirm)
					        .setCancelable(true)
					        .setPositiveButton(R.string.sp_yes_NORMAL, new DialogInterface.OnClickListener() {
					            @Override
					            public void onClick(DialogInterface dialog,
					                    int whichButton) {
					            	mPresenter.restoreDefaultSetting();
					            }
					        })
					        .setNegativeButton(R.string.sp_no_NORMAL, null).show();
				    }
	
}
