/*
 * Declares indexed and whole-list access to recipient info item models.
 */
package com.android.mms.base.widget;

import java.util.ArrayList;

public interface IRecipientInfoListModel {
	
	public IRecipientInfoListItemModel get(int offset);
	
	public ArrayList<IRecipientInfoListItemModel> toArray();

}
