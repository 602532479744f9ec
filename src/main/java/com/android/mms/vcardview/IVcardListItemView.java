/*
 * Row view that is cleared, then filled with title, text and photo.
 */
package com.android.mms.vcardview;

import android.graphics.Bitmap;

public interface IVcardListItemView {
	public void clearView();
	public void setTitleView(String title);
	public void setDataView(String value);
	public void setPhotoView(Bitmap photo);
}
