/*
 * Runs message list queries and deletes through an AsyncQueryHandler on the content resolver and
 * hands the results to one registered presenter. A single instance is kept in a static field, so
 * every caller of getInstance shares the handler and the presenter slot, and setPresenter replaces
 * whoever registered before. Each operation kind uses a fixed token, and starting one first
 * cancels a pending operation with the same token. Completion callbacks are dropped when no
 * presenter is set.
 */
package com.android.mms.composemessage.model;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Log;

import com.android.mms.base.database.IAsyncQueryPresenter;
import com.android.mms.base.database.ResolverArguments;
import com.android.mms.composemessage.IMessageListDatabaseModel;

import java.util.ArrayList;
import java.util.Collections;

public class MessageListDatabaseModel implements IMessageListDatabaseModel {

	private static final String TAG = "MessageListDatabaseModel";
	private static final boolean DEBUG = false;

	private static MessageListDatabaseModel sDatabaseModel;
	private static final Uri CONTENT_URI = Telephony.Threads.CONTENT_URI;
	/**
	 * The tokens tell the two operation kinds apart, both in the completion callbacks and in
	 * cancelOperation.
	 */
	private static final int QUERY_MESSAGE_LIST_TOKEN = 1000;
	private static final int DELETE_MESSAGE_LIST_TOKEN = 2000;

	private MessageListQueryHandler mHandler;
	private IAsyncQueryPresenter mPresenter;

	private MessageListDatabaseModel(Context context) {
		mHandler = new MessageListQueryHandler(context.getContentResolver());
	}

	public static MessageListDatabaseModel getInstance(Context context) {
		if (sDatabaseModel == null) {
			// The application context is kept so the shared instance does not hold on to an
			// activity.
			sDatabaseModel = new MessageListDatabaseModel(context.getApplicationContext());
		}
		return sDatabaseModel;
	}

	@Override
	public void setPresenter(IAsyncQueryPresenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public boolean queryMessages(long threadId) {
		boolean ret = true;
		ResolverArguments args = new ResolverArguments();

		args.mToken = QUERY_MESSAGE_LIST_TOKEN;
		// The thread id travels as the cookie and comes back in onQueryComplete, where it is only
		// logged.
		args.mCookie = threadId;
		// For thread 5 this is the threads URI with /5 appended.
		args.mUri = ContentUris.withAppendedId(CONTENT_URI, threadId);
		args.mProjection = MessageListItemColumns.PROJECTION;

		Log.d(TAG, "in queryMessages()" + args);
		try {
			// Cancel previous query
			mHandler.cancelOperation(args.mToken);
			// cancelOperation only removes a query that has not started yet, so the newest request
			// wins when calls pile up; startQuery returns at once and the cursor arrives later in
			// onQueryComplete.
			mHandler.startQuery(args.mToken, args.mCookie, args.mUri, args.mProjection, args.mSelection,
					args.mSelectionArguments, args.mOrderBy);
		} catch (SQLiteException e) {
			// Returns false only when starting the operation throws an SQLiteException.
			ret = false;
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public boolean deleteMessages(ArrayList<Long> messageIdList, boolean includeLocked) {
		boolean ret = true;
		ResolverArguments args = new ResolverArguments();
		args.mToken = DELETE_MESSAGE_LIST_TOKEN;
		// As for threads, locked=true also deletes locked messages. For ids [3, 7] the selection is
		// "_id in (?, ?)" with the arguments 3 and 7.
		args.mUri = CONTENT_URI.buildUpon().appendQueryParameter("locked", String.valueOf(includeLocked)).build();
		args.mSelectionArguments = new String[messageIdList.size()];
		for (int i = 0; i < messageIdList.size(); i++) {
			args.mSelectionArguments[i] = String.valueOf(messageIdList.get(i));
		}
		// An empty list gives "_id in ()" with no arguments.
		args.mSelection = "_id in (" + TextUtils.join(", ", Collections.nCopies(messageIdList.size(), "?")) + ")";

		Log.d(TAG, "in deleteMessages() messageIdList=" + messageIdList + " includeLocked=" + includeLocked + args);
		try {
			// Cancel previous operation
			mHandler.cancelOperation(args.mToken);
			// No cookie is set for deletes, so onDeleteComplete receives whatever value
			// ResolverArguments holds by default.
			mHandler.startDelete(args.mToken, args.mCookie, args.mUri, args.mSelection, args.mSelectionArguments);
		} catch (SQLiteException e) {
			ret = false;
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public void cancelQueryMessages() {
		// A pending delete is left alone, because only the query token is cancelled.
		mHandler.cancelOperation(QUERY_MESSAGE_LIST_TOKEN);
	}

	private final class MessageListQueryHandler extends AsyncQueryHandler {

		public MessageListQueryHandler(ContentResolver contentResolver) {
			super(contentResolver);
		}

		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			switch (token) {
			case QUERY_MESSAGE_LIST_TOKEN:
				Log.d(TAG, "in onQueryComplete() mPresenter=" + mPresenter + " token=" + token + " cookie=" + cookie);
				dumpCursor(cursor);
				if (mPresenter == null) {
					return;
				}
				mPresenter.onQueryComplete(cursor);
				break;
			default:
				// Any other token goes to the base AsyncQueryHandler, whose default does nothing.
				super.onQueryComplete(token, cookie, cursor);
				break;
			}
		}

		@Override
		protected void onDeleteComplete(int token, Object cookie, int result) {
			switch (token) {
			case DELETE_MESSAGE_LIST_TOKEN:
				Log.d(TAG, "in onDeleteComplete() mPresenter=" + mPresenter + " token=" + token + " cookie=" + cookie + " result=" + result);
				if (mPresenter == null) {
					return;
				}
				// result is the row count reported by the resolver's delete.
				mPresenter.onDeleteComplete(result);
				break;
			default:
				super.onDeleteComplete(token, cookie, result);
				break;
			}
		}

		private void dumpCursor(Cursor cursor) {
		}
	}
}
