/*
 * Declares querying one thread's messages, cancelling that query, deleting messages by id, and
 * setting the presenter that receives results.
 */
package com.android.mms.composemessage;

import com.android.mms.base.database.IAsyncQueryPresenter;

import java.util.ArrayList;

public interface IMessageListDatabaseModel {

	void setPresenter(IAsyncQueryPresenter presenter);
	boolean queryMessages(long threadId);
	boolean deleteMessages(ArrayList<Long> messageIdList, boolean includeLocked);
	void cancelQueryMessages();
}
