package com.android.mms.conversationtheme.presenter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.Telephony.Sms;

import com.android.mms.R;
import com.android.mms.base.activity.IActivityLifeCyclePresenter;
import com.android.mms.base.activity.IActivityOperationPresenter;
import com.android.mms.base.theme.IThemeModel;
import com.android.mms.base.widget.IMessageListView;
import com.android.mms.base.widget.model.MessageBubbleColumns;
import com.android.mms.base.widget.presenter.MessageListPresenter;

/**
 * For managing theme list presenter.<br/>
 * 
 *
 */
public class ThemeMessageListPresenter extends MessageListPresenter implements
		IActivityLifeCyclePresenter {

	/**
	 * One preview row is created for each entry, so adding an entry adds a row.
	 */
	private static final int[] SAMPLE_MESSAGE = {R.string.skin_set_message1,
			R.string.skin_set_message2};

	/**
	 * Create an instance of {@link ThemeMessageListPresenter}.<br/>
	 * 
	 * @param context
	 *            Object to be called to do resource available
	 * @param activityOperationPresenter
	 *            Object that can be called to do some activity level operation
	 * @param model
	 *            An instance of {@link IThemeModel}
	 * @param view
	 *            An instance of {@link IMessageListView}
	 */
	public ThemeMessageListPresenter(Context context,
			IActivityOperationPresenter activityOperationPresenter,
			IThemeModel model, IMessageListView view) {
		super(context, activityOperationPresenter, model, view);

	}

	/**
	 * Builds an in-memory cursor of preview rows instead of reading the thread's messages.
	 */
	private Cursor getSampleCursor() {

		MatrixCursor cursor = new MatrixCursor(MessageBubbleColumns.PROJECTION);

		// One array is reused for every row, and addRow copies the values into the cursor. Column
		// 0 is never set and stays null.
		String[] columnValues = new String[MessageBubbleColumns.PROJECTION.length];

		for (int index = 0; index < SAMPLE_MESSAGE.length; index++) {
			columnValues[MessageBubbleColumns.COLUMN_ID] = String.valueOf(index);
			// Even rows get box type 1 and odd rows box type 2, so the two sample messages
			// alternate between the two types.
			if (index % 2 == 0) {
				columnValues[MessageBubbleColumns.COLUMN_SMS_TYPE] = String
						.valueOf(Sms.MESSAGE_TYPE_INBOX);
			} else {
				columnValues[MessageBubbleColumns.COLUMN_SMS_TYPE] = String
						.valueOf(Sms.MESSAGE_TYPE_SENT);
			}

			columnValues[MessageBubbleColumns.COLUMN_SMS_BODY] = mContext
					.getString(SAMPLE_MESSAGE[index]);
			// Each row takes the time at which it was built.
			columnValues[MessageBubbleColumns.COLUMN_SMS_DATE] = String
					.valueOf(System.currentTimeMillis());
			cursor.addRow(columnValues);
		}

		// Positioned on the first row before it is handed to the list.
		cursor.moveToFirst();

		return cursor;
	}

	@Override
	public void onRestart() {
		// Not implementation for activity operation
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.android.mms.base.widget.presenter.MessageListPresenter#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();

		// Runs after super.onStart, and on every start the list gets a new sample cursor.
		setCursor(getSampleCursor());
	}

	@Override
	public void onNewIntent(Intent intent) {
		// Not implementation for activity operation
	}

}
