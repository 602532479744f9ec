/*
 * One display row: title, text value and optional photo.
 */
package com.android.mms.vcardview;

import android.graphics.Bitmap;

public interface IVcardEntryItemModel {
	public String getTitle();
	public String getValue();
	public Bitmap getPhoto();
}
