/*
 * Contract for supplying a guide screen's title resource and styled body text.
 */
package com.android.mms.base.guide;

import android.content.Context;

public interface IGuideActivityModel {
	public int getTitle();
	public CharSequence getBodyText(Context context);
}
