/*
 * Presents the messages of one conversation thread. The thread id is parsed from the URI, the
 * thread's theme is loaded, and each onStart asks the shared database model to query that thread.
 * The cursor comes back through onQueryComplete and is passed to the base list presenter with
 * setCursor. Constructing an instance makes it the database model's only presenter, replacing any
 * earlier one.
 */
package com.android.mms.composemessage.presenter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.android.mms.base.activity.IActivityOperationPresenter;
import com.android.mms.base.activity.IFragmentLifeCyclePresenter;
import com.android.mms.base.database.IAsyncQueryPresenter;
import com.android.mms.base.theme.model.ThemeModel;
import com.android.mms.base.widget.IDeletableListPresenter;
import com.android.mms.base.widget.IMessageListView;
import com.android.mms.base.widget.presenter.MessageListPresenter;
import com.android.mms.composemessage.IMessageListDatabaseModel;
import com.android.mms.composemessage.model.MessageListDatabaseModel;

public class ComposeMessageListPresenter extends MessageListPresenter 
                implements IFragmentLifeCyclePresenter, IAsyncQueryPresenter, IDeletableListPresenter {

	private final long mThreadId;
    private final Uri mUri;
    private final IMessageListDatabaseModel mDatabaseModel;

	public ComposeMessageListPresenter(Context context, IActivityOperationPresenter constroller,
			Uri uri, IMessageListView view) {
		super(context, constroller, new ThemeModel(context), view);
		mUri = uri;
		// Throws if the URI has fewer than two path segments or if its second segment is not a
		// number.
		mThreadId = retrieveThreadId(mUri);
		mDatabaseModel = MessageListDatabaseModel.getInstance(mContext);
		mDatabaseModel.setPresenter(this);
		// Parses the URI again; the value equals mThreadId.
		mThemeModel.load(retrieveThreadId(mUri));
	}
	
	private static long retrieveThreadId(Uri uri) {
		// Get thread id in given uri, e.g. content://xxx/conversations/1
		return Long.parseLong(uri.getPathSegments().get(1));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each start issues a new query, which cancels one still waiting from an earlier start.
		mDatabaseModel.queryMessages(mThreadId);
	}

	@Override
	public void onDestroyView() {
	}

	@Override
	public void onQueryComplete(Cursor cursor) {
		setCursor(cursor);
	}

	@Override
	public void onDeleteComplete(int result) {
	}
	@Override
	public void onQueryUnreadCountComplete(int result) {
	    // do nothing
	}

	@Override
	public void setCheckAll(boolean checked) {
	}

	@Override
	public void deleteCheckedItems() {
	}

	
}
