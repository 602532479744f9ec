/*
 * Menu option that launches a fixed activity class from the stored context. Its constructors
 * mirror OptionItem's id and text variants and add the target class.
 */
package com.android.mms.base.options.presenter;

import android.content.Context;
import android.content.Intent;

public class StartActivityOptionItem extends OptionItem {
	protected Class mActivityClass;

	public StartActivityOptionItem(Context context, int id, String text, Class activityClass) {
		super(context, id, text);
		mActivityClass = activityClass;
	}

	public StartActivityOptionItem(Context context, String text, Class activityClass) {
		super(context, text);
		mActivityClass = activityClass;
	}

	public StartActivityOptionItem(Context context, int id, int textResourceId, Class activityClass) {
		super(context, id, textResourceId);
		mActivityClass = activityClass;
	}

	public StartActivityOptionItem(Context context, int textResourceId, Class activityClass) {
		super(context, textResourceId);
		mActivityClass = activityClass;
	}

	@Override
	public boolean execute() {
		// Explicit intent with no extras or flags; the option always reports itself as handled.
		Intent intent = new Intent(mContext, mActivityClass);
		mContext.startActivity(intent);
		return true;
	}
}
