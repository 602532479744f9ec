/*
 * Contract for turning one vCard entry into display rows. Each add method appends the rows for one
 * kind of field to the caller's list, so the order of the calls sets the order of the rows.
 */
package com.android.mms.vcardview;

import java.util.ArrayList;

public interface IVcardEntryAdapter {
	public void addNameAndPhoto(ArrayList<IVcardEntryItemModel> itemList);
	public void addPhone(ArrayList<IVcardEntryItemModel> itemList);
	public void addEmail(ArrayList<IVcardEntryItemModel> itemList);
	public void addIm(ArrayList<IVcardEntryItemModel> itemList);
	public void addAddress(ArrayList<IVcardEntryItemModel> itemList);
	public void addOrganization(ArrayList<IVcardEntryItemModel> itemList);
	public void addNickName(ArrayList<IVcardEntryItemModel> itemList);
	public void addWebsite(ArrayList<IVcardEntryItemModel> itemList);
	public void addEvent(ArrayList<IVcardEntryItemModel> itemList);
	public void addNote(ArrayList<IVcardEntryItemModel> itemList);

}
