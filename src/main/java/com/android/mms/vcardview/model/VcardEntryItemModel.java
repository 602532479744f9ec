/*
 * Holds one row's title, value and photo with read-only access. The two-argument constructor
 * leaves the photo null, which is how rows without a picture are made. The value may also be null
 * when the source field was empty.
 */
package com.android.mms.vcardview.model;

import android.graphics.Bitmap;

import com.android.mms.vcardview.IVcardEntryItemModel;

/**
 * Model of list Item, which contains title and value of an entry 
 */
public class VcardEntryItemModel  implements IVcardEntryItemModel{
	private String mTitle;
	private String mValue;
	private Bitmap mPhoto = null;
	
	public VcardEntryItemModel(String title, String value) {
		mTitle = title;
		mValue = value;
	}

	public VcardEntryItemModel(String title, String value, Bitmap photo) {
		mTitle = title;
		mValue = value;
		mPhoto = photo;
	}
	public String getTitle() {
		return mTitle;
	}
	
	public String getValue() {
		return mValue;
	}
	
	public Bitmap getPhoto() {
		return mPhoto;
	}

}
