package com.android.mms.base.widget;

import android.content.Context;

import com.android.mms.base.contact.IContactListModel;

/**
 * ContactBadge 영역을 선택했을 때 실행할 RecipientInfoDialog 와 선택했을 때 보여지는 color layer 를 결정하는 interface.
 */
public interface IRecipientInfoDialogLauncher {
	
	/**
	 * Shows the recipient info dialog. selectionColorLayerVisibility decides whether the selection
	 * color layer appears.
	 */
	public void launch(Context context, IContactListModel contactListModel, boolean selectionColorLayerVisibility, boolean isGroupChat, long threadId);
}
