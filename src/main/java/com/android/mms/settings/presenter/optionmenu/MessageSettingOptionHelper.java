/*
 * Supplies the settings screen's option menu with a single restore-default entry. The base
 * OptionHelper calls buildOptionInvoker, which wraps a RestoreDefaultSettingOptionItem in a fresh
 * OptionInvoker. The presenter given to the constructor is handed on to that item, so it must be
 * set before the invoker is built.
 */
package com.android.mms.settings.presenter.optionmenu;

import android.content.Context;
import android.view.Menu;

import com.android.mms.R;
import com.android.mms.base.options.IOptionInvoker;
import com.android.mms.base.options.presenter.OptionHelper;
import com.android.mms.base.options.presenter.OptionInvoker;
import com.android.mms.base.options.presenter.OptionItem;
import com.android.mms.settings.IRestoreDefaultSettingPresenter;

public class MessageSettingOptionHelper extends OptionHelper {
	/**
	 * The restore item's menu id, taken from Menu.FIRST.
	 */
	public static final int MENU_ID_RESTORE_DEFAULT_SETTING = Menu.FIRST;
		private IRestoreDefaultSettingPresenter mPresenter;	
		
		public MessageSettingOptionHelper(Context context, IRestoreDefaultSettingPresenter presenter) {
				super(context);
				mPresenter = presenter;
	    }
		
		 @Override
			protected IOptionInvoker buildOptionInvoker() {
			        OptionInvoker newOptionInvoker = new OptionInvoker();
			        
			        OptionItem restoreDefaultSetting = new RestoreDefaultSettingOptionItem(mContext,
			                MENU_ID_RESTORE_DEFAULT_SETTING,
			                R.string.restore_default,
			                mPresenter);
			        newOptionInvoker.add(restoreDefaultSetting);
			        return newOptionInvoker;
			    }
	
}
