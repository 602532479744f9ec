/*
 * Observable list of loaded vCards with a movable current index and saving of the current card.
 */
package com.android.mms.vcardview;

import android.net.Uri;

import com.android.mms.base.pattern.IModelChangedObservable;

public interface IVcardEntryListModel extends IModelChangedObservable {
	public void startLoading(Uri uri);
	public int getListSize();
	public int getCurrentVcardIndex();
	public void setPreviousVcard();
	public void setNextVcard();
	public Uri saveCurrentVcard();
}
