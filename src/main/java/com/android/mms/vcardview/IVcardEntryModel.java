package com.android.mms.vcardview;

import com.android.mms.base.vcard.model.entry.VcardEntry;

/**
 * Model which contains all Entry info of the Vcard.
 */
public interface IVcardEntryModel {
	/**
	 * update vcard entry. 
	 */
	public boolean update(VcardEntry entry);
	/**
	 * Items are read by position, from 0 up to getCount() minus one.
	 */
	public IVcardEntryItemModel getItem(int index);
	public int getCount();
	
}
